/*
 * Generic envelope for a server response: a string status code in success, a message, a typed data
 * payload and three extra strings dec, st and ul. isSuccess and getIStatus both read success, the
 * first as a string test and the second as an integer, and toJsonString serializes the whole
 * object with Gson.
 */
package com.torretro.cx_ckd.base.data;

import com.google.gson.Gson;
import com.galvalor.core.component.net.model.Result;

import java.io.Serializable;

public class BaseRespose<T> implements Result, Serializable {

    /**
     * Known values of the success code; isSuccess compares against the literal "0", which equals
     * SUCCESS_CODE_SUCCESS.
     */
    public static String SUCCESS_CODE_ERROR_TOKEN = "-2";
    public static String SUCCESS_CODE_ERROR_TOKEN_1 = "-1";
    public static String OFFLINE = "-3";
    public static String BACKSTAGECLERAR = "-5";
    public static String SUCCESS_CODE_SUCCESS = "0";
    public static String SUCCESS_CODE_ERROR_EXPECTION = "1";
    public static String SUCCESS_CODE_ERROR_SERVER = "2";
    public static String SUCCESS_CODE_ERROR_OVER = "3";
    public static String SUCCESS_CODE_UPGRADE = "98";
    public static String SUCCESS_CODE_UPGRADE_FOUCE = "99";


    protected String msg;
    protected String success;
    protected T data;
    protected String dec;
    protected String st;
    protected String ul;


    @Override
    public boolean isSuccess() {
        return "0".equals(success);
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    @Override
    public int getIStatus() {
        // A null or non-numeric code such as "abc" makes parseInt throw and yields -1, the same
        // number the "-1" code gives.
        int is;
        try {
            is = Integer.parseInt(success);
        } catch (Exception e) {
            is = -1;
        }
        return is;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String toJsonString() {
        // Gson skips static fields by default, so only the instance fields, including data, appear
        // in the JSON.
        return new Gson().toJson(this);
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getUl() {
        return ul;
    }

    public void setUl(String ul) {
        this.ul = ul;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }


    @Override
    public String toString() {
        return "BaseRespose{" +
                "msg='" + msg + '\'' +
                ", success='" + success + '\'' +
                ", data=" + data +
                ", dec='" + dec + '\'' +
                ", st='" + st + '\'' +
                ", ul='" + ul + '\'' +
                '}';
    }
}
