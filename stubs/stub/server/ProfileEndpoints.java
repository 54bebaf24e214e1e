// Stand-in for the app backend's endpoints of the Me tab, profiles, photos, WeChat cards and the social lists: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.Link;
import stub.server.Store.User;

import static stub.server.StandInServer.reply;

class ProfileEndpoints {

    static final int USER_GONE = 200040, BLOCKED = 200135, SELF = 200039, LOVED = 200053, LOVE_GOLD_SHORT = 200054,
            OWN_WECHAT_NEEDED = 200060, NO_WECHAT = 200069, GOLD_SHORT = 200106, NOT_OWN_PHOTO = 200049,
            ALREADY_BLACK = 200100, BLACK_SELF = 200136;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("resume/get", r -> reply(1, "", own(r, r.caller())));
        api.put("resume/update", ProfileEndpoints::update);
        api.put("resume/submit_user_sign", ProfileEndpoints::submitSign);
        api.put("resume/visit", ProfileEndpoints::visit);
        api.put("resume/follow", ProfileEndpoints::follow);
        api.put("resume/follow_del", ProfileEndpoints::removeFan);
        api.put("resume/del_resume_visit", ProfileEndpoints::removeVisitor);
        api.put("resume/check_visit_list", ProfileEndpoints::checkVisitList);
        api.put("resume/list_follow", ProfileEndpoints::listFollow);
        api.put("resume/get_by_uid", ProfileEndpoints::byUid);
        api.put("resume/love", r -> love(r, false));
        api.put("resume/love_confirm", r -> love(r, true));
        api.put("resume/love_open_tip", ProfileEndpoints::loveOpenTip);
        api.put("resume/list_love", ProfileEndpoints::listLove);
        api.put("resume/love_del_by_user", r -> deleteLove(r, true));
        api.put("resume/love_del_to_user", r -> deleteLove(r, false));
        api.put("resume/add_report", ProfileEndpoints::report);
        api.put("user_black/add_black", ProfileEndpoints::addBlack);
        api.put("photo/list_show", ProfileEndpoints::photoShow);
        api.put("photo/list_life", r -> photoList(r, false));
        api.put("photo/list_secret", r -> photoList(r, true));
        api.put("photo/add_life", r -> addPhotos(r, false, "img_", 14));
        api.put("photo/add_secret", r -> addPhotos(r, true, "img_", 13));
        api.put("photo/add_life_zone", ProfileEndpoints::addLifeZone);
        api.put("photo/del_life", r -> deletePhoto(r, false));
        api.put("photo/del_secret", r -> deletePhoto(r, true));
        api.put("wechat/get", r -> reply(27, "", r.store.wechatJson(r.caller())));
        api.put("wechat/add", ProfileEndpoints::addWechat);
        api.put("wechat/del_switch", ProfileEndpoints::wechatSwitch);
        api.put("wechat/visit", ProfileEndpoints::visitWechat);
        api.put("wechat/download", r -> downloadWechat(r, false));
        api.put("wechat/download_confirm", r -> downloadWechat(r, true));
        api.put("gold/gold_can_download", ProfileEndpoints::goldCanDownload);
        api.put("wechat/download_gold", ProfileEndpoints::downloadWechatByGold);
    }

    /** The caller's own resume: the one others see, with the WeChat card and the life-photo warning. */
    static Map<String, Object> own(Req r, User u) {
        Map<String, Object> m = r.store.resume(u);
        m.put("wechat", r.store.wechatJson(u));
        m.put("photo", java.util.Collections.singletonMap("check_life_warn", r.store.lifeWarn(u)));
        return m;
    }

    static User target(Req r, String key) {
        User u = r.store.users.get(r.num(key));
        if (u == null) throw new ApiError(USER_GONE, "该用户不存在");
        return u;
    }

    /** The base info of EditBaseInfoActivity: every field is sent again, a new avatar may come as "img". */
    static Map<String, Object> update(Req r) {
        User u = r.caller();
        String nick = r.str("a.nick_name", "").trim();
        if (nick.isEmpty()) throw new ApiError(200037, "昵称不能为空");
        if (r.store.job(r.num("job_id", u.job_id), u.sex) == null) throw new ApiError(200037, "请选择职业");
        u.nick_name = nick;
        u.birthdate = r.str("a.birthdate", u.birthdate).trim();
        u.height = r.num("a.height", u.height);
        u.prov = r.str("a.prov", u.prov).trim();
        u.city = r.str("a.city", u.city).trim();
        u.job_id = r.num("job_id", u.job_id);
        StandInServer.Upload img = r.files.get("img");
        if (img != null && img.data.length > 0) u.avatar = u.avatar_small = r.keep(img);
        // No reviewer exists here: the edited profile passes its review when it is submitted.
        u.state = 2;
        return reply(10, "资料修改成功", own(r, u));
    }

    static Map<String, Object> submitSign(Req r) {
        User u = r.caller();
        String content = r.str("content").trim();
        if (content.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请填写交友宣言");
        u.sign = content;
        return reply(1, "提交成功");
    }

    /** Opens another user's profile and records the visit in that user's visitors. */
    static Map<String, Object> visit(Req r) {
        User u = r.caller(), to = target(r, "to_user_id");
        if (r.store.blocked(u.id, to.id)) throw new ApiError(BLOCKED, "你们之间存在拉黑关系，无法查看对方主页");
        if (to != u) Store.link(r.store.visits, u.id, to.id);
        Map<String, Object> m = r.store.resume(u, to);
        m.put("zone_show", true);
        int moods = 0;
        for (Store.Zone z : r.store.zones) if (z.user == to.id) moods++;
        m.put("zone_num", moods);
        return reply(1, "", m);
    }

    /** A toggle: follows, or unfollows when the caller follows already. */
    static Map<String, Object> follow(Req r) {
        User u = r.caller(), to = target(r, "to_user_id");
        if (to == u) throw new ApiError(SELF, "不能关注自己");
        if (Store.unlink(r.store.follows, u.id, to.id)) return reply(12, "已取消关注");
        if (r.store.blocked(u.id, to.id)) throw new ApiError(200055, "你们之间存在拉黑关系，无法关注");
        Store.link(r.store.follows, u.id, to.id);
        return reply(11, "关注成功");
    }

    /** Removes a fan: id = the fan's user id. */
    static Map<String, Object> removeFan(Req r) {
        User u = r.caller();
        if (!Store.unlink(r.store.follows, r.num("id"), u.id)) throw new ApiError(Endpoints.BAD_PARAM, "该用户不是你的粉丝");
        return reply(81, "已移除粉丝");
    }

    /** Removes a visitor: id = the visitor's user id. */
    static Map<String, Object> removeVisitor(Req r) {
        User u = r.caller();
        if (!Store.unlink(r.store.visits, r.num("id"), u.id)) throw new ApiError(Endpoints.BAD_PARAM, "该访客不存在");
        return reply(1, "已删除访客");
    }

    /** Visitors' profiles open directly: no invitation page stands before them. */
    static Map<String, Object> checkVisitList(Req r) {
        r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("button_content", "");
        obj.put("invite_web_url", "");
        return reply(1, "", obj);
    }

    /** type 0 friends (mutual follows), 1 whom the caller follows, 2 fans, 3 visitors; newest first, blocked users left out. */
    static Map<String, Object> listFollow(Req r) {
        User u = r.caller();
        int type = r.num("type");
        List<Link> links = new ArrayList<>();
        for (Link l : type == 3 ? r.store.visits : r.store.follows) {
            boolean mine = type == 0 || type == 1 ? l.from == u.id : l.to == u.id;
            if (!mine || r.store.blocked(l.from, l.to) || type == 0 && !r.store.friends(l.from, l.to)) continue;
            links.add(0, l);
        }
        links.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> items = new ArrayList<>();
        for (Link l : links) {
            User other = r.store.users.get(l.from == u.id ? l.to : l.from);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", other.id);
            item.put("resume", r.store.resume(u, other));
            item.put("show_time", Store.ago(l.time));
            item.put("close_friend_grade", closeFriendGrade(r.store, u, other));
            item.put("user_sign", other.sign);
            items.add(item);
        }
        return Endpoints.offsetPage(r, items, 1, "暂无数据");
    }

    /** One grade for every ten messages the two have written to each other. */
    static int closeFriendGrade(Store s, User a, User b) {
        int n = 0;
        for (Store.ImMessage m : s.messages) if (m.from == a.id && m.to == b.id || m.from == b.id && m.to == a.id) n++;
        return 1 + n / 10;
    }

    static Map<String, Object> byUid(Req r) {
        r.caller();
        String uid = r.str("uid").trim();
        for (User u : r.store.users.values()) {
            if (!u.uid.equals(uid) || !u.profileDone()) continue;
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("id", u.id);
            obj.put("nick_name", u.nick_name);
            obj.put("avatar_small", u.avatar_small);
            obj.put("vip_type", u.vip_type);
            obj.put("sex", u.sex);
            obj.put("height", u.height);
            obj.put("charm_grade", Store.grade(u.gold_bean));
            obj.put("wealth_grade", Store.grade(u.gold));
            obj.put("user_sign", u.sign);
            return reply(1, "", obj);
        }
        return reply(Endpoints.NO_DATA, "没有找到该用户");
    }

    /** A VIP loves for free; others confirm first (41) and pay love_gold on love_confirm. A love also follows. */
    static Map<String, Object> love(Req r, boolean confirmed) {
        User u = r.caller(), to = target(r, "to_user_id");
        if (to == u || to.sex == u.sex) throw new ApiError(Endpoints.BAD_PARAM, "只能向异性表达爱意");
        if (r.store.blocked(u.id, to.id)) throw new ApiError(USER_GONE, "你们之间存在拉黑关系");
        if (Store.find(r.store.loves, u.id, to.id) != null) throw new ApiError(LOVED, "你已经向TA表达过爱意了");
        int price = Integer.parseInt(r.store.config.get("love_gold"));
        Map<String, Object> obj = new LinkedHashMap<>();
        if (u.vip_type == 0 && !confirmed) {
            obj.put("confirm_msg", "表达爱意需要花费" + price + "金币，确定吗？");
            return reply(41, "", obj);
        }
        if (u.vip_type == 0 && !r.store.spendGold(u, price, "表达爱意")) throw new ApiError(LOVE_GOLD_SHORT, "金币不足，请先充值");
        Store.link(r.store.loves, u.id, to.id);
        Store.link(r.store.follows, u.id, to.id);
        obj.put("is_follow", true);
        return reply(18, "已向TA表达爱意", obj);
    }

    /** What a woman is told about the loves she receives. */
    static Map<String, Object> loveOpenTip(Req r) {
        User u = r.caller();
        return reply(49, "已有" + r.store.count(r.store.loves, u.id, false) + "人向你表达爱意，在“我的”页的心仪列表里查看");
    }

    /** A man sees whom he loves, a woman who loves her; newest first. */
    static Map<String, Object> listLove(Req r) {
        User u = r.caller();
        boolean mine = u.sex == 1;
        List<Object> items = new ArrayList<>();
        for (Link l : r.store.loves) {
            if ((mine ? l.from : l.to) != u.id || r.store.blocked(l.from, l.to)) continue;
            User other = r.store.users.get(mine ? l.to : l.from);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", other.id);
            item.put("resume", r.store.resume(u, other));
            item.put("show_time", Store.ago(l.time));
            item.put("list_redbag", new ArrayList<>());
            items.add(0, item);
        }
        return Endpoints.offsetPage(r, items, 1, "暂无数据");
    }

    /** by = the caller's own love to to_user_id; otherwise to_user_id's love to the caller. */
    static Map<String, Object> deleteLove(Req r, boolean by) {
        User u = r.caller();
        int other = r.num("to_user_id");
        if (!Store.unlink(r.store.loves, by ? u.id : other, by ? other : u.id)) throw new ApiError(Endpoints.BAD_PARAM, "该记录不存在");
        return reply(by ? 23 : 24, "删除成功");
    }

    /** A report needs its reason and at least one photo. */
    static Map<String, Object> report(Req r) {
        User u = r.caller(), to = target(r, "rel_user_id");
        Store.Report rep = new Store.Report();
        rep.type = r.num("type", 0);
        if (rep.type <= 0) throw new ApiError(Endpoints.BAD_PARAM, "请选择举报类型");
        for (Map.Entry<String, StandInServer.Upload> f : r.files.entrySet()) {
            if (f.getKey().startsWith("img_") && f.getValue().data.length > 0) rep.imgs.add(r.keep(f.getValue()));
        }
        if (rep.imgs.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请上传举报截图");
        rep.id = r.store.nextReport++;
        rep.user = u.id;
        rep.to_user = to.id;
        rep.rel_id = r.num("rel_id", 0);
        rep.entry = r.num("entry", 0);
        rep.msg = r.str("msg", "");
        rep.time = System.currentTimeMillis();
        r.store.reports.add(rep);
        return reply(85, "举报成功，我们会尽快处理");
    }

    static Map<String, Object> addBlack(Req r) {
        User u = r.caller(), to = target(r, "to_user_id");
        if (to == u) throw new ApiError(BLACK_SELF, "不能拉黑自己");
        if (Store.find(r.store.blacks, u.id, to.id) != null) throw new ApiError(ALREADY_BLACK, "对方已在你的黑名单中");
        Store.link(r.store.blacks, u.id, to.id);
        return reply(75, "已拉黑");
    }

    /** A user's two albums as the profile shows them: the newest photo_show_num of each, with the counts. */
    static Map<String, Object> photoShow(Req r) {
        User u = r.caller(), to = target(r, "to_user_id");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("photo_life", albumJson(r, u, to, false));
        obj.put("photo_secret", albumJson(r, u, to, true));
        return reply(1, "", obj);
    }

    static Map<String, Object> albumJson(Req r, User viewer, User owner, boolean secret) {
        List<Store.Photo> album = r.store.album(owner.id, secret);
        int show = Integer.parseInt(r.store.config.get("photo_show_num")), limit = Integer.parseInt(r.store.config.get("photo_upload_limit"));
        List<Object> list = new ArrayList<>();
        for (Store.Photo p : album) if (list.size() < show) list.add(Store.photoJson(p));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("upload_limit", limit);
        m.put("show_num", show);
        m.put("all_num", album.size());
        m.put("msg", viewer == owner && secret ? "私密照仅对会员展示" : "");
        m.put("list", list);
        return m;
    }

    static Map<String, Object> photoList(Req r, boolean secret) {
        r.caller();
        List<Object> items = new ArrayList<>();
        for (Store.Photo p : r.store.album(target(r, "to_user_id").id, secret)) items.add(Store.photoJson(p));
        return Endpoints.offsetPage(r, items, 1, "暂无照片");
    }

    /** Keeps the uploaded files named prefix1…prefixN as photos of the album; a photo passes its review when it is uploaded. */
    static List<Object> keepPhotos(Req r, User u, boolean secret, String prefix) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; r.files.containsKey(prefix + i); i++) {
            StandInServer.Upload f = r.files.get(prefix + i);
            if (f.data.length == 0) continue;
            Store.Photo p = new Store.Photo();
            p.id = r.store.nextPhoto++;
            p.user = u.id;
            p.secret = secret;
            p.img = r.keep(f);
            p.time = System.currentTimeMillis();
            r.store.photos.add(p);
            list.add(Store.photoJson(p));
        }
        if (list.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请选择照片");
        return list;
    }

    static Map<String, Object> addPhotos(Req r, boolean secret, String prefix, int okCode) {
        User u = r.caller();
        List<Object> list = keepPhotos(r, u, secret, prefix);
        Map<String, Object> obj = warns(r, u);
        obj.put("list", list);
        return reply(okCode, "上传成功", obj);
    }

    static Map<String, Object> warns(Req r, User u) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("check_life_warn", r.store.lifeWarn(u));
        obj.put("check_secret_warn", "");
        return obj;
    }

    /** Life photos with a text: the photos join the life album and the two are published as a photo mood. */
    static Map<String, Object> addLifeZone(Req r) {
        User u = r.caller();
        List<Object> list = keepPhotos(r, u, false, "imgFiles_");
        Store.Zone z = new Store.Zone();
        for (Store.Zone o : r.store.zones) z.id = Math.max(z.id, o.id);
        z.id++;
        z.user = u.id;
        z.type = 2;
        z.content = r.str("content", "").trim();
        z.created = System.currentTimeMillis();
        for (Object p : list) z.imgs.add((String) ((Map<?, ?>) p).get("img"));
        r.store.zones.add(z);
        Map<String, Object> obj = warns(r, u);
        obj.put("list", list);
        return reply(14, "发布成功", obj);
    }

    static Map<String, Object> deletePhoto(Req r, boolean secret) {
        User u = r.caller();
        int id = r.num("id");
        if (!r.store.photos.removeIf(p -> p.id == id && p.user == u.id && p.secret == secret))
            throw new ApiError(NOT_OWN_PHOTO, "照片不存在");
        return reply(secret ? 19 : 20, "删除成功", warns(r, u));
    }

    /** A QR code passes its review when it is uploaded, and is listed. */
    static Map<String, Object> addWechat(Req r) {
        User u = r.caller();
        StandInServer.Upload img = r.files.get("img");
        if (img == null || img.data.length == 0) throw new ApiError(Endpoints.BAD_PARAM, "请上传微信二维码");
        u.wechat = r.keep(img);
        u.wechat_del = false;
        return reply(26, "上传成功", r.store.wechatJson(u));
    }

    /** is_del 1 withdraws the card (30), 0 lists it again (29). */
    static Map<String, Object> wechatSwitch(Req r) {
        User u = r.caller();
        if (u.wechat.isEmpty()) throw new ApiError(NO_WECHAT, "请先上传微信二维码");
        u.wechat_del = r.num("is_del") == 1;
        return reply(u.wechat_del ? 30 : 29, u.wechat_del ? "已下架" : "已上架", r.store.wechatJson(u));
    }

    /** The other's listed card; only a user whose own card is listed may see others'. */
    static User wechatOwner(Req r, User u) {
        User to = target(r, "to_user_id");
        if (to.wechat.isEmpty() || to.wechat_del || r.store.blocked(u.id, to.id)) throw new ApiError(USER_GONE, "对方暂未上架微信");
        if (u.wechat.isEmpty() || u.wechat_del) throw new ApiError(OWN_WECHAT_NEEDED, "上架你自己的微信后才能查看对方的微信");
        return to;
    }

    static Map<String, Object> wechatReply(int code, String msg, User to, String confirm) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("img", to == null ? "" : to.wechat);
        obj.put("confirm_msg", confirm);
        obj.put("special_tip", "");
        return reply(code, msg, obj);
    }

    static Map<String, Object> visitWechat(Req r) {
        User u = r.caller(), to = wechatOwner(r, u);
        Map<String, Object> m = wechatReply(31, "", to, "");
        ((Map<String, Object>) m.get("obj")).put("special_tip", "保存二维码到相册后，用微信扫一扫添加TA");
        return m;
    }

    /** Downloaded before: 28. A VIP confirms (38) and downloads free; others may pay wechat_gold (200093). */
    static Map<String, Object> downloadWechat(Req r, boolean confirmed) {
        User u = r.caller(), to = wechatOwner(r, u);
        if (Store.find(r.store.wechatDownloads, u.id, to.id) != null) return wechatReply(28, "", to, "");
        if (u.vip_type == 0) return reply(200093, "会员可免费下载微信，你也可以花费" + r.store.config.get("wechat_gold") + "金币下载");
        if (!confirmed) return wechatReply(38, "", null, "会员免费下载TA的微信，确定下载吗？");
        Store.link(r.store.wechatDownloads, u.id, to.id);
        return wechatReply(28, "", to, "");
    }

    /** 1 with the price when the caller has the gold for a download, else 200106. */
    static Map<String, Object> goldCanDownload(Req r) {
        User u = r.caller();
        int price = Integer.parseInt(r.store.config.get("wechat_gold"));
        if (u.gold < price) return reply(GOLD_SHORT, "金币不足，下载需要" + price + "金币，去充值吗？");
        return reply(1, "下载将花费" + price + "金币，确定吗？");
    }

    static Map<String, Object> downloadWechatByGold(Req r) {
        User u = r.caller(), to = wechatOwner(r, u);
        if (Store.find(r.store.wechatDownloads, u.id, to.id) == null) {
            if (!r.store.spendGold(u, Integer.parseInt(r.store.config.get("wechat_gold")), "下载微信")) return reply(GOLD_SHORT, "金币不足");
            Store.link(r.store.wechatDownloads, u.id, to.id);
        }
        return wechatReply(28, "", to, "");
    }
}
