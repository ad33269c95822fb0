/*
 * Checks how ApiExceptionFactory.convert sorts failures into codes: HTTP statuses, JSON parse
 * errors and ServerException, whose status and attached response it carries over.
 */
package com.galvalor.core.component.net.exception;

import static com.galvalor.core.component.net.exception.ApiExceptionFactory.convert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiExceptionFactoryTest {

    private static HttpException http(int code) {
        // An error response with an empty body, so only the status code differs between cases.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void httpErrorsBecomeTokenNetworkOrHttpErrors() {
        assertEquals(ApiExceptionFactory.CODE_TOKEN_EXPIRED, convert(http(401)).code);
        // 504 counts as a network failure rather than an HTTP error, while 500 does not.
        assertEquals(ApiExceptionFactory.CODE_NETWORK_ERROR, convert(http(504)).code);
        assertEquals(ApiExceptionFactory.CODE_HTTP_ERROR, convert(http(500)).code);
        assertEquals(ApiExceptionFactory.CODE_JSON_ERROR, convert(new JsonParseException("bad")).code);
    }

    @Test
    public void serverErrorKeepsStatusAndResponseAndFallsBackToTheLoginText() {
        Object response = new Object();
        ApiException expired = convert(new ServerException(-2, "", response));
        assertEquals(ApiExceptionFactory.CODE_SERVER_ERROR, expired.code);
        assertEquals(-2, expired.status);
        assertSame(response, expired.object);
        // An empty message with status -2 takes the login-expired text; a non-empty message, as
        // with status 2 below, is kept.
        assertEquals("登录已过期，请重新登录", expired.message);
        assertEquals("busy", convert(new ServerException(2, "busy", null)).message);
    }
}
