/*
 * Face check status response whose DataBean holds one int status code. An int that is never set
 * reads 0, which the field's own legend counts as still in progress.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 人脸认证状态
 */
public class UserAuthStatusResultBean extends BaseRespose<UserAuthStatusResultBean.DataBean> {

    public static class DataBean {

        private int statusCode;// 1 通过 0 认证中 -1/2 失败 -2 系统错误

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
