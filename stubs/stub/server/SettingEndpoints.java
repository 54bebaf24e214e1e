// Stand-in for the app backend's endpoints of settings and the questionnaire: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;

import static stub.server.StandInServer.reply;

/**
 * Maps each settings path to a handler that reads the parsed Req, checks the caller through
 * Req.caller (whose ApiError codes the server turns into replies), then reads or changes the
 * shared Store and returns the {code, msg, obj} map built by reply. Most handlers act on the
 * signed-in caller; syncContacts instead takes the user named in its JSON body, and updateCheck
 * needs no user. Setting switches accept only 0 or 1, are kept in User.settings by name, and are
 * read back with 1 as the default. Handlers run while the server holds the Store's lock, so they
 * take no lock of their own.
 */
class SettingEndpoints {

    static final int NOT_BLOCKED = 200138, NO_CONTACTS = 200142;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("user/update_psw", SettingEndpoints::updatePassword);
        api.put("user/logout", SettingEndpoints::closeAccount);
        api.put("advice/enter_page", SettingEndpoints::advicePage);
        api.put("advice/add", SettingEndpoints::addAdvice);
        api.put("channel/about_me", SettingEndpoints::aboutMe);
        api.put("user_black/list_black", SettingEndpoints::blacklist);
        api.put("user_black/del_black", SettingEndpoints::unblock);
        api.put("contacts/get", r -> contactState(r, r.caller(), 78, ""));
        api.put("contacts/update_state", SettingEndpoints::updateContactState);
        api.put("contacts/sync", SettingEndpoints::syncContacts);
        api.put("user_setting/get_anti_harass", SettingEndpoints::antiHarass);
        api.put("user_setting/update_accept_greet", r -> updateSetting(r, "accept_greet"));
        api.put("user_setting/update_accept_video_chat_invite", r -> updateSetting(r, "accept_video_chat_invite"));
        api.put("user_setting/update_video", r -> updateSetting(r, "accept_video"));
        api.put("user_setting/get_video", r -> reply(1, "", java.util.Collections.singletonMap("video_setting", r.caller().setting("accept_video", 1))));
        api.put("user_setting/get_reply", r -> reply(1, "", java.util.Collections.singletonMap("reply_setting", r.caller().setting("quick_reply", 1))));
        api.put("user_setting/update_reply", r -> updateSetting(r, "quick_reply"));
        api.put("version/update_check", SettingEndpoints::updateCheck);
    }

    /** The old password is checked once one was set (accounts sign in by SMS code and start without one). */
    static Map<String, Object> updatePassword(Req r) {
        User u = r.caller();
        String psw = r.str("psw");
        if (!psw.equals(r.str("repeat_psw"))) throw new ApiError(Endpoints.BAD_PARAM, "两次输入的新密码不一致");
        if (u.password != null && !u.password.equals(r.str("old_psw"))) throw new ApiError(Endpoints.BAD_PARAM, "旧密码错误");
        u.password = psw;
        return reply(4, "密码修改成功");
    }

    static Map<String, Object> closeAccount(Req r) {
        r.caller().closed = true;
        return reply(1, "账号已注销");
    }

    static Map<String, Object> advicePage(Req r) {
        r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("explain", r.store.config.get("customer_service_explain"));
        obj.put("customer_service_url", "");
        return reply(1, "", obj);
    }

    static Map<String, Object> addAdvice(Req r) {
        User u = r.caller();
        String msg = r.str("msg", "").trim();
        if (msg.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请填写反馈内容");
        Store.Advice a = new Store.Advice();
        a.id = r.store.advices.size() + 1;
        a.user = u.id;
        a.msg = msg;
        for (StandInServer.Upload img : r.files.values()) a.imgs.add(r.keep(img));
        a.time = System.currentTimeMillis();
        r.store.advices.add(a);
        return reply(35, "感谢您的反馈");
    }

    static Map<String, Object> aboutMe(Req r) {
        r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("qq", r.store.config.get("about_qq"));
        obj.put("email", r.store.config.get("about_email"));
        return reply(40, "", obj);
    }

    /** The users the caller blocked, most recently blocked first. */
    static Map<String, Object> blacklist(Req r) {
        User u = r.caller();
        List<Store.Link> blocks = new ArrayList<>();
        for (Store.Link l : r.store.blacks) if (l.from == u.id) blocks.add(l);
        blocks.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> items = new ArrayList<>();
        for (Store.Link l : blocks) {
            User o = r.store.users.get(l.to);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("nick_name", o.nick_name);
            m.put("avatar_small", o.avatar_small);
            m.put("create_time", Store.ago(l.time));
            items.add(m);
        }
        return Endpoints.offsetPage(r, items, 1, "暂无黑名单");
    }

    static Map<String, Object> unblock(Req r) {
        User u = r.caller();
        if (!Store.unlink(r.store.blacks, u.id, r.num("to_user_id"))) throw new ApiError(NOT_BLOCKED, "该用户不在黑名单中");
        return reply(76, "已移出黑名单");
    }

    static Map<String, Object> contactState(Req r, User u, int code, String msg) {
        Store.ContactShield s = r.store.contactShield(u.id);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("state", s.state);
        obj.put("lastSync", s.lastSync == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s.lastSync)));
        return reply(code, msg, obj);
    }

    static Map<String, Object> updateContactState(Req r) {
        User u = r.caller();
        int state = r.num("state");
        if (state != 0 && state != 1) throw new ApiError(Endpoints.BAD_PARAM, "参数错误 state");
        r.store.contactShield(u.id).state = state;
        return contactState(r, u, 79, state == 1 ? "已开启屏蔽" : "已关闭屏蔽");
    }

    /** The raw JSON body {user_id, phones}: it carries no sign, so the user is the one it names. */
    static Map<String, Object> syncContacts(Req r) {
        JsonObject body = r.json == null ? new JsonObject() : r.json.getAsJsonObject();
        User u = body.has("user_id") ? r.store.users.get(body.get("user_id").getAsInt()) : null;
        if (u == null || u.closed) throw new ApiError(StandInServer.RELOGIN, "登录已失效，请重新登录");
        if (!body.has("phones") || !body.get("phones").isJsonArray()) throw new ApiError(NO_CONTACTS, "未能读取手机通讯录");
        Store.ContactShield s = r.store.contactShield(u.id);
        s.phones.clear();
        for (JsonElement phone : body.getAsJsonArray("phones")) {
            String digits = phone.getAsString().replaceAll("\\D", "");
            s.phones.add(digits.substring(Math.max(0, digits.length() - 11)));
        }
        s.lastSync = System.currentTimeMillis();
        return contactState(r, u, 80, "通讯录已更新，共" + s.phones.size() + "个号码");
    }

    static Map<String, Object> antiHarass(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("video_setting", u.setting("accept_video", 1));
        obj.put("accept_greet", u.setting("accept_greet", 1));
        obj.put("accept_video_chat_invite", u.setting("accept_video_chat_invite", 1));
        return reply(1, "", obj);
    }

    static Map<String, Object> updateSetting(Req r, String name) {
        User u = r.caller();
        int state = r.num("state");
        if (state != 0 && state != 1) throw new ApiError(Endpoints.BAD_PARAM, "参数错误 state");
        u.settings.put(name, state);
        return reply(1, state == 1 ? "已开启" : "已关闭");
    }

    /** 42 up to date, 43 a newer release is offered, 44 the caller's version is below the lowest still served. */
    static Map<String, Object> updateCheck(Req r) {
        int version = r.num("version_id");
        if (version >= r.store.latestVersion) return reply(42, "已是最新版本");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("url", r.baseUrl + "files/" + r.store.latestVersionFile);
        obj.put("pdesc", r.store.latestVersionDesc);
        return reply(version < r.store.minVersion ? 44 : 43, "发现新版本", obj);
    }
}
