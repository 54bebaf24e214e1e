/*
 * Holds one user's profile data as a plain object: ints, flags and strings, plus nested VideoInfo,
 * UserSign, JobInfo, Location, LiveSign and ImAccount classes, a WxObj and a ViewPhotoBean. Most
 * fields have a getter under their own name, and many also have a second getter under another name
 * that returns the same field, so a value stored through one setter shows up under every alias.
 * The class implements Parcelable: writeToParcel and the Parcel constructor move a fixed subset of
 * fields in one shared order, and CREATOR rebuilds instances from a Parcel.
 */
package com.fenlezo.siye.modules.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlezo.siye.modules.user.bean.photo.ViewPhotoBean;
import com.fenlezo.siye.modules.user.bean.wx.WxObj;

public class Resume implements Parcelable {

    private WxObj wechat;
    private boolean video_switch;
    private boolean video_show;

    private int close_friend_num;
    private int follow_num;
    private int to_follow_num;
    private LiveSign live_sign;
    private UserSign user_sign;
    private VideoInfo auth_video;
    private boolean is_follow;
    private boolean is_love;
    private int sys_banned;
    private String avatar;
    /**
     * These string fields start empty, so on an instance made with the no-arg constructor their
     * getters return an empty string rather than null until a setter stores something else,
     * including null.
     */
    private String birthdate = "";
    private String city = "";
    private int sex;
    private String uid = "";
    private String login_time_tip = "";
    private String constellation = "";
    private int vip_type;
    private String nick_name = "";
    private int sys_logout;
    private int id;
    private int state;
    private String rcim_account = "";
    /**
     * avatar_small and avatar have no initializer, so they start null, unlike the empty strings
     * around them.
     */
    private String avatar_small;
    private String prov = "";
    private String xingzuo = "";
    private int age;
    private int height;
    private int zone_num;
    /**
     * located and photo, like live_sign, user_sign, auth_video, auth_job and im_account, are not
     * written to a Parcel, so they come back null after a round trip.
     */
    private JobInfo auth_job;
    private Location located;
    private ViewPhotoBean photo;
    private ImAccount im_account;

    private int wealth_grade;// 用户财富等级

    private int charm_grade;// 用户魅力等级

    /**
     * The grade, price, visit-count, video, warn_tag and zone_show fields are not parcelled
     * either; after a round trip they read 0 or false.
     */
    private int video_gold_price; // 视频金币数

    private int video_gold_bean_price;// 视频金豆数
    private int video_vipg_show; // VIPG 额外的展示信息
    private String msg; // 显示的文案

    public int getVideoVipgShow() {
        return video_vipg_show;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private int resume_visit_num;// 查看用户简历的人数

    public int getWarnTag() {
        return warn_tag;
    }

    private int warn_tag;

    public int getWealthGrade() {
        return wealth_grade;
    }

    public int getCharmGrade() {
        return charm_grade;
    }

    public int getVideoGoldPrice() {
        return video_gold_price;
    }

    public int getVideoGoldBeanPrice() {
        return video_gold_bean_price;
    }



    public int getResumeVisitNum() {
        return resume_visit_num;
    }

    public int getCloseFriendNum() {
        return close_friend_num;
    }

    public int getFollowNum() {
        return follow_num;
    }

    public int getToFollowNum() {
        return to_follow_num;
    }



    public LiveSign getLiveSign() {
        return live_sign;
    }

    public void setLive_sign(LiveSign live_sign) {
        this.live_sign = live_sign;
    }

    public boolean isVideoSwitch() {
        return video_switch;
    }

    public boolean isVideoShow() {
        return video_show;
    }

    public UserSign getUserSign() {
        return user_sign;
    }

    public void setUser_sign(UserSign user_sign) {
        this.user_sign = user_sign;
    }

    public VideoInfo getAuthVideo() {
        return auth_video;
    }

    public void setAuth_video(VideoInfo auth_video) {
        this.auth_video = auth_video;
    }

    public String getRcimAccount() {
        return rcim_account;
    }

    public void setRcim_account(String rcim_account) {
        this.rcim_account = rcim_account;
    }

    public Location getLocated() {
        return located;
    }

    public void setLocated(Location located) {
        this.located = located;
    }

    public ViewPhotoBean getPhoto() {
        return photo;
    }

    public void setPhoto(ViewPhotoBean photo) {
        this.photo = photo;
    }

    public void setIm_account(ImAccount im_account) {
        this.im_account = im_account;
    }

    public WxObj getWechat() {
        return wechat;
    }

    /**
     * Named setWeChat, while the getter is getWechat; both use the wechat field.
     */
    public void setWeChat(WxObj wechat) {
        this.wechat = wechat;
    }

    public String getWarnMsg() {
        return warn_msg;
    }

    public void setWarn_msg(String warn_msg) {
        this.warn_msg = warn_msg;
    }

    public boolean getIsFollow() {
        return is_follow;
    }

    public void setIsFollow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getWarnSwitch() {
        return warn_switch;
    }

    private int warn_switch;

    private String warn_msg;

    public JobInfo getAuthJob() {
        return auth_job;
    }

    public void setAuth_job(JobInfo auth_job) {
        this.auth_job = auth_job;
    }

    public boolean isZoneShow() {
        return zone_show;
    }

    private boolean zone_show;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarSmall() {
        return avatar_small;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSex() {
        return sex;
    }

    public int getZoneNum() {
        return zone_num;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLoginTimeTip() {
        return login_time_tip;
    }

    public void setLogin_time_tip(String login_time_tip) {
        this.login_time_tip = login_time_tip;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getVipType() {
        return vip_type;
    }

    public void setVipType(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getNickName() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {

        this.id = id;
    }

    public int getState() {

        return state;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public int getAge() {
        return age;
    }


    public int getHeight() {
        return height;
    }


    /**
     * Accessors under the names the profile screens and list adapters use; each reads the JSON
     * field named in its body.
     */
    public String getNickname() {
        // Same field as getNickName, so setNick_name changes both.
        return nick_name;
    }

    public int getUserId() {
        // Same int as getId; setId changes both.
        return id;
    }

    /**
     * The user's IM (RongCloud) id.
     */
    public String getImUserId() {
        // Same field as getRcimAccount.
        return rcim_account;
    }

    public int getGender() {
        // Same int as getSex.
        return sex;
    }

    public int getVip() {
        // getVip, getVipLevel and getVipType all read vip_type, so setVipType changes all three.
        return vip_type;
    }

    public int getVipLevel() {
        return vip_type;
    }

    public int getCharm() {
        // Same int as getCharmGrade.
        return charm_grade;
    }

    public int getWealth() {
        // Same int as getWealthGrade.
        return wealth_grade;
    }

    public boolean isFollow() {
        // isFollow and getIsFollow read the same field, and setFollow and setIsFollow both write
        // it, so all four stay in step.
        return is_follow;
    }

    public void setFollow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public Location getLocation() {
        // Same object as getLocated, so setLocated changes both; it may be null, and Location's
        // coordinates are boxed Doubles that may also be null.
        return located;
    }

    /**
     * Last-online text shown on the profile.
     */
    public String getOnlineState() {
        return login_time_tip;
    }

    /**
     * Gold the viewer pays per minute of video chat with this user; 0 when not charged.
     */
    public int getVideoChatPrice() {
        // Reads video_gold_price, the same int getVideoGoldPrice returns.
        return video_gold_price;
    }

    /**
     * Gold beans the viewer earns per minute of video chat with this user.
     */
    public int getVideoChatIncome() {
        // Reads video_gold_bean_price, the same int getVideoGoldBeanPrice returns.
        return video_gold_bean_price;
    }

    public int getMoodCount() {
        // Same int as getZoneNum.
        return zone_num;
    }

    public boolean isShowMood() {
        // Same flag as isZoneShow.
        return zone_show;
    }

    public VideoInfo getFormVideo() {
        // Same object as getAuthVideo; setAuth_video changes both.
        return auth_video;
    }

    /**
     * Whether the form-video row is shown at all.
     */
    public boolean getFormVideoCover() {
        // Reads video_show, the flag isVideoShow also returns.
        return video_show;
    }

    /**
     * 1 when only VIPs may watch the form video.
     */
    public int getFormVideoState() {
        // Reads video_vipg_show, the same int getVideoVipgShow returns.
        return video_vipg_show;
    }

    public UserSign getSign() {
        // Same object as getUserSign.
        return user_sign;
    }

    public JobInfo getJob() {
        // Same object as getAuthJob.
        return auth_job;
    }

    /**
     * Upload replies with code 200241 carry the refusal text and its code in these fields.
     */
    public String getErrorMsg() {
        // Reads warn_msg, the same field getWarnMsg returns and setWarn_msg writes.
        return warn_msg;
    }

    public int getErrorDetail() {
        // Reads warn_switch, the same int getWarnSwitch returns.
        return warn_switch;
    }

    /**
     * Leaves every field at its declared default: empty strings where initialized, null for other
     * references, 0 and false for primitives.
     */
    public Resume() {

    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, with matching read and
     * write types; a Parcel carries no field names, so a skipped, added or swapped line shifts
     * every later value onto the wrong field.
     */
    protected Resume(Parcel in) {
        // A boolean travels as one byte; any nonzero byte reads back as true.
        is_follow = in.readByte() != 0;
        is_love = in.readByte() != 0;
        sys_banned = in.readInt();
        avatar = in.readString();
        birthdate = in.readString();
        city = in.readString();
        sex = in.readInt();
        zone_num = in.readInt();
        uid = in.readString();
        login_time_tip = in.readString();
        constellation = in.readString();
        vip_type = in.readInt();
        nick_name = in.readString();
        sys_logout = in.readInt();
        id = in.readInt();
        state = in.readInt();
        rcim_account = in.readString();
        avatar_small = in.readString();
        prov = in.readString();
        xingzuo = in.readString();
        age = in.readInt();
        height = in.readInt();
        // The class loader of WxObj is passed so the nested Parcelable can be found when it is
        // read; the result is null if null was written.
        wechat = in.readParcelable(WxObj.class.getClassLoader());
        warn_switch = in.readInt();
        warn_msg = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are flagged in the parcelled
        // contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same fields in the same order the Parcel constructor reads them; to parcel
        // another field, add the write and the matching read at the same position in both.
        dest.writeByte(is_follow ? (byte) 1 : (byte) 0);
        // Writes 1 or 0 like the line above, only cast differently.
        dest.writeByte((byte) (is_love ? 1 : 0));
        dest.writeInt(sys_banned);
        dest.writeString(avatar);
        dest.writeString(birthdate);
        dest.writeString(city);
        dest.writeInt(sex);
        dest.writeInt(zone_num);
        dest.writeString(uid);
        dest.writeString(login_time_tip);
        dest.writeString(constellation);
        dest.writeInt(vip_type);
        dest.writeString(nick_name);
        dest.writeInt(sys_logout);
        dest.writeInt(id);
        dest.writeInt(state);
        dest.writeString(rcim_account);
        dest.writeString(avatar_small);
        dest.writeString(prov);
        dest.writeString(xingzuo);
        dest.writeInt(age);
        dest.writeInt(height);
        // flags is passed on so WxObj's own writeToParcel sees the same options.
        dest.writeParcelable(wechat, flags);
        dest.writeInt(warn_switch);
        dest.writeString(warn_msg);
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild Resume
     * objects from a Parcel; renaming it breaks unparcelling.
     */
    public static final Creator<Resume> CREATOR = new Creator<Resume>() {
        @Override
        public Resume createFromParcel(Parcel in) {
            return new Resume(in);
        }

        @Override
        public Resume[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            return new Resume[size];
        }
    };

    /**
     * Has only a two-argument constructor and no no-arg one; state and cover_url are set there,
     * and video_id is set by its setter.
     */
    public static class VideoInfo {

        public VideoInfo(int state, String cover_url) {
            this.state = state;
            this.cover_url = cover_url;
        }

        /**
         * 视频认证状态
         */
        private int state;

        public int getState() {
            return state;
        }

        /**
         * Same int as getState.
         */
        public int getStatus() {
            return state;
        }

        public String getVideoId() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        private String video_id;

        public String getCoverUrl() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        private String cover_url;
    }

    /**
     * Holds a state int and two separate texts; getSignContent reads sign_content and getContent
     * reads content, so they are not aliases and can differ.
     */
    public static class UserSign {
        private int state;

        public String getSignContent() {
            return sign_content;
        }

        public void setSign_content(String sign_content) {
            this.sign_content = sign_content;
        }

        private String sign_content;

        public int getState() {
            return state;
        }

        /**
         * Same int as getState; setState changes both.
         */
        public int getStatus() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        private String content;
    }

    /**
     * Written only through its setters; Resume stores one in im_account through setIm_account.
     */
    public static class ImAccount {
        public void setIm_psw(String im_psw) {
            this.im_psw = im_psw;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        private String im_account;
        private String im_psw;
    }

    public static class JobInfo {
        private int id;
        private String profession;

        public String getProfession() {
            return profession;
        }

        /**
         * Same field as getProfession; setProfession changes both.
         */
        public String getName() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Coordinates are boxed Doubles, so each can be null; unboxing a null one into a double throws
     * NullPointerException.
     */
    public static class Location {
        private Double latitude;

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        private Double longitude;
    }

    /**
     * As in UserSign, show_content and content are distinct fields, read by getShowContent and
     * getContent.
     */
    public static class LiveSign {
        private int state;

        public String getShowContent() {
            return show_content;
        }

        public void setShow_content(String show_content) {
            this.show_content = show_content;
        }

        private String show_content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        private String content;
    }

}
