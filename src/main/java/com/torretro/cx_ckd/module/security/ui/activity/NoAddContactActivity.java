/*
 * Screen that holds a pending order request received as the "newOrder" extra and offers two
 * choices: add an emergency contact, or go on with the order. Going on records an analytics event
 * and calls OrderApi.createOrder. On success, a rider who is not the user is saved to the local
 * ContactDao. The response then leads either to a recharge dialog when the balance is too low, or
 * to SingleCarActivity with the order details, after which this screen finishes. If the user comes
 * back from adding a contact and the result carries isAddContanct set to true, this screen also
 * finishes.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.ActivityNoAddContactBinding;
import com.torretro.cx_ckd.model.database.ContactDao;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarActivity;
import com.torretro.cx_ckd.module.wallet.ui.activity.RechargeActivity;
import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class NoAddContactActivity extends BaseToolbarActivity implements OnViewClickListener {

    protected ActivityNoAddContactBinding binding;

    /**
     * Created the first time a successful order has a rider other than the user, and reused after
     * that.
     */
    ContactDao contactStore;

    /**
     * Holds the low-balance dialog built in handleOrderResult.
     */
    CommonDialogActivity dialog;
    /**
     * Filled from the intent in onCreate and used both to create the order and to fill the extras
     * for SingleCarActivity.
     */
    NewOrderRequestBody newOrder;

    public static void start(Context context, NewOrderRequestBody data) {
        Intent intent = new Intent();
        intent.setClass(context, NoAddContactActivity.class);
        // Read back with getParcelableExtra, so NewOrderRequestBody must be Parcelable.
        intent.putExtra("newOrder", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_no_add_contact);
        binding.setClick(this);
        setTitle(getString(R.string.app_name));

        initState();
    }

    private void initState() {
        readIntent();

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            newOrder = intent.getParcelableExtra("newOrder");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_emgy_contact:
                // The request code 10012 is the one onActivityResult checks before closing this
                // screen.
                EmergencyContactActivity.start(this, 10012);
                break;
            case R.id.btn_go_on:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {

            // The analytics event records four fields of the order: order type, booking date, car
            // type and business type.
            Map map = new HashMap<>();
            map.put("orderType", newOrder.getOrderType());
            map.put("bookDate", newOrder.getBookDate());
            map.put("carType", newOrder.getCarType());
            map.put("businessType", newOrder.getBusinessType());
            Analytics.trackEventWithMap("进行下单请求", map);

            OrderApi api=new OrderApi();
            api.createOrder(newOrder, new ApiSubscriber<NewOrderResultBean>(this,true) {
                @Override
                public void onSuccess(NewOrderResultBean newOrderResultBean) {
                    handleOrderResult(newOrderResultBean);
                }

                @Override
                protected void showErrorToast(ApiException e) {
                    // Status 10 shows the server message in a modal dialog with a single dismiss
                    // button; every other status uses the default error handling of the parent
                    // class.
                    if(e.status== 10){
                        new CommonDialog.Builder(NoAddContactActivity.this)
                                .setTitle("")
                                .setContent(e.message)
                                .setPositiveButton(getString(R.string.dialog_button_know1),
                                        (tipDialog, which) -> tipDialog.dismiss())
                                .create()
                                .show();
                    }else{
                        super.showErrorToast(e);
                    }

                }

                public void handleOrderResult(NewOrderResultBean response){
                    Map map = new HashMap<>();
                    // The success event is sent with an empty map.
                    Analytics.trackEventWithMap("下单请求成功", map);

                    ContactBean contact=newOrder.getRideMan();
                    if(contact!=null&&!contact.isMe()){//乘车人不是自己时，静默添加到联系人数据库
                        if(contactStore==null){
                            contactStore =new ContactDao(getApplicationContext());
                        }
                        contactStore.replace(contact);
                    }

                    // When the balance is too low, no ride screen is opened; the dialog's positive
                    // button starts RechargeActivity and its negative button does nothing.
                    if (response.isPoorMan()) {//余额不足
                        if (!(NoAddContactActivity.this instanceof Activity) || !NoAddContactActivity.this.isFinishing()) {
                            dialog = new CommonDialogActivity.Builder(NoAddContactActivity.this)
                                    .setImgTitle(R.drawable.remaindeficiencypop)
                                    .setContent(response.getMessage())
                                    .setPositiveButton("去充值", new CommonDialogActivity.PositiveListener() {
                                        @Override
                                        public void onPositiveClick() {

                                            RechargeActivity.start(NoAddContactActivity.this);
                                        }
                                    })
                                    .setNegativeButton("取消", new CommonDialogActivity.NegativeListener() {
                                        @Override
                                        public void onNegativeClick() {
                                        }
                                    })
                                    .create();
                        }
                    } else {
                        // A ride screen is opened only when the response has data with a non-empty
                        // orderId; anything else is passed to onError as a failure.
                        if (response != null && response.getData() != null
                                && !TextUtils.isEmpty(response.getData().getOrderId())) {
                            // 打车
                            Intent intent = new Intent(NoAddContactActivity.this, SingleCarActivity.class);
                            Bundle bundle = new Bundle();
                            // Extra keys for SingleCarActivity; the coordinates are passed as
                            // strings from the start and end addresses, and "now" is always 100.
                            bundle.putInt("businessType", newOrder.getBusinessTypeInt());
                            bundle.putString("orderId", response.getData().getOrderId());
                            bundle.putInt("orderType", newOrder.getOrderType());
                            bundle.putString("time", newOrder.getBookDate());
                            bundle.putString("city", newOrder.getStartAddr().getAddrCityName());

                            bundle.putString("startaddress", newOrder.getStartAddr().getAddr());
                            bundle.putString("start_lon", newOrder.getStartAddr().getAddrLot());
                            bundle.putString("start_lat", newOrder.getStartAddr().getAddrLat());
                            bundle.putString("stopaddress", newOrder.getEndAddr().getAddr());
                            bundle.putString("stop_lon", newOrder.getEndAddr().getAddrLot());
                            bundle.putString("stop_lat", newOrder.getEndAddr().getAddrLat());

                            bundle.putInt("now", 100);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 20019);
                            // Finishing right after the launch removes this screen from the back
                            // stack, so returning from the ride screen does not come back here.
                            finish();
                        } else {
                            onError(new Throwable("NewOrderResultBean is null"));
                        }
                    }
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("isAddContanct", "getResult");

        // Only a return from the add-contact screen that reports a contact was added closes this
        // screen; otherwise the user can still tap to go on with the order.
        if (requestCode == 10012&&hasAddedContact(data)) {
            finish();
        }
    }

    /**
     * Returns false when the result intent is null or does not carry the isAddContanct flag.
     */
    private boolean hasAddedContact(Intent data) {
        boolean isAddContanct=false;
        if (data != null) {
            Log.i("isAddContanct", "getResult:" + data.getBooleanExtra("isAddContanct", false));
            isAddContanct =data.getBooleanExtra("isAddContanct", false);
        }
        return isAddContanct;
    }


}
