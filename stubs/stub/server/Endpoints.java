// Stand-in for the app backend's endpoints and RongCloud's message relay: the table of path -> handler that
// StandInServer dispatches to, each reply computed from the Store and the request.
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;

import static stub.server.StandInServer.reply;

class Endpoints {

    static final int NO_DATA = 200000, BAD_PARAM = 200001, BAD_CODE = 200002, NOT_REGISTERED = 200003,
            REGISTERED = 200004, CODE_STILL_VALID = 200006, PROFILE_INCOMPLETE = 200019, VIP_NEEDED = 200099,
            PAY_CLOSED = 200104, SEX_LOCKED = 200009;
    /** IM relay codes (code 1 = ok). */
    static final int TOKEN_INCORRECT = 31004, UNKNOWN_TARGET = 404;
    static final int PAGE_SIZE = 20, PREVIEW_SIZE = 4;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("app_lanuch/config", Endpoints::launchConfig);
        api.put("common/simulator_intercept", r -> reply("1".equals(r.store.config.get("simulator_intercept")) ? 1 : 0, ""));
        api.put("common/get_reg_page_msg", Endpoints::regPageMsg);
        api.put("sms/send_login", r -> sendCode(r, "login"));
        api.put("sms/send_reg_code", r -> sendCode(r, "reg"));
        api.put("user/login_by_code", Endpoints::loginByCode);
        api.put("user/reg_by_code", Endpoints::regByCode);
        api.put("resume/add_reg_avatar", Endpoints::addRegInfo);
        api.put("resume/add_reg_skip_avatar", Endpoints::addRegInfo);
        api.put("resume/get_reg_info", Endpoints::regInfo);
        api.put("resume/update_sex", Endpoints::updateSex);
        api.put("resume/upload_avatar", Endpoints::uploadAvatar);
        api.put("resume/my_center", r -> reply(1, "", r.store.resume(r.caller())));
        api.put("common/banner", Endpoints::banners);
        api.put("job/list", Endpoints::jobs);
        api.put("area/get", Endpoints::areas);
        api.put("instruction/list", Endpoints::instructions);
        api.put("version/get_pay_type", r -> "1".equals(r.store.config.get("pay_type_open")) ? reply(1, "") : reply(PAY_CLOSED, "暂未开放"));
        api.put("video_chat/verify", Endpoints::verifyVideoChat);
        api.put("rc_im/get_token", Endpoints::imToken);
        api.put("resume/list_home", r -> listUsers(r, r.caller(), null));
        api.put("special/list_show", Endpoints::topics);
        api.put("special/list_user", Endpoints::topicUsers);
        api.put("web_page/my_center_show", Endpoints::centerShow);
        api.put("secret_live/live_hot", r -> liveList(r, "hot"));
        api.put("secret_live/live_vip", r -> liveList(r, "vip"));
        api.put("secret_live/live_new", r -> liveList(r, "new"));
        api.put("secret_live/live_recommend", r -> liveList(r, "recommend"));
        api.put("secret_live/live_recommend_img", Endpoints::liveRecommendImg);
        api.put("zone/list_new", r -> zoneList(r, false));
        api.put("zone/list_hot", r -> zoneList(r, true));
        api.put("zone/top", Endpoints::zoneTop);
        api.put("chat/check_quick_reply", Endpoints::checkQuickReply);
        api.put("user_time_reward/check_receive", Endpoints::timeReward);
        api.put("user/get_relation", Endpoints::relation);
        api.put("user/get_relations", Endpoints::relations);
        api.put("rc_im/user_info", Endpoints::imUserInfo);

        HomeEndpoints.register(api, im);
        MoodEndpoints.register(api, im);
        MemberEndpoints.register(api, im);
        LiveEndpoints.register(api, im);
        ProfileEndpoints.register(api, im);
        SettingEndpoints.register(api, im);
        VideoGiftEndpoints.register(api, im);
        ChatEndpoints.register(api, im);
        WebEndpoints.register(api, im);

        im.put("connect", Endpoints::imConnect);
        im.put("send", Endpoints::imSend);
        im.put("poll", Endpoints::imPoll);
    }

    // ---- start and sign-in ----

    static Map<String, Object> launchConfig(Req r) {
        String video = r.baseUrl + "files/" + r.store.config.get("launch_video_url");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("lanuch_background_video_url", video);
        obj.put("url", video);
        return reply(1, "", obj);
    }

    static Map<String, Object> regPageMsg(Req r) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("code", 1);
        obj.put("msg", r.store.config.get("reg_tip"));
        return reply(1, "", obj);
    }

    static String phone(Req r) {
        String phone = r.str("phone").trim();
        if (!phone.matches("\\d{11}")) throw new ApiError(BAD_PARAM, "请输入正确的手机号");
        return phone;
    }

    /** Codes are not sent anywhere: the person at the machine reads them on stderr. */
    static Map<String, Object> sendCode(Req r, String purpose) {
        String phone = phone(r);
        boolean registered = r.store.byPhone.containsKey(phone);
        if (purpose.equals("login") && !registered) throw new ApiError(NOT_REGISTERED, "该手机号尚未注册，请先注册");
        if (purpose.equals("reg") && registered) throw new ApiError(REGISTERED, "该手机号已注册，请直接登录");
        Store.SmsCode old = r.store.sms.get(purpose + ":" + phone);
        if (old != null && System.currentTimeMillis() - old.sentAt < 60_000L) {
            System.err.println("SMS code for " + phone + ": " + old.code);
            return reply(CODE_STILL_VALID, "验证码已发送，请查收");
        }
        System.err.println("SMS code for " + phone + ": " + r.store.newSmsCode(purpose, phone));
        return reply(9, "验证码已发送");
    }

    static Map<String, Object> loginByCode(Req r) {
        String phone = phone(r);
        User u = r.store.byPhone.get(phone);
        if (u == null) throw new ApiError(NOT_REGISTERED, "该手机号尚未注册，请先注册");
        if (u.closed) throw new ApiError(NOT_REGISTERED, "该账号已注销");
        if (!r.store.useSmsCode("login", phone, r.str("code"))) throw new ApiError(BAD_CODE, "验证码错误或已过期");
        Req.checkBlocked(u);
        u.single = r.p.get("single");
        u.lastActive = System.currentTimeMillis();
        if (!u.profileDone()) return reply(PROFILE_INCOMPLETE, "请先完善资料", r.store.resume(u));
        return reply(8, "登录成功", r.store.resume(u));
    }

    static Map<String, Object> regByCode(Req r) {
        String phone = phone(r);
        int sex = r.num("sex");
        if (sex != 1 && sex != 2) throw new ApiError(BAD_PARAM, "请选择性别");
        if (r.store.byPhone.containsKey(phone)) throw new ApiError(REGISTERED, "该手机号已注册，请直接登录");
        if (!r.store.useSmsCode("reg", phone, r.str("code"))) throw new ApiError(BAD_CODE, "验证码错误或已过期");
        User u = r.store.addUser(phone, sex, r.p.get("single"));
        // The operator's notices reach each new user from sys.notify, as message-centre cards that open their pages.
        for (String[] n : r.store.notices) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("content", n[0]);
            notice.put("buttonTitle", n[1]);
            notice.put("contentUrl", r.baseUrl + "pages/" + n[2] + "?user_id=" + u.id);
            r.store.systemMessage("sys.notify", u, "MC:OfficialHelpTxt", StandInServer.GSON.toJson(notice));
        }
        return reply(2, "注册成功", r.store.resume(u));
    }

    /** The profile step after registration (a.* fields, sex, job_id): 7 = on to the registration questionnaire, 6 = on to home. */
    static Map<String, Object> addRegInfo(Req r) {
        User u = r.caller();
        String nick = r.str("a.nick_name").trim(), city = r.str("a.city").trim(), birthdate = r.str("a.birthdate").trim();
        int height = r.num("a.height"), sex = r.num("sex"), jobId = r.num("job_id");
        if (nick.isEmpty()) throw new ApiError(BAD_PARAM, "请填写昵称");
        if (city.isEmpty()) throw new ApiError(BAD_PARAM, "请选择城市");
        if (height <= 0) throw new ApiError(BAD_PARAM, "请选择身高");
        if (sex != 1 && sex != 2) throw new ApiError(BAD_PARAM, "请选择性别");
        if (r.store.job(jobId, sex) == null) throw new ApiError(BAD_PARAM, "请选择职业");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            f.parse(birthdate);
        } catch (ParseException e) {
            throw new ApiError(BAD_PARAM, "请选择生日");
        }
        u.nick_name = nick;
        u.birthdate = birthdate;
        u.height = height;
        u.prov = r.str("a.prov", "").trim();
        u.city = city;
        u.sex = sex;
        u.job_id = jobId;
        HomeEndpoints.autoGreet(r, u);
        return reply(HomeEndpoints.asksAtRegistration(r.store, u) ? 7 : 6, "资料提交成功", r.store.resume(u));
    }

    /** What the registration profile screen is prefilled with: the caller's profile so far. */
    static Map<String, Object> regInfo(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("nick_name", u.nick_name);
        obj.put("birthdate", u.birthdate);
        obj.put("avatar", u.avatar);
        obj.put("avatar_small", u.avatar_small);
        obj.put("prov", u.prov);
        obj.put("city", u.city);
        obj.put("height", u.height);
        obj.put("auth_job", r.store.jobJson(u.job_id));
        return reply(1, "", obj);
    }

    /** Sex can change only while the profile is not yet filled in; the job chosen for the other sex is dropped. */
    static Map<String, Object> updateSex(Req r) {
        User u = r.caller();
        int sex = r.num("sex");
        if (sex != 1 && sex != 2) throw new ApiError(BAD_PARAM, "请选择性别");
        if (u.profileDone()) throw new ApiError(SEX_LOCKED, "性别注册后不可修改");
        if (u.sex != sex) u.job_id = 0;
        u.sex = sex;
        return reply(1, "修改成功");
    }

    static Map<String, Object> uploadAvatar(Req r) {
        User u = r.caller();
        StandInServer.Upload img = r.files.get("img");
        if (img == null || img.data.length == 0) throw new ApiError(BAD_PARAM, "请选择头像");
        u.avatar = u.avatar_small = r.keep(img);
        // No reviewer exists here: an avatar passes its review when it is submitted.
        u.state = 2;
        return reply(50, "头像上传成功", r.store.resume(u));
    }

    /** The "me" page's banners; the server keeps none unless some are added to the Store. */
    static Map<String, Object> banners(Req r) {
        r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("my_banner_list", new ArrayList<>(r.store.banners));
        return reply(1, "", obj);
    }

    /** The jobs offered to the given sex. */
    static Map<String, Object> jobs(Req r) {
        int sex = r.num("sex", 0);
        List<Object> list = new ArrayList<>();
        for (Store.Job j : r.store.jobs) {
            if (sex == 0 || j.sex == 0 || j.sex == sex) list.add(r.store.jobJson(j.id));
        }
        Map<String, Object> m = reply(list.isEmpty() ? NO_DATA : 1, "");
        m.put("list", list);
        return m;
    }

    /** Provinces and their cities; a client that already holds this area_code gets no list. */
    static Map<String, Object> areas(Req r) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("area_code", r.store.areaCode);
        List<Object> list = new ArrayList<>();
        if (r.num("area_code", 0) != r.store.areaCode) {
            for (Map.Entry<String, List<String>> e : r.store.areas.entrySet()) {
                Map<String, Object> prov = new LinkedHashMap<>();
                prov.put("province", e.getKey());
                List<Object> cities = new ArrayList<>();
                for (String c : e.getValue()) cities.add(java.util.Collections.singletonMap("city", c));
                prov.put("citys", cities);
                list.add(prov);
            }
        }
        obj.put("list", list);
        return reply(1, "", obj);
    }

    /** An explanation text: msg is its head line, list[].msg its items. */
    static Map<String, Object> instructions(Req r) {
        String[] text = r.store.instructions.get(r.num("type"));
        if (text == null) return reply(NO_DATA, "");
        Map<String, Object> m = reply(48, text[0]);
        m.put("list", msgList(java.util.Arrays.asList(text).subList(1, text.length)));
        return m;
    }

    /** Lines of text as the app's {msg} rows. */
    static List<Object> msgList(List<String> lines) {
        List<Object> list = new ArrayList<>();
        for (String line : lines) list.add(java.util.Collections.singletonMap("msg", line));
        return list;
    }

    /** Reconciles a finished video chat; an id the server has no record of has nothing left to verify. */
    static Map<String, Object> verifyVideoChat(Req r) {
        User u = r.caller();
        Store.VideoChat vc = r.store.videoChats.get(r.num("video_chat_id"));
        if (vc == null) return reply(1, "该通话无需校验");
        if (vc.caller != u.id && vc.callee != u.id) throw new ApiError(BAD_PARAM, "不是你的通话");
        vc.verified = true;
        vc.duration = Math.max(vc.duration, r.num("duration", 0));
        vc.session = r.str("session", vc.session);
        vc.error_code = r.str("error_code", vc.error_code);
        return reply(1, "校验成功");
    }

    /** is_valid 1 asks for a new token; earlier tokens of the user stay valid. */
    static Map<String, Object> imToken(Req r) {
        User u = r.caller();
        String token = r.store.lastToken.get(u.id);
        if (token == null || r.num("is_valid", 0) == 1) token = r.store.newImToken(u);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("token", token);
        return reply(82, "", obj);
    }

    // ---- home lists ----

    static boolean inTopic(Store.Topic t, User viewer, User u) {
        switch (t.rule) {
            case "new":
                return System.currentTimeMillis() - u.created < 7 * 24 * 3600 * 1000L;
            case "same_city":
                return !viewer.city.isEmpty() && viewer.city.equals(u.city);
            case "verified":
                return u.video_auth == 2;
            default:
                return false;
        }
    }

    static boolean inRange(int v, int min, int max) {
        return (min < 0 || v >= min) && (max < 0 || v <= max);
    }

    /** Users of the other sex with a filled-in profile, filtered, not blocked either way, newest first; lp = id of the last user sent. */
    static List<User> matches(Req r, User viewer, Store.Topic topic) {
        int sex = r.num("sex", viewer.sex);
        List<User> out = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (u == viewer || u.closed || !u.profileDone() || ((sex == 1 || sex == 2) && u.sex == sex) || !filtered(r, u)
                    || r.store.blocked(viewer.id, u.id)) continue;
            if (topic != null && !inTopic(topic, viewer, u)) continue;
            out.add(0, u);
        }
        return out;
    }

    /** The list filter: age_min, age_max, height_min, height_max (-1 = any), prov, city ("" = any). */
    static boolean filtered(Req r, User u) {
        String prov = r.str("prov", ""), city = r.str("city", "");
        return inRange(u.age(), r.num("age_min", -1), r.num("age_max", -1))
                && inRange(u.height, r.num("height_min", -1), r.num("height_max", -1))
                && (prov.isEmpty() || prov.equals(u.prov)) && (city.isEmpty() || city.equals(u.city));
    }

    /** One page of items in a fixed order; lp = how many items were sent so far (or page - 1 pages when no lp comes). */
    static Map<String, Object> offsetPage(Req r, List<?> items, int okCode, String noneMsg) {
        int page = r.num("page", 1), from = page > 1 ? (page - 1) * PAGE_SIZE : 0;
        if (page > 1 && !r.str("lp", "").trim().isEmpty()) {
            try {
                from = Integer.parseInt(r.str("lp", "").trim());
            } catch (NumberFormatException ignored) {
                // a cursor the server did not hand out: count by pages
            }
        }
        List<?> list = items.subList(Math.min(Math.max(from, 0), items.size()), Math.min(Math.max(from, 0) + PAGE_SIZE, items.size()));
        Map<String, Object> m = reply(list.isEmpty() ? NO_DATA : okCode, list.isEmpty() ? noneMsg : "");
        m.put("next", Math.max(from, 0) + PAGE_SIZE < items.size());
        m.put("lp", String.valueOf(Math.max(from, 0) + list.size()));
        m.put("list", new ArrayList<>(list));
        return m;
    }

    static Map<String, Object> listUsers(Req r, User viewer, Store.Topic topic) {
        int before = Integer.MAX_VALUE;
        if (r.num("page", 1) > 1) {
            try {
                before = Integer.parseInt(r.str("lp", "").trim());
            } catch (NumberFormatException ignored) {
                // any lp is accepted; one the server did not hand out starts from the top
            }
        }
        List<Object> list = new ArrayList<>();
        boolean next = false;
        int last = 0;
        for (User u : matches(r, viewer, topic)) {
            if (u.id >= before) continue;
            if (list.size() == PAGE_SIZE) {
                next = true;
                break;
            }
            list.add(r.store.resume(u));
            last = u.id;
        }
        Map<String, Object> m = reply(list.isEmpty() ? NO_DATA : 1, list.isEmpty() ? "暂无更多用户" : "");
        m.put("next", next);
        m.put("lp", list.isEmpty() ? r.str("lp", "") : String.valueOf(last));
        m.put("list", list);
        return m;
    }

    static Map<String, Object> topics(Req r) {
        User viewer = r.caller();
        List<Object> list = new ArrayList<>();
        for (Store.Topic t : r.store.topics) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("pdesc", t.pdesc);
            m.put("img", t.img);
            m.put("vip_type_limit", t.vip_type_limit);
            m.put("vip_type_limit_msg", t.vip_type_limit_msg);
            List<Object> users = new ArrayList<>();
            for (User u : matches(r, viewer, t)) {
                if (users.size() == PREVIEW_SIZE) break;
                users.add(r.store.resume(u));
            }
            m.put("list_user", users);
            list.add(m);
        }
        Map<String, Object> m = reply(1, "");
        m.put("list", list);
        return m;
    }

    static Map<String, Object> topicUsers(Req r) {
        User viewer = r.caller();
        int id = r.num("id");
        for (Store.Topic t : r.store.topics) {
            if (t.id != id) continue;
            if (viewer.vip_type < t.vip_type_limit) return reply(VIP_NEEDED, t.vip_type_limit_msg);
            return listUsers(r, viewer, t);
        }
        throw new ApiError(BAD_PARAM, "专题不存在");
    }

    // ---- the tabs: secret live, mood, messages, me ----

    /**
     * Users of the other sex who take video chats (Store.liveOpen), none blocked either way: hot = most recently active first,
     * vip = senior VIPs only, new = newest first, recommend = those with a portrait, the ones on free recommendation first.
     */
    static Map<String, Object> liveList(Req r, String kind) {
        User viewer = r.caller();
        List<User> users = matches(r, viewer, null);
        users.removeIf(u -> r.store.blocked(viewer.id, u.id) || !Store.liveOpen(u) || (kind.equals("recommend") && u.avatar.isEmpty()));
        if (kind.equals("vip")) users.removeIf(u -> u.vip_type != 2);
        if (!kind.equals("new")) users.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
        if (kind.equals("recommend")) users.sort((a, b) -> Boolean.compare(r.store.freeRecommended(b), r.store.freeRecommended(a)));
        List<Object> items = new ArrayList<>();
        for (User u : users) items.add(r.store.liveItem(viewer, u));
        return offsetPage(r, items, 1, "暂无更多用户");
    }

    static Map<String, Object> liveRecommendImg(Req r) {
        r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("img", r.baseUrl + "files/" + r.store.config.get("live_recommend_img"));
        obj.put("boottom_copy", r.store.config.get("live_recommend_copy"));
        return reply(1, "", obj);
    }

    static int heat(Store.Zone z) {
        return z.likes.size() + z.comment_num;
    }

    /** Moods whose authors are of the asked sex (0 = any), pass the filter and are not blocked; new = newest first, hot = most liked and commented. */
    static Map<String, Object> zoneList(Req r, boolean hot) {
        User viewer = r.caller();
        int sex = r.num("sex", 0);
        List<Store.Zone> zones = new ArrayList<>();
        for (Store.Zone z : r.store.zones) {
            User u = r.store.users.get(z.user);
            if ((sex == 1 || sex == 2) && u.sex != sex || !filtered(r, u) || r.store.blocked(viewer.id, u.id)) continue;
            zones.add(0, z);
        }
        if (hot) zones.sort((a, b) -> Integer.compare(heat(b), heat(a)));
        List<Object> items = new ArrayList<>();
        for (Store.Zone z : zones) items.add(r.store.zoneJson(viewer, z));
        return offsetPage(r, items, hot ? 59 : 60, "暂无动态");
    }

    /** The newest (type 0) or hottest (type 1) mood of the other sex than the caller's (sex), with how often it was liked or commented today. */
    static Map<String, Object> zoneTop(Req r) {
        User u = r.caller();
        int sex = r.num("sex", 0);
        Store.Zone top = null;
        for (Store.Zone z : r.store.zones) {
            User author = r.store.users.get(z.user);
            if (z.user == u.id || author.sex == sex || r.store.blocked(u.id, z.user)) continue;
            if (top == null || (r.num("type", 0) == 1 ? heat(z) >= heat(top) : z.id > top.id)) top = z;
        }
        int today = 0;
        if (top != null) {
            for (long t : top.likes.values()) if (Store.today(t)) today++;
            for (Store.ZoneComment c : r.store.zoneComments) if (c.zone == top.id && Store.today(c.created)) today++;
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("is_show", top != null);
        obj.put("content", top == null ? "" : top.content);
        obj.put("curdate_sum", today);
        return reply(63, "", obj);
    }

    /** Offers the first quick reply once the caller has left at least quick_reply_threshold people unanswered, unless the caller turned quick replies off. */
    static Map<String, Object> checkQuickReply(Req r) {
        User u = r.caller();
        Map<Integer, Boolean> waiting = new HashMap<>();
        for (Store.ImMessage m : r.store.messages) {
            if (m.to == u.id && m.conversation_type == 1) waiting.put(m.from, true);
            if (m.from == u.id) waiting.put(m.to, false);
        }
        int threshold = Integer.parseInt(r.store.config.get("quick_reply_threshold"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("content_id", 1);
        obj.put("content", r.store.quickReplies.get(0));
        obj.put("no_reply_user", threshold);
        obj.put("reply_switch", u.setting("quick_reply", 1) == 1 && java.util.Collections.frequency(waiting.values(), true) >= threshold);
        return reply(1, "", obj);
    }

    /** The online-time reward: num 0 (time_reward_num) means none is offered. */
    static Map<String, Object> timeReward(Req r) {
        return reply(1, "", HomeEndpoints.timeReward(r, r.caller()));
    }

    /** 1 = a stranger: someone the caller has never written to; the service's own accounts are never strangers. */
    static int strangerStatus(Req r, User caller, String account) {
        if (r.store.systemAccounts.containsKey(account)) return 0;
        User other = r.store.byIm.get(account);
        if (other == null) return -1;
        for (Store.ImMessage m : r.store.messages) if (m.from == caller.id && m.to == other.id) return 0;
        return 1;
    }

    static Map<String, Object> relation(Req r) {
        int status = strangerStatus(r, r.caller(), r.str("to_account"));
        if (status < 0) throw new ApiError(BAD_PARAM, "用户不存在");
        return reply(1, "", java.util.Collections.singletonMap("stranger_status", status));
    }

    static Map<String, Object> relations(Req r) {
        User u = r.caller();
        List<Object> list = new ArrayList<>();
        for (String account : r.str("to_accounts").split(",")) {
            int status = strangerStatus(r, u, account.trim());
            if (status < 0) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("account", account.trim());
            item.put("relation", java.util.Collections.singletonMap("type", status));
            list.add(item);
        }
        return reply(1, "", list);
    }

    /** Name and portrait for an IM id: a user's, or one of the service's own accounts. */
    static Map<String, Object> imUserInfo(Req r) {
        r.caller();
        String account = r.str("to_account");
        User u = r.store.byIm.get(account);
        String system = r.store.systemAccounts.get(account);
        if (u == null && system == null) throw new ApiError(BAD_PARAM, "用户不存在");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", u == null ? 0 : u.id);
        obj.put("nickname", u == null ? system : u.nick_name);
        obj.put("avatar", u == null ? "" : u.avatar_small.isEmpty() ? u.avatar : u.avatar_small);
        return reply(83, "", obj);
    }

    /** The "me" page's links: each page the server serves, under the key that carries it. */
    static Map<String, Object> centerShow(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        for (String name : r.store.pages.keySet()) obj.put(name, r.baseUrl + "pages/" + name + "?user_id=" + u.id);
        obj.put("question_show", !HomeEndpoints.questions(r.store, u, false).isEmpty());
        obj.put("is_invite_show", false);
        return reply(1, "", obj);
    }

    /** GET pages/NAME?user_id=N: the page computed from the user's data; null for no such page or user (a text page needs no user). */
    static String page(Store s, String name, int userId) {
        User u = s.users.get(userId);
        String title = s.pages.get(name);
        if (title == null || u == null && !s.pageTexts.containsKey(name)) return null;
        List<String> lines = new ArrayList<>();
        switch (name) {
            case "my_wallet":
                lines.add("金币余额：" + u.gold);
                lines.add("金豆余额：" + u.gold_bean);
                break;
            case "my_level_url":
                lines.add("魅力等级：Lv" + Store.grade(u.gold_bean) + "（累计金豆 " + u.gold_bean + "）");
                lines.add("财富等级：Lv" + Store.grade(u.gold) + "（金币 " + u.gold + "）");
                break;
            case "earning_rank_url":
                List<User> rank = new ArrayList<>();
                for (User o : s.users.values()) if (o.sex == u.sex && o.profileDone()) rank.add(o);
                rank.sort((a, b) -> Integer.compare(b.gold_bean, a.gold_bean));
                for (int i = 0; i < rank.size() && i < PAGE_SIZE; i++) lines.add((i + 1) + ". " + rank.get(i).nick_name + "  " + rank.get(i).gold_bean + " 金豆");
                break;
            case "today_task":
                boolean moodToday = false, msgToday = false;
                for (Store.Zone z : s.zones) moodToday |= z.user == u.id && Store.today(z.created);
                for (Store.ImMessage m : s.messages) msgToday |= m.from == u.id && Store.today(m.sent_time);
                lines.add("上传头像：" + (u.avatar.isEmpty() ? "未完成" : "已完成"));
                lines.add("完善资料：" + (u.profileDone() ? "已完成" : "未完成"));
                lines.add("发布一条动态：" + (moodToday ? "已完成" : "未完成"));
                lines.add("发送一条消息：" + (msgToday ? "已完成" : "未完成"));
                break;
            case "invite_award_url":
                lines.add("我的邀请码：" + u.uid);
                lines.add("好友注册时填写你的邀请码，你们都能获得奖励");
                int shared = 0;
                for (Store.Share sh : s.shares) if (sh.user == u.id) shared++;
                lines.add("已分享邀请图片：" + shared + " 次");
                break;
            case "video_chat_price":
                lines.add("当前价格：" + u.video_price + " 金币/分钟");
                break;
            case "text_chat_price":
                lines.add("当前价格：" + u.text_price + " 金币/条");
                break;
            case "video_chat_price_history":
            case "text_chat_price_history":
                String kind = name.startsWith("video") ? "视频" : "文字";
                for (String e : u.priceLog) if (e.startsWith(kind)) lines.add(e);
                if (lines.isEmpty()) lines.add("暂无改价记录");
                break;
            default:
                lines.addAll(java.util.Arrays.asList(s.pageTexts.get(name)));
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String line : lines) html.append("<p>").append(esc(line)).append("</p>");
        String[] buttons = s.pageButtons.getOrDefault(name, new String[0]);
        for (int i = 0; i < buttons.length; i += 2) {
            html.append("<p><button onclick=\"JsWebView.").append(esc(buttons[i + 1].replace("%uid%", u.uid)
                    .replace("%invite_img%", Store.INVITE_IMG))).append("\">").append(esc(buttons[i])).append("</button></p>");
        }
        return html.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- IM relay ----

    static User imUser(Req r) {
        User u = r.store.userByToken(r.p.get("token"));
        if (u == null) throw new ApiError(TOKEN_INCORRECT, "TOKEN_INCORRECT: unknown token");
        return u;
    }

    static Map<String, Object> imConnect(Req r) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("user_id", Store.imAccount(imUser(r).id));
        return reply(1, "", obj);
    }

    static Map<String, Object> imSend(Req r) {
        User from = imUser(r);
        User to = r.store.byIm.get(r.str("target_id"));
        boolean service = r.store.systemAccounts.containsKey(r.str("target_id"));
        if (to == null && !service) throw new ApiError(UNKNOWN_TARGET, "UNKNOWN_TARGET: no user has IM id " + r.str("target_id"));
        String objectName = r.str("object_name");
        if (objectName.isEmpty()) throw new ApiError(BAD_PARAM, "缺少参数 object_name");
        Store.ImMessage m = service ? r.store.toService(from, r.str("target_id"), objectName, r.str("content"))
                : r.store.addMessage(from, to, r.num("conversation_type"), objectName, r.str("content"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("message_id", m.message_id);
        obj.put("sent_time", m.sent_time);
        return reply(1, "", obj);
    }

    /** The user's messages, received and sent, with message_id > after, oldest first. */
    static Map<String, Object> imPoll(Req r) {
        // Receivers fetch their messages here by asking for those whose message_id is above after,
        // and the client sends each request itself; the RongCloud client SDK has no such request,
        // since it hands received messages to a listener over its open connection.
        User u = imUser(r);
        long after;
        try {
            after = Long.parseLong(r.str("after", "0").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "参数错误 after");
        }
        List<Object> list = new ArrayList<>();
        for (Store.ImMessage m : r.store.messages) {
            if (m.message_id > after && (m.to == u.id || m.from == u.id)) list.add(m);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("list", list);
        return reply(1, "", obj);
    }
}
