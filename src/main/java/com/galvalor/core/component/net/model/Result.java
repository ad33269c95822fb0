/*
 * Contract for response bodies: a success flag, an int status and a message.
 */
package com.galvalor.core.component.net.model;

/**
 * 处理接口数据
 */
public interface Result  {

    boolean isSuccess();

    int getIStatus();

    String getMessage();

}
