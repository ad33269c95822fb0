/*
 * Face check response whose DataBean holds a single token string. It is read and written as is,
 * and stays null until set.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 人脸认证 token
 */
public class UserAuthTokenResultBean extends BaseRespose<UserAuthTokenResultBean.DataBean> {

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
