package com.torretro.stub.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The backend stand-in answers each family from what was sent before, over plain HTTP. */
public class BackendServerTest {
    private static final String PHONE = "13800001111";
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** POSTs the app's envelope {"body":...,"head":{"phone":...}} and returns the parsed answer. */
    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"body\":" + body + ",\"head\":{\"phone\":\"" + PHONE + "\",\"mos\":\"android\"}}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(sc.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void smsLoginThenUserInfo() throws Exception {
        post("dzcx_ck/nm/sCode/get", "{\"phone\":\"" + PHONE + "\"}");
        String login = "{\"phone\":\"" + PHONE + "\",\"imei\":\"x\",\"city\":\"南京\",\"cityId\":320,\"code\":\"";
        assertEquals("1", post("dzcx_ck/nm/login/loginSMSNew", login + "bad\"}").get("success").getAsString());
        JsonObject user = post("dzcx_ck/nm/login/loginSMSNew", login + server.smsCode(PHONE) + "\"}");
        assertEquals("0", user.get("success").getAsString());
        JsonObject info = post("dzcx_ck/m/userinfo/queryInfo", "{\"phone\":\"" + PHONE + "\"}");
        assertEquals(user.get("token"), info.get("token"));
        assertEquals(320, info.get("cityId").getAsInt());
        assertEquals("1", post("dzcx_ck/nm/user/isValid", "{\"phone\":\"" + PHONE + "\"}").get("success").getAsString());
    }

    @Test
    public void createdOrderIsTheOneDetailAndListReturn() throws Exception {
        String order = "{\"businessType\":\"0\",\"orderType\":0,\"carType\":\"0\",\"expectedPrice\":23.5,"
                + "\"startAddr\":{\"addr\":\"人民广场\",\"lat\":\"31.2304\",\"lon\":\"121.4737\",\"cityId\":310},"
                + "\"endAddr\":{\"addr\":\"虹桥站\",\"lat\":\"31.1945\",\"lon\":\"121.3200\",\"cityId\":310}}";
        String id = post("dzcx_ck/m/v1/order/newOrder", order).getAsJsonObject("data").get("orderId").getAsString();
        assertEquals("10", post("dzcx_ck/m/v1/order/newOrder", order).get("success").getAsString());
        JsonObject detail = post("dzcx_ck/m/v1/order/detail", "{\"orderId\":\"" + id + "\"}").getAsJsonObject("data");
        assertEquals("人民广场", detail.getAsJsonObject("startAddr").get("addr").getAsString());
        assertEquals(23.5, detail.get("totalPrice").getAsDouble(), 0);
        assertEquals(0, detail.get("status").getAsInt());
        JsonObject row = post("dzcx_ck/m/order/orderslist", "{\"phone\":\"" + PHONE + "\",\"pageNum\":\"1\",\"pageSum\":\"10\",\"type\":0}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(id, row.get("orderId").getAsString());
        assertEquals("虹桥站", row.get("endPlace").getAsString());
    }

    @Test
    public void addedContactIsListed() throws Exception {
        assertEquals("0", post("dzcx_ck//m/userinfo/contactStatus", "{}").get("status").getAsString());
        post("dzcx_ck/m/userinfo/addContactInfo", "{\"customerPhone\":\"" + PHONE + "\",\"conectName\":\"母亲\",\"conectPhone\":\"13900002222\"}");
        assertEquals("1", post("dzcx_ck/m/userinfo/addContactInfo", "{\"conectName\":\"又一次\",\"conectPhone\":\"13900002222\"}")
                .get("success").getAsString());
        JsonObject contact = post("dzcx_ck/m/userinfo/queryContactInfo", "{\"phone\":\"" + PHONE + "\"}")
                .getAsJsonArray("contactDtoList").get(0).getAsJsonObject();
        assertEquals("母亲", contact.get("conectName").getAsString());
        assertEquals("1", post("dzcx_ck//m/userinfo/contactStatus", "{}").get("status").getAsString());
    }
}
