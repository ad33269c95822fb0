/*
 * Runs two order-service calls against a local HTTP server that answers every request with
 * whatever JSON the test last stored in answer, so the Retrofit service from RetrofitFactory
 * parses real bytes. setUp must run first: it sets the app context, starts the server on a free
 * port and builds the service against that port, and tearDown stops the server afterwards. Each
 * test sets answer, calls through Api, composes handleResponseTransformer and blocks for the
 * single result, checking either the parsed fields or the ServerException raised for an error
 * code.
 */
package com.torretro.cx_ckd.model.vo.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvalor.core.AppContext;
import com.galvalor.core.component.net.RetrofitFactory;
import com.galvalor.core.component.net.exception.ServerException;
import com.galvalor.core.component.rx.RxTransformers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Both response families go through the app's own path: RetrofitFactory's Gson converter, then
 * RxTransformers' success check. A raw bean carries its fields at the top level; a typed bean
 * BaseRespose<List<X.DataBean>> carries them in data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseEnvelopeTest {

    /**
     * Retrofit service whose relative paths are resolved against the local server's base URL; the
     * server ignores the path, so both methods get the same reply.
     */
    interface Api {
        @POST("dzcx_ck/m/order/getOrderStatus")
        Observable<GetOrderStatusResultBean> status(@Body RequestBody body);

        @POST("dzcx_ck/m/message/selectMessageList")
        Observable<SelectMessageListResultBean> messages(@Body RequestBody body);
    }

    private HttpServer server;
    /**
     * Read by the handler at request time, so assigning it between two calls changes what the next
     * call receives.
     */
    private String answer;
    private Api api;

    @Before
    public void setUp() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, read back when the base URL is built; backlog
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler on the root path serves every request.
        server.createContext("/", exchange -> {
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length sent is the UTF-8 byte count, which differs from the string length once
            // the reply holds non-ASCII text.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The base URL ends in a slash, which Retrofit requires for relative endpoint paths.
        api = RetrofitFactory.createService(Api.class, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges, so the next test's setUp starts with a
        // new server.
        server.stop(0);
    }

    /**
     * The request content does not matter; the server never reads it.
     */
    private static RequestBody body() {
        return RequestBody.create(MediaType.parse("application/json"), "{}");
    }

    @Test
    public void rawBeanReadsTopLevelFieldsAndFailsOnErrorCode() {
        // success "0" passes the check in handleResponseTransformer, so the bean reaches the
        // subscriber with status read from the top level.
        answer = "{\"success\":\"0\",\"msg\":\"ok\",\"status\":1}";
        GetOrderStatusResultBean bean = api.status(body())
                .compose(RxTransformers.<GetOrderStatusResultBean>handleResponseTransformer()).toBlocking().single();
        assertEquals(Integer.valueOf(1), bean.getStatus());
        assertTrue(bean.isReceiving());

        // Any code other than "0" here must turn into an error; "3" is the one tried.
        answer = "{\"success\":\"3\",\"msg\":\"busy\"}";
        try {
            api.status(body()).compose(RxTransformers.<GetOrderStatusResultBean>handleResponseTransformer()).toBlocking().single();
            // AssertionError is not a ServerException, so it escapes the catch and fails the test
            // if the single result was delivered.
            throw new AssertionError("an error code must not reach the subscriber");
        } catch (ServerException e) {
            // The string "3" in the JSON becomes the int code 3, and msg becomes the exception's
            // message.
            assertEquals(3, e.code);
            assertEquals("busy", e.message);
        }
    }

    @Test
    public void typedBeanReadsItsDataBeans() {
        // The fields sit in the first element of data; createDate is epoch milliseconds, too large
        // for an int.
        answer = "{\"success\":\"0\",\"data\":[{\"id\":7,\"title\":\"t\",\"createDate\":1500000000000,\"whetherRead\":true}]}";
        SelectMessageListResultBean bean = api.messages(body())
                .compose(RxTransformers.<SelectMessageListResultBean>handleResponseTransformer()).toBlocking().single();
        SelectMessageListResultBean.DataBean item = bean.getData().get(0);
        assertEquals(7, item.getId());
        assertEquals("t", item.getTitle());
        assertEquals(1500000000000L, item.getCreateDate());
        assertTrue(item.isWhetherRead());
        assertEquals(1, bean.getData().size());
    }
}
