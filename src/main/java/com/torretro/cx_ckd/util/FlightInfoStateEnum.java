/*
 * Pairs each flight state with a text label and offers static checks that compare a label string
 * against those constants. Every check calls equals on its argument, so a null state throws
 * NullPointerException.
 */
package com.torretro.cx_ckd.util;

public enum FlightInfoStateEnum {
    PLANE("计划"),
    DELAY("延误"),
    CANCEL("取消"),
    PREPARATION_FOR_DROPPING("备降"),
    COURSE_REVERSAL("返航"),
    TAKE_OFF("起飞"),
    ARRIVE("到达"),
    PREPARATION_FOR_DROPPING_TAKE_OFF("备降起飞"),
    PREPARATION_FOR_DROPPING_CANCEL("备降取消"),
    PREPARATION_FOR_DROPPING_ARRIVE("备降到达"),
    COURSE_REVERSAL_TAKE_OFF("返航起飞"),
    COURSE_REVERSAL_CANCEL("返航取消"),
    COURSE_REVERSAL_ARRIVE("返航到达"),
    ADVANCED_CANCEL("提前取消");
    /**
     ARRIVE  到达
     CANCEL 取消
     PLANE 计划
     DELAY 延误
     PREPARATION_FOR_DROPPING 备降
     COURSE_REVERSAL 返航
     PREPARATION_FOR_DROPPING_TAKE_OFF 备降起飞
     PREPARATION_FOR_DROPPING_CANCEL 备降取消
     PREPARATION_FOR_DROPPING_ARRIVE 备降到达
     COURSE_REVERSAL_TAKE_OFF  返航起飞
     COURSE_REVERSAL_CANCEL 返航取消
     COURSE_REVERSAL_ARRIVE 返航到达
     */
    public String state;

    FlightInfoStateEnum(String state){
        this.state=state;
    }

    /**
     * True for the four cancel variants: CANCEL, PREPARATION_FOR_DROPPING_CANCEL,
     * COURSE_REVERSAL_CANCEL and ADVANCED_CANCEL.
     */
    public final static boolean isCancel(String state) {
        return state.equals(CANCEL.state)
                ||state.equals(PREPARATION_FOR_DROPPING_CANCEL.state)
                ||state.equals(COURSE_REVERSAL_CANCEL.state)
                ||state.equals(ADVANCED_CANCEL.state);
    }

    public final static boolean isPlan(String state) {
        return state.equals(PLANE.state);
    }
    public final static boolean isDelay(String state) {
        return state.equals(DELAY.state);
    }
    public final static boolean isPrepartionForDropping(String state) {
        return state.equals(PREPARATION_FOR_DROPPING.state);
    }

    public final static boolean isCourseReversal(String state) {
        return state.equals(COURSE_REVERSAL.state);
    }

    public final static boolean isTakeOff(String state) {
        return state.equals(TAKE_OFF.state);
    }
    public final static boolean isArrive(String state) {
        return state.equals(ARRIVE.state);
    }
    public final static boolean isPrepartionForDroppingTakeOff(String state) {
        return state.equals(PREPARATION_FOR_DROPPING_TAKE_OFF.state);
    }
    public final static boolean isPrepartionForDroppingArrive(String state) {
        return state.equals(PREPARATION_FOR_DROPPING_ARRIVE.state);
    }
    public final static boolean isCourseReversalTakeOff(String state) {
        return state.equals(COURSE_REVERSAL_TAKE_OFF.state);
    }
    public final static boolean isCourseReversalArrive(String state) {
        return state.equals(COURSE_REVERSAL_ARRIVE.state);
    }

    /**
     * Returns 0 for the PLANE label, 1 for DELAY and 2 for anything else, including unknown
     * strings. For example, the ARRIVE label gives 2.
     */
    public final static int isFlightStateDep(String state) {
       return state.equals(PLANE.state) ?0: state.equals(DELAY.state)?1:2;

    }
    /**
     * Buckets states into three levels. PLANE or TAKE_OFF give 0. DELAY, PREPARATION_FOR_DROPPING,
     * COURSE_REVERSAL and their two TAKE_OFF variants give 1. Every other string gives 2. Unlike
     * isFlightStateDep, TAKE_OFF maps to 0 here, so the TAKE_OFF label gives 2 from
     * isFlightStateDep but 0 from this method.
     */
    public final static int isFlightStateArr(String state) {
        return state.equals(PLANE.state) ||state.equals(TAKE_OFF.state) ?0:(state.equals(DELAY.state)||state.equals(PREPARATION_FOR_DROPPING.state)
                ||state.equals(COURSE_REVERSAL.state)||state.equals(PREPARATION_FOR_DROPPING_TAKE_OFF.state)
                ||state.equals(COURSE_REVERSAL_TAKE_OFF.state))?1:2;

    }

}
