/*
 * Toolbar view with a city label and an address field. Each edit of the field is trimmed and
 * forwarded to an AddrInputListener, as a search or, when blank, as a clear. Clicking the city
 * label asks CrossCityChecker about the current city and type, and its callbacks either open a
 * city page or show a tip for drop-off addresses. The microphone requests the record-audio
 * permission and fills the field with the recognised text. Construction focuses the field and
 * toggles the keyboard, so setAddrListener should follow right away, and the context must be a
 * BaseAppCompatActivity.
 */
package com.torretro.cx_ckd.module.common.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.iflytek.core.presenter.IatPresenter;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ViewSelAddrssToolbarBinding;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.activity.CityPickerActivity;
import com.torretro.cx_ckd.module.common.activity.SelectStartCityActivity;
import com.torretro.cx_ckd.module.home.ui.launch.CrossCityChecker;
import com.torretro.cx_ckd.util.KeyboardUtils;

/**
 * 选择地址输入框，含搜索功能
 */
public class SelAddressView extends LinearLayout implements TextWatcher, IatPresenter.OnIatPresenterListener, OnViewClickListener, CrossCityChecker.AddrTypeListener {
    Context context;
    AddrInputListener addrListener;
    ViewSelAddrssToolbarBinding binding;
    IatPresenter speechPresenter;
    private AddrInfoBean.Type type;
    private CrossCityChecker presenter;

    public SelAddressView(Context context) {
        this(context, null);
    }

    public SelAddressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Binding must come first because initInput reads binding.etAddress. The checker is created
     * last, with this view as its callback.
     */
    private void init() {
        initBinding();
        initInput();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CrossCityChecker(this);
    }

    private void initBinding() {
        // The null guard means the public setters can call this without inflating the layout
        // twice.
        if (binding == null) {
            binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_sel_addrsss_toolbar, this, true);
            binding.setClick(this);
        }
    }

    private void initInput() {
        binding.etAddress.addTextChangedListener(this);
        binding.etAddress.requestFocus();
        KeyboardUtils.toggleSoftInput(binding.etAddress);
    }

    public void setCity(String city) {
        initBinding();
        binding.tvCity.setText(city);
    }

    /**
     * Stores the type used by the city click and openCityPage; until this is called the type is
     * null and openCityPage opens nothing.
     */
    public void setHint(AddrInfoBean.Type type) {
        initBinding();
        this.type = type;
        binding.etAddress.setHint(type.hint);
    }

    public String getAddr() {
        initBinding();
        String addres = binding.etAddress.getText().toString().trim();
        if (addres == null)
            addres = "";
        return addres;
    }

    public String getCity() {
        initBinding();
        String addres = binding.tvCity.getText().toString().trim();
        if (addres == null)
            addres = "";
        return addres;
    }

    @Override
    public void onClick(View view) {
        // Every click toggles the soft keyboard first, whichever control was pressed.
        KeyboardUtils.toggleSoftInput(binding.etAddress);
        switch (view.getId()) {
            case R.id.show_city_list:
                // The answer comes back through onCityOpen or onCityClosed.
                presenter.checkCrossCityType(CityManager.getInstance().getUse_cityName(), type);
                break;
            case R.id.btn_Right:
                ((BaseAppCompatActivity) context).finish();
                break;
            case R.id.iv_microphone:
                // The grant result goes to RecordPermissionCallback, which starts speech input.
                new RxPermissions((Activity) context)
                        .request(new String[]{"android.permission.RECORD_AUDIO"})
                        .subscribe(RecordPermissionCallback.create(this));
                break;
        }
    }

    private void openCityPage() {
        if (type == null || type == AddrInfoBean.Type.DEFAULT)
            return;
        // The listed types open SelectStartCityActivity, passing 4 when type.value is 1 and 6
        // otherwise. Any other non-default type opens CityPickerActivity.
        if (type == AddrInfoBean.Type.UP || type == AddrInfoBean.Type.DROP || type == AddrInfoBean.Type.TERMINAL || type == AddrInfoBean.Type.HOME || type == AddrInfoBean.Type.OFFICE)
            SelectStartCityActivity.start((BaseAppCompatActivity) context, type.value == 1 ? 4 : 6, true, type.value);
        else {
            CityPickerActivity.start((BaseAppCompatActivity) context, 5);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or whitespace-only text clears the results; anything else is searched trimmed, so "
        // mall " searches "mall".
        if (s == null) {
            addrListener.clear();
        } else {
            String str = s.toString().trim();
            if (TextUtils.isEmpty(str)) {
                addrListener.clear();
            } else
                addrListener.search(str);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setAddrListener(AddrInputListener addrListener) {
        this.addrListener = addrListener;
    }

    @Override
    public void onResult(String result) {
        // Setting the text fires onTextChanged, so recognised speech starts a search as if it were
        // typed; the cursor is then moved to the end.
        binding.etAddress.setText(result);
        binding.etAddress.setSelection(binding.etAddress.length());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running speech recognition when the view leaves the window.
        if (speechPresenter != null)
            speechPresenter.stop();
    }

    @Override
    public void onCityOpen(String city, AddrInfoBean.Type type) {
        openCityPage();
    }

    @Override
    public void onCityClosed(String city, AddrInfoBean.Type type) {
        // When the checker reports closed, DROP gets only a tip dialog asking for a new drop-off
        // address, while other types still open the city page.
        if (type == AddrInfoBean.Type.DROP)
            DialogHelper.showTipDialog(context, "暂不支持跨城市订单，请重新输入下车地址");
        else
            openCityPage();
    }

    /**
     * Implemented by the host to receive trimmed search text and clear requests.
     */
    public interface AddrInputListener {
        void search(String addr);

        void clear();
    }
}
