/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the incoming intent to the WeChat
 * API, which calls onResp with the outcome. onResp shows a toast for success, failure or cancel
 * and then finishes. A Handler parses JSON strings carried in message objects for three message
 * codes, reading the success, status and msg fields to show a toast and finish or start an
 * activity.
 */
package com.torretro.cx_ckd.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.pay.PayActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends PayActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	private String message;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Both onCreate and onNewIntent use this field, so it must be created before handleIntent
		// runs.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent in step with the latest delivery when the activity is reused,
		// and the new intent is handled after that.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Codes 16, 48 and 2457 expect msg.obj to hold a JSON string; any other code matches no case
	 * and does nothing.
	 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject jsobj = new JSONObject();
			String result;
			switch (msg.what) {

				case 16:
					result = (String) msg.obj;
					JSONObject object = JSONObject.parseObject(result);
					int seccess = object.getIntValue("success");
					// status is read only when success is 0. Status 0 toasts the text stored by
					// onResp and starts a clear-top intent; 1 just finishes; 2 toasts a failure
					// text and finishes.
					if (seccess == 0) {
						int status = object.getIntValue("status");
						if (status == 0) {
							try {
								Toast.makeText(WXPayEntryActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (status == 1) {
							finish();
						} else if (status == 2) {
							Toast.makeText(WXPayEntryActivity.this.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
					break;
				case 48:
					result = (String) msg.obj;
					JSONObject rojson = JSONObject.parseObject(result);
					int suc = rojson.getIntValue("success");
					if (suc == 0) {
						Toast.makeText(WXPayEntryActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
						finish();
					}
					break;
				// Shows the JSON's msg field as a toast and finishes.
				case 2457:
					result = (String) msg.obj;
					JSONObject errjson = JSONObject.parseObject(result);
					String mess = errjson.getString("msg");
					Toast.makeText(WXPayEntryActivity.this.getApplicationContext(), mess, Toast.LENGTH_SHORT).show();
					finish();
					break;
			}

		}
	};

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		try {
			// The text stored here is what handler cases 16 and 48 later show; the toast and
			// finish below depend only on errCode.
			switch (resp.errCode) {
				case 0:
					message = "支付成功";
					break;
				case -2:
					message = "支付取消";
					resultHandler.sendEmptyMessage(32);
					break;
				case -4:
					message = "支付失败,请返回重试";
					resultHandler.sendEmptyMessage(32);
					break;
			}

			// errCode 0, -1 and -2 each show a toast and finish; any other code leaves the
			// activity open.
			if (resp.errCode == 0) {// 支付成功
				Toast.makeText(getApplicationContext(), "支付成功",
						Toast.LENGTH_SHORT).show();
				finish();
			} else if (resp.errCode == -1) {// 支付失败
				Toast.makeText(getApplicationContext(), "支付失败",
						Toast.LENGTH_SHORT).show();
				finish();
			} else if (resp.errCode == -2) {// 取消支付
				Toast.makeText(getApplicationContext(), "取消支付",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so none escapes onResp.
			e.printStackTrace();
		}
	}
}
