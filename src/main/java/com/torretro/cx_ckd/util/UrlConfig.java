package com.torretro.cx_ckd.util;

public class UrlConfig {

    /**
     * Image upload (avatar, ID card photos) on the app's host; the file is the raw request body.
     */
    public static final String UPLOAD_URL = ServerHostHolder.getServerHost() + "dzcx_ck/upload";
}
