/*
 * Writes the chosen company type into the draft of MyInvoiceSettingUpdate, storing the trimmed
 * label of the checked radio button rather than an id or code.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.widget.RadioGroup;

import com.torretro.cx_ckd.R;

final class UpdateCompanyTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyInvoiceSettingUpdate update;

    private UpdateCompanyTypeListener(MyInvoiceSettingUpdate update) {
        this.update = update;
    }

    /**
     * Returns a listener tied to one screen; it reaches into that screen's package-private draft
     * and radio fields.
     */
    public static RadioGroup.OnCheckedChangeListener create(MyInvoiceSettingUpdate update) {
        return new UpdateCompanyTypeListener(update);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two company buttons are ignored; the draft must be non-null when a
        // check change fires, because it is written directly.
        if (R.id.rb_company == checkedId) { //公司
            update.invoiceInfoDraft.setCompanyType(
                    update.companyRadio.getText().toString().trim());
        } else if (R.id.rb_personal == checkedId) { //个人或非企业单位
            update.invoiceInfoDraft.setCompanyType(
                    update.personalRadio.getText().toString().trim());
        }
    }
}
