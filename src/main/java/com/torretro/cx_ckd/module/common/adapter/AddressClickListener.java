/*
 * Click listener that holds one row's address and passes it to the adapter's item listener on tap.
 */
package com.torretro.cx_ckd.module.common.adapter;

import android.view.View;

import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

final class AddressClickListener implements View.OnClickListener{

	private final AddressAdapter adapter;
	private final AddrInfoBean bean;
	private AddressClickListener(AddressAdapter adapter,AddrInfoBean bean){
		this.adapter=adapter;
		this.bean = bean;
	}

	public static View.OnClickListener create(AddressAdapter adapter,AddrInfoBean bean) {
		return new AddressClickListener(adapter,bean);
	}

	@Override
	public void onClick(View view) {
		// The listener is read at tap time, so one set after the row was bound is still used.
		adapter.itemClickListener.onItemClick(bean);
	}
}
