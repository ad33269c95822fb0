/*
 * Stands in for the backend's money side (part of BackendServer): coupons, wallet balance, virtual
 * coins and points with their ledgers, payment intents for orders, daily rentals, tips and
 * recharges (settled at once, or, with an Alipay/WeChat part, at the app's callback), and invoices (titles, invoiceable trips, issued invoices).
 */
package com.torretro.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static com.torretro.stub.backend.BackendServer.*;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void install(BackendServer s) {
        // ---- coupons ----
        s.on("dzcx_ck/m/coupons/selectCouponsList", r -> {
            User u = r.user();
            List<JsonObject> rows = fits(coupons(u, r.i("type")), r.i("businessType"));
            rows.forEach(c -> u.seenCoupons.add(s(c, "id")));
            return ok("data", page(rows, r.b));
        });
        s.on("dzcx_ck/m/coupons/selectCouponsCanUseList", r -> ok("data", page(usable(r.user(), r.i("businessType"), r.d("lowestMoney")), r.b)));
        s.on("dzcx_ck/m/coupons/getPriceCouponsList", r -> ok("data", page(coupons(r.user(), 0), r.b)));
        s.on("dzcx_ck/m/coupons/selectCouponDetail", r -> ok("data", byId(r.user().coupons, r.s("id"))));
        // A refused code answers 3 (unknown) or 4 (used); the app shows these answers' messages.
        s.on("dzcx_ck/m/coupons/exchangeCoupons", r -> {
            User u = r.user();
            JsonObject t = o(o(s.data, "couponCodes"), r.s("code").toUpperCase());
            if (t.entrySet().isEmpty()) throw new Fail("3", "兑换码无效");
            if (u.coupons.stream().anyMatch(c -> s(c, "code").equals(r.s("code").toUpperCase()))) throw new Fail("4", "兑换码已使用");
            s.addCoupon(u, put(t.deepCopy(), "code", r.s("code").toUpperCase()));
            return ok("msg", "兑换成功");
        });

        // ---- payment ----
        s.on("dzcx_ck/m/order/orderPayAndroid", r -> {
            JsonObject o = r.order();
            int st = i(o, "status");
            if (o.has("paid")) throw new Fail("1", "订单已支付");
            if (st != 8 && st != 9 && st != 15) throw new Fail("1", "行程尚未结束，暂不能支付");
            String coupon = r.s("couponsPay").isEmpty() ? r.s("couponId") : r.s("couponsPay");
            JsonObject p = pay(s, r.user(), "order", o, r.d("accountPay"), r.d("virtualCurrenvyPay"), coupon, r.d("aliPay"), r.d("wechatAppPay"));
            return put(ok("id", s(p, "id"), "orderId", s(o, "orderId"), "orderType", i(o, "orderType"), "businessType", s(o, "businessType"),
                    "totalPrice", s(o, "totalPrice"), "aliPay", s(p, "aliPay"), "wechatAppPay", s(p, "wechatAppPay"), "accountPrice", s(p, "accountPay"),
                    "couponsPrice", s(p, "couponPay"), "virtualCurrenvyPrice", s(p, "virtualCurrenvyPay")), signs(p));
        });
        s.on("dzcx_ck/m/appCallBack/payCB", r -> ok("status", callback(s, r)));
        s.on("dzcx_ck/m/appCallBack/reChargeCB", r -> ok("status", callback(s, r)));
        s.on("dzcx_ck/m/appCallBack/tipsCB", r -> ok("status", callback(s, r)));
        s.on("dzcx_ck/m/appCallBack/rzOrderPayCB", r -> ok("data", obj("status", callback(s, r))));
        s.on("dzcx_ck/m/pay/getThirdPartyPayWay", r -> okWith(o(s.data, "payWays")));
        s.on("dzcx_ck/m/pay/carUserCollection", r -> {
            JsonObject o = r.order();
            if (o.has("paid")) throw new Fail("1", "订单已支付");
            o.add("payMoney", obj("accountPay", 0, "couponPay", 0, "aliPay", 0, "wechatAppPay", 0, "virtualCurrenvyPay", 0,
                    "totalPay", d(o, "totalPrice"), "rideManPay", d(o, "totalPrice")));
            settle(s, o);
            return ok("msg", "已由司机代收");
        });
        s.on("dzcx_ck/m/order/rewardAndroid", r -> {
            JsonObject o = r.order();
            if (o.has("tips")) throw new Fail("1", "已打赏过该行程");
            JsonObject p = pay(s, r.user(), "tip", o, r.d("accountPay"), r.d("virtualCurrenvyPay"), "", r.d("aliPay"), r.d("wechatAppPay"));
            return put(ok("id", s(p, "id")), signs(p));
        });
        s.on("dzcx_ck/m/bag/reChargeAndroid", r -> {
            if (r.d("money") <= 0 || (r.i("type") != 2 && r.i("type") != 0)) throw new Fail("1", "充值金额或方式无效");
            JsonObject p = pay(s, r.user(), "recharge", null, 0, 0, "", r.i("type") == 2 ? r.d("money") : 0, r.i("type") == 0 ? r.d("money") : 0);
            return put(ok("id", s(p, "id"), "customerPhone", r.phone()), signs(p));
        });

        // ---- wallet, coins, points ----
        s.on("dzcx_ck/m/bag/selectCount", r -> {
            User u = r.user();
            return ok("myBagOtherRet", obj("balance", money(u.balance), "virtualCurrenvyAvial", money(u.coins), "pointsAvailable", String.valueOf((int) u.points)),
                    "couponsNum", coupons(u, 0).size(), "addDescribe", s(s.data, "rechargeHint"));
        });
        s.on("dzcx_ck/m/bag/selectVirtualCurrenvy", r -> {
            User u = r.user();
            return ok("virtualCurrenvyAvial", money(u.coins), "virtualCurrenvySum", gained(u.coinLog, "money"), "datas", page(u.coinLog, r.b));
        });
        s.on("dzcx_ck/m/bag/integralList", r -> {
            User u = r.user();
            return ok("sdata", obj("pointsAvailable", (int) u.points, "pointsSum", gained(u.pointLog, "points")), "data", page(u.pointLog, r.b));
        });
        s.on("dzcx_ck/m/bag/selectByBagRemain", r -> ok("balance", money(r.user().balance), "data", page(r.user().balanceLog, r.b)));
        s.on("dzcx_ck/m/order/integralList", r -> {
            User u = s.user(s(r.order(), "customerPhone"));
            return ok("data", obj("integralSum", String.valueOf((int) u.points), "pointMax", String.valueOf((int) Math.min(u.points, i(s.data, "pointTipMax"))),
                    "pointValue", s(s.data, "pointTipPresets"), "integralList", new JsonArray()));
        });
        s.on("dzcx_ck/m/order/integralReward", r -> {
            JsonObject o = r.order();
            User u = s.user(s(o, "customerPhone"));
            int n = r.i("integral");
            if (n <= 0 || n > u.points) throw new Fail("1", "积分不足");
            if (o.has("tips")) throw new Fail("1", "已打赏过该行程");
            u.points -= n;
            log(u.pointLog, "积分打赏司机", -n);
            o.addProperty("tips", n + "积分");
            return ok("msg", "打赏成功");
        });

        // ---- invoices ----
        s.on("dzcx_ck/m/bag/invoiceMoney", r -> {
            User u = r.user();
            return ok("balance", money(u.balance), "invoiceBalance", money(invoiceable(s, u).stream().mapToDouble(x -> d(x, "invoiceMoney")).sum()));
        });
        s.on("dzcx_ck/m/order/getAllOrdersListForInvoice", r -> ok("data", array(invoiceable(s, r.user()))));
        s.on("dzcx_ck/m/order/getOrdersListForInvoice", r -> ok("data", page(invoiceable(s, r.user()), r.b)));
        s.on("dzcx_ck/m/bag/invoiceInfoShow", r -> ok("list", array(r.user().titles)));
        s.on("dzcx_ck/m/bag/invoiceSet", r -> {
            User u = r.user();
            u.titles.add(put(title(r).deepCopy(), "id", Integer.parseInt(s.nextId()), "customerPhone", u.phone));
            return ok("msg", "保存成功");
        });
        s.on("dzcx_ck/m/bag/invoiceInfoUpdate", r -> {
            JsonObject t = byId(r.user().titles, r.s("id"));
            title(r).entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> t.add(e.getKey(), e.getValue()));
            return ok("msg", "修改成功");
        });
        s.on("dzcx_ck/m/bag/invoiceInfoDel", r -> {
            User u = r.user();
            u.titles.remove(byId(u.titles, r.s("id")));
            return ok("msg", "删除成功");
        });
        s.on("dzcx_ck/m/bag/invoiceNew", r -> {
            User u = r.user();
            List<JsonObject> parts = new ArrayList<>(); // what the invoice takes of each trip: {id, money}
            for (String id : r.s("orderIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject o = s.order(id.trim());
                if (!s(o, "customerPhone").equals(u.phone) || !OrderRoutes.invoiceable(o)) throw new Fail("1", "订单" + id + "不可开票");
                parts.add(obj("id", id.trim(), "money", OrderRoutes.uninvoiced(o)));
            }
            if (parts.isEmpty() && r.d("money") > 0) {
                // By amount (no trips named): up to the invoiceable sum, taken from the oldest trips first.
                List<JsonObject> open = invoiceable(s, u);
                Collections.reverse(open);
                double left = r.d("money");
                if (left > open.stream().mapToDouble(x -> d(x, "invoiceMoney")).sum() + 0.001) throw new Fail("1", "开票金额不能超过可开票金额");
                for (JsonObject x : open) {
                    double take = money(Math.min(left, d(x, "invoiceMoney")));
                    if (take > 0) parts.add(obj("id", s(x, "orderId"), "money", take));
                    left -= take;
                }
            }
            if (parts.isEmpty()) throw new Fail("1", "请选择开票行程");
            for (JsonObject p : parts) {
                JsonObject o = s.orders.get(s(p, "id"));
                o.addProperty("invoicedMoney", money(d(o, "invoicedMoney") + d(p, "money")));
            }
            u.invoices.add(0, put(r.b.deepCopy(), "id", s.nextId(), "applyDate", fmt(now()), "t", now(), "status", 1,
                    "totalAmount", money(parts.stream().mapToDouble(p -> d(p, "money")).sum()), "orderIds", array(parts),
                    "receiverAddress", r.s("address"), "invoiceDescription", r.s("invoiceDesc"), "expressName", "", "expressNumber", "", "remarks", ""));
            return ok("msg", "开票申请已提交");
        });
        s.on("dzcx_ck/m/bag/invoiceOldList", r -> ok("data", page(invoices(s, r.user()), r.b)));
        s.on("dzcx_ck/m/bag/invoiceOldInfo", r -> okWith(byId(invoices(s, r.user()), r.s("id"))));
        s.on("dzcx_ck/m/bag/invoiceAndStroke", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(byId(r.user().invoices, r.s("id")), "orderIds"))
                rows.add(put(OrderRoutes.listItem(s, s.order(s(e.getAsJsonObject(), "id"))), "invoiceMoney", e.getAsJsonObject().get("money")));
            return ok("data", page(rows, r.b));
        });
    }

    // ---- coupons ----

    /** type 0 available, 1 used, 2 expired. */
    static List<JsonObject> coupons(User u, int type) {
        long now = now();
        return u.coupons.stream().filter(c -> type == 1 ? i(c, "state") == 1
                : i(c, "state") == 0 && (type == 0) == (c.get("endDate").getAsLong() > now)).collect(Collectors.toList());
    }

    /** Category 2 fits every business; otherwise the coupon's category must be the one asked. */
    private static List<JsonObject> fits(List<JsonObject> list, int category) {
        return list.stream().filter(c -> category == 2 || i(c, "category") == 2 || i(c, "category") == category).collect(Collectors.toList());
    }

    /** Available coupons of the category whose threshold the amount reaches, best first. */
    static List<JsonObject> usable(User u, int category, double amount) {
        return fits(coupons(u, 0), category).stream().filter(c -> d(c, "lowestMoney") <= amount)
                .sorted(Comparator.comparingDouble(c -> -d(c, "valiableMoney"))).collect(Collectors.toList());
    }

    static JsonObject best(User u, int category, double amount) {
        List<JsonObject> list = usable(u, category, amount);
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- payment intents ----

    /**
     * Records a payment: without an Alipay/WeChat part it completes at once; with one it stays
     * PAYING until its callback, and balance, coins and the coupon are taken only on completion.
     * kind: order, tip or recharge.
     */
    static JsonObject pay(BackendServer s, User u, String kind, JsonObject o, double account, double coin, String couponId, double ali, double wx) {
        if (account < 0 || coin < 0 || ali < 0 || wx < 0) throw new Fail("1", "支付金额无效");
        if (account > u.balance + 0.001) throw new Fail("1", "余额不足");
        if (coin > u.coins + 0.001) throw new Fail("1", "代金币不足");
        JsonObject c = couponId.isEmpty() || "0".equals(couponId) ? null
                : coupons(u, 0).stream().filter(x -> s(x, "id").equals(couponId)).findFirst().orElseThrow(() -> new Fail("1", "优惠券不可用"));
        double due = o == null || !"order".equals(kind) ? 0 : d(o, "totalPrice"), couponPay = OrderRoutes.couponValue(c, due);
        if (account + coin + ali + wx + couponPay < due - 0.001 || account + coin + ali + wx <= 0 && couponPay <= 0) throw new Fail("1", "支付金额不足");
        JsonObject p = obj("id", s.nextId(), "kind", kind, "phone", u.phone, "orderId", o == null ? null : s(o, "orderId"), "couponId", c == null ? null : s(c, "id"),
                "accountPay", amount(account), "virtualCurrenvyPay", amount(coin), "couponPay", amount(couponPay), "aliPay", amount(ali),
                "wechatAppPay", amount(wx), "money", amount(ali + wx), "status", "PAYING");
        s.payments.put(s(p, "id"), p);
        if (ali + wx <= 0) complete(s, p);
        return p;
    }

    /** An amount as the payment answers write it, without trailing zeros ("0", "15", "78.56"). */
    private static String amount(double v) {
        return BigDecimal.valueOf(money(v)).stripTrailingZeros().toPlainString();
    }

    /** Alipay order string / WeChat pay request for the third-party part of a payment, as key/value pairs for put. */
    static Object[] signs(JsonObject p) {
        // The Alipay order string built here holds only the trade number and amount, and the
        // WeChat request only fixed ids and tokens. The order string that Alipay's app payment
        // takes carries the app id, method and a signature over its parameters, and WeChat's app
        // payment checks its sign against the merchant key. So these answers serve only an app
        // that does not hand them to the real payment services.
        return new Object[]{"alipaySignRet", d(p, "aliPay") <= 0 ? null : obj("sign", "out_trade_no=" + s(p, "id") + "&total_amount=" + s(p, "aliPay"), "feeNum", s(p, "aliPay")),
                "wechatPaySignRet", d(p, "wechatAppPay") <= 0 ? null : obj("appId", "wx0000000000000000", "partnerId", "1000000000",
                        "prepayId", "wx" + s(p, "id"), "nonceStr", token(), "timeStamp", String.valueOf(now() / 1000), "sign", token())};
    }

    /** The app's callback after Alipay/WeChat reported paid: settles the intent. */
    private static String callback(BackendServer s, Req r) {
        JsonObject p = s.payments.get(r.s("id"));
        if (p == null) return "PAYFAILURE";
        complete(s, p);
        return "SUCCESS";
    }

    private static void complete(BackendServer s, JsonObject p) {
        if ("SUCCESS".equals(s(p, "status"))) return;
        p.addProperty("status", "SUCCESS");
        User u = s.user(s(p, "phone"));
        JsonObject o = s.orders.get(s(p, "orderId"));
        double total = d(p, "accountPay") + d(p, "virtualCurrenvyPay") + d(p, "aliPay") + d(p, "wechatAppPay");
        String what = "tip".equals(s(p, "kind")) ? "打赏司机" : "支付车费";
        u.balance -= d(p, "accountPay");
        u.coins -= d(p, "virtualCurrenvyPay");
        if (d(p, "accountPay") > 0) log(u.balanceLog, what, -d(p, "accountPay"));
        if (d(p, "virtualCurrenvyPay") > 0) log(u.coinLog, what, -d(p, "virtualCurrenvyPay"));
        u.coupons.stream().filter(c -> s(c, "id").equals(s(p, "couponId"))).forEach(c -> c.addProperty("state", 1));
        if ("recharge".equals(s(p, "kind"))) {
            u.balance += d(p, "money");
            log(u.balanceLog, "充值", d(p, "money"));
        } else if ("tip".equals(s(p, "kind"))) {
            o.addProperty("tips", String.valueOf(money(total)));
        } else {
            o.add("payMoney", obj("accountPay", d(p, "accountPay"), "couponPay", d(p, "couponPay"), "aliPay", d(p, "aliPay"),
                    "wechatAppPay", d(p, "wechatAppPay"), "virtualCurrenvyPay", d(p, "virtualCurrenvyPay"), "rideManPay", 0,
                    "totalPay", money(total + d(p, "couponPay"))));
            settle(s, o);
        }
    }

    /** An order is paid: a trip already ended is done now; a prepaid one is done at its end. */
    private static void settle(BackendServer s, JsonObject o) {
        o.addProperty("paid", true);
        int st = i(o, "status");
        if (st == 8 || st == 9 || st == 15) s.finish(o, s.user(s(o, "customerPhone")));
    }

    private static double gained(List<JsonObject> ledger, String key) {
        return money(ledger.stream().filter(x -> i(x, "symbol") == 0).mapToDouble(x -> d(x, key)).sum());
    }

    // ---- invoices ----

    /** A title as sent, refused without a name or a type (company / personal). */
    private static JsonObject title(Req r) {
        if (r.s("companyName").isEmpty()) throw new Fail("1", "发票抬头不能为空");
        if (r.s("companyType").isEmpty()) throw new Fail("1", "请选择抬头类型");
        return r.b;
    }

    private static List<JsonObject> invoiceable(BackendServer s, User u) {
        return OrderRoutes.ordersOf(s, u).stream().filter(OrderRoutes::invoiceable).map(o -> OrderRoutes.listItem(s, o)).collect(Collectors.toList());
    }

    /** Invoices are issued one clock step after the request, and paper ones posted a step later. */
    private static List<JsonObject> invoices(BackendServer s, User u) {
        for (JsonObject v : u.invoices) {
            long age = now() - v.get("t").getAsLong();
            if (age >= s.step && i(v, "status") == 1) v.addProperty("status", 2);
            if (age >= 2 * s.step && i(v, "status") == 2 && i(v, "invoiceReceiveType") == 0)
                put(v, "status", 3, "expressName", s(s.data, "express"), "expressNumber", "SF" + s(v, "id") + "0000");
            v.addProperty("statusString", arr(s.data, "invoiceStates").get(i(v, "status")).getAsString());
        }
        return u.invoices;
    }
}
