/*
 * Carries an isFinish flag fixed at construction, since it has no setter, and an optional
 * ColumnsBean. ColumnsBean holds video_id, explain_time, msg, invite_type, id, avatar,
 * avatar_small, nick_name, im_account and desc, each with a getter and setter. Every one of those
 * defaults to null or zero until set.
 */
package com.fenlezo.siye.other_type.eventbus_class;

public class VideoInvitedEvent {
    /**
     * Remains null after construction until setColumns is called, so callers of getColumns must
     * check for null.
     */
    private ColumnsBean columns;

    private boolean isFinish;

    public VideoInvitedEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public ColumnsBean getColumns() {
        return columns;
    }

    public void setColumns(ColumnsBean columns) {
        this.columns = columns;
    }

    /**
     * Static nested class, so it can be built without a VideoInvitedEvent. Its fields are declared
     * both before and after some getters, which does not change how they behave.
     */
    public static class ColumnsBean {
        private String video_id;

        private long explain_time;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public long getExplain_time() {
            return explain_time;
        }

        public void setExplain_time(long explain_time) {
            this.explain_time = explain_time;
        }

        private String msg;

        private int invite_type;

        private int id;

        private String avatar;

        private String avatar_small;

        private String nick_name;

        private String im_account;

        private String desc;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


        public int getInvite_type() {
            return invite_type;
        }

        public void setInvite_type(int invite_type) {
            this.invite_type = invite_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_small() {
            return avatar_small;
        }

        public void setAvatar_small(String avatar_small) {
            this.avatar_small = avatar_small;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
