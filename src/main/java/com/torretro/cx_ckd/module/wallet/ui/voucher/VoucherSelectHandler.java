/*
 * Opens the coupon-selection screen and turns its returned result into a callback. The host
 * delivers results to onActivityResult, which reads the chosen coupon and passes it to the
 * registered VoucherSelectListener. If no listener is set when the result arrives, the result is
 * left unconsumed.
 */
package com.torretro.cx_ckd.module.wallet.ui.voucher;

import android.content.Intent;

import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.component.presenter.activityresult.ActivityResultPresenter;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.module.wallet.ui.activity.MyExcellentCostActivty;

public class VoucherSelectHandler extends ActivityResultPresenter implements ActivityResultListener {
	VoucherSelectListener voucherListener;
	/**
	 * The constructor always replaces this default, and only results carrying the stored code are
	 * handled.
	 */
	int requestCode = 3131;

	public VoucherSelectHandler(ActivityResultHost activity, int requestCode) {
		super(activity);
		this.requestCode = requestCode;
	}

	public void startVoucherActivity(Integer couponId, int businessType, String lowestMoney, int resultCode){
		MyExcellentCostActivty.start(getActivity(), couponId, businessType, lowestMoney, resultCode);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean isConsumed = false;
		if (data != null && requestCode == this.requestCode) {
			// If the intent has no "data" extra, getParcelableExtra yields null, and the listener
			// receives null.
			PayCanUserCouponsBean couponsBean = data.getParcelableExtra("data");
			if (voucherListener != null)
				isConsumed = voucherListener.onVoucherSelected(couponsBean);
		}
		return isConsumed;
	}


	public interface VoucherSelectListener{
		boolean onVoucherSelected(PayCanUserCouponsBean myCouponsBean);
	}

	public void setVoucherSelectListener(VoucherSelectListener listener){
		this.voucherListener = listener;
	}
}
