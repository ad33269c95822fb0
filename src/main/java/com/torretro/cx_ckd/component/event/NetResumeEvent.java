package com.torretro.cx_ckd.component.event;

/**
 * Posted when the network is back, so the home page retries locating. Has no fields.
 */
public class NetResumeEvent {
}
