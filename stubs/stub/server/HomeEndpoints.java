// Stand-in for the app backend's endpoints of the start, the main screen, home lists, greetings and the messages tab: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;

import static stub.server.StandInServer.reply;

class HomeEndpoints {

    /** The questionnaire has no questions for the caller. */
    static final int NO_QUESTIONS = 200013;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("web_page/get", HomeEndpoints::webPage);
        api.put("question/list_reg_question", r -> listQuestions(r, true));
        api.put("question/list_question", r -> listQuestions(r, false));
        api.put("question/question_num", HomeEndpoints::questionNum);
        api.put("question/submit_v11", HomeEndpoints::submitAnswers);
        api.put("common/get", r -> reply(1, "", java.util.Collections.singletonMap("is_greet_show", Integer.parseInt(r.store.config.get("greet_show")))));
        api.put("user/daliy_sign", HomeEndpoints::dailySign);
        api.put("chat/check_greet", HomeEndpoints::checkGreet);
        api.put("greet/enter_greet_page", HomeEndpoints::enterGreetPage);
        api.put("greet/get_greet_user", HomeEndpoints::greetUsers);
        api.put("greet/batch_greet_send", HomeEndpoints::batchGreet);
        api.put("greet/getGreetingsInfo", r -> reply(1, "", greetingInfo(r.store, r.caller())));
        api.put("greet/updateGreetings", HomeEndpoints::updateGreetings);
        api.put("user_setting/get_auto_greet", HomeEndpoints::autoGreetInfo);
        api.put("user_setting/update_auto_greet", HomeEndpoints::updateAutoGreet);
        api.put("chat/get_reply_content", HomeEndpoints::replyContent);
        api.put("chat/submit_quick_reply", HomeEndpoints::quickReply);
        api.put("user_time_reward/receive", HomeEndpoints::receiveTimeReward);
    }

    // ---- start ----

    /** The page that a web_page/get type names (1 the user agreement, 24 the privacy policy), served under pages/. */
    static Map<String, Object> webPage(Req r) {
        String name = r.store.webPageTypes.get(r.num("type"));
        if (name == null) return reply(Endpoints.NO_DATA, "页面不存在");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("title", r.store.pages.get(name));
        obj.put("url", r.baseUrl + "pages/" + name + "?user_id=" + r.num("user_id", 0));
        return reply(46, "", obj);
    }

    // ---- the questionnaire ----

    /** The questions for the user's sex: those asked at registration, or all of them. */
    static List<Store.Question> questions(Store s, User u, boolean reg) {
        List<Store.Question> list = new ArrayList<>();
        for (Store.Question q : s.questions) {
            if ((q.sex == 0 || q.sex == u.sex) && (q.reg || !reg)) list.add(q);
        }
        return list;
    }

    /** True when the registration asks this user questions that the user has not answered yet. */
    static boolean asksAtRegistration(Store s, User u) {
        return !s.answers.containsKey(u.id) && !questions(s, u, true).isEmpty();
    }

    static Map<String, Object> listQuestions(Req r, boolean reg) {
        User u = r.caller();
        List<Store.Question> asked = questions(r.store, u, reg);
        if (asked.isEmpty()) return reply(NO_QUESTIONS, "暂无测试题");
        r.store.askedQuestions.put(u.id, asked);
        List<Object> list = new ArrayList<>();
        for (Store.Question q : asked) {
            List<Object> options = new ArrayList<>();
            for (Map.Entry<String, String> o : q.options.entrySet()) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("id", Integer.parseInt(o.getKey()));
                option.put("pdesc", o.getValue());
                option.put("select_type", q.select_type);
                option.put("is_default", 0);
                option.put("special_ids", o.getKey());
                options.add(option);
            }
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("id", q.id);
            question.put("pdesc", q.pdesc);
            question.put("answer", options);
            list.add(question);
        }
        Map<String, Object> m = reply(1, "");
        m.put("list", list);
        return m;
    }

    static Map<String, Object> questionNum(Req r) {
        int num = questions(r.store, r.caller(), false).size();
        if (num == 0) return reply(NO_QUESTIONS, "暂无测试题");
        return reply(1, "", java.util.Collections.singletonMap("num", String.valueOf(num)));
    }

    /** Every question last listed to the caller needs one of its options among special_ids. */
    static Map<String, Object> submitAnswers(Req r) {
        User u = r.caller();
        List<Store.Question> asked = r.store.askedQuestions.get(u.id);
        if (asked == null) throw new ApiError(Endpoints.BAD_PARAM, "请先获取题目");
        List<String> ids = new ArrayList<>(Arrays.asList(r.str("special_ids").split(",")));
        ids.removeIf(String::isEmpty);
        for (int i = 0; i < asked.size(); i++) {
            if (java.util.Collections.disjoint(asked.get(i).options.keySet(), ids)) {
                throw new ApiError(Endpoints.BAD_PARAM, "第" + (i + 1) + "题还没有作答");
            }
        }
        for (String id : ids) {
            boolean known = false;
            for (Store.Question q : asked) known |= q.options.containsKey(id);
            if (!known) throw new ApiError(Endpoints.BAD_PARAM, "选项不存在");
        }
        r.store.answers.put(u.id, ids);
        return reply(3, "提交成功");
    }

    // ---- the main screen: daily sign-in, the greeting popup ----

    /** The first sign-in of a day earns the operator's reward: coins for men, beans for women. */
    static Map<String, Object> dailySign(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("gold", 0);
        obj.put("gold_bean", 0);
        if (r.store.actsToday(u, "sign") > 0) return reply(1, "今日已签到", obj);
        r.store.act(u, "sign");
        int gold = u.sex == 1 ? Integer.parseInt(r.store.config.get("daily_sign_gold")) : 0;
        int beans = u.sex == 2 ? Integer.parseInt(r.store.config.get("daily_sign_beans")) : 0;
        if (gold > 0) r.store.addGold(u, gold, "每日签到");
        if (beans > 0) r.store.addBeans(u, beans, "每日签到");
        obj.put("gold", gold);
        obj.put("gold_bean", beans);
        obj.put("tip", "签到成功");
        return reply(1, "签到成功", obj);
    }

    /** The caller's first greeting text; "" when the caller wrote none. */
    static String greetingText(Store s, User u) {
        Store.Greeting g = s.greetings.get(u.id);
        return g == null ? "" : g.texts[0];
    }

    /**
     * Users the caller may greet: of the other sex, with a filled-in profile, never written to by the caller,
     * neither blocking the other, and accepting greetings; the most recently active (then the newest) first.
     */
    static List<User> greetable(Store s, User caller) {
        List<User> list = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.sex == caller.sex || !u.profileDone() || s.blocked(caller.id, u.id) || u.setting("accept_greet", 1) == 0) continue;
            boolean written = false;
            for (Store.ImMessage m : s.messages) written |= m.from == caller.id && m.to == u.id;
            if (!written) list.add(u);
        }
        list.sort((a, b) -> a.lastActive != b.lastActive ? Long.compare(b.lastActive, a.lastActive) : b.id - a.id);
        return list;
    }

    /** Offers the caller's greeting to a batch of users, unless the caller has none or said "not again today". */
    static Map<String, Object> checkGreet(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        for (User other : greetable(r.store, u)) {
            if (list.size() == GREET_POPUP_SIZE) break;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", other.id);
            item.put("nick_name", other.nick_name);
            item.put("avatar", other.avatar_small);
            item.put("rcim_account", Store.imAccount(other.id));
            list.add(item);
        }
        obj.put("is_popup", !greetingText(r.store, u).isEmpty() && r.store.actsToday(u, "popup_off") == 0 && !list.isEmpty());
        obj.put("content", greetingText(r.store, u));
        obj.put("content_id", 1);
        obj.put("list", list);
        return reply(1, "", obj);
    }

    static final int GREET_POPUP_SIZE = 6, GREET_PAGE_SIZE = 10;

    // ---- greetings ----

    static Map<String, Object> enterGreetPage(Req r) {
        User u = r.caller();
        if (u.avatar.isEmpty()) return reply(200203, "请先上传头像");
        if (u.state == 3) return reply(200204, "资料审核未通过，请先修改资料");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("greet_pass", !greetingText(r.store, u).isEmpty());
        obj.put("explain_url", r.baseUrl + "pages/greet_rule?user_id=" + u.id);
        return reply(1, "", obj);
    }

    /** change 1 = another batch, leaving out the users offered last time; a limited number of times a day. */
    static Map<String, Object> greetUsers(Req r) {
        User u = r.caller();
        boolean change = r.num("change", 0) == 1;
        if (change && r.store.actsToday(u, "replace") >= Integer.parseInt(r.store.config.get("greet_replace_times"))) {
            return reply(200199, "今日换一批次数已用完");
        }
        List<User> users = greetable(r.store, u);
        if (change) {
            List<Integer> shown = r.store.greetShown.getOrDefault(u.id, new ArrayList<>());
            users.removeIf(other -> shown.contains(other.id));
            r.store.act(u, "replace");
        }
        if (users.isEmpty()) return reply(200228, "暂时没有可以打招呼的人了");
        List<Object> list = new ArrayList<>();
        List<Integer> shown = new ArrayList<>();
        for (User other : users.subList(0, Math.min(GREET_PAGE_SIZE, users.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", other.id);
            item.put("nick_name", other.nick_name);
            item.put("age", other.age());
            item.put("height", other.height);
            Map<String, Object> job = r.store.jobJson(other.job_id);
            item.put("profession", job == null ? "" : job.get("profession"));
            item.put("avatar_small", other.avatar_small);
            item.put("selected", 1);
            list.add(item);
            shown.add(other.id);
        }
        r.store.greetShown.put(u.id, shown);
        return reply(1, "", java.util.Collections.singletonMap("greet_user", list));
    }

    /**
     * Sends each user the greeting: the text (content when given, else the caller's first greeting text), then the
     * sender's greeting photos; blocked users and those who take no greetings are left out.
     */
    static int sendGreeting(Req r, User from, List<User> to, String content) {
        String json = StandInServer.GSON.toJson(java.util.Collections.singletonMap("content", content));
        int sent = 0;
        for (User other : to) {
            if (other == from || r.store.blocked(from.id, other.id) || other.setting("accept_greet", 1) == 0) continue;
            r.store.addMessage(from, other, 1, "RC:TxtMsg", json);
            sendPhotos(r, from, other);
            sent++;
        }
        return sent;
    }

    /**
     * The sender's greeting photos as image messages. A charged one carries in its extra the lock that the chat reads
     * (charge 1, its transaction id, the unlock text): locked at the operator's price until greet/greet_img_unlock.
     */
    static void sendPhotos(Req r, User from, User to) {
        Store.Greeting g = r.store.greetings.get(from.id);
        for (int i = 0; g != null && i < g.imgs.length; i++) {
            if (g.imgs[i].isEmpty()) continue;
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("imageUri", g.imgs[i]);
            if (g.charged[i]) {
                Store.GreetImage img = new Store.GreetImage();
                img.transaction_id = "greet-" + (r.store.greetImages.size() + 1);
                img.from = from.id;
                img.price = Integer.parseInt(r.store.config.get("greet_photo_price"));
                img.img_url = g.imgs[i];
                r.store.greetImages.add(img);
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("user_id", from.id);
                extra.put("is_save", false);
                extra.put("msg", "解锁这张照片需要 " + img.price + " 金币");
                extra.put("charge", 1);
                extra.put("img_url", img.img_url);
                extra.put("transactionId", img.transaction_id);
                content.put("extra", StandInServer.GSON.toJson(extra));
            }
            r.store.addMessage(from, to, 1, "RC:ImgMsg", StandInServer.GSON.toJson(content));
        }
    }

    /** to_user_ids: user ids; content (the popup's) or the caller's greeting; state 1 = no popup again today. */
    static Map<String, Object> batchGreet(Req r) {
        User u = r.caller();
        String content = r.str("content", "").trim().isEmpty() ? greetingText(r.store, u) : r.str("content").trim();
        if (content.isEmpty()) throw new ApiError(200201, "请先完善招呼语");
        if (r.store.actsToday(u, "greet") >= Integer.parseInt(r.store.config.get("greet_times"))) {
            throw new ApiError(200198, "今日打招呼次数已用完");
        }
        List<User> to = new ArrayList<>();
        for (String id : r.str("to_user_ids").split(",")) {
            User other = id.trim().matches("\\d{1,9}") ? r.store.users.get(Integer.parseInt(id.trim())) : null;
            if (other != null && other.sex != u.sex) to.add(other);
        }
        if (to.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请选择要打招呼的人");
        r.store.act(u, "greet");
        if (r.num("state", 0) == 1) r.store.act(u, "popup_off");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("gold_bean", 0);
        obj.put("msgX", "");
        return reply(1, "已向" + sendGreeting(r, u, to, content) + "人打招呼", obj);
    }

    /** A new user gets the greeting of each user of the other sex who turned automatic greeting on. */
    static void autoGreet(Req r, User newUser) {
        for (User u : new ArrayList<>(r.store.users.values())) {
            if (u.sex != newUser.sex && u.setting("auto_greet", 0) == 1 && !greetingText(r.store, u).isEmpty()) {
                sendGreeting(r, u, java.util.Collections.singletonList(newUser), greetingText(r.store, u));
            }
        }
    }

    /** The caller's greeting as GreetConfigResult.GreetConfig; a text or photo that is there has passed review. */
    static Map<String, Object> greetingInfo(Store s, User u) {
        Store.Greeting g = s.greetings.getOrDefault(u.id, new Store.Greeting());
        List<Object> texts = new ArrayList<>(), imgs = new ArrayList<>();
        for (int i = 0; i < g.texts.length; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("text", g.texts[i]);
            t.put("status", g.texts[i].isEmpty() ? 0 : 2);
            t.put("status_msg", g.texts[i].isEmpty() ? "" : "已通过");
            t.put("is_required", i == 0);
            t.put("order_num", i + 1);
            texts.add(t);
        }
        for (int i = 0; i < g.imgs.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (!g.imgs[i].isEmpty()) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("img", g.imgs[i]);
                img.put("img_small", g.imgs[i]);
                m.put("img", img);
            }
            m.put("status", g.imgs[i].isEmpty() ? 0 : 2);
            m.put("status_msg", g.imgs[i].isEmpty() ? "" : "已通过");
            m.put("is_required", false);
            m.put("is_charge", g.charged[i]);
            m.put("charge_gold_bean_num", s.config.get("greet_photo_price"));
            m.put("order_num", i + 1);
            imgs.add(m);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("vip_type", u.vip_type);
        obj.put("top_tip", "");
        obj.put("status_msg", "");
        obj.put("text_greetings", texts);
        obj.put("img_greetings", imgs);
        obj.put("edit_note", s.greetEditNotes);
        return obj;
    }

    /** text_0 (required) to text_2; img_0 and img_1 files; config: {img_N: {is_charge, is_del}}. Charged photos need a senior VIP. */
    static Map<String, Object> updateGreetings(Req r) {
        User u = r.caller();
        if (r.str("text_0").trim().isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "招呼语一不能为空");
        com.google.gson.JsonObject config = new com.google.gson.JsonParser().parse(r.str("config", "{}")).getAsJsonObject();
        Store.Greeting g = r.store.greetings.computeIfAbsent(u.id, k -> new Store.Greeting());
        boolean[] charged = new boolean[2];
        for (int i = 0; i < 2; i++) {
            com.google.gson.JsonObject c = config.getAsJsonObject("img_" + i);
            charged[i] = c != null && c.has("is_charge") && c.get("is_charge").getAsBoolean();
            if (charged[i] && !g.charged[i] && u.vip_type != 2) throw new ApiError(Endpoints.VIP_NEEDED, "开通高级会员后才能设置收费照片");
        }
        for (int i = 0; i < 3; i++) g.texts[i] = r.str("text_" + i, "").trim();
        for (int i = 0; i < 2; i++) {
            StandInServer.Upload img = r.files.get("img_" + i);
            com.google.gson.JsonObject c = config.getAsJsonObject("img_" + i);
            if (img != null && img.data.length > 0) {
                g.imgs[i] = r.keep(img);
            } else if (c != null && c.has("is_del") && c.get("is_del").getAsBoolean()) {
                g.imgs[i] = "";
            }
            g.charged[i] = charged[i] && !g.imgs[i].isEmpty();
        }
        return reply(1, "保存成功", greetingInfo(r.store, u));
    }

    static Map<String, Object> autoGreetInfo(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("auto_greet", u.setting("auto_greet", 0));
        obj.put("auto_greet_explain", Endpoints.msgList(r.store.autoGreetExplain));
        return reply(1, "", obj);
    }

    static Map<String, Object> updateAutoGreet(Req r) {
        User u = r.caller();
        int state = r.num("state");
        if (state != 0 && state != 1) throw new ApiError(Endpoints.BAD_PARAM, "参数错误 state");
        u.settings.put("auto_greet", state);
        return reply(200196, state == 1 ? "已开启自动打招呼" : "已关闭自动打招呼");
    }

    // ---- the messages tab ----

    /** The quick reply after content_id, round the list. */
    static Map<String, Object> replyContent(Req r) {
        r.caller();
        int index = Math.floorMod(r.num("content_id", 0), r.store.quickReplies.size());
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("content_id", index + 1);
        obj.put("content", r.store.quickReplies.get(index));
        return reply(1, "", obj);
    }

    /** to_user_ids: the IM ids of the conversations to answer; each gets content. */
    static Map<String, Object> quickReply(Req r) {
        User u = r.caller();
        String content = r.str("content").trim();
        if (content.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请输入回复内容");
        List<User> to = new ArrayList<>();
        for (String account : r.str("to_user_ids").split(",")) {
            User other = r.store.byIm.get(account.trim());
            if (other != null && !r.store.blocked(u.id, other.id)) to.add(other);
        }
        String json = StandInServer.GSON.toJson(java.util.Collections.singletonMap("content", content));
        for (User other : to) r.store.addMessage(u, other, 1, "RC:TxtMsg", json);
        return reply(87, "已回复" + to.size() + "人");
    }

    /** The online-time reward: coins (type 1) for men, beans (type 2) for women, once every time_reward_minutes. */
    static Map<String, Object> timeReward(Req r, User u) {
        Map<String, Object> obj = new LinkedHashMap<>();
        long wait = Long.parseLong(r.store.config.get("time_reward_minutes")) * 60_000L;
        long last = r.store.lastAct(u, "time_reward");
        obj.put("type", u.sex == 1 ? 1 : 2);
        obj.put("num", Integer.parseInt(r.store.config.get("time_reward_num")));
        obj.put("count_down", last == 0 ? 0 : Math.max(0, last + wait - System.currentTimeMillis()));
        return obj;
    }

    static Map<String, Object> receiveTimeReward(Req r) {
        User u = r.caller();
        Map<String, Object> before = timeReward(r, u);
        int num = (Integer) before.get("num");
        if (num == 0) throw new ApiError(Endpoints.NO_DATA, "暂无可领取的奖励");
        if ((Long) before.get("count_down") > 0) throw new ApiError(Endpoints.BAD_PARAM, "还没到领取时间");
        if (u.sex == 1) r.store.addGold(u, num, "在线奖励");
        else r.store.addBeans(u, num, "在线奖励");
        r.store.act(u, "time_reward");
        return reply(1, "领取成功", timeReward(r, u));
    }
}
