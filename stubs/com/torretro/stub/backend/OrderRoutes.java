/*
 * Stands in for the backend's order side (part of BackendServer): taxi, tailored-car, airport and
 * daily-rental orders, driver dispatch (a plain stand-in that moves each order through dispatching,
 * accepted, at pickup, in trip, trip ended, awaiting pay on BackendServer's clock), price estimates,
 * flight information and services, map/POI/GPS answers computed from the coordinates sent, and the
 * moving orders of the moving.example / orders.example / api.example hosts.
 */
package com.torretro.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.torretro.stub.backend.BackendServer.*;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static final List<Integer> DONE = Arrays.asList(2), CANCELLED = Arrays.asList(3, 4, 5, 6, 10, 13),
            WITH_DRIVER = Arrays.asList(1, 14, 11, 12, 8, 9, 2, 15), STARTED = Arrays.asList(11, 12, 8, 9, 2, 15);

    static void install(BackendServer s) {
        // ---- orders ----
        s.on("dzcx_ck/m/v1/order/newOrder", r -> create(s, r));
        s.on("dzcx_ck/m/v1/order/detail", r -> ok("data", detail(r.order())));
        s.on("dzcx_ck/m/order/orderNoFinish", r -> {
            JsonObject o = ordersOf(s, r.user()).stream().filter(x -> !finished(x)).findFirst().orElse(null);
            if (o == null) return ok("orderId", "", "lastOrderOrderId", "", "lastOrderSec", 0);
            int st = i(o, "status");
            boolean dispatching = st == 7 || st == 0;
            return ok("orderId", s(o, "orderId"), "orderType", i(o, "orderType"), "status", st, "businessType", i(o, "businessType"),
                    "isCheckRoute", i(o, "isCheckRoute"), "lastOrderOrderId", dispatching ? s(o, "orderId") : "",
                    "lastOrderSec", dispatching ? Math.max(1, (int) ((1 - s.stageFraction(o)) * s.step / 1000)) : 0,
                    "lastOrderBusinessType", s(o, "businessType"), "lastOrderType", s(o, "orderType"),
                    "lastOrderAddress", s(o(o, "startAddr"), "addr"), "lastOrderEndAddress", s(o(o, "endAddr"), "addr"));
        });
        s.on("dzcx_ck/m/order/getOrderStatus", r -> {
            int st = i(r.order(), "status");
            return ok("status", st, "receiving", st == 1);
        });
        s.on("dzcx_ck/m/order/cancel", r -> {
            User u = r.user();
            for (JsonElement e : arr(r.b, "orderIds")) cancel(s, u, s.order(e.getAsString()), r.s("description"));
            return ok("msg", "订单已取消");
        });
        s.on("dzcx_ck/m/order/cancelReason", r -> {
            r.order().addProperty("cancelReason", r.s("description"));
            return ok();
        });
        s.on("dzcx_ck/m/order/orderCancelCount", r -> {
            long today = parse(fmt(now()).substring(0, 10) + " 00:00:00");
            int used = (int) r.user().cancels.stream().filter(t -> t >= today).count(), limit = i(s.data, "cancelLimit");
            return ok("b", used < limit, "info", used < limit ? "今日已取消" + used + "次，还可取消" + (limit - used) + "次"
                    : "今日取消次数已达" + limit + "次上限");
        });
        s.on("dzcx_ck/m/order/repeat", r -> {
            JsonObject o = r.order();
            if (WITH_DRIVER.contains(i(o, "status"))) throw new Fail("1", "订单已被接单");
            put(o, "t0", now(), "status", 0);
            return ok();
        });
        s.on("dzcx_ck/m/order/orderslist", r -> {
            int st = r.i("status");
            List<JsonObject> rows = ordersOf(s, r.user()).stream().filter(o -> r.i("type") == 4 ? invoiceable(o)
                    : st == 2 ? DONE.contains(i(o, "status")) : st == 3 ? CANCELLED.contains(i(o, "status")) : st != 4 || !finished(o))
                    .map(o -> listItem(s, o)).collect(Collectors.toList());
            return ok("data", page(rows, r.b));
        });
        s.on("dzcx_ck/m/order/customerCheckRoute", r -> {
            put(r.order(), "routeList", arr(r.b, "routeList"), "isCheckRoute", 1, "routeID", r.i("routeID"));
            return ok("msg", "路线已选择");
        });
        s.on("dzcx_ck/m/order/getCustomerCheckRoute", r -> {
            JsonObject o = r.order();
            JsonArray route = new JsonArray();
            for (JsonElement e : o.has("routeList") ? arr(o, "routeList") : array(Arrays.asList(o(o, "startAddr"), o(o, "endAddr")))) {
                double[] p = point(e.getAsJsonObject());
                route.add(obj("latitude", p[0], "longitude", p[1]));
            }
            return ok("data", obj("routeList", route));
        });
        s.on("dzcx_ck/m/order/getTotalPrice", r -> {
            JsonObject o = r.order();
            int st = i(o, "status");
            return ok("status", o.has("paid") ? 2 : st == 8 || st == 9 ? 0 : 1, "totalPrice", d(o, "totalPrice"));
        });
        s.on("dzcx_ck/m/order/orderGrade", r -> {
            JsonObject o = r.order();
            if (!DONE.contains(i(o, "status"))) throw new Fail("1", "行程结束后才能评价");
            put(o, "carUserGrade", r.i("grade"), "carUserEvaluate", r.s("describe"));
            return ok("msg", "评价成功");
        });
        s.on("dzcx_ck/m/order/getAllEvaluateLable", r -> ok("data", arr(s.data, "evaluateLabels")));

        // ---- daily rental ----
        s.on("dzcx_ck/m/rz/getRentPackageType", r -> ok("data", arr(s.data, "rentPackages")));
        s.on("dzcx_ck/m/rz/getPrice", r -> {
            double price = d(pkg(s, r.i("packageInfoId")), "packagePrice");
            return ok("packagePrice", price, "couponMoney", couponValue(MoneyRoutes.best(r.user(), voucher(r.b), price), price));
        });
        s.on("dzcx_ck/m/rz/order/getRZOrderPayInfo", r -> {
            User u = r.user();
            double price = d(pkg(s, r.i("packageInfoId")), "packagePrice");
            JsonObject c = MoneyRoutes.best(u, voucher(r.b), price);
            double coupon = couponValue(c, price);
            return ok("data", obj("packagePrice", price, "couponId", c == null ? null : i(c, "id"), "couponPay", coupon,
                    "accountPay", money(Math.min(u.balance, price - coupon)), "businessType", r.i("businessType")));
        });
        s.on("dzcx_ck/m/rz/order/rzOrderPay", r -> {
            JsonObject o = r.order();
            if (o.has("paid")) throw new Fail("1", "订单已支付");
            JsonObject p = MoneyRoutes.pay(s, r.user(), "order", o, r.d("accountPay"), 0, r.s("couponId"), r.d("aliPay"), r.d("wechatAppPay"));
            return ok("data", put(obj("id", s(p, "id")), MoneyRoutes.signs(p)));
        });
        s.on("dzcx_ck/m/rz/order/getDayrentOrderDetail", r -> {
            JsonObject o = r.order(), pk = o(o, "package");
            double left = 1 - progress(s, o);
            return put(okWith(detail(o)), "planMoney", (int) d(o, "planMoney"), "dayRentOrderBean", obj("packageKilometre", i(pk, "packageKilometre"),
                    "packageDuration", i(pk, "packageDuration"), "packagePrice", i(pk, "packagePrice"), "endCity", s(o(o, "startAddr"), "city"),
                    "endCityId", i(o(o, "startAddr"), "cityId")), "remainKilometre", money(d(pk, "packageKilometre") * left),
                    "remainDuration", money(d(pk, "packageDuration") * left), "remainTimen", (long) (d(pk, "packageDuration") * 3600000 * left),
                    "pacleftMileage", (int) (d(pk, "packageKilometre") * left), "pacleftMinute", (int) (d(pk, "packageDuration") * 60 * left),
                    "refundPrice", i(o, "refundPrice"), "dayRentOrderCancelRecodBean", o.get("cancelRecord"));
        });
        s.on("dzcx_ck/m/rz/getRentCancelFee", r -> {
            JsonObject o = r.order();
            return ok("totalPrice", paidCash(o), "cancelFee", cancelFee(o));
        });
        s.on("dzcx_ck/m/rz/order/getTotalPrice", r -> {
            JsonObject o = r.order(), pm = o(o, "payMoney");
            return ok("totalPrice", s(o, "totalPrice"), "actualPrice", String.valueOf(money(d(o, "totalPrice") - d(pm, "couponPay"))),
                    "couponsPrice", String.valueOf(d(pm, "couponPay")), "tailPrice", "0", "overDistanceFee", "0", "overTimeFee", "0",
                    "longServerFee", "0", "nightServerFeeTimePrice", "0", "otherFee", 0);
        });
        s.on("dzcx_ck/m/rz/order/getExceptedPrice", r -> {
            JsonObject o = r.order(), pm = o(o, "payMoney");
            return ok("totalPrice", s(o, "totalPrice"), "actualPay", String.valueOf(paidCash(o)), "couponsPrice", String.valueOf(d(pm, "couponPay")),
                    "accountPrice", String.valueOf(d(pm, "accountPay")), "aliPay", String.valueOf(d(pm, "aliPay")),
                    "wechatAppPay", String.valueOf(d(pm, "wechatAppPay")));
        });

        // ---- price estimate ----
        s.on("dzcx_ck/m/estimatePrice/getPrice", r -> ok("data", prices(s, r.i("usage"), r.i("orderType"), o(r.b, "startAddr"), o(r.b, "endAddr"))));

        // ---- flight ----
        s.on("dzcx_ck/m/flight/getFlightInfo", r -> flight(s, r.s("flightNumber").toUpperCase(), r.s("dateStr")));
        s.on("dzcx_ck/m/flight/getAirportTerminal", r -> {
            JsonArray lists = new JsonArray();
            for (JsonElement a : arr(s.data, "airports"))
                if (i(a.getAsJsonObject(), "cityId") == r.i("cityId")) lists.addAll(arr(a.getAsJsonObject(), "terminals"));
            return ok("lists", lists);
        });
        s.on("dzcx_ck/m/flight/service/query", r -> ok("services", arr(s.data, "flightServices")));
        s.on("dzcx_ck/m/flight/service/createOrder", r -> ok("orderId", service(s, r.user(), r.order(), r.b)));
        s.on("dzcx_ck/m/flight/service/cancelOrder", r -> {
            JsonObject o = s.orders.values().stream().filter(x -> s(o(x, "serviceOrder"), "serviceOrderId").equals(r.s("serviceOrderId")))
                    .findFirst().orElseThrow(() -> new Fail("1", "服务订单不存在"));
            dropService(s.user(s(o, "customerPhone")), o);
            return ok("msg", "服务已取消");
        });
        s.on("dzcx_ck/m/flightOrder/updateOrder", r -> {
            put(o(r.order(), "flight"), "flightNo", r.s("flightNo"), "flightDate", r.s("flightDate"));
            return ok("msg", "航班信息已更新");
        });

        // ---- map, POI, car GPS ----
        s.on("dzcx_ck/nm/map/getPoi", r -> {
            double lat = r.d("latitude"), lon = r.d("longitude");
            JsonObject c = city(s, lat, lon);
            List<JsonObject> pois = pois(s, lat, lon, 5, null);
            return ok("regeocode", obj("formatted_address", s(c, "area") + s(pois.get(0), "name"), "city", s(c, "area"),
                    "cityId", s(c, "id"), "pois", array(pois)));
        });
        s.on("dzcx_ck/nm/map/getSearch", r -> {
            JsonObject c = r.i("cityId") > 0 ? cityById(s, r.i("cityId")) : cityByName(s, r.s("city"));
            return ok("city", s(c, "area"), "cityId", s(c, "id"), "pois", array(pois(s, d(c, "lat"), d(c, "lon"), 8, r.s("keywords"))));
        });
        s.on("dzcx_ck/nm/map/getNearByPoi", r -> {
            double lat = r.d("latitude"), lon = r.d("longitude");
            String city = s(city(s, lat, lon), "area");
            return ok("pois", array(pois(s, lat, lon, 8, null).stream().map(p -> obj("name", s(p, "name"), "address", city + s(p, "name"),
                    "cityname", city, "location", s(p, "lon") + "," + s(p, "lat"))).collect(Collectors.toList())));
        });
        s.on("dzcx_ck/nm/map/getDirection", r -> {
            double[] a = point(o(r.b, "origin")), b = point(o(r.b, "destination"));
            double m = distance(a[0], a[1], b[0], b[1]) * ROAD;
            return ok("distance", Math.round(m), "duration", Math.round(m / SPEED));
        });
        s.on("dzcx_ck/m/order/recommendCheckPoint", r -> {
            String[] xy = r.s("centerPointXY").split(",");
            double lon = xy.length > 1 ? Double.parseDouble(xy[0]) : 0, lat = xy.length > 1 ? Double.parseDouble(xy[1]) : 0;
            JsonObject c = city(s, lat, lon);
            return ok("checkRadius", 200, "data", array(pois(s, lat, lon, 3, null).stream().map(p -> put(p, "citycode", i(c, "id"),
                    "cityname", s(c, "area"))).collect(Collectors.toList())));
        });
        s.on("dzcx_ck/m/cargps/getCarGpsOne", r -> {
            JsonObject o = r.order();
            double[] at = driverAt(s, o);
            return ok("lat", at[0], "lon", at[1], "orientation", String.valueOf(Math.round(at[2])), "carNum", s(driver(o), "carNumber"));
        });
        s.on("dzcx_ck/m/cargps/getCarGps", r -> {
            JsonArray cars = new JsonArray();
            double turn = (now() / 60000 % 360) * Math.PI / 180, radius = r.d("radius") > 0 ? r.d("radius") : 3000;
            for (int k = 0; k < 6; k++) {
                double a = turn + k * Math.PI / 3, m = radius * (k + 1) / 8;
                cars.add(obj("lat", r.d("lat") + m * Math.cos(a) / 111000, "lon", r.d("lon") + m * Math.sin(a) / 111000 / Math.cos(Math.toRadians(r.d("lat"))),
                        "orientation", String.valueOf((int) Math.toDegrees(a + Math.PI / 2) % 360), "carNum", plate(s, 500 + k)));
            }
            return ok("cars", cars);
        });

        // ---- moving (moving.example / orders.example / api.example) ----
        s.on("dzwl_hz/m/moving/newOrder", r -> {
            JsonObject m = put(r.b.deepCopy(), "orderId", s.nextId(), "status", 0, "t0", now(), "bookDate", parse(r.s("bookDate")),
                    "callDate", parse(r.s("callDate")), "customerPhone", r.phone());
            s.moving.add(0, m);
            return ok("data", m);
        });
        Handler movingList = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.moving) {
                if (i(m, "status") != 3) m.addProperty("status", Math.min(2, (int) ((now() - m.get("t0").getAsLong()) / s.step)));
                int st = i(m, "status"), want = r.i("status");
                if (s(m, "customerPhone").equals(r.phone()) && (!r.b.has("status") || want == st || want == 4 && st < 2)) rows.add(m);
            }
            return ok("data", page(rows, obj("pageNum", r.i("begin"), "pageSum", r.i("num"))));
        };
        s.on("service/m/moving/orderList", movingList);
        s.on("logistics/m/moving/orderList", movingList);
    }

    // ---- orders ----

    private static JsonObject create(BackendServer s, Req r) {
        User u = r.user();
        if (ordersOf(s, u).stream().anyMatch(x -> !finished(x))) throw new Fail("10", "您有进行中的订单，请完成后再下单");
        String id = s.nextId();
        JsonObject b = r.b, o = b.deepCopy(), start = addr(o(b, "startAddr")), end = b.has("endAddr") ? addr(o(b, "endAddr")) : start;
        JsonObject ride = o(b, "rideMan").has("phone") ? o(b, "rideMan") : o(b, "callMan").has("phone") ? o(b, "callMan")
                : obj("name", s(u.p, "name"), "phone", u.phone);
        JsonObject pk = b.has("packageInfoId") ? pkg(s, i(b, "packageInfoId")) : null;
        double fare = pk != null ? d(pk, "packagePrice") : d(b, "expectedPrice") > 0 ? d(b, "expectedPrice") : d(b, "planMoney") > 0 ? d(b, "planMoney")
                : d(prices(s, i(b, "businessType"), 0, start, end).get(0).getAsJsonObject(), "totalPrice");
        o.remove("carNumber");
        String now = fmt(now());
        put(o, "orderId", id, "businessType", i(b, "businessType"), "orderType", i(b, "orderType"), "startAddr", start, "endAddr", end,
                "callDate", s(b, "callDate").isEmpty() ? now : s(b, "callDate"), "bookDate", s(b, "bookDate").isEmpty() ? now : s(b, "bookDate"),
                "customerPhone", u.phone, "customerName", s(u.p, "name"), "ridemanPhone", s(ride, "phone"), "ridemanName", s(ride, "name"),
                "totalPrice", money(fare), "status", 0, "t0", now(), "isCheckRoute", i(b, "businessType") == 1 && i(b, "orderType") <= 4 ? 0 : 1,
                "flight", !b.has("flight") ? null : obj("flightNo", s(o(b, "flight"), "flightNo"), "flightDate", s(o(b, "flight"), "flightDate"),
                        "flightShuttle", i(o(b, "flight"), "flightShuttle")),
                "package", pk, "shareUrl", s.baseUrl() + "share/" + id,
                "driver", newDriver(s, id, s(b, "carType")));
        s.orders.put(id, o);
        JsonObject extra = o(b, "additionalService");
        if (arr(extra, "servicesList").size() > 0) service(s, u, o, extra);
        // A prepaid (daily-rental) order carries the coupon its pay quote offered, which its payment then uses.
        JsonObject c = pk == null ? null : MoneyRoutes.best(u, voucher(b), fare);
        return ok("data", obj("orderId", id, "couponId", c == null ? null : i(c, "id"), "couponPay", couponValue(c, fare), "accountPay", 0,
                "packagePrice", pk == null ? null : fare,
                "businessType", i(b, "businessType")));
    }

    /** Newest first, each moved along its clock. */
    static List<JsonObject> ordersOf(BackendServer s, User u) {
        List<JsonObject> mine = s.orders.values().stream().filter(o -> s(o, "customerPhone").equals(u.phone)).collect(Collectors.toList());
        mine.forEach(s::tick);
        Collections.reverse(mine);
        return mine;
    }

    static boolean finished(JsonObject o) {
        return DONE.contains(i(o, "status")) || CANCELLED.contains(i(o, "status"));
    }

    static boolean hasDriver(JsonObject o) {
        return WITH_DRIVER.contains(i(o, "status"));
    }

    static JsonObject driver(JsonObject o) {
        return o(o, "driver");
    }

    static boolean invoiceable(JsonObject o) {
        return o.has("paid") && uninvoiced(o) > 0;
    }

    /** What the customer paid in money and has not had invoiced yet (an invoice by amount may take part of a trip). */
    static double uninvoiced(JsonObject o) {
        return money(paidCash(o) - d(o, "invoicedMoney"));
    }

    /** What the customer paid in money (no coupon). */
    static double paidCash(JsonObject o) {
        JsonObject pm = o(o, "payMoney");
        return money(d(pm, "accountPay") + d(pm, "aliPay") + d(pm, "wechatAppPay") + d(pm, "virtualCurrenvyPay") + d(pm, "rideManPay"));
    }

    /** Order detail (OrderDetailRequestBean): the stored order, with the driver once one is assigned. */
    static JsonObject detail(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("driver");
        d.addProperty("carUserChannel", 0);
        if (hasDriver(o)) driver(o).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        int st = i(o, "status");
        return put(d, "gradeAble", DONE.contains(st) && !o.has("carUserGrade"), "complaintAble", STARTED.contains(st) && !o.has("complained"),
                "tipAble", DONE.contains(st) && !o.has("tips"));
    }

    /** Row of the trip lists (OrderListResultBean) and of the invoice lists (OrderListForInvoiceResultBean). */
    static JsonObject listItem(BackendServer s, JsonObject o) {
        int st = i(o, "status");
        return obj("orderId", s(o, "orderId"), "orderType", i(o, "orderType"), "businessType", i(o, "businessType"), "status", st,
                "orderTypeName", s(o(s.data, "orderTypeNames"), s(o, "orderType")), "totalPrice", d(o, "totalPrice"),
                "bookDate", parse(s(o, "bookDate")), "callDate", parse(s(o, "callDate")), "finishDate", o.get("finishDate"),
                "startPlace", s(o(o, "startAddr"), "addr"), "endPlace", s(o(o, "endAddr"), "addr"), "invoiceMoney", uninvoiced(o),
                "toChoicesRoute", (st == 1 || st == 14) && i(o, "isCheckRoute") == 0 && i(o, "businessType") == 1);
    }

    private static void cancel(BackendServer s, User u, JsonObject o, String why) {
        int st = i(o, "status");
        if (CANCELLED.contains(st)) return;
        if (STARTED.contains(st)) throw new Fail("1", "行程已开始，不能取消");
        if (hasDriver(o)) u.cancels.add(now());
        double fee = cancelFee(o), refund = money(paidCash(o) - fee);
        o.remove("t0");
        put(o, "status", 3, "cancelDescription", why, "refundPrice", (int) Math.max(0, refund),
                "cancelRecord", obj("id", Integer.parseInt(s.nextId()), "sourceType", 0, "cancelFee", (int) fee, "cancelTime", fmt(now())));
        if (refund > 0) {
            u.balance += refund;
            log(u.balanceLog, "取消订单退款", refund);
        }
        dropService(u, o);
    }

    /** Daily rental: free until an hour before the booked time, then 20% of what was paid. */
    private static double cancelFee(JsonObject o) {
        return parse(s(o, "bookDate")) - now() > 3600000 ? 0 : Math.round(paidCash(o) * 0.2);
    }

    private static double progress(BackendServer s, JsonObject o) {
        int st = i(o, "status");
        return st == 11 ? s.stageFraction(o) : STARTED.contains(st) ? 1 : 0;
    }

    private static JsonObject pkg(BackendServer s, int id) {
        for (JsonElement t : arr(s.data, "rentPackages"))
            for (JsonElement p : arr(t.getAsJsonObject(), "list"))
                if (id == 0 || i(p.getAsJsonObject(), "packageInfoId") == id) return p.getAsJsonObject();
        throw new Fail("1", "套餐不存在");
    }

    /** Coupon category of an order (VoucherTypeResolver): 3/4 taxi now/booked, 5/6 tailored, 7 airport. */
    static int voucher(JsonObject o) {
        int type = i(o, "orderType");
        boolean booked = type == 2 || type == 3 || type == 9;
        return type == 5 || type == 7 ? 7 : i(o, "businessType") == 0 ? (booked ? 4 : 3) : (booked ? 6 : 5);
    }

    static double couponValue(JsonObject c, double price) {
        return c == null ? 0 : Math.min(price, d(c, "valiableMoney"));
    }

    // ---- flight services ----

    private static String service(BackendServer s, User u, JsonObject o, JsonObject b) {
        if (!s(b, "idNumber").matches("\\d{17}[\\dXx]")) throw new Fail("7", "请填写有效的身份证号码");
        JsonArray picked = new JsonArray();
        double total = 0;
        for (JsonElement e : arr(s.data, "flightServices"))
            for (JsonElement id : arr(b, "servicesList"))
                if (s(e.getAsJsonObject(), "id").equals(id.getAsString())) {
                    picked.add(obj("id", id.getAsString(), "name", s(e.getAsJsonObject(), "name"), "price", s(e.getAsJsonObject(), "charge")));
                    total += d(e.getAsJsonObject(), "charge");
                }
        if (total > u.balance) throw new Fail("8", "余额不足，请先充值");
        dropService(u, o);
        u.balance -= total;
        log(u.balanceLog, "机场增值服务", -total);
        JsonObject d = driver(o), so = obj("serviceOrderId", s.nextId(), "serviceOrderStatus", 1, "acceptName", s(d, "carUserName"),
                "acceptPhone", s(d, "carUserPhone"), "acceptHeadPic", s(d, "headPic"), "acceptCompany", s(d, "companyName"),
                "idName", s(b, "idName"), "idNumber", s(b, "idNumber"), "services", picked, "charge", total);
        o.add("serviceOrder", so);
        return s(so, "serviceOrderId");
    }

    private static void dropService(User u, JsonObject o) {
        double back = d(o(o, "serviceOrder"), "charge");
        if (back > 0) {
            u.balance += back;
            log(u.balanceLog, "机场增值服务退款", back);
        }
        o.remove("serviceOrder");
    }

    private static JsonObject flight(BackendServer s, String no, String date) {
        JsonArray ap = arr(s.data, "airports");
        int h = Math.abs(no.hashCode()), n = ap.size();
        JsonObject dep = ap.get(h % n).getAsJsonObject(), arr = ap.get((h % n + 1 + h / n % (n - 1)) % n).getAsJsonObject();
        long day = parse((date.length() >= 10 ? date.substring(0, 10) : fmt(now()).substring(0, 10)) + " 00:00:00");
        long depart = day + (360 + h % 960) * 60000L, land = depart + (60 + h % 180) * 60000L, t = now();
        JsonArray dt = arr(dep, "terminals"), at = arr(arr, "terminals");
        return ok("flightNo", no, "flightState", t < depart ? "计划" : t < land ? "起飞" : "到达", "fcategory", "0",
                "flightDep", s(dep, "city"), "flightDepAirport", s(dep, "airport"), "flightHTerminal", code(dt.get(h % dt.size())),
                "flightArr", s(arr, "city"), "flightArrAirport", s(arr, "airport"), "flightTerminal", code(at.get(h % at.size())),
                "deptime", fmt(depart), "arrtime", fmt(land));
    }

    /** The terminal's code as flight data names it ("T2" of "虹桥T2航站楼"). */
    private static String code(JsonElement terminal) {
        return s(terminal.getAsJsonObject(), "name").replaceAll(".*?(T\\d+).*", "$1");
    }

    // ---- prices, geography, driver ----

    static final double ROAD = 1.3, SPEED = 30 / 3.6;

    /** Estimate rows per car type: road distance = great circle × 1.3 at 30 km/h, priced by the tariff; mileage in m, time in s. */
    static JsonArray prices(BackendServer s, int usage, int orderType, JsonObject from, JsonObject to) {
        double[] a = point(from), b = point(to);
        double km = distance(a[0], a[1], b[0], b[1]) * ROAD / 1000, min = km * 1000 / SPEED / 60;
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(o(s.data, "tariffs"), usage == 0 ? "taxi" : "car")) {
            JsonObject t = e.getAsJsonObject();
            double mil = money(km * d(t, "perKm")), tim = money(min * d(t, "perMin"));
            rows.add(obj("carType", i(t, "carType"), "orderType", orderType, "chargeType", 2, "planMoney", 0, "startPrice", d(t, "startPrice"),
                    "mileagePrice", mil, "timePrice", tim, "mileage", Math.round(km * 1000), "time", Math.round(min * 60), "quantity", 1,
                    "couponsMoney", 0, "totalPrice", money(Math.max(d(t, "minimum"), d(t, "startPrice") + mil + tim))));
        }
        return rows;
    }

    /** {lat, lon} of an address or point, whichever key names it uses. */
    static double[] point(JsonObject p) {
        return new double[]{p.has("latitude") ? d(p, "latitude") : d(p, "lat"), p.has("longitude") ? d(p, "longitude") : p.has("lng") ? d(p, "lng") : d(p, "lon")};
    }

    private static JsonObject addr(JsonObject a) {
        double[] p = point(a);
        return put(a.deepCopy(), "lat", p[0], "lon", p[1]);
    }

    private static JsonObject city(BackendServer s, double lat, double lon) {
        JsonObject best = null;
        for (JsonElement e : arr(s.data, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (best == null || distance(lat, lon, d(c, "lat"), d(c, "lon")) < distance(lat, lon, d(best, "lat"), d(best, "lon"))) best = c;
        }
        return best;
    }

    private static JsonObject cityById(BackendServer s, int id) {
        for (JsonElement e : arr(s.data, "cities")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return arr(s.data, "cities").get(0).getAsJsonObject();
    }

    private static JsonObject cityByName(BackendServer s, String name) {
        for (JsonElement e : arr(s.data, "cities"))
            if (!name.isEmpty() && (name.startsWith(s(e.getAsJsonObject(), "area")) || s(e.getAsJsonObject(), "area").startsWith(name))) return e.getAsJsonObject();
        return arr(s.data, "cities").get(0).getAsJsonObject();
    }

    /** Places around a point: named after the keyword if one is given, else after the streets of the data file. */
    private static List<JsonObject> pois(BackendServer s, double lat, double lon, int n, String keyword) {
        JsonArray streets = arr(s.data, "streets"), suffixes = arr(s.data, "poiSuffixes");
        int h = Math.abs(keyword != null ? keyword.hashCode() : (int) (lat * 1000) * 31 + (int) (lon * 1000));
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            String name = keyword != null ? keyword + suffixes.get(k % suffixes.size()).getAsString()
                    : streets.get((h + k) % streets.size()).getAsString() + ((h / 7 + k * 13) % 300 + 1) + "号";
            double a = (h % 360 + k * 47) * Math.PI / 180, m = keyword != null ? 800.0 * (k + 1) : 60.0 * (k + 1);
            out.add(obj("name", name, "lat", String.valueOf(round6(lat + m * Math.cos(a) / 111000)),
                    "lon", String.valueOf(round6(lon + m * Math.sin(a) / 111000 / Math.cos(Math.toRadians(lat))))));
        }
        return out;
    }

    private static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    private static String plate(BackendServer s, int n) {
        return s(s.data, "platePrefix") + String.format("%05d", n * 7919 % 100000);
    }

    private static JsonObject newDriver(BackendServer s, String id, String carType) {
        int n = Integer.parseInt(id);
        JsonObject dd = o(s.data, "drivers");
        JsonArray names = arr(dd, "names"), companies = arr(dd, "companies"), colors = arr(dd, "colors"), vehicles = arr(dd, "vehicles");
        return obj("carId", n, "carUserName", names.get(n % names.size()).getAsString(), "carNumber", plate(s, n),
                "carColor", colors.get(n % colors.size()).getAsString(), "companyName", companies.get(n % companies.size()).getAsString(),
                "vehicleType", vehicles.get(carType.matches("\\d.*") ? (carType.charAt(0) - '0') % vehicles.size() : 0).getAsString(),
                "carUserGradeAvg", 4.9, "carUserPhone", "139" + String.format("%08d", n), "headPic",
                s.baseUrl() + "files/driver.png", "carUserChannel", 0);
    }

    /** Driver position {lat, lon, bearing}: driving to the pickup, waiting there, then driving to the destination. */
    private static double[] driverAt(BackendServer s, JsonObject o) {
        double[] a = point(o(o, "startAddr")), b = point(o(o, "endAddr")), from = {a[0] + 0.01, a[1] + 0.01};
        int st = i(o, "status");
        double f = s.stageFraction(o);
        double[] p = st == 1 ? lerp(from, a, f) : st == 14 ? a : st == 11 ? lerp(a, b, f) : STARTED.contains(st) ? b : from;
        double[] to = st == 1 ? a : b, at = st == 1 ? from : a;
        return new double[]{p[0], p[1], (Math.toDegrees(Math.atan2(to[1] - at[1], to[0] - at[0])) + 360) % 360};
    }

    private static double[] lerp(double[] a, double[] b, double f) {
        return new double[]{a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f};
    }
}
