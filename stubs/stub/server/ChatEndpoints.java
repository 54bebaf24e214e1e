// Stand-in for the app backend's endpoints of private chat and video calls: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;
import stub.server.Store.VideoChat;

import static stub.server.StandInServer.reply;

class ChatEndpoints {

    static final int CAN_CHAT = 37, CHAT_ADDED = 45, BLOCKED = 200238, NO_AVATAR = 200104, AUTH_VIDEO_NEEDED = 200258,
            LACK_GOLD = 200176, PARTNER_LACK_GOLD = 200240, ANSWER_LACK_GOLD = 200233, GREET_LACK_GOLD = 200209,
            NO_CALL = 200170, NOT_SENIOR_VIP = 200099;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("chat/chat_to_check", ChatEndpoints::chatToCheck);
        api.put("chat/get_chat_user_info", ChatEndpoints::chatUserInfo);
        api.put("chat/add_chat", ChatEndpoints::addChat);
        api.put("chat/update_used", r -> {
            Store.link(r.store.chats, r.caller().id, partner(r).id);
            return reply(1, "");
        });
        api.put("chat/auth_video_check", r -> {
            authVideoCheck(r.caller());
            return reply(1, "");
        });
        api.put("chat/chat_friend_info", ChatEndpoints::friendInfo);
        api.put("chat/send_chat_msg_check", r -> {
            smsCheck(r, r.caller(), partner(r));
            return reply(1, "");
        });
        api.put("chat/send_chat_msg", ChatEndpoints::sendSms);
        api.put("greet/cheak_greet_img_charge", ChatEndpoints::greetImgCharge);
        api.put("greet/greet_img_unlock", ChatEndpoints::greetImgUnlock);
        api.put("resume/check_live_gold_account", ChatEndpoints::livePrice);
        api.put("user/update_display_time", r -> {
            r.store.displayTimes.put(r.caller().id + ":" + partner(r).id + ":" + r.num("type"), System.currentTimeMillis());
            return reply(1, "");
        });
        api.put("user/get_to_user_online", r -> {
            r.caller();
            return reply(1, "", java.util.Collections.singletonMap("state", online(partner(r)) ? 1 : 0));
        });
        api.put("video_chat/check_recommend", r -> callCheck(r, true));
        api.put("video_chat/begin_call", r -> callCheck(r, false));
        api.put("video_chat/get_recommend_user", ChatEndpoints::recommendUsers);
        api.put("video_chat/start_call", ChatEndpoints::startCall);
        api.put("video_chat/call_req", r -> callState(r, "ringing"));
        api.put("video_chat/get_received_info", ChatEndpoints::receivedInfo);
        api.put("video_chat/received_call", ChatEndpoints::receivedCall);
        api.put("video_chat/accept_connect", r -> callState(r, "connected"));
        api.put("video_chat/rejust", r -> callState(r, "rejected"));
        api.put("video_chat/settlement", ChatEndpoints::settle);
        api.put("video_chat/get_gold_account", r -> reply(1, "", java.util.Collections.singletonMap("gold_account", r.caller().gold)));
        api.put("video_chat_invite/accept", r -> {
            VideoChat vc = call(r, r.num("video_chat_id"));
            LiveEndpoints.waitingInvite(r, r.caller()).state = 1;
            vc.invite_type = r.num("type");
            return reply(1, "");
        });
    }

    static User partner(Req r) {
        User u = r.store.users.get(r.num("to_user_id"));
        if (u == null) throw new ApiError(Endpoints.BAD_PARAM, "用户不存在");
        return u;
    }

    static boolean online(User u) {
        return System.currentTimeMillis() - u.lastActive < Store.ONLINE_MS;
    }

    /** Men pay for chats and calls with women; women earn beans. */
    static boolean payer(User u, User other) {
        return u.sex == 1 && other.sex == 2;
    }

    /** A woman chats and takes calls once her authentication video has passed. */
    static void authVideoCheck(User u) {
        if (u.sex == 2 && u.video_auth != 2) throw new ApiError(AUTH_VIDEO_NEEDED, "完成视频认证后才能和对方聊天");
    }

    static void notBlocked(Req r, User u, User other) {
        if (r.store.blocked(u.id, other.id)) throw new ApiError(BLOCKED, "你们之间存在拉黑关系，无法操作");
    }

    // ---- private chat ----

    static Map<String, Object> chatToCheck(Req r) {
        User u = r.caller(), other = partner(r);
        if (u.state != 2) throw new ApiError(NO_AVATAR, "上传本人头像并通过审核后才能聊天");
        notBlocked(r, u, other);
        authVideoCheck(u);
        return reply(CAN_CHAT, "可以聊天");
    }

    /** Messages the two have sent each other. */
    static int messagesBetween(Req r, User a, User b) {
        int n = 0;
        for (Store.ImMessage m : r.store.messages) if (m.from == a.id && m.to == b.id || m.from == b.id && m.to == a.id) n++;
        return n;
    }

    /** Friendship points: a chat message 1, a call minute 10; a level each 20 points. */
    static int friendPoints(Req r, User a, User b) {
        int points = messagesBetween(r, a, b);
        for (VideoChat vc : r.store.videoChats.values())
            if (vc.caller == a.id && vc.callee == b.id || vc.caller == b.id && vc.callee == a.id) points += 10 * vc.minutes;
        return points;
    }

    static Map<String, Object> chatUserInfo(Req r) {
        User u = r.caller(), other = partner(r);
        boolean payer = payer(u, other);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("is_payer", payer);
        obj.put("gold_cost", payer ? other.text_price : 0);
        obj.put("gold_account", u.gold);
        obj.put("gold_bean_price", payer(other, u) ? u.text_price : 0);
        obj.put("gold_bean_sum", u.gold_bean);
        obj.put("friend_level", friendPoints(r, u, other) / 20);
        obj.put("tip_msg", payer ? "和对方聊天每条消息 " + other.text_price + " 金币，你当前有 " + u.gold + " 金币"
                : "对方给你发消息时，你每回复一条可获得 " + u.text_price + " 金豆");
        obj.put("is_send", online(other) ? 0 : 1);
        obj.put("sms_num", Integer.parseInt(r.store.config.get("sms_notice_num")));
        obj.put("ban_porn", r.store.config.get("ban_porn"));
        obj.put("top_msg", "");
        return reply(1, "", obj);
    }

    /** Records a sent message; a payer pays the partner's text price, which the partner earns as beans. */
    static Map<String, Object> addChat(Req r) {
        User u = r.caller(), other = partner(r);
        if (payer(u, other)) {
            if (!r.store.spendGold(u, other.text_price, "和" + other.nick_name + "文字聊天")) throw new ApiError(LACK_GOLD, "金币不足，请先充值");
            r.store.addBeans(other, other.text_price, "和" + u.nick_name + "文字聊天");
        }
        Store.ChatRecord c = new Store.ChatRecord();
        c.from = u.id;
        c.to = other.id;
        c.type = r.num("type", 1);
        c.content = r.str("content", "");
        c.img_url = r.str("img_url", "");
        if (!r.str("img_base", "").isEmpty()) {
            StandInServer.Upload img = new StandInServer.Upload();
            img.fileName = "chat.jpg";
            img.contentType = "image/jpeg";
            img.data = java.util.Base64.getMimeDecoder().decode(r.str("img_base"));
            c.img_url = r.keep(img);
        }
        c.time = System.currentTimeMillis();
        r.store.chatRecords.add(c);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("gold_account", u.gold);
        obj.put("gold_cost", payer(u, other) ? other.text_price : 0);
        obj.put("gold_bean_sum", u.gold_bean);
        obj.put("gold_bean_price", payer(other, u) ? u.text_price : 0);
        obj.put("active", Store.find(r.store.chats, u.id, other.id) == null);
        return reply(CHAT_ADDED, "", obj);
    }

    static Map<String, Object> friendInfo(Req r) {
        User u = r.caller(), other = partner(r);
        int points = friendPoints(r, u, other);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("grade", points / 20);
        obj.put("grade_gap_num", u.sex == 1 ? 20 - points % 20 : (20 - points % 20 + 9) / 10);
        obj.put("video_gold_price", payer(u, other) ? other.video_price : 0);
        obj.put("video_gold_bean_price", payer(other, u) ? u.video_price : 0);
        obj.put("avator", u.avatar);
        obj.put("to_avator", other.avatar);
        return reply(1, "", obj);
    }

    /** A senior VIP may send sms_notice_num SMS notices a day to partners who are offline. */
    static void smsCheck(Req r, User u, User other) {
        if (u.vip_type != 2) throw new ApiError(NOT_SENIOR_VIP, "开通高级会员后才能短信通知对方");
        if (online(other)) throw new ApiError(Endpoints.BAD_PARAM, "对方在线，直接发消息吧");
        int today = 0;
        for (Store.Link l : r.store.smsNotices) if (l.from == u.id && Store.today(l.time)) today++;
        if (today >= Integer.parseInt(r.store.config.get("sms_notice_num"))) throw new ApiError(Endpoints.BAD_PARAM, "今天的短信通知次数已用完");
    }

    /** Nothing is sent anywhere: the person at the machine reads the notice on stderr. */
    static Map<String, Object> sendSms(Req r) {
        User u = r.caller(), other = partner(r);
        smsCheck(r, u, other);
        Store.Link notice = new Store.Link();
        notice.from = u.id;
        notice.to = other.id;
        notice.time = System.currentTimeMillis();
        r.store.smsNotices.add(notice);
        System.err.println("SMS to " + other.phone + ": " + u.nick_name + " 给你发了消息，快去看看吧");
        return reply(1, "短信通知已发送");
    }

    // ---- paid greeting photos ----

    static Store.GreetImage greetImage(Req r) {
        for (Store.GreetImage g : r.store.greetImages) if (g.transaction_id.equals(r.str("transaction_id"))) return g;
        throw new ApiError(Endpoints.BAD_PARAM, "照片不存在");
    }

    /** charge 1: the caller may see the photo (its sender, or someone who unlocked it); 0: still locked. */
    static Map<String, Object> greetImgCharge(Req r) {
        User u = r.caller();
        Store.GreetImage g = greetImage(r);
        return reply(1, "", java.util.Collections.singletonMap("charge", g.from == u.id || g.unlocked.contains(u.id) ? 1 : 0));
    }

    static Map<String, Object> greetImgUnlock(Req r) {
        User u = r.caller();
        Store.GreetImage g = greetImage(r);
        if (g.from == u.id || g.unlocked.contains(u.id)) return reply(1, "已解锁");
        User from = r.store.users.get(g.from);
        if (!r.store.spendGold(u, g.price, "解锁" + from.nick_name + "的照片")) throw new ApiError(GREET_LACK_GOLD, "金币不足，请先充值");
        r.store.addBeans(from, g.price, u.nick_name + "解锁了你的照片");
        g.unlocked.add(u.id);
        return reply(1, "解锁成功");
    }

    // ---- video calls ----

    static Map<String, Object> livePrice(Req r) {
        User u = r.caller(), other = partner(r);
        String price = payer(u, other) ? "视频聊天 " + other.video_price + "金币/分钟" : "";
        return reply(1, "", java.util.Collections.singletonMap("show_live_price", price));
    }

    /** The man pays the woman's price a minute; a call starts only when he has at least one minute's gold. */
    static void callRules(Req r, User u, User other) {
        if (u.state != 2) throw new ApiError(NO_AVATAR, "上传本人头像并通过审核后才能视频聊天");
        notBlocked(r, u, other);
        authVideoCheck(u);
        if (payer(u, other) && u.gold < other.video_price) throw new ApiError(LACK_GOLD, "金币不足##视频聊天需要 " + other.video_price + " 金币/分钟");
    }

    /**
     * check: a callee who does not take calls gets other users recommended; begin (a recommended user picked, to_user_id
     * still the first callee): the caller may start a call.
     */
    static Map<String, Object> callCheck(Req r, boolean check) {
        User u = r.caller(), other = partner(r);
        callRules(r, u, other);
        if (!check) return reply(1, "", java.util.Collections.singletonMap("gold", u.gold));
        if (payer(other, u) && other.gold < u.video_price) {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("title", "对方金币不足，暂时无法视频聊天");
            obj.put("list", java.util.Collections.singletonList(java.util.Collections.singletonMap("msg", "对方充值后就可以和你视频聊天了")));
            return reply(PARTNER_LACK_GOLD, "", obj);
        }
        if (other.setting("accept_video", 1) == 0) {
            Map<String, Object> obj = recommendation(r, u, other);
            if (((List<?>) obj.get("recommend_user")).isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "对方已关闭视频接听");
            return reply(1, "", obj);
        }
        return reply(1, "", java.util.Collections.singletonMap("gold", u.gold));
    }

    /** Users of the callee's sex who are online and take calls, as the busy dialog lists them. */
    static Map<String, Object> recommendation(Req r, User u, User other) {
        List<Object> users = new ArrayList<>();
        for (User o : r.store.users.values()) {
            if (o == u || o == other || o.sex != other.sex || !o.profileDone() || !online(o) || o.setting("accept_video", 1) == 0
                    || r.store.blocked(u.id, o.id) || users.size() == Endpoints.PREVIEW_SIZE) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("im_account", Store.imAccount(o.id));
            m.put("nick_name", o.nick_name);
            m.put("avatar_small", o.avatar_small);
            m.put("price", o.video_price);
            m.put("show_price", o.video_price + "金币/分钟");
            m.put("vip_type", o.vip_type);
            users.add(m);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("recommend", users.isEmpty() ? 0 : 1);
        obj.put("explain", other.nick_name + " 现在不方便视频，和她们聊聊吧");
        obj.put("vip_popup_explain", "");
        obj.put("recommend_user", users);
        return obj;
    }

    static Map<String, Object> recommendUsers(Req r) {
        User u = r.caller();
        return reply(1, "", recommendation(r, u, partner(r)));
    }

    static VideoChat call(Req r, int id) {
        User u = r.caller();
        VideoChat vc = r.store.videoChats.get(id);
        if (vc == null || vc.caller != u.id && vc.callee != u.id) throw new ApiError(NO_CALL, "通话不存在");
        return vc;
    }

    /** What a side of the call sees of it: the other user, the price a minute and who pays. */
    static Map<String, Object> callInfo(Req r, VideoChat vc, User u) {
        User other = r.store.users.get(vc.caller == u.id ? vc.callee : vc.caller);
        User payer = r.store.users.get(vc.payer);
        Map<String, Object> resume = new LinkedHashMap<>();
        resume.put("id", other.id);
        resume.put("sex", other.sex);
        resume.put("age", other.age());
        resume.put("nick_name", other.nick_name);
        resume.put("avatar", other.avatar);
        resume.put("avatar_small", other.avatar_small);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", vc.id);
        obj.put("resume", resume);
        obj.put("is_payer", vc.payer == u.id);
        obj.put("new_price", vc.payer == u.id ? vc.price : 0);
        obj.put("gold_accout", u.gold);
        obj.put("gold_bean_price", vc.payer != 0 && vc.payer != u.id ? vc.price + "金豆/分钟" : "");
        obj.put("live_content", other.live_sign);
        // A side that pays nothing may call for the operator's free time, or, where the other side pays, for as long as the payer's gold lasts.
        obj.put("free_time", vc.payer == 0 ? Integer.parseInt(r.store.config.get("free_call_seconds"))
                : vc.payer != u.id && vc.price > 0 ? payer.gold / vc.price * 60 : 0);
        obj.put("wait_time", 60);
        obj.put("count_time", 1);
        obj.put("super_definition", 0);
        obj.put("video_setting", other.setting("accept_video", 1));
        List<Object> warn = new ArrayList<>();
        for (String[] w : r.store.callWarnings) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", Integer.parseInt(w[0]));
            m.put("msg", w[1]);
            warn.add(m);
        }
        obj.put("warn_msg", warn);
        return obj;
    }

    static Map<String, Object> startCall(Req r) {
        User u = r.caller(), other = partner(r);
        callRules(r, u, other);
        if (other.setting("accept_video", 1) == 0) throw new ApiError(Endpoints.BAD_PARAM, "对方已关闭视频接听");
        VideoChat vc = new VideoChat();
        vc.id = r.store.videoChats.size() + 1;
        vc.caller = u.id;
        vc.callee = other.id;
        vc.payer = payer(u, other) ? u.id : payer(other, u) ? other.id : 0;
        vc.price = vc.payer == 0 ? 0 : r.store.users.get(vc.payer == u.id ? other.id : u.id).video_price;
        vc.state = "calling";
        vc.created = System.currentTimeMillis();
        r.store.videoChats.put(vc.id, vc);
        return reply(1, "", callInfo(r, vc, u));
    }

    static Map<String, Object> callState(Req r, String state) {
        VideoChat vc = call(r, r.num("id"));
        vc.state = state;
        vc.session = r.str("session", vc.session);
        return reply(1, "");
    }

    /** The newest call from to_user_id to the caller that is not over yet. */
    static VideoChat incoming(Req r, User u) {
        int from = r.num("to_user_id");
        VideoChat found = null;
        for (VideoChat vc : r.store.videoChats.values())
            if (vc.caller == from && vc.callee == u.id && (vc.state.equals("calling") || vc.state.equals("ringing"))) found = vc;
        if (found == null) throw new ApiError(NO_CALL, "对方已取消通话");
        return found;
    }

    static Map<String, Object> receivedInfo(Req r) {
        User u = r.caller();
        return reply(1, "", callInfo(r, incoming(r, u), u));
    }

    /** The callee answers; a paying callee needs one minute's gold. */
    static Map<String, Object> receivedCall(Req r) {
        User u = r.caller();
        VideoChat vc = call(r, r.num("id"));
        if (!vc.state.equals("calling") && !vc.state.equals("ringing")) throw new ApiError(NO_CALL, "对方已取消通话");
        if (vc.payer == u.id && u.gold < vc.price) throw new ApiError(ANSWER_LACK_GOLD, "金币不足，接听需要 " + vc.price + " 金币/分钟");
        vc.state = "answered";
        return reply(1, "");
    }

    /** Settled once, by whichever side ends first: each begun minute costs the payer the price, as far as the gold goes. */
    static Map<String, Object> settle(Req r) {
        User u = r.caller();
        VideoChat vc = call(r, r.num("id"));
        if (!vc.state.equals("over")) {
            vc.state = "over";
            vc.duration = Math.max(vc.duration, r.num("duration", 0));
            vc.minutes = (vc.duration + 59) / 60;
            if (vc.payer != 0) {
                User payer = r.store.users.get(vc.payer), earner = r.store.users.get(vc.payer == vc.caller ? vc.callee : vc.caller);
                vc.cost = Math.min(vc.minutes * vc.price, payer.gold);
                r.store.spendGold(payer, vc.cost, "和" + earner.nick_name + "视频聊天");
                r.store.addBeans(earner, vc.cost, "和" + payer.nick_name + "视频聊天");
            }
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("duration", vc.duration);
        obj.put("gold", vc.payer == u.id ? vc.cost : 0);
        obj.put("gold_bean", vc.payer != 0 && vc.payer != u.id ? vc.cost : 0);
        obj.put("msg", vc.payer == 0 ? "同性之间的视频聊天不产生收益" : "");
        return reply(1, "", obj);
    }
}
