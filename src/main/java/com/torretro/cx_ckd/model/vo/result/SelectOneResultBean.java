/*
 * Response type for an invite activity, with BaseRespose typed by the nested DataBean. DataBean is
 * a plain holder of five strings (url, title, introduce, icon and shareUrl), each with one getter
 * and one setter. No logic runs on any field, so each stays null until it is set.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 邀请活动
 */
public class SelectOneResultBean extends BaseRespose<SelectOneResultBean.DataBean> {

    public static class DataBean {

        private String url;
        private String title;
        private String introduce;
        private String icon;
        /**
         * shareUrl is kept apart from url, and nothing here derives one from the other or checks
         * that either is present.
         */
        private String shareUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
