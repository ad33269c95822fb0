package com.torretro.cx_ckd.model.vo.data;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 启动页广告
 */
public class AdBean extends BaseRespose {

    private String path;// 图片地址
    private String end_time;// 结束时间 yyyy-MM-dd HH:mm:ss

    /**
     * The whole response as JSON, as AdConfig stores it and reads it back.
     */
    public String toJson() {
        return toJsonString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
