/*
 * Stands in for the backend's account side (part of BackendServer): SMS code, login and token,
 * profile, verification, emergency contacts and the security centre, messages, notices, feedback,
 * FAQ, complaints, and the static config (cities, dictionary, ads, images, invite page).
 */
package com.torretro.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.torretro.stub.backend.BackendServer.*;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(BackendServer s) {
        // ---- user, login, profile ----
        s.on("dzcx_ck/nm/sCode/get", r -> {
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(r.phone(), code);
            // The code is only printed to standard output; no text message goes out, though the
            // answer says it was sent.
            System.out.println("[SMS to " + r.phone() + "] 验证码 " + code);
            return ok("msg", "验证码已发送");
        });
        s.on("dzcx_ck/nm/user/isValid", r -> obj("success", s.users.containsKey(r.phone()) ? "1" : "0", "msg", ""));
        s.on("dzcx_ck/nm/login/loginSMSNew", r -> {
            checkCode(s, r);
            boolean fresh = !s.users.containsKey(r.phone());
            User u = r.user();
            if (fresh && r.i("cityId") > 0) put(u.p, "city", r.s("city"), "cityId", r.i("cityId"));
            return login(u, r);
        });
        s.on("dzcx_ck/nm/login/loginNew", r -> {
            if (!s.users.containsKey(r.phone())) throw new Fail("1", "该手机号尚未注册");
            User u = r.user();
            if (u.password == null || !md5(u.password).equals(r.s("password"))) throw new Fail("1", "密码错误");
            return login(u, r);
        });
        s.on("dzcx_ck/nm/login/logout", r -> {
            r.user().token = null;
            return ok();
        });
        s.on("dzcx_ck/nm/user/forget", r -> {
            if (!s.users.containsKey(r.phone())) return obj("success", "1", "msg", "该客户不存在");
            checkCode(s, r);
            r.user().password = r.s("password");
            return ok("msg", "密码已重置");
        });
        s.on("dzcx_ck/m/userinfo/queryInfo", r -> profile(r.user()));
        s.on("dzcx_ck/m/userinfo/updateheadPic", r -> edit(r, "headPic"));
        s.on("dzcx_ck/m/userinfo/updateInfo", r -> {
            User u = r.user();
            if (r.b.has("industryId")) {
                JsonArray picked = pick(arr(s.data, "industries"), r.s("industryId"));
                put(u.p, "industryTypeTrue", picked, "industryLabel", names(picked, "industryName"));
            }
            return edit(r, "name", "nickName", "city", "cityId");
        });
        s.on("dzcx_ck/m/userinfo/updateHomeAddress", r -> address(r, "home"));
        s.on("dzcx_ck/m/userinfo/updateOfficeAddress", r -> address(r, "office"));
        s.on("dzcx_ck/m/userinfo/updatePreferenceId", r -> {
            JsonArray picked = pick(arr(s.data, "preferences"), r.s("preferenceId"));
            put(r.user().p, "preferenceListTrue", picked, "preferenceLabel", names(picked, "lableName"));
            return ok("msg", "保存成功");
        });
        s.on("dzcx_ck/nm/user/getValidStatus", r -> {
            String st = valid(s, r.user());
            return ok("status", st, "description", "0".equals(st) ? "未认证" : "2".equals(st) ? "审核中" : "已认证");
        });
        s.on("dzcx_ck/nm/user/customerAuth", r -> {
            User u = r.user();
            u.auth = obj("idCardPathFront", r.s("idCardPathFront"), "idCardPathBack", r.s("idCardPathBack"), "otherPath", r.s("otherPath"));
            review(u);
            return ok("msg", "已提交审核");
        });
        s.on("dzcx_ck/nm/user/getAuth", r -> okWith(r.user().auth));
        s.on("dzcx_ck/m/userAuth/getAuthInfo", r -> ok());
        s.on("dzcx_ck/m/userAuth/getAuthStatus", r -> {
            String st = valid(s, r.user());
            return ok("data", obj("statusCode", "1".equals(st) ? 1 : "2".equals(st) ? 0 : -1));
        });
        s.on("dzcx_ck/m/userAuth/getAuthToken", r -> ok("data", obj("token", token())));
        s.on("dzcx_ck/upload", r -> {
            String path = "files/" + s.nextId();
            s.files.put(path, r.raw);
            return ok("filePath", s.baseUrl() + path);
        });

        // ---- emergency contacts, security centre ----
        s.on("dzcx_ck/m/userinfo/queryContactInfo", r -> ok("contactDtoList", array(r.user().contacts), "customerPhone", r.phone()));
        s.on("dzcx_ck/m/userinfo/addContactInfo", r -> {
            User u = r.user();
            checkContact(u, r, null);
            if (u.contacts.size() >= 5) throw new Fail("1", "最多添加5位紧急联系人");
            u.contacts.add(obj("id", s.nextId(), "conectName", r.s("conectName"), "conectPhone", r.s("conectPhone"), "customerPhone", u.phone));
            return ok("msg", "添加成功");
        });
        s.on("dzcx_ck/m/userinfo/updateContactInfo", r -> {
            JsonObject c = byId(r.user().contacts, r.s("id"));
            checkContact(r.user(), r, c);
            put(c, "conectName", r.s("conectName"), "conectPhone", r.s("conectPhone"));
            return ok("msg", "修改成功");
        });
        s.on("dzcx_ck/m/userinfo/deleteContactInfo", r -> {
            User u = r.user();
            u.contacts.remove(byId(u.contacts, r.s("id")));
            return ok("msg", "删除成功");
        });
        s.on("dzcx_ck/m/userinfo/updateAutoShare", r -> {
            r.user().autoShare = r.b.deepCopy();
            return ok();
        });
        s.on("dzcx_ck/m/userinfo/contactStatus", r -> ok("status", r.user().contacts.isEmpty() ? "0" : "1"));
        s.on("dzcx_ck/m/securityCenter/call110", r -> alarm(r, "已通知平台安全专员，请保持电话畅通"));
        s.on("dzcx_ck/m/securityCenter/smsAlarm", r -> alarm(r, "已向" + arr(r.b, "urgentUserList").size() + "位紧急联系人发送求助短信"));
        s.on("dzcx_ck/m/securityCenter/smsSharing", r -> {
            alarm(r, "");
            return ok("data", tripText(r.order()) + " " + s(r.order(), "shareUrl"));
        });
        s.on("dzcx_ck/m/securityCenter/travelSharing", r -> {
            JsonObject o = r.order();
            return ok("data", obj("shareTitle", "我的行程", "shareContent", tripText(o), "shareImageUrl", "", "shareUrl", s(o, "shareUrl")));
        });
        s.on("dzcx_ck/m/securityCenter/virtualNum", r -> ok("data", obj("status", OrderRoutes.hasDriver(r.order()) ? 1 : 0)));

        // ---- messages, notices, feedback, FAQ ----
        s.on("dzcx_ck/m/message/selectMessageList", r -> ok("data", page(r.user().messages, r.b)));
        s.on("dzcx_ck/m/message/line", r -> read(r.user().messages, r));
        s.on("dzcx_ck/m/notice/customerNotice", r -> ok("data", page(notices(s, r.user()), r.b)));
        s.on("dzcx_ck/m/notice/line", r -> {
            r.user().readNotices.add(r.s("id"));
            return ok();
        });
        s.on("dzcx_ck/m/notice/msgCount", r -> {
            User u = r.user();
            complaints(s, u);
            int notice = unread(notices(s, u)), msg = unread(u.messages), complaint = unread(u.complaints), feedback = unread(u.feedback);
            int coupons = (int) MoneyRoutes.coupons(u, 0).stream().filter(c -> !u.seenCoupons.contains(s(c, "id"))).count();
            return ok("allCount", notice + msg + complaint + feedback + coupons, "noticeCount", notice, "messageCount", msg,
                    "couponsCount", coupons, "complaintCount", complaint, "feedbackCount", feedback, "personalCenter", coupons, "inviteFriend", 0);
        });
        s.on("dzcx_ck/m/about/feedback", r -> {
            r.user().feedback.add(0, obj("id", s.nextId(), "description", r.s("description"), "createDate", now(), "whetherRead", true));
            return ok("msg", "感谢您的反馈");
        });
        s.on("dzcx_ck/m/about/list", r -> ok("data", page(r.user().feedback, r.b)));
        s.on("dzcx_ck/m/about/line", r -> read(r.user().feedback, r));
        s.on("dzcx_ck/m/userQuestion/queryCommonQuestion", r -> ok("questionList", arr(s.data, "faq")));

        // ---- complaints ----
        s.on("dzcx_ck/m/order/complaint", r -> {
            JsonObject o = r.order();
            if (o.has("complained")) throw new Fail("1", "该订单已投诉");
            o.addProperty("complained", true);
            r.user().complaints.add(0, obj("id", Integer.parseInt(s.nextId()), "orderId", s(o, "orderId"), "complaintDate", fmt(now()),
                    "complaintDescription", r.s("complaintDescription"), "complaintImage", r.s("complaintImage"),
                    "complaintPhone", r.phone(), "isProcess", 0, "whetherRead", true, "t", now()));
            return ok("msg", "投诉已提交");
        });
        s.on("dzcx_ck/m/complaint/complaintList", r -> ok("data", page(complaints(s, r.user()).stream()
                .filter(c -> i(c, "isProcess") == r.i("isProcess")).collect(Collectors.toList()), r.b)));
        s.on("dzcx_ck/m/complaint/detail", r -> {
            JsonObject c = byId(complaints(s, r.user()), r.s("id")).deepCopy(), o = s.order(s(c, "orderId"));
            return ok("data", put(c, "carName", s(OrderRoutes.driver(o), "carUserName"), "callDate", s(o, "callDate"),
                    "bookDate", s(o, "bookDate"), "startAddr", o.get("startAddr"), "endAddr", o.get("endAddr"),
                    "orderStatus", i(o, "status"), "orderType", i(o, "orderType"), "carId", i(OrderRoutes.driver(o), "carId")));
        });
        s.on("dzcx_ck/m/complaint/line", r -> read(r.user().complaints, r));
        s.on("dzcx_ck/m/complaint/complaintLabel", r -> ok("complaintLable", s(s.data, "complaintLabel")));

        // ---- static config, push, analytics ----
        s.on("dzcx_ck/nm/sys/getCitys", r -> {
            JsonArray area = new JsonArray();
            for (JsonElement c : arr(s.data, "cities"))
                if (!r.b.has("serviceOpen") || i(c.getAsJsonObject(), "serviceOpen") == r.i("serviceOpen")) area.add(c);
            return ok("area", area);
        });
        s.on("dzcx_ck/nm/sys/data", r -> ok("data", arr(s.data, "dictionary")));
        s.on("dzcx_ck/nm/sys/getAd", r -> okWith(o(s.data, "ad")));
        s.on("dzcx_ck/nm/sys/getCarTypeInfo", r -> ok("data", arr(s.data, "carTypes")));
        s.on("dzcx_ck/nm/sys/getImgs", r -> okWith(o(s.data, "imgs")));
        s.on("dzcx_ck/nm/v1/sys/getCustomerImage", r -> ok("customerImages", arr(s.data, "customerImages")));
        s.on("dzcx_ck/m/activity/inviteActivity", r -> ok("data", o(s.data, "invite")));
        s.on("dzcx_ck/m/push/sub_channel_id", r -> {
            r.user().p.addProperty("channelId", r.s("channelId"));
            return ok();
        });
        s.on("dzcx_ck/nm/analytics/event", r -> {
            s.events.add(put(r.b.deepCopy(), "phone", s(r.head, "phone"), "time", now()));
            return ok();
        });
    }

    private static void checkCode(BackendServer s, Req r) {
        String code = s.codes.get(r.phone());
        if (code == null || !code.equals(r.s("code"))) throw new Fail("1", "验证码错误");
        s.codes.remove(r.phone());
    }

    /** The password as the app's password login sends it: upper-case hex MD5 (the reset sends it in clear). */
    private static String md5(String password) {
        try {
            return String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(password.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject login(User u, Req r) {
        u.token = token();
        put(u.p, "token", u.token, "imei", r.s("imei"));
        return profile(u);
    }

    private static JsonObject profile(User u) {
        return put(okWith(u.p), "msg", "");
    }

    /** Copies the named body keys that were sent into the profile. */
    private static JsonObject edit(Req r, String... keys) {
        for (String k : keys) if (r.b.has(k)) r.user().p.add(k, r.b.get(k));
        return ok("msg", "保存成功");
    }

    /** home… / office… keys into collectAddress. */
    private static JsonObject address(Req r, String prefix) {
        JsonObject a = o(r.user().p, "collectAddress");
        r.b.entrySet().stream().filter(e -> e.getKey().startsWith(prefix)).forEach(e -> a.add(e.getKey(), e.getValue()));
        r.user().p.add("collectAddress", a);
        return ok("msg", "保存成功");
    }

    /** Rows of a catalogue whose id is in the comma list. */
    private static JsonArray pick(JsonArray all, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (wanted.contains(s(e.getAsJsonObject(), "id"))) out.add(e);
        return out;
    }

    private static String names(JsonArray rows, String key) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : rows) sb.append(sb.length() > 0 ? "," : "").append(s(e.getAsJsonObject(), key));
        return sb.toString();
    }

    /** Verification: "0" none, "2" reviewing, "1" passed one clock step after submitting. */
    private static String valid(BackendServer s, User u) {
        if (u.validAt > 0 && now() - u.validAt >= s.step) u.p.addProperty("validStatus", "1");
        return s(u.p, "validStatus");
    }

    private static void review(User u) {
        if (!"1".equals(s(u.p, "validStatus"))) {
            u.p.addProperty("validStatus", "2");
            u.validAt = now();
        }
    }

    private static void checkContact(User u, Req r, JsonObject self) {
        if (!r.s("conectPhone").matches("1\\d{10}")) throw new Fail("1", "请输入正确的手机号");
        if (r.s("conectPhone").equals(u.phone)) throw new Fail("1", "不能添加本人为紧急联系人");
        for (JsonObject c : u.contacts)
            if (c != self && s(c, "conectPhone").equals(r.s("conectPhone"))) throw new Fail("1", "该联系人已添加");
    }

    /** The trip as shared (the app shows it in a share, or puts it in the text message it opens). */
    private static String tripText(JsonObject o) {
        return "我正在乘坐 " + s(OrderRoutes.driver(o), "carNumber") + "，从" + s(o(o, "startAddr"), "addr") + "前往" + s(o(o, "endAddr"), "addr");
    }

    private static JsonObject alarm(Req r, String msg) {
        r.user().alarms.add(put(r.b.deepCopy(), "time", now()));
        return ok("msg", msg);
    }

    private static JsonObject read(List<JsonObject> list, Req r) {
        byId(list, r.s("id")).addProperty("whetherRead", true);
        return ok();
    }

    private static int unread(List<JsonObject> list) {
        return (int) list.stream().filter(x -> !x.get("whetherRead").getAsBoolean()).count();
    }

    private static List<JsonObject> notices(BackendServer s, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(s.data, "notices"))
            out.add(put(e.getAsJsonObject().deepCopy(), "whetherRead", u.readNotices.contains(s(e.getAsJsonObject(), "id"))));
        return out;
    }

    /** Complaints are answered one clock step after they were made. */
    private static List<JsonObject> complaints(BackendServer s, User u) {
        for (JsonObject c : u.complaints)
            if (i(c, "isProcess") == 0 && now() - c.get("t").getAsLong() >= s.step)
                put(c, "isProcess", 1, "processDate", fmt(now()), "processDescription", s(s.data, "complaintReply"), "whetherRead", false);
        return u.complaints;
    }
}
