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
        /** Coins and beans: payments and earnings raise them, spending lowers them (addGold, addBeans, spendGold). */
        int gold, gold_bean;
        /** Video chat price (gold a minute), text chat price (gold a message); priceLog = changes, newest first. */
        int video_price = 50, text_price = 2;
        final List<String> priceLog = new ArrayList<>();
        /** The secret-live announcement. */
        String live_sign = "";
        /** The authentication video's review state: 0 none submitted, 2 passed (a submitted video passes). */
        int video_auth;
        /** The user's switches and choices by name (user_setting/*, radar, free recommendation…); absent = the default. */
        final Map<String, Integer> settings = new HashMap<>();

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
        String content = "";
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
    /** The web pages served under pages/NAME (NAME = the my_center_show key that carries its URL) -> title. */
    final Map<String, String> pages = new LinkedHashMap<>();
    /** The explanation pages' lines. */
    final Map<String, String[]> pageTexts = new HashMap<>();
    final List<Link> follows = new ArrayList<>(), blacks = new ArrayList<>(), visits = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();

    // ---- home, greetings and messages ----

    // ---- mood ----

    // ---- member, gold and wallet ----

    // ---- secret live ----

    // ---- me, profiles and social lists ----

    // ---- settings and questionnaire ----

    // ---- videos and gifts ----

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
        instructions.put(9, new String[]{"视频聊天说明", "视频聊天按分钟计费，不足一分钟按一分钟计算", "通话中可以发送文字和礼物",
                "金币不足时通话将自动结束"});
    }

    // ---- web pages and sessions ----

    private final SecureRandom random = new SecureRandom();
    private int nextBill = 1;
    private int nextUserId = 10001;
    private long nextMessageId = 1, nextFile = 1;

    Store() {
        config.put("launch_video_url", "");
        config.put("reg_tip", "注册即表示同意用户协议和隐私政策");
        config.put("simulator_intercept", "0");
        config.put("pay_type_open", "1");
        config.put("live_recommend_img", "");
        config.put("live_recommend_copy", "开启美颜，让视频更好看");
        config.put("quick_reply_threshold", "3");
        config.put("time_reward_num", "0");
        systemAccounts.put("sys.notify", "系统通知");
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
        do {
            u.uid = String.valueOf(10000000 + random.nextInt(90000000));
        } while (uidTaken(u.uid));
        u.created = u.lastActive = System.currentTimeMillis();
        users.put(u.id, u);
        byPhone.put(phone, u);
        byIm.put(imAccount(u.id), u);
        return u;
    }

    private boolean uidTaken(String uid) {
        for (User u : users.values()) if (u.uid.equals(uid)) return true;
        return false;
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

    /** True when either of the two has blocked the other: they no longer see each other in lists. */
    boolean blocked(int a, int b) {
        return find(blacks, a, b) != null || find(blacks, b, a) != null;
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
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : c.doFinal(String.valueOf(userId).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user as a Resume (the JSON keys of modules.user.bean.Resume). */
    Map<String, Object> resume(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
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
        m.put("like_num", z.likes.size());
        m.put("communicate_num", z.comment_num);
        m.put("visit_num", z.visit_num);
        return m;
    }
}
