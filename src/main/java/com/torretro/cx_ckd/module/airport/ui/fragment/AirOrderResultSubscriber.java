/*
 * Handles the server's reply to an airport order placed by AirPickServiceBaseFragment. A
 * successful reply first saves the rider contact locally when the ride is not for the user. Then
 * exactly one outcome follows: a recharge reminder, a "service due" dialog that resets the chosen
 * extra services, or a jump to the order details screen that closes the booking screen. Any other
 * reply goes to the error path. Errors with status 10 appear as a dialog instead of a toast.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.model.database.ContactDao;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.module.order.details.ui.activity.AirPickDetailsActivity;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

/**
 * 下单结果回调
 */

class AirOrderResultSubscriber extends ApiSubscriber
{

    /**
     * The fragment that placed the order. Its binding, contact DAO and activity are read and
     * written here, so it must still have a view and an activity when the reply arrives.
     */
    final AirPickServiceBaseFragment fragment;

    AirOrderResultSubscriber(AirPickServiceBaseFragment fragment, Context context, boolean isShowLoad)
    {
		super(context,isShowLoad);
		this.fragment=fragment;
       
    }

    @Override
    public void onSuccess(Object result)
    {
        // The cast assumes the order API delivers a NewOrderResultBean; any other type throws
        // ClassCastException.
        handleOrderResult((NewOrderResultBean) result);
    }

    @Override
    protected void showErrorToast(final ApiException e)
    {
        if (e.status == 10)
        {
            // The dialog is posted through the fragment's view, so it shows after the view's
            // pending work and carries the server message with one dismiss button.
            this.fragment.getView().post(() -> new CommonDialog.Builder(fragment.getContext()).setTitle("").setContent(e.message)
                    .setPositiveButton(fragment.getContext().getString(R.string.dialog_button_know1), (dialog, which) -> dialog.dismiss())
                    .create().show());
        }
        else
        {
            super.showErrorToast(e);
        }
    }

    public void handleOrderResult(NewOrderResultBean result)
    {
        // The rider contact is stored before any result branch, so it is saved even when the order
        // is then turned down for balance or service reasons.
        ContactBean rideConcactBean = fragment.binding.callManView.getRideContactBean();
        if (rideConcactBean != null && !rideConcactBean.isMe())
        {
            if (fragment.contactDao == null)
            {
                // The DAO is created lazily from the application context and kept on the fragment
                // for later reuse.
                fragment.contactDao = new ContactDao(fragment.getActivity().getApplicationContext());
            }
            fragment.contactDao.replace(rideConcactBean);
        }
        // The checks run in priority order: balance problems first, then service due, then
        // success. Each branch returns, so at most one dialog or navigation happens.
        if (result.isPoorService() || result.isPoorMan())
        {
            DialogHelper.showRechargeReminder(fragment.getActivity(), result.getMessage());
            return;
        }

        if (result.isServiceDue())
        {
            new CommonDialog.Builder(fragment.getContext()).setTitle("").setContent(result.getMessage())
                    .setPositiveButton(fragment.getContext().getString(R.string.dialog_button_know1), (dialog, which) -> {
                        dialog.dismiss();
                        // Dismissing the dialog also clears the selection in the additional
                        // service view.
                        fragment.binding.additionalServiceView.resetServices();
                    }).create().show();
            return;

        }
        // Only a non-empty order id counts as success. The booking activity is finished so that
        // Back does not return to the filled-in form.
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getOrderId()))
        {
            AirPickDetailsActivity.start(fragment.getActivity(), result.getData().getOrderId(), "");
            fragment.getActivity().finish();
            return;
        }
        // A reply with no order id, for example a null data object, is reported through the
        // subscriber's normal error handling.
        onError(new Throwable("NewOrderResultBean is null"));
    }
}
