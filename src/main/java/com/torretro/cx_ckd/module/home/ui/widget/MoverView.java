/*
 * Form for a moving order: a pickup address, a list of drop-off addresses, a booking time and a
 * remark capped at 50 characters, ending in a submit that posts the order. Clicks from the
 * inflated view_move reach onClick, which opens the time picker, appends an empty drop-off row, or
 * runs submitOrder. submitOrder reads the time from commonJmpView's title, the pickup from
 * shippingAddressView, and each drop-off from the ShippingAddressView rows in the list. A missing
 * phone or address stops it with a toast. After a 3-second repeat guard it calls MovingOrderApi;
 * on success it stores the returned JSON in CityManager, opens NewOrderDetailActivity and resets
 * the form through initData.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.galvalor.core.component.tracking.Analytics;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.MovingOrderApi;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ViewMoveBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.oldBean.NewName;
import com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.result.MovingNewOrderBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.home.ui.adapter.ShippingAddressAdapter;
import com.torretro.cx_ckd.module.remover.ui.activity.NewOrderDetailActivity;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sj.library.picker.TimePicker;
import sj.library.picker.TimePickerFactory;
import sj.library.picker.TimePickerConfig.TimePickerConfigBuilder;
import sj.library.picker.util.TimeUtils;

public class MoverView extends LinearLayout implements TextWatcher, OnViewClickListener {
    ViewMoveBinding binding;
    ShippingAddressAdapter adapter;
    private Context context;

    public MoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public MoverView(Context context) {
        this(context, null);
    }

    public MoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_move, this, true);
        initData();
        bindEvents();
    }

    /**
     * Also used after a successful order to reset the form. A new adapter holding one empty
     * drop-off entry replaces the old list, and the remark and its 0-count hint are cleared. The
     * long-click handler is set here so each new adapter gets it.
     */
    private void initData() {
        binding.commonJmpView.setTitleColor(ColorUtil.getColor(R.color.airport_word_bg));
        binding.commonJmpView.setRightText(context.getString(R.string.appointment));
        List<NewName> newNames = new ArrayList<>();
        newNames.add(new NewName());
        adapter = new ShippingAddressAdapter(context, newNames);
        adapter.setOnItemLongClick(new ShippingAddressAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                showDeleteDialog(position);
            }
        });
        binding.lvShippingAddress.setLayoutManager(new LinearLayoutManager(context));
        binding.lvShippingAddress.setAdapter(adapter);
        binding.tvInputHint.setText(String.format(context.getString(R.string.remove_remark_number), "0"));
        binding.etRemark.setText("");
    }

    /**
     * Marks the pickup view as UP and fills its address fields from the bean; a null bean leaves
     * the address as it was.
     */
    public void setStartAdress(AddrInfoBean addrInfoBean) {
        binding.shippingAddressView.setType(AddrInfoBean.Type.UP);
        binding.shippingAddressView.setNewName(addrInfoBean);
    }

    private void bindEvents() {
        binding.setClick(this);
        binding.etRemark.addTextChangedListener(this);
        adapter.setOnItemLongClick(new ShippingAddressAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                showDeleteDialog(position);
            }
        });
    }

    private void showDeleteDialog(int index) {
        // The positive button only dismisses; the negative button removes the entry at index from
        // the adapter, then dismisses.
        new CommonDialog.Builder(context).setTitle("删除确认").
                setContent(context.getString(R.string.common_delete_ask))
                .setPositiveButton(context.getString(R.string.common_canal), (dialog, which) -> dialog.dismiss())
                .setNegativeButton(context.getString(R.string.common_enter), (dialog, which) -> {
                    adapter.removeItem(index);
                    dialog.dismiss();
                }).create().show();
    }

    private void showTimePicker() {
        TimePicker time = (TimePicker) TimePickerFactory.create(getContext(), TimePickerFactory.Type.DHM_DIALOG);
        // The picker starts at the current time offset by 30 * 60 and passed through
        // TimeUtils.adjustDate with 3. It spans 90 days without wrapping, and the chosen time goes
        // to MoverPickerCallback together with this view and the picker.
        time.setConfig(new TimePickerConfigBuilder(TimeUtils.adjustDate(TimeUtils.offsetDate(new Date(), 30 * 60), 3)).setDayCount(90).setCyclic(false).build()).
                setOnTimeSelectListener(MoverPickerCallback.create(this, time)).setTitle(getContext().getString(R.string.route_message_usecar_time));
        time.show(R.style.BottomToTopAnim);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_time:
                showTimePicker();
                break;
            case R.id.btn_add:
                // A new empty NewName adds one more drop-off row; submitOrder later reads its
                // values back from that row's view.
                if (adapter != null) adapter.addItem(new NewName());

                break;
            case R.id.btn_submit:
                submitOrder();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {

            int num = s.toString().trim().length();
            // The count uses the trimmed text, so leading and trailing spaces are not counted.
            // Once it passes 50, the raw text is cut to its first 50 characters and the cursor
            // moves to the end. Pasting 60 letters leaves 50, and the hint shows 50. The setText
            // call re-enters this method with 50 characters, which skips the cut.
            if (num > 50) {
                String str = binding.etRemark.getText().toString();
                str = str.substring(0, 50);
                binding.etRemark.setText(str);
                binding.etRemark.setSelection(str.length());
                num = 50;
            }
            binding.tvInputHint.setText(String.format(context.getString(R.string.remove_remark_number), num + ""));
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Guard window in milliseconds; lastClickTime of 0 means no submit attempt yet.
     */
    final int minClickInterval = 3 * 1000;
    long lastClickTime;

    /**
     * Returns true for the first attempt or for one more than 3000 ms after the previous attempt.
     * Every call, accepted or not, stores the current time, so quick repeated taps keep pushing
     * the window out. Taps at 0, 2, 4 and 7.5 s give true, false, false, true.
     */
    private boolean checkSubmitInterval() {
        long currentTime = System.currentTimeMillis();
        boolean result;
        if (lastClickTime <= 0) {
            lastClickTime = currentTime;
            result = true;

        } else {
            if (currentTime - lastClickTime > minClickInterval) {
                lastClickTime = currentTime;
                result = true;
            } else {
                lastClickTime = currentTime;
                result = false;
            }
        }

        return result;
    }

    private void submitOrder() {
        // The booking time is the title text; if it still equals the select_time string, no time
        // was picked and submit stops.
        String bookDate = binding.commonJmpView.getTitleView().getText().toString().trim();
        if (bookDate.equals(context.getString(R.string.select_time))) {
            ToastUtil.show(getContext().getString(R.string.remove_send_time_none));
            return;
        }
        NewName startNewName = binding.shippingAddressView.getNewName();
        // The pickup needs both a phone and a short address before anything is built.
        if (TextUtils.isEmpty(startNewName.getPhone()) || TextUtils.isEmpty(startNewName.getShortaddress())) {
            ToastUtil.show(getContext().getString(R.string.remove_start_error));
            return;
        }
        // GPS is sent as "lat,lon", so latitude 31.2 and longitude 121.5 become "31.2,121.5".
        MovingNewOrderRequestBody.Place startPlace = new MovingNewOrderRequestBody.Place.Bulider().
                setAddress(startNewName.getShortaddress()).
                setConsignee(startNewName.getName()).
                setPhone(startNewName.getPhone()).
                setGps(startNewName.getLat() + "," + startNewName.getLon()).create();
        List<NewName> endNewNames = adapter.getList();
        // An empty drop-off list stops submit before any row is read.
        if (endNewNames == null || endNewNames.size() == 0) {
            ToastUtil.show(getContext().getString(R.string.remove_send_none));
            return;
        }
        List<MovingNewOrderRequestBody.Place> endPlaces = new ArrayList<>();
        int size = endNewNames.size();
        for (int i = 0; i < size; i++) {
            // Each drop-off's values come from the row's ShippingAddressView found by position,
            // not from the adapter's list entries.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.lvShippingAddress.getLayoutManager();
            ShippingAddressView addressView = (ShippingAddressView) layoutManager.findViewByPosition(i);
            NewName newName = addressView.getNewName();
            // Any drop-off missing a phone or short address aborts the whole submit, so no partial
            // list is sent.
            if (TextUtils.isEmpty(newName.getPhone()) || TextUtils.isEmpty(newName.getShortaddress())) {
                ToastUtil.show(getContext().getString(R.string.remove_send_error));
                return;
            }
            MovingNewOrderRequestBody.Place endPlace = new MovingNewOrderRequestBody.Place.Bulider().
                    setAddress(newName.getShortaddress()).
                    setConsignee(newName.getName()).
                    setPhone(newName.getPhone()).
                    setGps(newName.getLat() + "," + newName.getLon()).create();
            endPlaces.add(endPlace);
        }
        String remark = binding.etRemark.getText().toString().trim();
        // Customer name, customer phone and start GPS all come from the pickup entry. The remark
        // goes in bakstr1, the callback phone is empty, the call date is the current time
        // formatted by DateFormatUtil, and the order source is 1.
        MovingNewOrderRequestBody requestBody = new MovingNewOrderRequestBody.Builder().setBookDate(bookDate).setStartPlace(startPlace)
                .setEndPlace(endPlaces).setBakstr1(remark).setCallbackPhone("").setCallDate(DateFormatUtil.formatDateTime("" + System.currentTimeMillis())).
                        setCustomerName(startNewName.getName()).setCustomerPhone(startNewName.getPhone()).
                        setStartGps(startNewName.getLat() + "," + startNewName.getLon()).setOrderSource(1).create();
        // The repeat guard runs only after all checks pass, so an incomplete form never updates
        // lastClickTime.
        if (!checkSubmitInterval()) {
            ToastUtil.show(context.getString(R.string.common_order_repeatedly));
            return;
        }
        Analytics.onEventWithClick(context.getString(R.string.remove_submit_order));
        new MovingOrderApi().createMovingOrder(requestBody, new ApiSubscriber<MovingNewOrderBean>(context, true) {
            @Override
            public void onSuccess(MovingNewOrderBean moveOrderResult) {
                handleOrderResult(moveOrderResult);

            }

            public void handleOrderResult(MovingNewOrderBean baseRespose) {

                try {
                    // On success the response JSON is stored in CityManager before the detail
                    // activity starts, and the form is then reset; otherwise the server message is
                    // shown as a toast. Any exception thrown here is printed and not rethrown.
                    if (baseRespose.isSuccess()) {
                        Intent i = new Intent(MoverView.this.getContext(), NewOrderDetailActivity.class);
                        CityManager.getInstance().setMovejson(JSON.parseObject(baseRespose.toJsonString()));
                        context.startActivity(i);
                        initData();
                    } else {
                        ToastUtil.show(baseRespose.getMessage());
                    }
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        });
    }
}
