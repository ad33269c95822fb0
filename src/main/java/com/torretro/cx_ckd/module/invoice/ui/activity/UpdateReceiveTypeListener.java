/*
 * Maps the checked receive-type radio button to the draft's numeric receive type: electronic
 * becomes 1 and paper becomes 0.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.widget.RadioGroup;

import com.torretro.cx_ckd.R;

final class UpdateReceiveTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyInvoiceSettingUpdate update;

    private UpdateReceiveTypeListener(MyInvoiceSettingUpdate update) {
        this.update = update;
    }

    public static RadioGroup.OnCheckedChangeListener create(MyInvoiceSettingUpdate update) {
        return new UpdateReceiveTypeListener(update);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // fillForm reads the same codes back to check the buttons; the list screen shows 0 as
        // paper and every other value as electronic. Other ids leave the draft unchanged.
        if (R.id.rb_electron == checkedId) {
            update.invoiceInfoDraft.setInvoiceReceiveType(1);
        } else if (R.id.rb_paper == checkedId) {
            update.invoiceInfoDraft.setInvoiceReceiveType(0);
        }
    }
}
