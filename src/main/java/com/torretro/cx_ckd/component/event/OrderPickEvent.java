package com.torretro.cx_ckd.component.event;

/**
 * Posted when the driver has picked up the rider (push pickpi). Has no fields.
 */
public class OrderPickEvent {
}
