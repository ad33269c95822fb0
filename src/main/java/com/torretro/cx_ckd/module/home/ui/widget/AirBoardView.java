/*
 * Airport board that switches between a meet-flight service (PICK_UP) and a send-to-airport
 * service (DROP_OFF). switchServiceType changes the header, visible rows, hints and colours, and
 * then refreshes the titles. Row clicks open either the address picker or the terminal picker,
 * depending on the service type. Results are stored in a shared AirInfoBean, which is kept across
 * type switches. Some results then open AirPickupActivity: terminal results with the drop-off
 * request code in DROP_OFF mode, and address results with the pickup request code.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.presenter.AddressPickPresenter;
import com.torretro.cx_ckd.databinding.ViewBoardAirBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.module.airport.ui.activity.AirPickupActivity;
import com.torretro.cx_ckd.module.airport.ui.activity.NewAirprotinformationActivity;
import com.torretro.cx_ckd.util.ColorUtil;

public class AirBoardView extends FrameLayout implements OnViewClickListener, AddressPickPresenter.AddrSelectListener, AddressPickPresenter.TerminalSelectListener {

    ViewBoardAirBinding binding;
    AddressPickPresenter picker;

    AIR_SERVICE_TYPE serviceType;
    AirInfoBean airInfo;
    /**
     * Applied in initView, so a new board starts in meet-flight mode.
     */
    final AIR_SERVICE_TYPE defaultType = AIR_SERVICE_TYPE.PICK_UP;
    /**
     * Address results trigger AirPickupActivity only when they carry this code.
     */
    final int pickupRequestCode = 1014;
    /**
     * onTerminalSelected acts only on results that carry this code.
     */
    final int dropoffRequestCode = 2014;

    public AirBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AirBoardView(Context context) {
        this(context, null);
    }

    public AirBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_board_air, this, true);
        binding.setClick(this);
        binding.boardOne.getTitleView().setHint(getContext().getString(R.string.air_terminal_input_hint));
        binding.boardOne.getTitleView().setHint(getContext().getString(R.string.air_terminal_startaddr_hint));

        // The cast requires the hosting context to be a BaseAppCompatActivity.
        picker = new AddressPickPresenter((BaseAppCompatActivity) getContext(), pickupRequestCode, dropoffRequestCode);
        picker.setAddrSelectListener(this);
        picker.setTerminalSelectListener(this);

        // Runs refreshTitles while airInfo is still null, so both rows start blank.
        switchServiceType(defaultType);
    }

    private void switchServiceType(AIR_SERVICE_TYPE type) {
        serviceType = type;
        boolean isPickup = type == AIR_SERVICE_TYPE.PICK_UP;
        binding.headLayout.setBackgroundResource(isPickup ? R.drawable.new_meet_airport : R.drawable.new_send_airport);
        // The third row and its divider exist only in meet-flight mode.
        binding.boardThree.setVisibility(isPickup ? View.VISIBLE : View.GONE);
        binding.splitImage.setVisibility(isPickup?View.VISIBLE : View.GONE);
        // For example, in PICK_UP boardTwo gets the terminal hint and boardOne the end-address
        // hint; in DROP_OFF they get the start-address hint and the terminal hint.
        binding.boardTwo.getTitleView().setHint(getContext().getString(isPickup ? R.string.air_terminal_input_hint : R.string.air_terminal_startaddr_hint));
        binding.boardOne.getTitleView().setHint(getContext().getString(isPickup ? R.string.air_terminal_endaddr_hint : R.string.air_terminal_input_hint));


        // The heading of the active mode is blue and the other heading is grey.
        binding.pickupTitle.setTextColor(ColorUtil.getColor(isPickup ? R.color.sentairport_blue : R.color.sentairport_gray));
        binding.dropoffTitle.setTextColor(ColorUtil.getColor(!isPickup ? R.color.sentairport_blue : R.color.sentairport_gray));
        refreshTitles();
    }

    /**
     * 设置地址选择监听
     */
    public void setAddrSelectListener(AddressPickPresenter.AddrSelectListener listener) {
        // Passes the listener to the picker; this view keeps no reference to it.
        if (picker != null) {
            picker.setAddrSelectListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_air_head_pickup:
                switchServiceType(AIR_SERVICE_TYPE.PICK_UP);
                break;
            case R.id.ly_air_head_dropoff:
                switchServiceType(AIR_SERVICE_TYPE.DROP_OFF);
                break;
            case R.id.crv_filght_number:
                // Opens flight information for the current service type with an empty string
                // argument.
                NewAirprotinformationActivity.start(getContext(), serviceType,"");
                break;
            case R.id.crv_air_addr_up:
                // In DROP_OFF the up row picks an ordinary address; in PICK_UP it opens the
                // terminal picker with both flags true.
                if (serviceType==AIR_SERVICE_TYPE.DROP_OFF){//送机逻辑
                    picker.selectAddress(AddrInfoBean.Type.UP,CityManager.getInstance().getUse_cityName());
                }else{
                    picker.selectTerminalAddress(true,true);
                }
                break;
            case R.id.crv_air_addr_drop:
                // In PICK_UP the drop row picks a destination address; in DROP_OFF it opens the
                // terminal picker with both flags false.
                if (serviceType==AIR_SERVICE_TYPE.PICK_UP){//接机逻辑
                    //选择目的地
                    picker.selectAddress(AddrInfoBean.Type.DROP,CityManager.getInstance().getUse_cityName());
                }else{
                    picker.selectTerminalAddress(false,false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置接驳地址，处理相应的跳转
     */
    public void setStartAddr(AddrInfoBean addr, int requestCode) {
        // Stores the address as the entangle address and launches the booking screen only for the
        // pickup request code and only while the board is on screen.
        if (airInfo == null) airInfo = new AirInfoBean();
        airInfo.setEntangleAddr(addr);
        refreshTitles();
        if (isShown()&&requestCode==pickupRequestCode){
            AirPickupActivity.start(getContext(),serviceType,airInfo);
        }

    }

    /**
     * Same as setStartAddr, but without the isShown check.
     */
    public void setEndAddr(AddrInfoBean addr, int requestCode) {
        if (airInfo == null) airInfo = new AirInfoBean();
        // Writes the same entangle field as setStartAddr, so start and end share one slot in
        // airInfo.
        airInfo.setEntangleAddr(addr);
        refreshTitles();
        if (requestCode==pickupRequestCode){
            AirPickupActivity.start(getContext(),serviceType,airInfo);
        }
    }

    /**
     * Only boardTwo gets text; boardOne is always set blank.
     */
    public void refreshTitles() {
        String up = "";
        String down = "";
        if (airInfo == null) {
            up = "";
            down = "";
        } else if (serviceType==AIR_SERVICE_TYPE.PICK_UP){
            // In PICK_UP a missing terminal shows the query error text; for example, airInfo with
            // only an entangle address shows that error on boardTwo.
            up = airInfo.getTerminalAddr() == null ? getContext().getString(R.string.common_querying_error) : airInfo.getTerminalAddr().getAddr();
            down = "";
        } else{
            up = airInfo.getEntangleAddr() == null ? "" : airInfo.getEntangleAddr().getAddr();
            down = "";
        }
        binding.boardTwo.setTitle(up);
        binding.boardOne.setTitle(down);
    }

    @Override
    public boolean onAddrSelected(AddrInfoBean addrInfoBean, int requestCode) {
        // Stores nothing and reports not handled; addresses reach airInfo only through
        // setStartAddr and setEndAddr.
        return false;
    }

    @Override
    public boolean onTerminalSelected(AddrInfoBean addrInfoBean, int requestCode) {
        // Terminal results with any other request code are ignored.
        if (requestCode==dropoffRequestCode){
            if (airInfo==null) airInfo=new AirInfoBean();
            if (serviceType==AIR_SERVICE_TYPE.PICK_UP){//接机地址选择
                // In meet-flight mode the chosen terminal's city becomes the city in use, so later
                // address picks from onClick search in that city.
                CityManager.getInstance().setUse_cityName(addrInfoBean.getAddrCityName());
                CityManager.getInstance().setUse_cityId(addrInfoBean.getAddrCityId());
            }
            airInfo.setTerminalAddr(addrInfoBean);
            refreshTitles();
            // DROP_OFF launches the booking screen as soon as a terminal is chosen, while PICK_UP
            // waits for an address with the pickup request code.
            if (serviceType==AIR_SERVICE_TYPE.DROP_OFF){
                AirPickupActivity.start(getContext(),serviceType,airInfo);
            }

        }
        // Reports not handled in every case.
        return false;
    }
}
