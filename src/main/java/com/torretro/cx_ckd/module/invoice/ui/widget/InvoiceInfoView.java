/*
 * Bottom sheet that shows a summary of an invoice request and submits it. setInvoice copies the
 * request's fields into the bound views; the submit button sends the stored request through
 * BagInvoiceApi.createInvoice, and a successful response shows a toast and closes the activities
 * above MyInvoiceActivity. The close button only dismisses the sheet.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ViewInvoiceInfoBinding;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceNewRequestBody;
import com.torretro.cx_ckd.module.invoice.ui.activity.MyInvoiceActivity;
import com.torretro.cx_ckd.util.ActivityStackUtils;
import com.torretro.cx_ckd.widget.bottomview.BaseBottomView;

public class InvoiceInfoView extends BaseBottomView implements OnViewClickListener {

    InvoiceNewRequestBody invoice;
    ViewInvoiceInfoBinding binding;

    public InvoiceInfoView(Context context, int theme) {
        super(context, theme, R.layout.view_invoice_info);
        binding = (ViewInvoiceInfoBinding) android.databinding.DataBindingUtil.bind(contentView);
        // Routes clicks from the bound layout to onClick below.
        binding.setClick(this);
    }

    public void setInvoice(InvoiceNewRequestBody invoice) {
        this.invoice = invoice;
        // A null request replaces the stored reference but leaves the views showing whatever they
        // held before.
        if (invoice != null) {
            // Receive type 0 reads as paper; every other value, not only 1, reads as electronic
            // here.
            binding.tvInvoiceReceiveType.setText(invoice.getInvoiceReceiveType() == 0 ?
                    context.getString(R.string.invoice_type_paper) :
                    context.getString(R.string.invoice_type_electron));
            binding.tvInvoiceTaitou.setText(invoice.getCompanyName());
            binding.tvContactPhone.setText(invoice.getReceiverPhone());

            // The tax number row is hidden when the number is null or empty.
            if (TextUtils.isEmpty(invoice.getCompanyTaxNo())) {
                binding.layoutInvoiceTfn.setVisibility(View.GONE);
            } else {
                binding.layoutInvoiceTfn.setVisibility(View.VISIBLE);
                binding.tvInvoiceTfn.setText(invoice.getCompanyTaxNo());
            }

            // Only types 0 and 1 set the receiver line and prompt; any other value leaves those
            // views unchanged.
            if (invoice.getInvoiceReceiveType() == 0) {
                binding.tvReceiverType.setText("收货地址");
                // Area and address are joined directly, with no separator.
                binding.tvReceiver.setText(invoice.getArea() + invoice.getAddress());
                binding.tvPrompt.setText(context.getString(R.string.invoice_prompt_paper));
            } else if (invoice.getInvoiceReceiveType() == 1) {
                binding.tvReceiverType.setText("电子邮箱");
                binding.tvReceiver.setText(invoice.getReceiverEmail());
                binding.tvPrompt.setText(context.getString(R.string.invoice_prompt_electron));
            }

            binding.tvInvoiceMoney.setText(invoice.getMoney() + "元");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_submit:
                // Submitting does nothing until setInvoice has stored a non-null request.
                if (invoice != null) {
                    submitInvoice();
                }
                break;
        }
    }

    private void submitInvoice() {
        new BagInvoiceApi().createInvoice(invoice, new ApiSubscriber<BaseRespose>() {
            @Override
            public void onSuccess(BaseRespose baseRespose) {
                // A response that arrives but reports failure only shows a toast and leaves the
                // sheet and activities as they are.
                if (baseRespose.isSuccess()) {
                    ToastUtil.show("恭喜你，开票成功！");
                    // The activity stack is trimmed only when this view was created with an
                    // Activity context; the false argument goes to ActivityStackUtils unchanged.
                    if (InvoiceInfoView.this.context instanceof Activity) {
                        ActivityStackUtils.finishActivitiesAbove(MyInvoiceActivity.class, false);
                    }
                } else {
                    ToastUtil.show("开票失败！");
                }
            }
        });
    }
}
