// Stand-in for the app backend's endpoints of the secret-live (video) tab, its settings and radar invitations: handlers that compute each reply from the request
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

import static stub.server.Endpoints.BAD_PARAM;
import static stub.server.Endpoints.NO_DATA;
import static stub.server.StandInServer.reply;

class LiveEndpoints {

    /** Refusals the callers name: live answering without the video auth; free recommendation without avatar, profile, video auth. */
    static final int LIVE_REFUSED = 200160, NO_AVATAR = 200203, PROFILE_NOT_PASSED = 200204, NO_VIDEO_AUTH = 200205;
    /** The invitation type of the radar; play auth's success code (ApiPresenter.handlePlayAuth). */
    static final int RADAR_INVITE = 1;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("secret_live/get_top_sign", r -> reply(1, "", r.store.liveSign(r.caller())));
        api.put("secret_live/submit_live_sign", LiveEndpoints::submitLiveSign);
        api.put("secret_live/live_setting", LiveEndpoints::liveSetting);
        api.put("secret_live/switch_live", LiveEndpoints::switchLive);
        api.put("user_setting/update_free", LiveEndpoints::updateFree);
        api.put("user_setting/get_video_chat_invite", LiveEndpoints::radarSetting);
        api.put("user_setting/update_video_chat_invite", LiveEndpoints::updateRadar);
        api.put("user_setting/submit_invite_greet", LiveEndpoints::submitInviteGreet);
        api.put("video_chat_invite/send", LiveEndpoints::sendInvites);
        api.put("video_chat_invite/check_vip", LiveEndpoints::checkVip);
        api.put("video_chat_invite/reject", LiveEndpoints::rejectInvite);
    }

    /** A text of up to 50 characters that is not blank; the review an operator would make passes it. */
    static String text(Req r, String emptyMsg, String longMsg) {
        String content = r.str("content").trim();
        if (content.isEmpty()) throw new ApiError(BAD_PARAM, emptyMsg);
        if (content.length() > 50) throw new ApiError(BAD_PARAM, longMsg);
        return content;
    }

    static Map<String, Object> submitLiveSign(Req r) {
        User u = r.caller();
        u.live_sign = text(r, "请输入公告内容", "公告不能超过50个字");
        return reply(1, "公告已更新");
    }

    static Map<String, Object> liveInfo(Req r, User u) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("state", Store.liveOpen(u) ? 1 : 0);
        obj.put("live_price", u.video_price);
        obj.put("live_instructions", Endpoints.msgList(java.util.Arrays.asList(r.store.liveNotes)));
        obj.put("live_sign", r.store.liveSign(u));
        return obj;
    }

    static Map<String, Object> liveSetting(Req r) {
        return reply(1, "", liveInfo(r, r.caller()));
    }

    /** Opens or closes the caller's video answering; opening needs the video auth. */
    static Map<String, Object> switchLive(Req r) {
        User u = r.caller();
        boolean open = !Store.liveOpen(u);
        if (open && u.video_auth != 2) throw new ApiError(LIVE_REFUSED, "完成视频认证后才能开启视频接听");
        u.settings.put("secret_live", open ? 1 : 0);
        return reply(1, open ? "已开启视频接听" : "已关闭视频接听", liveInfo(r, u));
    }

    /** state 1 puts the caller on the recommendation for free_recommend_minutes, 0 takes them off; count_down = ms left. */
    static Map<String, Object> updateFree(Req r) {
        User u = r.caller();
        boolean on = r.num("state") == 1;
        if (on && u.state == 0) throw new ApiError(NO_AVATAR, "请先上传头像");
        if (on && u.state == 3) throw new ApiError(PROFILE_NOT_PASSED, "资料审核未通过");
        if (on && u.video_auth != 2) throw new ApiError(NO_VIDEO_AUTH, "完成视频认证后才能免费上推荐");
        long until = on ? System.currentTimeMillis() + Integer.parseInt(r.store.config.get("free_recommend_minutes")) * 60_000L : 0;
        r.store.freeRecommendUntil.put(u.id, until);
        u.settings.put("free_recommend", on ? 1 : 0);
        return reply(1, on ? "已免费上推荐" : "已取消推荐", java.util.Collections.singletonMap("count_down", on ? until - System.currentTimeMillis() : 0));
    }

    static Map<String, Object> radarSetting(Req r) {
        User u = r.caller();
        String greet = r.store.inviteGreets.getOrDefault(u.id, "");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", greet.isEmpty() ? 0 : u.id);
        obj.put("state", greet.isEmpty() ? 0 : 2);
        obj.put("content", greet);
        obj.put("video_chat_invite", u.setting("radar_invite", 0));
        obj.put("invite_explain", Endpoints.msgList(java.util.Arrays.asList(r.store.radarNotes)));
        obj.put("greet_explain", Endpoints.msgList(java.util.Arrays.asList(r.store.greetNotes)));
        return reply(1, "", obj);
    }

    /** The radar switch; turning it on needs the video auth. */
    static Map<String, Object> updateRadar(Req r) {
        User u = r.caller();
        boolean on = r.num("state") == 1;
        if (on && u.video_auth != 2) throw new ApiError(NO_VIDEO_AUTH, "完成视频认证后才能开启视频邀请");
        u.settings.put("radar_invite", on ? 1 : 0);
        return reply(1, on ? "已开启视频邀请" : "已关闭视频邀请");
    }

    static Map<String, Object> submitInviteGreet(Req r) {
        User u = r.caller();
        r.store.inviteGreets.put(u.id, text(r, "请输入招呼语", "招呼语不能超过50个字"));
        return reply(1, "招呼语已保存");
    }

    /**
     * Invites the users recommended to the caller (secret_live/live_recommend's list) who accept radar invitations, one page of
     * them, by the IM command VIDEO_CHAT_INVITE; state 1 also sends them the caller's greeting as a text.
     */
    static Map<String, Object> sendInvites(Req r) {
        User u = r.caller();
        if (u.setting("radar_invite", 0) != 1) throw new ApiError(BAD_PARAM, "请先在邀请雷达中开启视频邀请");
        String greet = r.num("state", 0) == 1 ? r.store.inviteGreets.getOrDefault(u.id, "") : "";
        long now = System.currentTimeMillis(), expires = now + Integer.parseInt(r.store.config.get("invite_seconds")) * 1000L;
        int sent = 0;
        for (User to : Endpoints.matches(r, u, null)) {
            if (sent == Endpoints.PAGE_SIZE) break;
            if (to.avatar.isEmpty() || r.store.blocked(u.id, to.id) || to.setting("accept_video_chat_invite", 1) != 1) continue;
            Store.Invite invite = new Store.Invite();
            invite.id = r.store.nextInvite++;
            invite.from = u.id;
            invite.to = to.id;
            invite.time = now;
            invite.expires = expires;
            r.store.invites.add(invite);
            Map<String, Object> columns = new LinkedHashMap<>();
            columns.put("id", u.id);
            columns.put("nick_name", u.nick_name);
            columns.put("avatar", u.avatar);
            columns.put("avatar_small", u.avatar_small);
            columns.put("im_account", Store.imAccount(u.id));
            columns.put("desc", "邀请你视频聊天");
            columns.put("video_id", u.auth_video);
            columns.put("invite_type", RADAR_INVITE);
            columns.put("explain_time", expires);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("transfer_node", "VIDEO_CHAT_INVITE");
            data.put("extra_data", java.util.Collections.singletonMap("columns", columns));
            Map<String, Object> command = new LinkedHashMap<>();
            command.put("name", "transfer");
            command.put("data", StandInServer.GSON.toJson(data));
            r.store.systemMessage("sys.cmd", to, "RC:CmdMsg", StandInServer.GSON.toJson(command)).conversation_type = 6;
            if (!greet.isEmpty()) r.store.addMessage(u, to, 1, "RC:TxtMsg", StandInServer.GSON.toJson(java.util.Collections.singletonMap("content", greet)));
            sent++;
        }
        if (sent == 0) return reply(NO_DATA, "暂时没有可邀请的用户");
        return reply(1, "已向" + sent + "位用户发送视频邀请");
    }

    /** Accepting an invitation takes a membership: vip_popup 0 asks the caller to become a member, 1 lets the call go on. */
    static Map<String, Object> checkVip(Req r) {
        User u = r.caller();
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("vip_popup", u.vip_type > 0 ? 1 : 0);
        obj.put("msg", u.vip_type > 0 ? "" : "开通会员后即可接受视频邀请");
        return reply(1, "", obj);
    }

    /** The newest invitation from to_user_id to the caller that is still waiting and valid. */
    static Store.Invite waitingInvite(Req r, User u) {
        int from = r.num("to_user_id");
        for (int i = r.store.invites.size() - 1; i >= 0; i--) {
            Store.Invite invite = r.store.invites.get(i);
            if (invite.from == from && invite.to == u.id && invite.state == 0 && invite.expires >= System.currentTimeMillis()) return invite;
        }
        throw new ApiError(BAD_PARAM, "邀请已失效");
    }

    /** The caller turns down the newest invitation from to_user_id that is still waiting and valid. */
    static Map<String, Object> rejectInvite(Req r) {
        Store.Invite invite = waitingInvite(r, r.caller());
        invite.state = 2;
        invite.reject_type = r.num("reject_type", 0);
        return reply(1, "已拒绝", java.util.Collections.singletonMap("close_invite", 1));
    }
}
