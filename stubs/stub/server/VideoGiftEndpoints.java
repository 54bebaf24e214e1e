// Stand-in for the app backend's endpoints of authentication and mood videos, their playing, and gifts: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register. vod/upload stands in for Aliyun's VOD storage: the upload client
// stand-in sends the file there with the upload auth that video/get_auth handed out.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;

import static stub.server.Endpoints.BAD_PARAM;
import static stub.server.StandInServer.reply;

class VideoGiftEndpoints {

    /** gift/buy_gift refusals: a gift the server does not pass on, too little gold; gift/del_gift: no such record. */
    static final int GIFT_REFUSED = 200107, GOLD_SHORT = 200106, GIFT_RECORD_GONE = 200108;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("video/get_auth_video", VideoGiftEndpoints::authVideo);
        api.put("video/get_auth", VideoGiftEndpoints::uploadAuth);
        api.put("video/refresh_auth", VideoGiftEndpoints::refreshAuth);
        api.put("vod/upload", VideoGiftEndpoints::vodUpload);
        api.put("video/submit_auth_video", r -> submitAuthVideo(r, false));
        api.put("video/submit_auth_video_zone", r -> submitAuthVideo(r, true));
        api.put("zone/add_video", VideoGiftEndpoints::addMoodVideo);
        api.put("video/get_play_auth", VideoGiftEndpoints::playAuth);
        api.put("gift/list_shop_v2", VideoGiftEndpoints::giftShop);
        api.put("gift/buy_gift", VideoGiftEndpoints::buyGift);
        api.put("gift/list_user", VideoGiftEndpoints::giftList);
        api.put("gift/del_gift", VideoGiftEndpoints::deleteGift);
        api.put("gift/list_show", VideoGiftEndpoints::giftSummary);
    }

    // ---- videos ----

    /** The caller's authentication video and its state, with the example video that shows how one is made. */
    static Map<String, Object> authVideo(Req r) {
        User u = r.caller();
        Map<String, Object> obj = r.store.authVideoJson(u);
        obj.put("top_desc", r.store.authVideoTips.getOrDefault(u.video_auth, ""));
        obj.put("show_video_url", r.baseUrl + "files/auth_example.mp4");
        obj.put("show_cover_url", "");
        return reply(1, "", obj);
    }

    /** A new video (type 1 mood, 2 authentication) and where and with what its file is uploaded. */
    static Map<String, Object> uploadAuth(Req r) {
        User u = r.caller();
        int type = r.num("type");
        if (type != 1 && type != 2) throw new ApiError(BAD_PARAM, "参数错误 type");
        Store.Video v = new Store.Video();
        v.id = "v" + r.store.nextVideo++;
        v.user = u.id;
        v.type = type;
        v.created = System.currentTimeMillis();
        r.store.videos.put(v.id, v);
        return reply(54, "", uploadInfo(r, v));
    }

    static Map<String, Object> refreshAuth(Req r) {
        return reply(55, "", uploadInfo(r, ownVideo(r, r.caller(), false)));
    }

    /** A fresh upload auth for the video; the earlier one no longer uploads. */
    static Map<String, Object> uploadInfo(Req r, Store.Video v) {
        v.upload_auth = UUID.randomUUID().toString();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("upload_adress", r.baseUrl + "vod/upload");
        obj.put("upload_auth", v.upload_auth);
        obj.put("video_id", v.id);
        return obj;
    }

    /** The caller's video; uploaded = its file must be there. */
    static Store.Video ownVideo(Req r, User u, boolean uploaded) {
        Store.Video v = r.store.videos.get(r.str("video_id"));
        if (v == null || v.user != u.id) throw new ApiError(BAD_PARAM, "视频不存在");
        if (uploaded && v.url.isEmpty()) throw new ApiError(BAD_PARAM, "视频尚未上传");
        return v;
    }

    /** The VOD storage: a JSON body {upload_auth, file_name, data (the file, Base64)} from the upload client. */
    static Map<String, Object> vodUpload(Req r) {
        if (r.json == null || !r.json.isJsonObject()) throw new ApiError(BAD_PARAM, "缺少上传内容");
        JsonObject body = r.json.getAsJsonObject();
        String auth = body.has("upload_auth") ? body.get("upload_auth").getAsString() : "";
        for (Store.Video v : r.store.videos.values()) {
            if (!auth.equals(v.upload_auth)) continue;
            StandInServer.Upload f = new StandInServer.Upload();
            f.fileName = body.has("file_name") ? body.get("file_name").getAsString() : "video.mp4";
            f.contentType = "video/mp4";
            f.data = java.util.Base64.getDecoder().decode(body.get("data").getAsString());
            v.url = r.keep(f);
            return reply(1, "");
        }
        throw new ApiError(BAD_PARAM, "上传凭证无效");
    }

    /** Makes the uploaded video the caller's authentication video; with toMoods it is also published as a mood with content. */
    static Map<String, Object> submitAuthVideo(Req r, boolean toMoods) {
        User u = r.caller();
        Store.Video v = ownVideo(r, u, true);
        StandInServer.Upload cover = r.files.get("cover");
        if (cover == null || cover.data.length == 0) throw new ApiError(BAD_PARAM, "请上传视频封面");
        v.cover = r.keep(cover);
        if (toMoods) addZone(r.store, u, v, r.str("content").trim());
        u.auth_video = v.id;
        // No reviewer exists here: an authentication video passes its review when it is submitted. The app hears
        // of it as of a reviewer's decision, through the VIDEO_PASS command, a moment after it has the reply
        // (which marks the video as under review).
        u.video_auth = 2;
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("name", "transfer");
        command.put("data", StandInServer.GSON.toJson(java.util.Collections.singletonMap("transfer_node", "VIDEO_PASS")));
        new java.util.Timer(true).schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (r.store) {
                    r.store.systemMessage("sys.cmd", u, "RC:CmdMsg", StandInServer.GSON.toJson(command)).conversation_type = 6;
                }
            }
        }, 1000);
        return reply(84, "提交成功", java.util.Collections.singletonMap("cover_url", v.cover));
    }

    static Map<String, Object> addMoodVideo(Req r) {
        User u = r.caller();
        Store.Video v = ownVideo(r, u, true);
        StandInServer.Upload cover = r.files.get("cover");
        if (cover != null && cover.data.length > 0) v.cover = r.keep(cover);
        addZone(r.store, u, v, r.str("content", "").trim());
        return reply(56, "发布成功", r.store.resume(u));
    }

    /** A video mood (type 3) that the mood lists show. */
    static void addZone(Store store, User u, Store.Video v, String content) {
        Store.Zone z = new Store.Zone();
        z.id = store.zones.isEmpty() ? 1 : store.zones.get(store.zones.size() - 1).id + 1;
        z.user = u.id;
        z.type = 3;
        z.content = content;
        z.video_id = v.id;
        z.created = System.currentTimeMillis();
        store.zones.add(z);
    }

    /** What the player needs to play an uploaded video. */
    static Map<String, Object> playAuth(Req r) {
        r.caller();
        Store.Video v = r.store.videos.get(r.str("video_id"));
        if (v == null || v.url.isEmpty()) throw new ApiError(BAD_PARAM, "视频不存在");
        v.play_auth = UUID.randomUUID().toString();
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("videoId", v.id);
        meta.put("coverURL", v.cover);
        meta.put("status", "Normal");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("video_meta", meta);
        obj.put("play_auth", v.play_auth);
        return reply(57, "", obj);
    }

    // ---- gifts ----

    static Map<String, Object> giftShop(Req r) {
        User u = r.caller();
        List<Object> gifts = new ArrayList<>();
        for (Store.Gift g : r.store.gifts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("name", g.name);
            m.put("gold", g.gold);
            m.put("img_small", r.baseUrl + g.img);
            gifts.add(m);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("gold_account", u.gold);
        obj.put("gifts", gifts);
        return reply(1, "", obj);
    }

    /** The sender pays the gift's gold, the receiver earns as many beans. */
    static Map<String, Object> buyGift(Req r) {
        User u = r.caller();
        User to = r.store.users.get(r.num("to_user_id"));
        Store.Gift gift = gift(r, r.num("id"));
        if (to == null || gift == null) throw new ApiError(BAD_PARAM, "礼物或用户不存在");
        if (to == u) throw new ApiError(GIFT_REFUSED, "不能给自己送礼物");
        if (r.store.blocked(u.id, to.id)) throw new ApiError(GIFT_REFUSED, "你们之间有拉黑关系，无法送礼物");
        if (!r.store.spendGold(u, gift.gold, "赠送礼物：" + gift.name)) throw new ApiError(GOLD_SHORT, "金币不足，请先充值");
        r.store.addBeans(to, gift.gold, "收到礼物：" + gift.name);
        Store.GiftRecord g = new Store.GiftRecord();
        g.id = r.store.nextGiftRecord++;
        g.gift = gift.id;
        g.from = u.id;
        g.to = to.id;
        g.time = System.currentTimeMillis();
        r.store.giftRecords.add(g);
        return reply(51, "赠送成功", java.util.Collections.singletonMap("gold_account", u.gold));
    }

    static Store.Gift gift(Req r, int id) {
        for (Store.Gift g : r.store.gifts) if (g.id == id) return g;
        return null;
    }

    /** type 0 the gifts the caller received, 1 those they sent, newest first, without the ones they deleted. */
    static Map<String, Object> giftList(Req r) {
        User u = r.caller();
        boolean sent = r.num("type") == 1;
        List<Object> items = new ArrayList<>();
        for (int i = r.store.giftRecords.size() - 1; i >= 0; i--) {
            Store.GiftRecord g = r.store.giftRecords.get(i);
            if (sent ? g.from != u.id || g.deletedByFrom : g.to != u.id || g.deletedByTo) continue;
            Store.Gift gift = gift(r, g.gift);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("img", r.baseUrl + gift.img);
            m.put("gift_name", gift.name);
            m.put("create_time", Store.ago(g.time));
            m.put("resume", r.store.resume(r.store.users.get(sent ? g.to : g.from)));
            items.add(m);
        }
        return Endpoints.offsetPage(r, items, 1, "暂无礼物");
    }

    /** Deletes the record from the caller's own list (type 0 received, 1 sent); the other side keeps theirs. */
    static Map<String, Object> deleteGift(Req r) {
        User u = r.caller();
        boolean sent = r.num("type") == 1;
        for (Store.GiftRecord g : r.store.giftRecords) {
            if (g.id != r.num("id")) continue;
            if (sent && g.from == u.id && !g.deletedByFrom) g.deletedByFrom = true;
            else if (!sent && g.to == u.id && !g.deletedByTo) g.deletedByTo = true;
            else break;
            return reply(1, "删除成功");
        }
        throw new ApiError(GIFT_RECORD_GONE, "礼物记录不存在");
    }

    /** The gifts the user received (as their list shows them), counted per gift, for their profile. */
    static Map<String, Object> giftSummary(Req r) {
        r.caller();
        int userId = r.num("to_user_id"), sum = 0;
        Map<Integer, Map<String, Object>> byGift = new LinkedHashMap<>();
        for (Store.GiftRecord g : r.store.giftRecords) {
            if (g.to != userId || g.deletedByTo) continue;
            Store.Gift gift = gift(r, g.gift);
            Map<String, Object> m = byGift.computeIfAbsent(gift.id, id -> new LinkedHashMap<>());
            m.put("img", r.baseUrl + gift.img);
            m.put("name", gift.name);
            m.put("gift_sum", (int) m.getOrDefault("gift_sum", 0) + 1);
            sum++;
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("sum", sum);
        obj.put("list", new ArrayList<>(byGift.values()));
        return reply(1, "", obj);
    }
}
