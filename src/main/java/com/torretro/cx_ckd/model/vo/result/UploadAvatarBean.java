/*
 * Upload result that extends BaseRespose with no type argument and adds a single file path string,
 * which stays null until set.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 上传文件结果
 */
public class UploadAvatarBean extends BaseRespose {

    private String filePath;// 文件地址

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
