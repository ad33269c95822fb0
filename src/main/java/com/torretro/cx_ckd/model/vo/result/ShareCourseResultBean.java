/*
 * Response type for sharing a trip, with BaseRespose typed by the nested DataBean. DataBean holds
 * four strings: the title, body text, image address and link used to build a share. Each field has
 * a plain getter and setter with no checks, so a field that is never set reads null.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 分享行程
 */
public class ShareCourseResultBean extends BaseRespose<ShareCourseResultBean.DataBean> {

    public static class DataBean {

        private String shareTitle;
        private String shareContent;
        private String shareImageUrl;
        private String shareUrl;

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
