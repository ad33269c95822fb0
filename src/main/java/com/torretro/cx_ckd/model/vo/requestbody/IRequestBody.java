/*
 * Contract for objects that can render themselves as an OkHttp RequestBody.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import okhttp3.RequestBody;

public interface IRequestBody<T> {

    RequestBody toRequestBody();
}
