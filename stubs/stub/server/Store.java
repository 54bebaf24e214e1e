// Stand-in for the app backend's and RongCloud's data: everything the stand-in server knows, kept in memory
// while it runs (users, SMS codes, IM tokens and messages, moods, video-chat records, uploaded files, jobs, areas,
// explanation texts and pages, config).
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Store {

    static class User {
        /** vip_type: 0 none, 1 VIP, 2 senior VIP; state: the profile's review, 0 no avatar yet, 2 passed, 3 not passed. */
        int id, sex, height, vip_type, state, job_id;
        String phone, uid, nick_name = "", birthdate = "", prov = "", city = "", avatar = "", avatar_small = "";
        /** The device key ("single") of the last login or registration; another device's requests are kicked. */
        String single;
        long created, lastActive;
        /** When an operator's block of the account ends: 0 not blocked, Long.MAX_VALUE for good. */
        long blockedUntil;
        /** Coins and beans: payments and earnings raise them, spending lowers them (addGold, addBeans, spendGold). */
        int gold, gold_bean;
        /** Video chat price (gold a minute), text chat price (gold a message); priceLog = changes, newest first. */
        int video_price = 50, text_price = 2;
        final List<String> priceLog = new ArrayList<>();
        /** The secret-live announcement. */
        String live_sign = "";
        /** The authentication video's review state: 0 none submitted, 2 passed (a submitted video passes). */
        int video_auth;
        /** The slogan (resume/submit_user_sign; a submitted slogan passes its review) and the WeChat QR card's image ("" = none) and whether it is withdrawn. */
        String sign = "", wechat = "";
        boolean wechat_del;
        /** The id of the authentication video (Store.videos); "" before one is submitted. */
        String auth_video = "";
        /** The user's switches and choices by name (user_setting/*, radar, free recommendation…); absent = the default. */
        final Map<String, Integer> settings = new HashMap<>();
        /** The password that user/update_psw sets (sign-in is by SMS code); null until one is set. */
        String password;
        /** Closed by user/logout: the account can no longer sign in or make requests. */
        boolean closed;
        /** The identity certification (zhimaCertify): the name and ID number sent, and whether it passed. */
        String cert_name = "", cert_code = "";
        boolean certified;

        int setting(String name, int def) {
            return settings.getOrDefault(name, def);
        }

        boolean profileDone() {
            return !nick_name.isEmpty() && !birthdate.isEmpty();
        }

        int age() {
            try {
                Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
                b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthdate));
                int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
                return now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
            } catch (ParseException e) {
                return 0;
            }
        }
    }

    static class SmsCode {
        String code;
        long sentAt;
    }

    static class ImMessage {
        long message_id, sent_time;
        String sender_id, target_id, object_name, content;
        int conversation_type;
        transient int from, to;
    }

    static class VideoChat {
        int id, caller, callee, duration;
        boolean verified;
        String session = "", error_code = "";
        /** Who pays (0 = nobody), the price a minute, the minutes and gold settled, the invitation type it answered. */
        int payer, price, minutes, cost, invite_type = -1;
        /** calling, ringing, answered, connected, rejected, over. */
        String state = "calling";
        long created;
    }

    /** One user's act towards another, with when it was last done: a follow, a block, a profile visit. */
    static class Link {
        int from, to;
        long time;
    }

    /** A change of a user's coins (kind "gold") or beans (kind "bean"), as the bills list it; amount < 0 = spent. */
    static class Bill {
        int id, user, amount;
        String kind, title;
        long time;
    }

    /** A job of job/list; sex 0 = offered to both sexes. */
    static class Job {
        int id, sex;
        String profession;
    }

    /** A mood (zone/*): type 1 text, 2 photos, 3 video; likes = user id -> when liked. */
    static class Zone {
        int id, user, type = 1, comment_num, visit_num;
        String content = "", video_id = "";
        long created;
        final List<String> imgs = new ArrayList<>();
        final Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    /** A home showcase topic (special/list_show): which users it holds is a rule over their profiles. */
    static class Topic {
        int id, vip_type_limit;
        String name, pdesc, img = "", vip_type_limit_msg, rule;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, User> byIm = new HashMap<>();
    /** Key: purpose + ":" + phone. */
    final Map<String, SmsCode> sms = new HashMap<>();
    final Map<String, Integer> imTokens = new HashMap<>();
    final Map<Integer, String> lastToken = new HashMap<>();
    final List<ImMessage> messages = new ArrayList<>();
    final Map<Integer, VideoChat> videoChats = new HashMap<>();
    final Map<String, StandInServer.Upload> files = new HashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Job> jobs = new ArrayList<>();
    /** common/banner entries: {img, type, title, url}. */
    final List<Map<String, Object>> banners = new ArrayList<>();
    /** Province -> its cities, as area/get hands them out; areaCode is the version of this table. */
    final Map<String, List<String>> areas = new LinkedHashMap<>();
    int areaCode = 1;
    /** instruction/list texts by type: the head line, then the items. */
    final Map<Integer, String[]> instructions = new HashMap<>();
    final Map<String, String> config = new HashMap<>();
    final List<Zone> zones = new ArrayList<>();
    /** IM ids of the service's own accounts -> the name shown for them. */
    final Map<String, String> systemAccounts = new HashMap<>();
    /** Quick replies offered on the messages tab (content_id = index + 1). */
    final List<String> quickReplies = new ArrayList<>();
    /** The operator's notices that sys.notify sends each new user: {text, button, the page (pages/NAME) that it opens}. */
    final List<String[]> notices = new ArrayList<>();
    /** The web pages served under pages/NAME (NAME = the my_center_show key that carries its URL) -> title. */
    final Map<String, String> pages = new LinkedHashMap<>();
    /** The explanation pages' lines. */
    final Map<String, String[]> pageTexts = new HashMap<>();
    final List<Link> follows = new ArrayList<>(), blacks = new ArrayList<>(), visits = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();

    // ---- home, greetings and messages ----

    /** A question of the questionnaire (question/*) for one sex (0 = both); reg = asked at registration as well. */
    static class Question {
        int id, sex, select_type = 1;
        boolean reg;
        String pdesc;
        /** special_ids -> the option's text. */
        final Map<String, String> options = new LinkedHashMap<>();
    }

    final List<Question> questions = new ArrayList<>();
    /** The questions last listed to each user, and the special_ids each user chose. */
    final Map<Integer, List<Question>> askedQuestions = new HashMap<>();
    final Map<Integer, List<String>> answers = new HashMap<>();
    /** web_page/get types -> the page (pages/NAME) that carries them. */
    final Map<Integer, String> webPageTypes = new HashMap<>();

    /** A user's greeting (greet/updateGreetings): three texts, two photos and whether each photo is charged for. */
    static class Greeting {
        final String[] texts = {"", "", ""};
        final String[] imgs = {"", ""};
        final boolean[] charged = new boolean[2];
    }

    final Map<Integer, Greeting> greetings = new HashMap<>();
    /** The users last offered to each user for greeting (greet/get_greet_user). */
    final Map<Integer, List<Integer>> greetShown = new HashMap<>();
    /** When each user did a counted act ("sign", "greet", "replace", "popup_off", "time_reward") -> the times, oldest first. */
    final Map<String, List<Long>> acts = new HashMap<>();
    /** Explanation texts of the greeting screens and of the automatic greeting. */
    final List<String> greetEditNotes = new ArrayList<>(), autoGreetExplain = new ArrayList<>();

    void act(User u, String kind) {
        acts.computeIfAbsent(kind + ":" + u.id, k -> new ArrayList<>()).add(System.currentTimeMillis());
    }

    int actsToday(User u, String kind) {
        int n = 0;
        for (long t : acts.getOrDefault(kind + ":" + u.id, new ArrayList<>())) if (today(t)) n++;
        return n;
    }

    /** When the user last did the act; 0 for never. */
    long lastAct(User u, String kind) {
        List<Long> times = acts.get(kind + ":" + u.id);
        return times == null ? 0 : times.get(times.size() - 1);
    }

    {
        config.put("greet_show", "1");
        config.put("greet_times", "5");
        config.put("greet_replace_times", "5");
        config.put("greet_photo_price", "10");
        config.put("daily_sign_gold", "5");
        config.put("daily_sign_beans", "5");
        config.put("time_reward_minutes", "10");
        greetEditNotes.addAll(java.util.Arrays.asList("招呼语请勿包含联系方式", "招呼照片需为本人生活照"));
        autoGreetExplain.addAll(java.util.Arrays.asList("开启后，有新用户注册时会自动向对方发送你的招呼语", "每位新用户只会收到一次"));
        pages.put("greet_rule", "打招呼说明");
        pageTexts.put("greet_rule", new String[]{"选择想认识的人，一键发送你的招呼语", "对方会在消息中收到你的招呼"});
        question(0, "你的性格更接近哪一种？", 1, "外向开朗", "安静内敛", "看心情");
        question(0, "周末你更喜欢做什么？", 2, "看电影", "运动", "旅行", "宅在家");
        pages.put("xieyi", "用户协议");
        pages.put("yinsi", "隐私政策");
        pageTexts.put("xieyi", new String[]{"使用本服务前请阅读本协议", "用户须年满18周岁，并对上传的资料的真实性负责"});
        pageTexts.put("yinsi", new String[]{"我们只在提供服务所需的范围内收集您的信息", "您可以在设置中查看、更改或删除您的资料"});
        webPageTypes.put(1, "xieyi");
        webPageTypes.put(24, "yinsi");
    }

    private void question(int sex, String pdesc, int selectType, String... options) {
        Question q = new Question();
        q.id = questions.size() + 1;
        q.sex = sex;
        q.pdesc = pdesc;
        q.select_type = selectType;
        int optionId = 0;
        for (Question other : questions) optionId += other.options.size();
        for (String option : options) q.options.put(String.valueOf(++optionId), option);
        questions.add(q);
    }


    // ---- mood ----

    /** A comment on a mood (comment 0), or a reply within the comment's thread (comment = its id). */
    static class ZoneComment {
        int id, zone, user, comment;
        String msg;
        long created;
    }

    /** What the author of a mood learns: type 1 a like, 2 a comment, 3 a reply, by from on the mood zone. */
    static class ZoneNotice {
        int id, user, from, type, zone;
        String msg = "";
        long created;
    }

    final List<ZoneComment> zoneComments = new ArrayList<>();
    final List<ZoneNotice> zoneNotices = new ArrayList<>();
    int nextZone = 1, nextZoneComment = 1, nextZoneNotice = 1;

    {
        // The VIP level needed to see the photos of another user's mood.
        config.put("zone_img_vip_type_limit", "1");
        config.put("zone_img_vip_type_limit_msg", "开通会员后即可查看动态大图");
        systemAccounts.put("sys.jump", "消息提醒");
    }

    /** Tells the author of z what from did, unless from is the author: a notice, and a ZONE_NOTIFY push from sys.jump that lights the notices' red dot. */
    void zoneNotice(User from, Zone z, int type, String msg) {
        if (from.id == z.user) return;
        ZoneNotice n = new ZoneNotice();
        n.id = nextZoneNotice++;
        n.user = z.user;
        n.from = from.id;
        n.type = type;
        n.zone = z.id;
        n.msg = msg;
        n.created = System.currentTimeMillis();
        zoneNotices.add(n);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("content", from.nick_name + (type == 1 ? " 赞了你的动态" : "：" + msg));
        push.put("extra", StandInServer.GSON.toJson(java.util.Collections.singletonMap("app_node", "ZONE_NOTIFY")));
        systemMessage("sys.jump", users.get(z.user), "RC:TxtMsg", StandInServer.GSON.toJson(push));
    }

    // ---- member, gold and wallet ----

    /** Something to buy: a VIP plan (kind "vip" normal, "vipg" senior) or a gold package ("gold"); gold + gift = the coins it gives. */
    static class Product {
        int id, gold, gift, is_default;
        String kind, name, tag;
        double price, old_price;
    }

    /** An order of order/*: state 0 waiting for its payment, 1 paid, 2 cancelled. */
    static class Order {
        int user, state, pay_type;
        String b_tag;
        Product product;
    }

    final List<Product> products = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /** The member centre's texts: the requirements and the privileges of the two levels. */
    final Map<String, String[]> vipTexts = new HashMap<>();

    {
        product("vip", 1, "1个月", 30, 0, 0, 0, "");
        product("vip", 2, "3个月", 68, 90, 0, 0, "").is_default = 1;
        product("vip", 3, "12个月", 198, 360, 0, 0, "");
        product("vipg", 11, "1个月", 98, 0, 0, 100, "").is_default = 1;
        product("vipg", 12, "3个月", 228, 294, 0, 300, "");
        product("gold", 21, "", 1, 0, 10, 10, "首充特惠");
        product("gold", 22, "", 6, 0, 60, 0, "").is_default = 1;
        product("gold", 23, "", 30, 0, 300, 30, "");
        product("gold", 24, "", 98, 0, 980, 150, "");
        vipTexts.put("normal_check", new String[]{"上传本人头像并通过审核", "上传微信二维码"});
        vipTexts.put("high_check", new String[]{"通过视频认证"});
        vipTexts.put("normal_power", new String[]{"查看谁看过我", "使用筛选功能", "会员专属标识"});
        vipTexts.put("high_power", new String[]{"普通会员的全部特权", "查看认证用户专区", "优先推荐给异性"});
        vipTexts.put("convert_desc", new String[]{"金豆", "收到礼物、视频和文字聊天的收入", "零钱", "金豆按收益比例折算为零钱，可提现到支付宝"});
        instructions.put(1, new String[]{"如何升级会员", "完成普通会员的条件即成为普通会员", "普通会员再通过视频认证即成为高级会员"});
        instructions.put(4, new String[]{"提现说明", "提现到实名认证的支付宝账号", "每笔提现收取2%的手续费", "提交后1-3个工作日到账"});
        config.put("gold_info", "1元=10金币，金币可用于视频聊天、文字聊天和送礼物");
        config.put("first_charge_msg", "首充特惠仅限第一次充值");
        config.put("bean_rate", "10");
        config.put("withdraw_fee_percent", "2");
    }

    /** tag: the gold package's tip (a first-charge package has one, and can be bought only before any other). */
    private Product product(String kind, int id, String name, double price, double oldPrice, int gold, int gift, String tag) {
        Product p = new Product();
        p.kind = kind;
        p.id = id;
        p.name = name;
        p.price = price;
        p.old_price = oldPrice;
        p.gold = gold;
        p.gift = gift;
        p.tag = tag;
        products.add(p);
        return p;
    }

    // ---- secret live ----

    /** A radar video-chat invitation (video_chat_invite/send): state 0 waiting, 1 accepted, 2 rejected. */
    static class Invite {
        int id, from, to, state, reject_type;
        long time, expires;
    }

    final List<Invite> invites = new ArrayList<>();
    /** Each user's greeting that goes with their radar invitations (user_setting/submit_invite_greet). */
    final Map<Integer, String> inviteGreets = new HashMap<>();
    /** When each user's free recommendation (user_setting/update_free) ends. */
    final Map<Integer, Long> freeRecommendUntil = new HashMap<>();
    /** live_setting's notes on earnings; the radar switch's notes; the radar greeting's notes. */
    String[] liveNotes, radarNotes, greetNotes;
    int nextInvite = 1;

    {
        instructions.put(6, new String[]{"直播公告说明", "公告展示在你的视频卡片上，让对方更了解你", "请勿填写联系方式、广告或违规内容"});
        liveNotes = new String[]{"对方与你视频聊天时按分钟付费，你按分钟获得金豆", "金豆可在钱包中提现"};
        radarNotes = new String[]{"开启后将向推荐的男士发送视频邀请", "对方接受后即可开始视频聊天"};
        greetNotes = new String[]{"招呼语随视频邀请一起发给对方", "请勿填写联系方式或违规内容"};
        seedFile("live_banner.png", "image/png", PLACEHOLDER_PNG);
        config.put("live_sign_prompt", "写一段直播公告，让更多人认识你");
        config.put("free_recommend_minutes", "30");
        config.put("invite_seconds", "60");
    }

    // ---- me, profiles and social lists ----

    /** A photo of a user's life album or secret album. */
    static class Photo {
        int id, user;
        boolean secret;
        String img;
        long time;
    }

    /** A report of a user (resume/add_report): its reason (type), where it was made (entry), the related object and the photos. */
    static class Report {
        int id, user, to_user, type, rel_id, entry;
        String msg;
        final List<String> imgs = new ArrayList<>();
        long time;
    }

    final List<Photo> photos = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** Who expressed love to whom; whose WeChat QR a user has downloaded. */
    final List<Link> loves = new ArrayList<>(), wechatDownloads = new ArrayList<>();
    int nextPhoto = 1, nextReport = 1;

    {
        config.put("photo_show_num", "4");
        config.put("photo_upload_limit", "9");
        config.put("love_gold", "20");
        config.put("wechat_gold", "50");
        pages.put("invite_award_url", "邀请有奖");
        pages.put("wechat_upload_course", "上传教程");
        pages.put("wechat_use_course", "使用教程");
        pageTexts.put("wechat_upload_course", new String[]{"打开微信，点击“我”，再点击头像右侧的二维码", "保存二维码图片到相册，在这里上传"});
        pageTexts.put("wechat_use_course", new String[]{"把二维码保存到相册", "打开微信“扫一扫”，从相册选取二维码添加好友"});
        webPageTypes.put(2, "wechat_upload_course");
        webPageTypes.put(3, "wechat_use_course");
        instructions.put(2, new String[]{"表达爱意", "向心仪的人表达爱意，对方会收到通知", "会员可以免费表达爱意，非会员每次花费金币"});
        instructions.put(3, new String[]{"微信名片", "上传的二维码需为本人微信二维码", "下架后其他用户将无法查看你的微信"});
        instructions.put(7, new String[]{"交友宣言", "写一句话介绍自己，让更多人认识你", "请勿填写联系方式和广告"});
    }

    /** The two follow each other. */
    boolean friends(int a, int b) {
        return find(follows, a, b) != null && find(follows, b, a) != null;
    }

    /** How many links in the list start (from = true) or end at the user, leaving out blocked users. */
    int count(List<Link> links, int user, boolean from) {
        int n = 0;
        for (Link l : links) if ((from ? l.from : l.to) == user && !blocked(l.from, l.to)) n++;
        return n;
    }

    /** The user's friends: those who follow the user back. */
    int friendCount(int user) {
        int n = 0;
        for (Link l : follows) if (l.from == user && !blocked(l.from, l.to) && find(follows, l.to, user) != null) n++;
        return n;
    }

    /** The photo as PhotoInfo {id, img, img_small}. */
    static Map<String, Object> photoJson(Photo p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("img", p.img);
        m.put("img_small", p.img);
        return m;
    }

    /** The user's photos of one album, newest first. */
    List<Photo> album(int user, boolean secret) {
        List<Photo> list = new ArrayList<>();
        for (Photo p : photos) if (p.user == user && p.secret == secret) list.add(0, p);
        return list;
    }

    /** What a man is told before he may view others' life photos: empty once he has one of his own. */
    String lifeWarn(User u) {
        return u.sex == 1 && album(u.id, false).isEmpty() ? "上传一张生活照后才能查看他人的生活照" : "";
    }

    /** The WeChat card as WxObj; null when the user has none. */
    Map<String, Object> wechatJson(User u) {
        if (u.wechat.isEmpty()) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("img", u.wechat);
        m.put("img_small", u.wechat);
        // A QR code passes its review when it is uploaded.
        m.put("state", 2);
        m.put("state_msg", u.wechat_del ? "微信已下架" : "");
        m.put("is_del", u.wechat_del ? 1 : 0);
        m.put("btn_text", "审核已通过");
        return m;
    }

    /** The user as seen by viewer: the Resume with the viewer's follow and love, the counters and when the user was last online. */
    Map<String, Object> resume(User viewer, User u) {
        Map<String, Object> m = resume(u);
        m.put("is_follow", find(follows, viewer.id, u.id) != null);
        m.put("is_love", find(loves, viewer.id, u.id) != null);
        long idle = System.currentTimeMillis() - u.lastActive;
        m.put("login_time_tip", idle < ONLINE_MS ? "在线" : ago(u.lastActive) + "在线");
        m.put("video_gold_price", u.video_price);
        m.put("video_vipg_show", viewer.vip_type < Integer.parseInt(config.get("auth_video_vip_type")) ? 1 : 0);
        return m;
    }

    // ---- settings and questionnaire ----

    {
        config.put("customer_service_explain", "如有问题，请在此留言，客服会尽快处理");
        config.put("about_qq", "800012345");
        config.put("about_email", "service@siye.example");
    }

    /** Feedback sent with advice/add: its text and the URLs of its photos. */
    static class Advice {
        int id, user;
        String msg;
        final List<String> imgs = new ArrayList<>();
        long time;
    }

    /** A user's hiding from their phone contacts (contacts/*): state 1 = on; the numbers of the last sync and when (0 = never). */
    static class ContactShield {
        int state;
        final List<String> phones = new ArrayList<>();
        long lastSync;
    }

    final List<Advice> advices = new ArrayList<>();
    final Map<Integer, ContactShield> contactShields = new HashMap<>();
    /** The newest release that version/update_check offers; a version_id below minVersion must update. */
    int latestVersion = 39, minVersion = 30;
    String latestVersionDesc = "1. 优化视频通话体验\n2. 修复已知问题", latestVersionFile = "siye_39.apk";

    ContactShield contactShield(int userId) {
        return contactShields.computeIfAbsent(userId, id -> new ContactShield());
    }

    /** True when a hides from b: a's shield is on and b's phone number is among a's synced contacts. */
    boolean shields(int a, int b) {
        ContactShield s = contactShields.get(a);
        return s != null && s.state == 1 && users.containsKey(b) && s.phones.contains(users.get(b).phone);
    }

    // ---- videos and gifts ----

    /** A video of the VOD stand-in: video/get_auth makes it (type 1 mood, 2 authentication), vod/upload keeps its file. */
    static class Video {
        String id, upload_auth, play_auth, url = "", cover = "";
        int user, type;
        long created;
    }

    /** A gift of the catalogue (gift/list_shop_v2): gold = its price, img = its picture under files/. */
    static class Gift {
        int id, gold;
        String name, img;
    }

    /** A gift given; each side may delete it from their own list. */
    static class GiftRecord {
        int id, gift, from, to;
        long time;
        boolean deletedByFrom, deletedByTo;
    }

    final Map<String, Video> videos = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<GiftRecord> giftRecords = new ArrayList<>();
    /** get_auth_video's top line by the caller's video_auth state. */
    final Map<Integer, String> authVideoTips = new HashMap<>();
    int nextVideo = 1, nextGiftRecord = 1;

    {
        instructions.put(8, new String[]{"认证视频要求", "请本人出镜并露出正脸", "视频时长5到20秒", "认证通过后可开启视频接听"});
        authVideoTips.put(0, "上传一段本人视频，完成视频认证");
        authVideoTips.put(3, "你的认证视频未通过，请重新上传");
        // Whether profiles show a woman's authentication-video row, and the VIP level a viewer needs to watch the video.
        config.put("auth_video_show", "1");
        config.put("auth_video_vip_type", "2");
        systemAccounts.put("sys.cmd", "系统通知");
        seedFile("auth_example.mp4", "video/mp4", new byte[0]);
        seedFile("gift.png", "image/png", PLACEHOLDER_PNG);
        String[] names = {"玫瑰", "棒棒糖", "香水", "钻戒", "跑车", "城堡"};
        int[] prices = {10, 20, 100, 520, 1314, 5200};
        for (int i = 0; i < names.length; i++) {
            Gift g = new Gift();
            g.id = i + 1;
            g.name = names[i];
            g.gold = prices[i];
            g.img = "files/gift.png";
            gifts.add(g);
        }
    }

    /** A video as a mood's list_video item {video_id, cover_url}; null gives empty values. */
    static Map<String, Object> videoJson(Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("video_id", v == null ? "" : v.id);
        m.put("cover_url", v == null ? "" : v.cover);
        return m;
    }

    /** The user's authentication video as Resume.auth_video {state, video_id, cover_url}. */
    Map<String, Object> authVideoJson(User u) {
        Map<String, Object> m = videoJson(videos.get(u.auth_video));
        m.put("state", u.video_auth);
        return m;
    }


    // ---- chat and video calls ----

    /** A message sent in a private chat, as the app reports it (chat/add_chat): type 1 text, 2 image, 3 voice, 4 other. */
    static class ChatRecord {
        int from, to, type;
        String content, img_url;
        long time;
    }

    /** A paid photo in a greeting: whoever it is sent to unlocks it for price gold, which its sender earns as beans. */
    static class GreetImage {
        String transaction_id, img_url;
        int from, price;
        final List<Integer> unlocked = new ArrayList<>();
    }

    final List<ChatRecord> chatRecords = new ArrayList<>();
    /** Chats the sender has begun (chat/update_used), SMS notices sent to offline partners. */
    final List<Link> chats = new ArrayList<>(), smsNotices = new ArrayList<>();
    final List<GreetImage> greetImages = new ArrayList<>();
    /** When a user last showed interest in another ("from:to:type" -> time), as user/update_display_time reports it. */
    final Map<String, Long> displayTimes = new HashMap<>();
    /** Notes shown during a call: {second, text}. */
    final List<String[]> callWarnings = new ArrayList<>();

    /** A message from a user to one of the service's own accounts, such as customer service. */
    ImMessage toService(User from, String account, String objectName, String content) {
        ImMessage m = systemMessage(account, from, objectName, content);
        m.to = 0;
        m.from = from.id;
        m.sender_id = imAccount(from.id);
        m.target_id = account;
        return m;
    }

    {
        systemAccounts.put("sys.customer.service.1", "在线客服");
        config.put("sms_notice_num", "3");
        config.put("ban_porn", "请文明聊天，涉黄、诈骗等违规内容将被封号");
        callWarnings.add(new String[]{"5", "请文明视频，违规内容将被封号"});
        // The seconds that a free call (nobody pays) lasts before its caller's side ends it.
        config.put("free_call_seconds", "60");
        instructions.put(9, new String[]{"视频聊天说明", "视频聊天按分钟计费，不足一分钟按一分钟计算", "通话中可以发送文字和礼物",
                "金币不足时通话将自动结束"});
    }

    // ---- web pages and sessions ----

    /** share/add: what a user shared from a page (type 1 = the invite image). */
    static class Share {
        int user, type;
        String platform;
        long time;
    }

    final List<Share> shares = new ArrayList<>();
    /** The invite card's image, as the invite page hands it to the app (a solid placeholder). */
    static final String INVITE_IMG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN4FlVBEmIY1TCqYfhqAABYjrgQam2MlwAAAABJRU5ErkJggg==";
    /** A page's buttons: label, then the call to the app's JsWebView bridge; %uid% and %invite_img% are filled in. */
    final Map<String, String[]> pageButtons = new HashMap<>();

    {
        pageButtons.put("today_task", new String[]{"去上传头像", "goTaskApp(103)", "去完善资料", "goTaskApp(111)",
                "去发动态", "goTaskApp(8)", "去发消息", "goTaskApp(107)"});
        pageButtons.put("my_wallet", new String[]{"提现", "goTaskApp(112)", "收益明细", "goTaskApp(109)"});
        pageButtons.put("my_level_url", new String[]{"升级会员", "goTaskApp(104)"});
        pageButtons.put("invite_award_url", new String[]{"复制邀请码", "copyToClip('%uid%')", "保存邀请图片",
                "saveAsLocalImage('%invite_img%')", "分享给好友", "shareImg('%invite_img%')"});
    }

    private final SecureRandom random = new SecureRandom();
    private int nextBill = 1;
    private int nextUserId = 10001;
    /** The UID (the number shown as ID and searched by resume/get_by_uid) of the first user added; each next user gets the next one. */
    static final int FIRST_UID = 10000001;
    private int nextUid = FIRST_UID;
    private long nextMessageId = 1, nextFile = 1;

    Store() {
        // The guide's background clip, a file under files/.
        seedFile("guide.mp4", "video/mp4", new byte[0]);
        config.put("launch_video_url", "guide.mp4");
        config.put("reg_tip", "注册即表示同意用户协议和隐私政策");
        config.put("simulator_intercept", "0");
        config.put("pay_type_open", "1");
        config.put("live_recommend_img", "live_banner.png");
        config.put("live_recommend_copy", "开启美颜，让视频更好看");
        config.put("quick_reply_threshold", "3");
        config.put("time_reward_num", "10");
        systemAccounts.put("sys.notify", "系统通知");
        notices.add(new String[]{"欢迎加入，交友请遵守用户协议，文明聊天", "查看用户协议", "xieyi"});
        notices.add(new String[]{"主动打招呼，更快认识新朋友", "查看打招呼说明", "greet_rule"});
        quickReplies.addAll(java.util.Arrays.asList("你好呀，很高兴认识你", "在忙吗？有空聊聊天吧", "看了你的资料，感觉我们挺合得来"));
        String[] pageNames = {"my_wallet", "我的钱包", "goldbean_detail", "金豆说明", "gold_detail", "金币说明",
                "make_money_raiders", "赚钱攻略", "my_level_url", "我的等级", "earning_rank_url", "收益排行",
                "today_task", "今日任务", "video_chat_price", "视频聊天定价", "text_chat_price", "文字聊天定价",
                "video_chat_price_history", "改价记录", "text_chat_price_history", "改价记录"};
        for (int i = 0; i < pageNames.length; i += 2) pages.put(pageNames[i], pageNames[i + 1]);
        pageTexts.put("goldbean_detail", new String[]{"金豆由收到的礼物、视频和文字聊天收入而来", "金豆可在钱包中提现"});
        pageTexts.put("gold_detail", new String[]{"金币用于视频聊天、文字聊天和送礼物", "金币通过充值获得"});
        pageTexts.put("make_money_raiders", new String[]{"上传清晰的本人头像，完善个人资料", "常发动态，让更多人看到你",
                "及时回复消息，聊得越多收入越多"});
        String[] jobNames = {"学生", "教师", "医生", "护士", "工程师", "程序员", "设计师", "销售", "公务员", "自由职业", "模特", "主播"};
        int[] jobSex = {0, 0, 0, 2, 1, 0, 0, 0, 0, 0, 2, 0};
        for (int i = 0; i < jobNames.length; i++) {
            Job j = new Job();
            j.id = i + 1;
            j.sex = jobSex[i];
            j.profession = jobNames[i];
            jobs.add(j);
        }
        areas.put("北京", java.util.Arrays.asList("北京"));
        areas.put("上海", java.util.Arrays.asList("上海"));
        areas.put("广东", java.util.Arrays.asList("广州", "深圳", "东莞", "佛山"));
        areas.put("浙江", java.util.Arrays.asList("杭州", "宁波", "温州"));
        areas.put("四川", java.util.Arrays.asList("成都", "绵阳"));
        areas.put("湖北", java.util.Arrays.asList("武汉", "宜昌"));
        instructions.put(5, new String[]{"请上传本人真实清晰的正脸照片", "头像需为本人照片，不可使用明星、动漫或风景图片",
                "照片需五官清晰，不可遮挡面部", "头像审核通过后才会展示给其他用户"});
        topic(1, "新人", "最近七天加入的新朋友", "new", 0, "");
        topic(2, "同城", "和你在同一座城市", "same_city", 0, "");
        topic(3, "认证", "已通过视频认证的用户", "verified", 1, "开通会员后才能查看");
    }

    private void topic(int id, String name, String pdesc, String rule, int vipLimit, String vipMsg) {
        Topic t = new Topic();
        t.id = id;
        t.name = name;
        t.pdesc = pdesc;
        t.rule = rule;
        t.vip_type_limit = vipLimit;
        t.vip_type_limit_msg = vipMsg;
        topics.add(t);
    }

    Job job(int id, int sex) {
        for (Job j : jobs) if (j.id == id && (j.sex == 0 || j.sex == sex)) return j;
        return null;
    }

    /** The user's job as Resume.auth_job {id, profession}; null for none. */
    Map<String, Object> jobJson(int id) {
        for (Job j : jobs) {
            if (j.id != id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", j.id);
            m.put("profession", j.profession);
            return m;
        }
        return null;
    }

    User addUser(String phone, int sex, String single) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.sex = sex;
        u.single = single;
        u.uid = String.valueOf(nextUid++);
        u.created = u.lastActive = System.currentTimeMillis();
        users.put(u.id, u);
        byPhone.put(phone, u);
        byIm.put(imAccount(u.id), u);
        return u;
    }

    String newSmsCode(String purpose, String phone) {
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = System.currentTimeMillis();
        sms.put(purpose + ":" + phone, c);
        return c.code;
    }

    /** True once for a code sent within 10 minutes; the code is used up. */
    boolean useSmsCode(String purpose, String phone, String code) {
        SmsCode c = sms.get(purpose + ":" + phone);
        if (c == null || System.currentTimeMillis() - c.sentAt > 10 * 60 * 1000L || !c.code.equals(code.trim())) return false;
        sms.remove(purpose + ":" + phone);
        return true;
    }

    String newImToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        imTokens.put(token, u.id);
        lastToken.put(u.id, token);
        return token;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : imTokens.get(token);
        return id == null ? null : users.get(id);
    }

    ImMessage addMessage(User from, User to, int type, String objectName, String content) {
        ImMessage m = new ImMessage();
        m.message_id = nextMessageId++;
        m.sent_time = System.currentTimeMillis();
        m.from = from.id;
        m.to = to.id;
        m.sender_id = imAccount(from.id);
        m.target_id = imAccount(to.id);
        m.conversation_type = type;
        m.object_name = objectName;
        m.content = content;
        messages.add(m);
        return m;
    }

    /** A message from one of the service's own accounts (systemAccounts), such as a notice or an invitation. */
    ImMessage systemMessage(String account, User to, String objectName, String content) {
        ImMessage m = new ImMessage();
        m.message_id = nextMessageId++;
        m.sent_time = System.currentTimeMillis();
        m.to = to.id;
        m.sender_id = account;
        m.target_id = imAccount(to.id);
        m.conversation_type = 1;
        m.object_name = objectName;
        m.content = content;
        messages.add(m);
        return m;
    }

    static Link find(List<Link> links, int from, int to) {
        for (Link l : links) if (l.from == from && l.to == to) return l;
        return null;
    }

    /** Adds the link, or renews its time when it is there. */
    static Link link(List<Link> links, int from, int to) {
        Link l = find(links, from, to);
        if (l == null) {
            l = new Link();
            l.from = from;
            l.to = to;
            links.add(l);
        }
        l.time = System.currentTimeMillis();
        return l;
    }

    static boolean unlink(List<Link> links, int from, int to) {
        return links.removeIf(l -> l.from == from && l.to == to);
    }

    /** True when either of the two has blocked the other or hides from the other as a phone contact: they no longer see each other in lists. */
    boolean blocked(int a, int b) {
        return find(blacks, a, b) != null || find(blacks, b, a) != null || shields(a, b) || shields(b, a);
    }

    /** Takes gold from the user with a bill line; false, and nothing taken, when the user has less. */
    boolean spendGold(User u, int amount, String title) {
        if (u.gold < amount) return false;
        u.gold -= amount;
        bill(u, "gold", -amount, title);
        return true;
    }

    void addGold(User u, int amount, String title) {
        u.gold += amount;
        bill(u, "gold", amount, title);
    }

    void addBeans(User u, int amount, String title) {
        u.gold_bean += amount;
        bill(u, "bean", amount, title);
    }

    private void bill(User u, String kind, int amount, String title) {
        Bill b = new Bill();
        b.id = nextBill++;
        b.user = u.id;
        b.kind = kind;
        b.amount = amount;
        b.title = title;
        b.time = System.currentTimeMillis();
        bills.add(b);
    }

    /** A one-pixel picture, where operator data names an image that only has to show. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IAAAAASUVORK5CYII=");

    /** A file of operator data, served under files/NAME. */
    void seedFile(String name, String contentType, byte[] data) {
        StandInServer.Upload f = new StandInServer.Upload();
        f.fileName = name;
        f.contentType = contentType;
        f.data = data;
        files.put(name, f);
    }

    String saveFile(StandInServer.Upload f) {
        String ext = f.fileName == null ? "" : f.fileName.replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = (nextFile++) + "_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
        files.put(name, f);
        return name;
    }

    /**
     * The user's IM (RongCloud) account id, as Resume.rcim_account and the IM relay carry it. The app turns an
     * IM id back into the decimal user id with SystemUtils.decrypt (CryptoUtils.decrypt(id, "YOUR_AES_KEY_16B")),
     * so the id is the user id encrypted: AES/ECB/PKCS5Padding with those key bytes, as lowercase hex. The app's
     * CryptoUtils must do the inverse; change only this function to align the two.
     */
    static String imAccount(int userId) {
        return encrypt(String.valueOf(userId), "YOUR_AES_KEY_16B");
    }

    /** What the app's CryptoUtils.decrypt(text, key) reads back: AES/ECB/PKCS5Padding, a key of another length cut or zero-padded to 16 bytes, lowercase hex. */
    static String encrypt(String text, String key) {
        try {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            if (k.length != 16 && k.length != 24 && k.length != 32) k = java.util.Arrays.copyOf(k, 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user as a Resume (the JSON keys of modules.user.bean.Resume). */
    Map<String, Object> resume(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("live_sign", liveSign(u));
        m.put("id", u.id);
        m.put("uid", u.uid);
        m.put("sex", u.sex);
        m.put("nick_name", u.nick_name);
        m.put("avatar", u.avatar);
        m.put("avatar_small", u.avatar_small);
        m.put("birthdate", u.birthdate);
        m.put("age", u.age());
        m.put("height", u.height);
        m.put("prov", u.prov);
        m.put("city", u.city);
        m.put("vip_type", u.vip_type);
        m.put("state", u.state);
        m.put("rcim_account", imAccount(u.id));
        m.put("auth_job", jobJson(u.job_id));
        m.put("charm_grade", grade(u.gold_bean));
        m.put("wealth_grade", grade(u.gold));
        Map<String, Object> sign = new LinkedHashMap<>();
        sign.put("state", u.sign.isEmpty() ? 0 : 2);
        sign.put("content", u.sign);
        sign.put("sign_content", u.sign);
        m.put("user_sign", sign);
        m.put("close_friend_num", friendCount(u.id));
        m.put("follow_num", count(follows, u.id, true));
        m.put("to_follow_num", count(follows, u.id, false));
        m.put("resume_visit_num", count(visits, u.id, false));
        m.put("zone_num", zones.stream().filter(z -> z.user == u.id).count());
        m.put("auth_video", authVideoJson(u));
        // Her own profile shows the row in every state; others' profiles show it once she has submitted a video.
        boolean formVideo = u.sex == 2 && "1".equals(config.get("auth_video_show"));
        m.put("video_switch", formVideo);
        m.put("video_show", formVideo && u.video_auth != 0);
        return m;
    }
    static final long ONLINE_MS = 5 * 60 * 1000L, DAY_MS = 24 * 3600 * 1000L;

    /** How long ago t was, as the app shows times: 刚刚, N分钟前, N小时前, N天前. */
    static String ago(long t) {
        long m = (System.currentTimeMillis() - t) / 60000L;
        return m < 1 ? "刚刚" : m < 60 ? m + "分钟前" : m < 24 * 60 ? m / 60 + "小时前" : m / (24 * 60) + "天前";
    }

    static boolean today(long t) {
        return java.time.Instant.ofEpochMilli(t).atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(java.time.LocalDate.now());
    }

    /** A level from an amount: one more for each doubling from 100 on. */
    static int grade(int amount) {
        int g = 0;
        for (long t = 100; amount >= t && g < 30; t *= 2) g++;
        return g;
    }

    /** Whether the user takes video chats: a woman opens it in her live settings (secret_live/switch_live), a man always does. */
    static boolean liveOpen(User u) {
        return u.sex == 1 || u.setting("secret_live", 0) == 1;
    }

    boolean freeRecommended(User u) {
        return freeRecommendUntil.getOrDefault(u.id, 0L) > System.currentTimeMillis();
    }

    /** The live announcement as Resume.LiveSign and LiveInfo.live_sign: state 0 none, 2 passed; without one, the prompt to write it. */
    Map<String, Object> liveSign(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", u.live_sign.isEmpty() ? 0 : 2);
        m.put("content", u.live_sign);
        m.put("show_content", u.live_sign.isEmpty() ? config.get("live_sign_prompt") : "");
        m.put("live_content", u.live_sign.isEmpty() ? config.get("live_sign_prompt") : u.live_sign);
        return m;
    }

    /** The user as a secret-live list item (UserListResponse.UserItem) seen by viewer. */
    Map<String, Object> liveItem(User viewer, User u) {
        long idle = System.currentTimeMillis() - u.lastActive;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("nick_name", u.nick_name);
        m.put("age", u.age());
        m.put("avatar", u.avatar);
        m.put("avatar_small", u.avatar_small);
        m.put("sex", u.sex);
        m.put("city", u.city);
        m.put("height", u.height);
        m.put("job", jobJson(u.job_id));
        m.put("vip_type", u.vip_type);
        m.put("video_state", u.video_auth);
        m.put("rcim_account", imAccount(u.id));
        m.put("price", u.video_price);
        m.put("gold_bean_price", u.video_price);
        m.put("live_content", u.live_sign);
        m.put("content", u.live_sign);
        m.put("charm_grade", grade(u.gold_bean));
        m.put("wealth_grade", grade(u.gold));
        m.put("online_state", idle < ONLINE_MS ? "在线" : ago(u.lastActive) + "活跃");
        m.put("rc_state", idle < ONLINE_MS ? 0 : 1);
        m.put("hide_rc_state", idle < DAY_MS ? 1 : 0);
        boolean sameCity = !viewer.city.isEmpty() && viewer.city.equals(u.city);
        m.put("rerommend_tag", sameCity ? "同城" : System.currentTimeMillis() - u.created < 7 * DAY_MS ? "新人" : "");
        return m;
    }

    /** A mood as MoodDetailBean.MoodDetailInfo seen by viewer. */
    Map<String, Object> zoneJson(User viewer, Zone z) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", z.id);
        m.put("type", z.type);
        m.put("content", z.content);
        m.put("user_id", z.user);
        m.put("is_like", z.likes.containsKey(viewer.id));
        m.put("resume", resume(users.get(z.user)));
        m.put("create_time", ago(z.created));
        List<Object> imgs = new ArrayList<>();
        for (String img : z.imgs) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("img", img);
            i.put("img_small", img);
            imgs.add(i);
        }
        m.put("list_img", imgs);
        Video v = videos.get(z.video_id);
        if (v != null) m.put("list_video", java.util.Collections.singletonList(videoJson(v)));
        m.put("like_num", z.likes.size());
        m.put("communicate_num", z.comment_num);
        m.put("visit_num", z.visit_num);
        m.put("user_follow", viewer.id == z.user || find(follows, viewer.id, z.user) != null ? 1 : 0);
        m.put("vip_type_limit", Integer.parseInt(config.get("zone_img_vip_type_limit")));
        m.put("vip_type_limit_msg", config.get("zone_img_vip_type_limit_msg"));
        return m;
    }
}
