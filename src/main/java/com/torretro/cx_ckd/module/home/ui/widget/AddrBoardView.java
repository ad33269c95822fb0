/*
 * Board view with two rows, one for the start address and one for the end address. A click opens
 * AddressPickPresenter for the current city, a result comes back through onAddrSelected, and the
 * address is stored in a lazily made TripBean. refreshTitles then redraws both rows. The hosting
 * context must be a BaseAppCompatActivity, because the picker is built from it.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.presenter.AddressPickPresenter;
import com.torretro.cx_ckd.databinding.ViewAddrBoardBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.data.TripBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

public class AddrBoardView extends FrameLayout implements OnViewClickListener, AddressPickPresenter.AddrSelectListener {

    ViewAddrBoardBinding binding;

    AddressPickPresenter picker;

    TripBean trip;
    /**
     * Field initialisers run before the constructor body, so this default is the code the picker
     * gets in initView.
     */
    int requestCodeAddr = 1013;

    public void setRequestCode_Addr(int requestCode_Addr) {
        this.requestCodeAddr = requestCode_Addr;
        // Keeps the picker's code in step with the field once the picker exists.
        if (picker!=null){
            picker.setRequestCode(requestCode_Addr);
        }
    }

    public int getRequestCode_Addr() {
        return requestCodeAddr;
    }

    public AddrBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so initView runs once per instance, including overrides in
        // subclasses.
        initView(context);
    }

    public AddrBoardView(Context context) {
        this(context, null);
    }

    public AddrBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view and attaches, so the board is its own child layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_addr_board, this, true);
        binding.setClick(this);

        // The cast fails if the view is inflated with a context that is not a
        // BaseAppCompatActivity.
        picker = new AddressPickPresenter((BaseAppCompatActivity) getContext(), requestCodeAddr);
        // This view receives selections unless setAddrSelectListener hands the picker another
        // listener.
        picker.setAddrSelectListener(this);
    }

    /**
     * 设置地址选择监听
     */
    public void setAddrSelectListener(AddressPickPresenter.AddrSelectListener listener) {
        // Passes the listener straight to the picker; this view keeps no reference to it.
        if (picker != null) {
            picker.setAddrSelectListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crv_addr_up:
                // Both rows search within the city currently in use in CityManager.
                picker.selectAddress(AddrInfoBean.Type.UP,CityManager.getInstance().getUse_cityName());
                break;
            case R.id.crv_addr_drop:
                picker.selectAddress(AddrInfoBean.Type.DROP,CityManager.getInstance().getUse_cityName());
                break;
            default:
                break;
        }
    }

    public TripBean getTripBean() {
        // A missing trip gives a fresh TripBean that is not stored, so changes to it do not reach
        // this view.
        if (trip == null) {
            return new TripBean();
        } else {
            return trip;
        }
    }

    public void clearTrip() {
        trip = null;
        // With no trip, refreshTitles shows the querying text on the start row and a blank end
        // row.
        refreshTitles();
    }

    /**
     * While the start address is being looked up, the pickup title shows the querying text.
     */
    public void showLoading() {
        binding.boardDropoff.setTitle(getContext().getString(R.string.common_querying));
    }

    public void showQueryError() {
        // Clears the trip but does not refresh the titles, so the end row keeps its old text.
        trip = null;
        binding.boardDropoff.setTitle(getContext().getString(R.string.common_querying_error));
    }

    public void setStartAddr(AddrInfoBean infoBean, int requestCode) {
        // Creates the trip on first use; requestCode is not read here.
        if (trip == null) trip = new TripBean();
        trip.setStartAddr(infoBean);
        refreshTitles();
    }

    public void setEndAddr(AddrInfoBean infoBean, int requestCode) {
        if (trip == null) trip = new TripBean();
        trip.setEndAddr(infoBean);
        refreshTitles();
    }

    /**
     * The start address is written to boardDropoff and the end address to boardPickup.
     */
    public void refreshTitles() {
        String up = "";
        String down = "";
        if (trip == null) {
            up = "";
            down = "";
        } else {
            up = trip.getStartAddr() == null ? "" : trip.getStartAddr().getAddr();
            down = trip.getEndAddr() == null ? "" : trip.getEndAddr().getAddr();
        }
        // Only the start row falls back to the querying text; for example, with a trip that has
        // only an end address, boardDropoff shows that text and boardPickup shows the end address.
        if (TextUtils.isEmpty(up)) up = getContext().getString(R.string.common_querying);
        binding.boardDropoff.setTitle(up);
        binding.boardPickup.setTitle(down);
    }

    /**
     * A selection of type UP is stored as the start address, any other as the end address.
     */
    @Override
    public boolean onAddrSelected(AddrInfoBean addrInfoBean, int requestCode) {
        // A null selection goes to setEndAddr and so clears the end address.
        if (addrInfoBean != null && addrInfoBean.getType() == AddrInfoBean.Type.UP) {
            setStartAddr(addrInfoBean, requestCode);
        } else {
            setEndAddr(addrInfoBean, requestCode);
        }
        // Always reports the selection as handled.
        return true;
    }
}
