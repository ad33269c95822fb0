/*
 * Redraws every row of a ContactAdapter; removeContact posts it to a view so the full rebind runs
 * after the dialog click finishes, giving each later row its shifted position.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

final class NotifyAfterRemoveRunnable implements Runnable {
    private final ContactAdapter adapter;

    private NotifyAfterRemoveRunnable(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(ContactAdapter adapter) {
        return new NotifyAfterRemoveRunnable(adapter);
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
