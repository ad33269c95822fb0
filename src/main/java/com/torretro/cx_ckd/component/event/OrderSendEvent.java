package com.torretro.cx_ckd.component.event;

/**
 * Posted when the trip to the destination starts (push toSend). Has no fields.
 */
public class OrderSendEvent {
}
