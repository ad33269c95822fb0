/*
 * Reads the notice list: the inherited data is a list of notices, each with an id, a title, a
 * start time in milliseconds and a read flag.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

/**
 * 公告列表
 */
public class CoustomerNoticeResultBean extends BaseRespose<List<CoustomerNoticeResultBean.DataBean>> {

    public static class DataBean {

        private int id;
        private String title;
        /**
         * A long in milliseconds, which java.util.Date(long) takes directly; it reads 0 when
         * unset.
         */
        private long startDate;// 毫秒
        /**
         * Primitive, so an absent value reads as false, meaning unread.
         */
        private boolean whetherRead;// 是否已读

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public boolean isWhetherRead() {
            return whetherRead;
        }

        public void setWhetherRead(boolean whetherRead) {
            this.whetherRead = whetherRead;
        }
    }
}
