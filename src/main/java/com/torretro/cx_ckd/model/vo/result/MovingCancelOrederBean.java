/*
 * Empty subclass of the raw BaseRespose that only adds the Serializable marker; all of its state
 * and its success check are inherited.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;

public class MovingCancelOrederBean extends BaseRespose implements Serializable {

}
