/*
 * Reads the message list: the inherited data is a list of messages, each with an id, a title, a
 * short description, a full body, two times in milliseconds and a read flag. Entries are
 * Serializable, so a message can be passed on whole.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class SelectMessageListResultBean extends BaseRespose<List<SelectMessageListResultBean.DataBean>> {

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String description;
        private String body;
        private long createDate;// 毫秒
        /**
         * A second time beside createDate; the two are kept apart and never merged here, and each
         * reads 0 when unset.
         */
        private long date;// 毫秒
        /**
         * Primitive, so an absent value reads false, meaning unread.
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public boolean isWhetherRead() {
            return whetherRead;
        }

        public void setWhetherRead(boolean whetherRead) {
            this.whetherRead = whetherRead;
        }
    }
}
