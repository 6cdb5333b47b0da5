/*
 * Serves the pay plan lists and creates orders, keeping every order in a static map until reset
 * clears it. Order creation looks the rule_id up among the membership and time plans and returns
 * either an Alipay order string or a WeChat Pay request, never both. pay is the only way an order
 * becomes paid, and it credits membership days, seconds and voice slots once.
 */
package com.gartavik.banana.standin;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's pay endpoints: the plan lists (payment/rule/api/get_voice_one, get_dot_list,
 * get_member_list) and orders (payment/order/u/create) with the Alipay order string and the WeChat Pay
 * request computed from the order and signed with the stand-in's own merchant keys. An order is never
 * paid by itself: only {@link Backend#payOrder} (a test's own call) pays it and credits its plan.
 */
class PayRoutes {

    /** A plan: what it costs (fen) and what it credits: membership days (-1 for ever), seconds, voice slots. */
    private static final class Plan {
        final String id, title;
        final int fen, days, seconds, slots;

        Plan(String id, String title, int fen, int days, int seconds, int slots) {
            this.id = id;
            this.title = title;
            this.fen = fen;
            this.days = days;
            this.seconds = seconds;
            this.slots = slots;
        }

        String price() {
            return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%.2f", fen / 100.0).replaceAll("0$", "");
        }
    }

    private static final class Order {
        String no;
        int userId;
        Plan plan;
        boolean paid;
    }

    /**
     * Membership plans; each also gives time and voice slots. PayActivity and PayVoiceActivity list them all,
     * the clone tab's pay dialog the first three.
     */
    private static final List<Plan> MEMBER = List.of(new Plan("vip30", "月度会员", 2990, 30, 3600, 1),
            new Plan("vip365", "年度会员", 16800, 365, 36000, 5), new Plan("vip90", "季度会员", 6800, 90, 12000, 2),
            new Plan("vip0", "永久会员", 29800, -1, 72000, 10));
    /** Time packs. */
    private static final List<Plan> TIME = List.of(new Plan("dot60", "60分钟", 1990, 0, 3600, 0),
            new Plan("dot600", "600分钟", 14900, 0, 36000, 0));
    private static final String WX_MERCHANT = "1900000109";
    private static final String ALIPAY_APP = "2021000000000001";

    private static final Map<String, Order> orders = new LinkedHashMap<>();
    private static KeyPair alipayKey;
    private static String wxKey;

    static void register(Backend b) {
        b.route("payment/rule/api/get_voice_one", call -> {
            List<Object> list = new ArrayList<>();
            for (Plan p : MEMBER) {
                list.add(Backend.map("id", p.id, "title", p.title, "pay_price", p.price(), "desc", "含" + p.slots + "个音色",
                        "prompt", List.of(Backend.map("text", p.days < 0 ? "会员永久有效" : "会员有效期" + p.days + "天"),
                                Backend.map("text", "赠送" + p.seconds / 60 + "分钟时长"),
                                Backend.map("text", "可克隆" + p.slots + "个专属音色"))));
            }
            return Backend.map("banner", List.of(banner(b, "vip")), "list", list);
        });
        b.route("payment/rule/api/get_dot_list", call -> {
            List<Object> list = new ArrayList<>();
            double perMinute = TIME.get(0).fen / (TIME.get(0).seconds / 60.0);
            for (Plan p : TIME) {
                double rate = p.fen / (p.seconds / 60.0);
                list.add(Backend.map("id", p.id, "discount", rate < perMinute ? "省" + Math.round(100 - 100 * rate / perMinute) + "%" : "",
                        "prompt", Backend.map("title", p.title, "sub_title", "¥" + p.price(),
                                "prompt", String.format("约%.2f元/分钟", rate / 100))));
            }
            return Backend.map("banner", List.of(Backend.map("path", banner(b, "time"))), "list", list,
                    "prompt", Backend.map("title", "时长用于翻译和语音克隆", "desc", "购买后立即到账，永久有效"));
        });
        b.route("payment/rule/api/get_member_list", call -> {
            List<Object> list = new ArrayList<>();
            for (Plan p : MEMBER.subList(0, 3)) {
                list.add(Backend.map("id", p.id, "title", p.title, "discount", "",
                        "prompt", Backend.map("title", p.title, "sub_title", "¥" + p.price(), "desc", "含" + p.slots + "个音色")));
            }
            return Backend.map("list", list);
        });
        b.route("payment/order/u/create", call -> {
            Backend.User user = call.user();
            Plan plan = plan(call.need("rule_id"));
            String isp = call.need("isp");
            if (plan == null || !isp.equals("alipay") && !isp.equals("wechat")) {
                throw new Backend.ApiError(400, "参数错误");
            }
            Order order = new Order();
            order.no = String.valueOf(System.currentTimeMillis()) + b.nextId();
            order.userId = user.id;
            order.plan = plan;
            orders.put(order.no, order);
            return Backend.map("order_no", order.no, "alipay", isp.equals("alipay") ? alipay(b, order) : null,
                    "wxpay", isp.equals("wechat") ? wxpay(b, order) : null);
        });
    }

    static void reset(Backend b) {
        orders.clear();
    }

    /** Marks the order paid and credits its plan to its user; paying again credits nothing. */
    static void pay(Backend b, String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        if (order.paid) {
            return;
        }
        order.paid = true;
        Backend.User user = b.users.get(order.userId);
        Plan plan = order.plan;
        if (plan.days != 0) {
            user.memberDays = plan.days < 0 || user.memberDays < 0 ? -1 : user.memberDays + plan.days;
        }
        user.gold += plan.seconds;
        user.voiceSlots += plan.slots;
    }

    /** The numbers of the user's orders, oldest first. */
    static List<String> orderNos(Backend.User user) {
        List<String> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == user.id) {
                list.add(order.no);
            }
        }
        return list;
    }

    private static Plan plan(String id) {
        for (Plan p : MEMBER) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        for (Plan p : TIME) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A banner picture of the pay page (a gradient drawn here), served from an upload slot. */
    private static String banner(Backend b, String name) {
        name = "banner_" + name + ".jpg";
        if (!b.blobs.containsKey(name)) {
            BufferedImage image = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setPaint(new GradientPaint(0, 0, new Color(name.hashCode() | 0x404040), 750, 300, Color.BLACK));
            g.fillRect(0, 0, 750, 300);
            g.dispose();
            return b.jpeg(name, image);
        }
        return b.slot(name);
    }

    /** Alipay's app pay order string: the order's fields, signed SHA256withRSA with the merchant's key. */
    private static String alipay(Backend b, Order order) {
        try {
            // The signing key is generated here once per process, so the sign checks only against
            // this key, not against a merchant key registered with Alipay.
            if (alipayKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                alipayKey = generator.generateKeyPair();
            }
            String content = "app_id=" + ALIPAY_APP + "&biz_content=" + b.gson.toJson(Backend.map("out_trade_no", order.no,
                    "total_amount", order.plan.price(), "subject", order.plan.title, "product_code", "QUICK_MSECURITY_PAY"))
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + Backend.BASE_URL + "payment/notify/alipay"
                    + "&sign_type=RSA2&timestamp=" + System.currentTimeMillis() / 1000 + "&version=1.0";
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKey.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder encoded = new StringBuilder();
            for (String pair : content.split("&")) {
                int eq = pair.indexOf('=');
                encoded.append(encoded.length() == 0 ? "" : "&").append(pair, 0, eq + 1)
                        .append(URLEncoder.encode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return encoded + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat Pay's app request for the order, signed as WeChat Pay v2 does (MD5 of the sorted fields and the key). */
    private static Map<String, Object> wxpay(Backend b, Order order) {
        if (wxKey == null) {
            wxKey = b.hex(16);
        }
        // The prepayid is derived here from the order number and key, whereas WeChat Pay issues it
        // from its unified order call.
        Map<String, Object> req = Backend.map("appid", "YOUR_WECHAT_APP_ID", "noncestr", b.hex(16), "package", "Sign=WXPay",
                "partnerid", WX_MERCHANT, "prepayid", "wx" + Backend.md5(order.no + wxKey).substring(0, 30),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        req.forEach((key, value) -> text.append(key).append('=').append(value).append('&'));
        req.put("sign", Backend.md5(text + "key=" + wxKey).toUpperCase());
        return req;
    }
}
