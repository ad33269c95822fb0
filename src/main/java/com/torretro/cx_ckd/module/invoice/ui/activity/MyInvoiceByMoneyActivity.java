/*
 * Builds an amount form in code, fetches the invoiceable balance and shows it. On next, the typed
 * amount is checked against that balance, and if it passes the invoice form opens with it.
 * invoiceBalance starts at 0 and only a successful fetch sets it, so before then every positive
 * amount is refused as too high.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.InvoiceMoneyResultBean;
import com.torretro.cx_ckd.util.NumberParseUtils;
import com.torretro.cx_ckd.widget.edittext.AmountInputFilter;

/**
 * Invoice by amount: any amount up to the invoiceable balance, then the invoice form.
 */
public class MyInvoiceByMoneyActivity extends BaseToolbarActivity {
    private TextView balanceText;
    private EditText amountEdit;
    private double invoiceBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        balanceText = new TextView(this);
        page.addView(balanceText);
        amountEdit = new EditText(this);
        amountEdit.setHint("请输入开票金额");
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountEdit.setFilters(new android.text.InputFilter[]{new AmountInputFilter()});
        page.addView(amountEdit);
        Button next = new Button(this);
        next.setText("下一步");
        next.setOnClickListener(v -> next());
        page.addView(next);
        setContentWithToolbar(page);
        setHeaderTitle("按金额开票");

        new BagInvoiceApi().getInvoiceMoney(new ApiSubscriber<InvoiceMoneyResultBean>(this, true) {
            @Override
            public void onSuccess(InvoiceMoneyResultBean result) {
                invoiceBalance = result.getInvoiceBalance();
                // The balance is joined as a double, so 12.5 shows as 12.5 and 100 shows as 100.0.
                balanceText.setText("可开票金额" + invoiceBalance + "元");
            }
        });
    }

    private void next() {
        double amount = NumberParseUtils.toDouble(amountEdit.getText().toString().trim(), 0);
        // Zero and negative amounts are refused first. An amount equal to the balance passes, so
        // 50 against 50 is allowed while 50.01 against 50 is refused.
        if (amount <= 0) {
            DialogHelper.showTipDialog(this, "请输入开票金额");
        } else if (amount > invoiceBalance) {
            DialogHelper.showTipDialog(this, "开票金额不能超过可开票金额");
        } else {
            // Passes the amount, 0, the balance and null. The trip-based screen passes its total,
            // its trip count, the total again and its order ids in the same positions.
            MyIncoicePostActivity.start(this, amount, 0, invoiceBalance, null);
        }
    }
}
