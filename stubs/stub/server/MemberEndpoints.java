// Stand-in for the app backend's endpoints of membership, gold coins, orders and the wallet: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;

import static stub.server.StandInServer.reply;

class MemberEndpoints {

    static final int PROFILE_NOT_PASSED = 200034, ALREADY_SENIOR = 200035, BAD_AMOUNT = 200072, OVER_BALANCE = 200075,
            FEE_BAD_AMOUNT = 200079, NOT_CERTIFIED = 200215;
    /** The key PayUtils decrypts Alipay's order string with. */
    static final String ORDER_KEY = "CIPHER_KEY_PLACEHOLDER";
    static final String[] LEVELS = {"您还不是会员", "普通会员", "高级会员"};

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("vip/get_vip_level", MemberEndpoints::vipLevel);
        api.put("vip/get_male_vip_level", r -> reply(1, "", vipState(r.caller())));
        api.put("vip/vip_g_validate", MemberEndpoints::validateVipG);
        api.put("vip/list_vip", MemberEndpoints::listVip);
        api.put("vip/get_vipg", r -> reply(1, "", payPage(r, "vipg", new LinkedHashMap<>())));
        api.put("gold/list_gold", MemberEndpoints::listGold);
        api.put("order/get_vip_order", r -> newOrder(r, "vip"));
        api.put("order/get_vip_g_order", r -> newOrder(r, "vipg"));
        api.put("order/get_gold_order", r -> newOrder(r, "gold"));
        api.put("order/pay_notify", MemberEndpoints::payNotify);
        api.put("order/cancel", MemberEndpoints::cancelOrder);
        api.put("gold/list_bill_gold", r -> billPage(r, "gold", 2, false, "msg", "create_time", "num", "暂无金币明细"));
        api.put("wallet/get", MemberEndpoints::wallet);
        api.put("wallet/withdrawal_check", r -> r.caller().certified ? reply(32, "") : reply(NOT_CERTIFIED, "提现前请先完成实名认证"));
        api.put("wallet/withdraw_service_fee", MemberEndpoints::serviceFee);
        api.put("wallet/withdrawal", MemberEndpoints::withdraw);
        api.put("wallet/list_gold_bean", r -> billPage(r, "bean", 2, false, "name", "show_time", "gold_bean", "暂无金豆明细"));
        // Loose change: the bean lines in yuan.
        api.put("wallet/list_bill", r -> billPage(r, "bean", r.num("type", 2), true, "name", "show_time", "total_fee", "暂无零钱明细"));
        api.put("zhimaCertify/getCertify", MemberEndpoints::certify);
    }

    // ---- the member centre ----

    /** vip_state, vip_expire (1 = in force: a membership here does not run out), msg = the level, v_msg = the tip. */
    static Map<String, Object> vipState(User u) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("vip_state", u.vip_type);
        obj.put("vip_expire", u.vip_type > 0 ? 1 : 0);
        obj.put("msg", LEVELS[u.vip_type]);
        obj.put("v_msg", u.vip_type < 2 ? "升级高级会员，享受全部特权" : "");
        return obj;
    }

    /**
     * The member centre for women: a woman becomes a VIP by meeting the requirements (a passed avatar and a WeChat QR code), a senior VIP by
     * passing the video authentication as well. Normal rows: state 1 met, -1 not yet; the senior row carries the video review's state.
     */
    static Map<String, Object> vipLevel(Req r) {
        User u = r.caller();
        boolean normal = u.state == 2 && !u.wechat.isEmpty();
        if (u.sex == 2 && normal) u.vip_type = Math.max(u.vip_type, u.video_auth == 2 ? 2 : 1);
        Map<String, Object> obj = vipState(u);
        obj.put("normal_vip", section(r, "normal", new int[]{u.state == 2 ? 1 : -1, u.wechat.isEmpty() ? -1 : 1}, new int[]{1, 2}));
        Map<String, Object> high = section(r, "high", new int[]{u.video_auth}, new int[]{4});
        high.put("normal_state", normal ? 1 : 0);
        obj.put("high_vip", high);
        return reply(1, "", obj);
    }

    /** list_check rows {msg, state, jump_type} and list_power rows {msg} of one level. */
    static Map<String, Object> section(Req r, String level, int[] states, int[] jumps) {
        List<Object> check = new ArrayList<>();
        String[] texts = r.store.vipTexts.get(level + "_check");
        for (int i = 0; i < texts.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", texts[i]);
            m.put("state", states[i]);
            m.put("jump_type", jumps[i]);
            check.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list_check", check);
        m.put("list_power", Endpoints.msgList(java.util.Arrays.asList(r.store.vipTexts.get(level + "_power"))));
        return m;
    }

    /** Senior VIP can be bought once the avatar passed review; a senior VIP is asked to confirm buying again. */
    static Map<String, Object> validateVipG(Req r) {
        User u = r.caller();
        if (u.state != 2) return reply(PROFILE_NOT_PASSED, "请先上传本人头像并通过审核，再开通高级会员");
        if (u.vip_type == 2) return reply(ALREADY_SENIOR, "您已是高级会员，确定要再次开通吗？");
        return reply(1, "");
    }

    // ---- plans, packages and orders ----

    /** The products of a kind as the pay pages list them, with the pay switches (0 = Alipay / WeChat offered). */
    static Map<String, Object> payPage(Req r, String kind, Map<String, Object> page) {
        List<Object> list = new ArrayList<>();
        for (Store.Product p : r.store.products) {
            if (!p.kind.equals(kind)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("name", p.name);
            m.put("price", p.price);
            m.put("old_price", p.old_price);
            m.put("sub_price", p.old_price > 0 ? p.old_price - p.price : 0);
            m.put("is_able", 1);
            m.put("is_default", p.is_default);
            m.put("gift_gold_num", p.gift);
            list.add(m);
        }
        page.put("list", list);
        page.put("tag_banner", "");
        page.put("xz_switch", 0);
        page.put("xw_switch", 0);
        return page;
    }

    static Map<String, Object> listVip(Req r) {
        r.caller();
        Map<String, Object> page = payPage(r, "vip", new LinkedHashMap<>());
        Map<String, Object> m = reply(1, "", page);
        m.put("list", page.remove("list"));
        return m;
    }

    /** A first-charge package (one with a tag) is offered only to those who have not bought gold yet. */
    static boolean firstCharge(Req r, User u, Store.Product p) {
        if (p.tag.isEmpty()) return true;
        for (Store.Order o : r.store.orders) if (o.user == u.id && o.state == 1 && o.product.kind.equals("gold")) return false;
        return true;
    }

    static Map<String, Object> listGold(Req r) {
        User u = r.caller();
        List<Object> list = new ArrayList<>();
        for (Store.Product p : r.store.products) {
            if (!p.kind.equals("gold")) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("num", p.gold);
            m.put("price", p.price);
            m.put("tag", p.tag);
            m.put("gift_msg", p.gift > 0 && p.tag.isEmpty() ? "赠送" + p.gift + "金币" : "");
            m.put("is_default", p.is_default);
            m.put("is_valid", firstCharge(r, u, p));
            list.add(m);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("gold_sum", u.gold);
        obj.put("gold_info", r.store.config.get("gold_info"));
        obj.put("limit_msg", r.store.config.get("first_charge_msg"));
        obj.put("xz_switch", 0);
        obj.put("xw_switch", 0);
        obj.put("list", list);
        return reply(1, "", obj);
    }

    /** A new order waiting for its payment: b_tag names it; orderInfo is Alipay's order string, encrypted as PayUtils expects it. */
    static Map<String, Object> newOrder(Req r, String kind) {
        User u = r.caller();
        int payType = r.num("pay_type"), id = r.num("id");
        Store.Product product = null;
        for (Store.Product p : r.store.products) if (p.kind.equals(kind) && p.id == id) product = p;
        if (product == null || payType != 1 && payType != 2) throw new ApiError(Endpoints.BAD_PARAM, "请选择套餐");
        if (!firstCharge(r, u, product)) throw new ApiError(Endpoints.BAD_PARAM, r.store.config.get("first_charge_msg"));
        Store.Order o = new Store.Order();
        o.user = u.id;
        o.pay_type = payType;
        o.product = product;
        o.b_tag = "SY" + System.currentTimeMillis() + (r.store.orders.size() + 1);
        r.store.orders.add(o);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("b_tag", o.b_tag);
        obj.put("orderInfo", Store.encrypt("out_trade_no=" + o.b_tag + "&total_amount=" + product.price + "&subject=" + kind + product.id, ORDER_KEY));
        obj.put("prepayId", payType == 2 ? "wx" + o.b_tag : "");
        obj.put("mchId", "");
        return reply(1, "", obj);
    }

    static Store.Order order(Req r) {
        User u = r.caller();
        for (Store.Order o : r.store.orders) if (o.b_tag.equals(r.str("b_tag")) && o.user == u.id) return o;
        throw new ApiError(Endpoints.BAD_PARAM, "订单不存在");
    }

    /** The payment came through: gold is credited with a bill line, a VIP plan raises the membership and gives its gift. */
    static Map<String, Object> payNotify(Req r) {
        Store.Order o = order(r);
        if (o.state != 0) throw new ApiError(Endpoints.BAD_PARAM, "订单已处理");
        o.state = 1;
        User u = r.store.users.get(o.user);
        Store.Product p = o.product;
        if (p.kind.equals("gold")) r.store.addGold(u, p.gold + p.gift, "充值" + p.gold + "金币" + (p.gift > 0 ? "，赠送" + p.gift + "金币" : ""));
        else {
            u.vip_type = Math.max(u.vip_type, p.kind.equals("vipg") ? 2 : 1);
            if (p.gift > 0) r.store.addGold(u, p.gift, "开通" + LEVELS[u.vip_type] + "赠送");
        }
        return reply(1, "支付成功");
    }

    static Map<String, Object> cancelOrder(Req r) {
        Store.Order o = order(r);
        if (o.state == 0) o.state = 2;
        return reply(1, "订单已取消");
    }

    // ---- bills ----

    /**
     * One page of the caller's bill lines of a kind, newest first, under the keys that the list's bean reads; type 0 = income only,
     * 1 = spending only, 2 = both; money: amounts in yuan.
     */
    static Map<String, Object> billPage(Req r, String kind, int type, boolean money, String title, String time, String amount, String none) {
        User u = r.caller();
        List<Object> items = new ArrayList<>();
        for (Store.Bill b : r.store.bills) {
            if (b.user != u.id || !b.kind.equals(kind) || type == 0 && b.amount < 0 || type == 1 && b.amount > 0) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put(title, b.title);
            m.put(time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(b.time));
            m.put(amount, (b.amount < 0 ? "" : "+") + (money ? yuan((double) b.amount / rate(r)) : String.valueOf(b.amount)));
            items.add(0, m);
        }
        return Endpoints.offsetPage(r, items, 1, none);
    }

    // ---- the wallet: beans are worth money at bean_rate beans a yuan ----

    static int rate(Req r) {
        return Integer.parseInt(r.store.config.get("bean_rate"));
    }

    static String yuan(double v) {
        return String.format("%.2f", v);
    }

    /** Beans the user earned from daysAgo days before today's start up to toDaysAgo (0 = today's start, -1 = now). */
    static int earned(Req r, User u, int daysAgo, int toDaysAgo) {
        LocalDate today = LocalDate.now();
        long from = today.minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long to = toDaysAgo < 0 ? Long.MAX_VALUE : today.minusDays(toDaysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int sum = 0;
        for (Store.Bill b : r.store.bills) if (b.user == u.id && b.kind.equals("bean") && b.amount > 0 && b.time >= from && b.time < to) sum += b.amount;
        return sum;
    }

    static Map<String, Object> wallet(Req r) {
        User u = r.caller();
        int rate = rate(r), topWeek = 0;
        for (int week = 0; week < 4; week++) topWeek = Math.max(topWeek, earned(r, u, 7 * week + 7, 7 * week));
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("gold_bean", u.gold_bean);
        obj.put("money", yuan((double) u.gold_bean / rate));
        obj.put("withdrawl_money", yuan((double) u.gold_bean / rate));
        obj.put("today_gold_bean", String.valueOf(earned(r, u, 0, -1)));
        obj.put("yesterday_gold_bean", String.valueOf(earned(r, u, 1, 0)));
        obj.put("last_week_gold_bean", earned(r, u, 7, 0));
        obj.put("last_week_earning", (float) earned(r, u, 7, 0) / rate);
        obj.put("past_four_weeks_earning", (float) earned(r, u, 28, 0) / rate);
        obj.put("past_top_four_weeks_earning", (float) topWeek / rate);
        obj.put("current_week_gain_percent", 100 / rate + "%");
        obj.put("current_week_rate", 1f / rate);
        obj.put("sys_msg", "");
        List<Object> desc = new ArrayList<>();
        String[] texts = r.store.vipTexts.get("convert_desc");
        for (int i = 0; i < texts.length; i += 2) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", texts[i]);
            m.put("msg", texts[i + 1]);
            desc.add(m);
        }
        obj.put("convert_desc", desc);
        return reply(25, "", obj);
    }

    /** The amount in yuan asked for, as beans; refused when it is no amount or more than the balance. */
    static int withdrawnBeans(Req r, User u, int badAmount) {
        double fee;
        try {
            fee = Double.parseDouble(r.str("fee").trim());
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (fee <= 0) throw new ApiError(badAmount, "请输入正确的提现金额");
        int beans = (int) Math.round(fee * rate(r));
        if (beans > u.gold_bean) throw new ApiError(OVER_BALANCE, "提现金额超出可提现余额");
        return beans;
    }

    static Map<String, Object> serviceFee(Req r) {
        int beans = withdrawnBeans(r, r.caller(), FEE_BAD_AMOUNT);
        double charge = (double) beans / rate(r) * Integer.parseInt(r.store.config.get("withdraw_fee_percent")) / 100;
        return reply(34, "", java.util.Collections.singletonMap("service_fee", yuan(charge)));
    }

    /** A withdrawal to the Alipay account: the operator's payout passes when it is submitted, so the beans go at once. */
    static Map<String, Object> withdraw(Req r) {
        User u = r.caller();
        if (!u.certified) throw new ApiError(BAD_AMOUNT, "提现前请先完成实名认证");
        String name = r.str("buyer_name").trim(), account = r.str("buyer_email").trim();
        if (name.isEmpty() || account.isEmpty()) throw new ApiError(BAD_AMOUNT, "请填写真实姓名和支付宝账号");
        int beans = withdrawnBeans(r, u, BAD_AMOUNT);
        r.store.addBeans(u, -beans, "提现到支付宝 " + account);
        return reply(33, "提现申请已提交");
    }

    /** Zhima certification: the name and ID number are kept; the check itself runs in the Alipay app at the URL. */
    static Map<String, Object> certify(Req r) {
        User u = r.caller();
        String name = r.str("certName").trim(), code = r.str("certCode").trim();
        if (name.length() < 2 || code.length() != 18) throw new ApiError(Endpoints.BAD_PARAM, "请填写正确的姓名和身份证号");
        u.cert_name = name;
        u.cert_code = code;
        String bizNo = "ZM" + System.currentTimeMillis() + u.id;
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("bizNo", bizNo);
        obj.put("url", r.baseUrl + "zhimaCertify/certify?biz_no=" + bizNo);
        return reply(1, "", obj);
    }
}
