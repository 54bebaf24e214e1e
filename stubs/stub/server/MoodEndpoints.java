// Stand-in for the app backend's endpoints of the mood tab (moods, likes, comments, replies, notices): handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;
import stub.server.Store.Zone;
import stub.server.Store.ZoneComment;

import static stub.server.StandInServer.reply;

class MoodEndpoints {

    static final int MOOD_GONE = 200132, LIKED = 200128, BLOCKED = 200158, COMMENT_GONE = 200130, NOT_YOURS = 200134,
            NOTICE_GONE = 200133;
    /** How many replies a comment of zone/list_comment carries; the rest are read in its thread (zone/list_reply). */
    static final int REPLY_PREVIEW = 2;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("zone/add", MoodEndpoints::add);
        api.put("zone/list", MoodEndpoints::userZones);
        api.put("zone/get", MoodEndpoints::get);
        api.put("zone/add_zone_visit", MoodEndpoints::visit);
        api.put("zone/like", MoodEndpoints::like);
        api.put("zone/list_like", MoodEndpoints::likes);
        api.put("zone/comment", r -> comment(r, 0));
        api.put("zone/reply", r -> comment(r, r.num("comment_id")));
        api.put("zone/list_comment", MoodEndpoints::comments);
        api.put("zone/list_reply", MoodEndpoints::replies);
        api.put("zone/comment_del", MoodEndpoints::deleteComment);
        api.put("zone/del", MoodEndpoints::delete);
        api.put("zone/list_notify", MoodEndpoints::notices);
        api.put("zone/notify_del", MoodEndpoints::deleteNotice);
    }

    /** A text mood (entry 1) or a photo mood (entry 2, files img_1..img_n); the text is required. */
    static Map<String, Object> add(Req r) {
        User u = r.caller();
        String content = r.str("content", "").trim();
        if (content.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, "请输入动态内容");
        Zone z = new Zone();
        z.id = r.store.nextZone++;
        z.user = u.id;
        z.content = content;
        z.created = System.currentTimeMillis();
        for (int i = 1; r.files.containsKey("img_" + i); i++) z.imgs.add(r.keep(r.files.get("img_" + i)));
        z.type = z.imgs.isEmpty() ? 1 : 2;
        r.store.zones.add(z);
        return reply(53, "发布成功");
    }

    /** The mood zone_id as the caller may see it: refused when it is gone or either has blocked the other. */
    static Zone zone(Req r, User viewer) {
        for (Zone z : r.store.zones) {
            if (z.id != r.num("zone_id")) continue;
            if (r.store.blocked(viewer.id, z.user)) throw new ApiError(BLOCKED, "你们之间存在拉黑关系");
            return z;
        }
        throw new ApiError(MOOD_GONE, "该动态已删除");
    }

    static Map<String, Object> get(Req r) {
        User u = r.caller();
        return reply(62, "", r.store.zoneJson(u, zone(r, u)));
    }

    /** One user's moods, newest first; none when either has blocked the other. */
    static Map<String, Object> userZones(Req r) {
        User viewer = r.caller();
        int owner = r.num("to_user_id");
        List<Object> items = new ArrayList<>();
        for (Zone z : r.store.zones) {
            if (z.user == owner && !r.store.blocked(viewer.id, owner)) items.add(0, r.store.zoneJson(viewer, z));
        }
        return Endpoints.offsetPage(r, items, 58, "暂无动态");
    }

    static Map<String, Object> visit(Req r) {
        zone(r, r.caller()).visit_num++;
        return reply(1, "");
    }

    static Map<String, Object> like(Req r) {
        User u = r.caller();
        Zone z = zone(r, u);
        if (z.likes.containsKey(u.id)) throw new ApiError(LIKED, "已经赞过了");
        z.likes.put(u.id, System.currentTimeMillis());
        r.store.zoneNotice(u, z, 1, "");
        return reply(61, "点赞成功");
    }

    /** Who liked the mood, newest first. */
    static Map<String, Object> likes(Req r) {
        Zone z = zone(r, r.caller());
        List<Object> items = new ArrayList<>();
        for (Map.Entry<Integer, Long> like : z.likes.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", like.getKey());
            m.put("user_id", like.getKey());
            m.put("create_time", Store.ago(like.getValue()));
            m.put("resume", r.store.resume(r.store.users.get(like.getKey())));
            items.add(0, m);
        }
        return Endpoints.offsetPage(r, items, 64, "暂无点赞");
    }

    /** A comment on the mood (comment 0, code 65), or a reply in that comment's thread (code 66). */
    static Map<String, Object> comment(Req r, int commentId) {
        User u = r.caller();
        Zone z = zone(r, u);
        String msg = r.str("msg", "").trim();
        if (msg.isEmpty()) throw new ApiError(Endpoints.BAD_PARAM, commentId == 0 ? "请输入评论内容" : "请输入回复内容");
        if (commentId != 0 && comment(r.store, commentId) == null) throw new ApiError(COMMENT_GONE, "该评论已被删除");
        ZoneComment c = new ZoneComment();
        c.id = r.store.nextZoneComment++;
        c.zone = z.id;
        c.user = u.id;
        c.comment = commentId;
        c.msg = msg;
        c.created = System.currentTimeMillis();
        r.store.zoneComments.add(c);
        z.comment_num++;
        r.store.zoneNotice(u, z, commentId == 0 ? 2 : 3, msg);
        return reply(commentId == 0 ? 65 : 66, commentId == 0 ? "评论成功" : "回复成功", Collections.singletonMap("id", c.id));
    }

    static ZoneComment comment(Store s, int id) {
        for (ZoneComment c : s.zoneComments) if (c.id == id) return c;
        return null;
    }

    static Map<String, Object> commentJson(Store s, ZoneComment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("user_id", c.user);
        m.put("msg", c.msg);
        m.put("create_time", Store.ago(c.created));
        m.put("resume", s.resume(s.users.get(c.user)));
        return m;
    }

    /** The replies in the thread of comment id, oldest first. */
    static List<Object> thread(Store s, int id) {
        List<Object> list = new ArrayList<>();
        for (ZoneComment c : s.zoneComments) if (c.comment == id) list.add(commentJson(s, c));
        return list;
    }

    /**
     * The mood's comments, newest first, each with its first replies. Others' comments are seen by the mood's author and by
     * senior VIPs; anyone else sees their own.
     */
    static Map<String, Object> comments(Req r) {
        User u = r.caller();
        Zone z = zone(r, u);
        List<Object> items = new ArrayList<>();
        for (ZoneComment c : r.store.zoneComments) {
            if (c.zone != z.id || c.comment != 0 || c.user != u.id && z.user != u.id && u.vip_type != 2) continue;
            Map<String, Object> m = commentJson(r.store, c);
            List<Object> thread = thread(r.store, c.id);
            m.put("list_reply", new ArrayList<>(thread.subList(0, Math.min(REPLY_PREVIEW, thread.size()))));
            m.put("more_reply", thread.size() > REPLY_PREVIEW);
            items.add(0, m);
        }
        return Endpoints.offsetPage(r, items, 68, "暂无评论");
    }

    /** A comment's thread: page 1 holds the newest replies, each page oldest first. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> replies(Req r) {
        r.caller();
        List<Object> thread = thread(r.store, r.num("comment_id"));
        Collections.reverse(thread);
        Map<String, Object> m = Endpoints.offsetPage(r, thread, 69, "暂无回复");
        Collections.reverse((List<Object>) m.get("list"));
        return m;
    }

    /** The comment's or reply's writer, or the mood's author, deletes it; a comment goes with its thread. */
    static Map<String, Object> deleteComment(Req r) {
        User u = r.caller();
        ZoneComment c = comment(r.store, r.num("id"));
        if (c == null) throw new ApiError(COMMENT_GONE, "该评论已被删除");
        Zone z = zone(r, u);
        if (c.user != u.id && z.user != u.id) throw new ApiError(Endpoints.BAD_PARAM, "只能删除自己的评论");
        int before = r.store.zoneComments.size();
        r.store.zoneComments.removeIf(x -> x == c || x.comment == c.id);
        z.comment_num -= before - r.store.zoneComments.size();
        return reply(67, "删除成功");
    }

    /** The author deletes the mood, with its comments and notices. */
    static Map<String, Object> delete(Req r) {
        User u = r.caller();
        Zone z = zone(r, u);
        if (z.user != u.id) throw new ApiError(NOT_YOURS, "只能删除自己的动态");
        r.store.zones.remove(z);
        r.store.zoneComments.removeIf(c -> c.zone == z.id);
        r.store.zoneNotices.removeIf(n -> n.zone == z.id);
        return reply(72, "删除成功");
    }

    /** The caller's notices, newest first: who liked, commented on or replied on which of their moods. */
    static Map<String, Object> notices(Req r) {
        User u = r.caller();
        List<Object> items = new ArrayList<>();
        for (Store.ZoneNotice n : r.store.zoneNotices) {
            if (n.user != u.id) continue;
            Zone z = null;
            for (Zone each : r.store.zones) if (each.id == n.zone) z = each;
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("id", z.id);
            zone.put("type", z.type);
            zone.put("content", z.content);
            zone.put("img", z.imgs.isEmpty() ? "" : z.imgs.get(0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("type", n.type);
            m.put("user_id", n.from);
            m.put("resume", r.store.resume(r.store.users.get(n.from)));
            m.put("msg", n.msg);
            m.put("create_time", Store.ago(n.created));
            m.put("zone_id", z.id);
            m.put("zone_user_avatar", u.avatar);
            m.put("zone", zone);
            items.add(0, m);
        }
        return Endpoints.offsetPage(r, items, 70, "暂无互动通知");
    }

    static Map<String, Object> deleteNotice(Req r) {
        User u = r.caller();
        int id = r.num("id");
        if (!r.store.zoneNotices.removeIf(n -> n.id == id && n.user == u.id)) throw new ApiError(NOTICE_GONE, "该通知已删除");
        return reply(71, "删除成功");
    }
}
