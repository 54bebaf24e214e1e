// Stand-in for the app backend's endpoints and RongCloud's message relay: the table of path -> handler that
// StandInServer dispatches to, each reply computed from the Store and the request.
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

        im.put("connect", Endpoints::imConnect);
        im.put("send", Endpoints::imSend);
        im.put("poll", Endpoints::imPoll);
    }

    // ---- start and sign-in ----

    static Map<String, Object> launchConfig(Req r) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("lanuch_background_video_url", r.store.config.get("launch_video_url"));
        obj.put("url", r.store.config.get("launch_video_url"));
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
        if (!r.store.useSmsCode("login", phone, r.str("code"))) throw new ApiError(BAD_CODE, "验证码错误或已过期");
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
        return reply(2, "注册成功", r.store.resume(u));
    }

    /** The profile step after registration (a.* fields, sex, job_id). There is no registration questionnaire, so 6 = on to home. */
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
        // No reviewer exists here: a filled-in profile counts as approved.
        u.vip_type = Math.max(u.vip_type, 1);
        return reply(6, "资料提交成功", r.store.resume(u));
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
        List<Object> list = new ArrayList<>();
        for (int i = 1; i < text.length; i++) list.add(java.util.Collections.singletonMap("msg", text[i]));
        Map<String, Object> m = reply(48, text[0]);
        m.put("list", list);
        return m;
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
                return u.vip_type == 2;
            default:
                return false;
        }
    }

    static boolean inRange(int v, int min, int max) {
        return (min < 0 || v >= min) && (max < 0 || v <= max);
    }

    /** Users of the other sex with a filled-in profile, filtered, newest first; lp = id of the last user sent. */
    static List<User> matches(Req r, User viewer, Store.Topic topic) {
        int sex = r.num("sex", viewer.sex);
        int ageMin = r.num("age_min", -1), ageMax = r.num("age_max", -1);
        int heightMin = r.num("height_min", -1), heightMax = r.num("height_max", -1);
        String prov = r.str("prov", ""), city = r.str("city", "");
        List<User> out = new ArrayList<>();
        for (User u : r.store.users.values()) {
            if (u == viewer || !u.profileDone() || ((sex == 1 || sex == 2) && u.sex == sex)) continue;
            if (!inRange(u.age(), ageMin, ageMax) || !inRange(u.height, heightMin, heightMax)) continue;
            if ((!prov.isEmpty() && !prov.equals(u.prov)) || (!city.isEmpty() && !city.equals(u.city))) continue;
            if (topic != null && !inTopic(topic, viewer, u)) continue;
            out.add(0, u);
        }
        return out;
    }

    static Map<String, Object> listUsers(Req r, User viewer, Store.Topic topic) {
        viewer.lastActive = System.currentTimeMillis();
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
        if (to == null) throw new ApiError(UNKNOWN_TARGET, "UNKNOWN_TARGET: no user has IM id " + r.str("target_id"));
        String objectName = r.str("object_name");
        if (objectName.isEmpty()) throw new ApiError(BAD_PARAM, "缺少参数 object_name");
        Store.ImMessage m = r.store.addMessage(from, to, r.num("conversation_type"), objectName, r.str("content"));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("message_id", m.message_id);
        obj.put("sent_time", m.sent_time);
        return reply(1, "", obj);
    }

    /** The user's messages, received and sent, with message_id > after, oldest first. */
    static Map<String, Object> imPoll(Req r) {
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
