/*
 * Redraws every row of a ContactAdapter; selectContact posts it to a view so rows are bound again
 * with their new checked states after the current click finishes.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

final class NotifyAfterSelectRunnable implements Runnable {
    private final ContactAdapter adapter;

    private NotifyAfterSelectRunnable(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(ContactAdapter adapter) {
        return new NotifyAfterSelectRunnable(adapter);
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
