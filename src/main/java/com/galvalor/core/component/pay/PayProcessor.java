/*
 * Common contract for channel processors: start a payment, report SDK version.
 */
package com.galvalor.core.component.pay;

public interface PayProcessor {
    void start();

    String getVersion();
}
