/*
 * Virtual number status response whose DataBean holds one int status. No meaning is mapped here,
 * and a status that is never set reads 0.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 虚拟号状态
 */
public class VirtualNumStatusResultBean extends BaseRespose<VirtualNumStatusResultBean.DataBean> {

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
