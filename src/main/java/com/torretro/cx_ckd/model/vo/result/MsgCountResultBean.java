/*
 * Holds eight int counters as received, each with a one-line getter and setter; every counter
 * defaults to 0 when absent.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class MsgCountResultBean extends BaseRespose {

    /**
     * allCount is stored as sent and is not computed from the other counters here, so it need not
     * equal their sum.
     */
    private int allCount;
    private int noticeCount;
    private int messageCount;
    private int couponsCount;
    private int feedbackCount;
    private int personalCenter;
    private int inviteFriend;
    private int complaintCount;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public int getPersonalCenter() {
        return personalCenter;
    }

    public void setPersonalCenter(int personalCenter) {
        this.personalCenter = personalCenter;
    }

    public int getInviteFriend() {
        return inviteFriend;
    }

    public void setInviteFriend(int inviteFriend) {
        this.inviteFriend = inviteFriend;
    }

    public int getComplaintCount() {
        return complaintCount;
    }

    public void setComplaintCount(int complaintCount) {
        this.complaintCount = complaintCount;
    }
}
