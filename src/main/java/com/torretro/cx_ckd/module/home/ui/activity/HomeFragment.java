/*
 * Drives the home map screen, where the map camera chooses the pickup point. Reverse geocoding, or
 * a nearby recommended boarding point, turns that point into a start address, and each change of
 * start address is pushed to the address boards, the city manager and the car marker query. The
 * presenters created in initComponents report back through the listener methods here: resolved
 * address, recommended points, loaded cars, auth status and images. skipCameraMove is shared with
 * AddrSelectRunnable and is set before programmatic camera moves, so the next camera-finished
 * event does not re-geocode. locatePending records a request for the user's own position, so
 * onResume moves the camera back there.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.map.CompassMapFragment;
import com.torretro.cx_ckd.component.amap.marker.MarkerHelper;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.event.NetResumeEvent;
import com.torretro.cx_ckd.component.event.OrderIdWrapper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.presenter.AddressPickPresenter;
import com.torretro.cx_ckd.component.presenter.AuthPresenter;
import com.torretro.cx_ckd.component.presenter.CarGpsPresenter;
import com.torretro.cx_ckd.component.presenter.PoiPresenter;
import com.torretro.cx_ckd.component.presenter.TerminalPresenter;
import com.torretro.cx_ckd.databinding.FragmentHomeBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.constants.cenum.CAR_BUSSINESS_TYPE;
import com.torretro.cx_ckd.model.constants.cenum.SERVICE_HOME_TYPE;
import com.torretro.cx_ckd.model.vo.data.TripBean;
import com.torretro.cx_ckd.model.vo.item.CustomerImagesBean;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.model.vo.result.AboardPointResultBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.home.ui.launch.CustomerImageLoader;
import com.torretro.cx_ckd.module.security.ui.activity.SecurityCenterActivity;
import com.torretro.cx_ckd.widget.bottomview.BottomViewFactory;
import com.torretro.cx_ckd.widget.bottomview.CallCarBottomView;
import com.torretro.cx_ckd.widget.waves.factory.WavesLoader;
import com.torretro.cx_ckd.widget.waves.style.SolidWaveStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends CompassMapFragment implements OnViewClickListener,
        Callback<Integer>,AddressPickPresenter.AddrSelectListener,
        AuthPresenter.AuthStatusListener, CarGpsPresenter.CarPresenterListener,
        PoiPresenter.OnPoiPresenterListener, TerminalPresenter.OnTerminalPresenter,
        CustomerImageLoader.ImagesListener{

    /**
     * Created from the host activity in initComponents. The location button and onNetResume use it
     * to ask for both location permissions before locating.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissionRequester;
    FragmentHomeBinding binding;
    /**
     * Turns map coordinates into addresses through requestAddress and checks whether a city is
     * served through isServiceable.
     */
    PoiPresenter geocodeHelper;
    TerminalPresenter nearbyCarHelper;
    CarGpsPresenter carGpsHelper;
    /**
     * Its result arrives in onImagesLoaded.
     */
    CustomerImageLoader addrSelectHelper;
    AuthPresenter authDialogHelper;

    /**
     * Created lazily on first use and reused after that.
     */
    CallCarBottomView callCarBottomView;

    protected final float zoomLevel2 = 17.5F;

    /**
     * Set to true by the location button and cleared by any address selection, including the one
     * that AddrSelectRunnable runs after posting.
     */
    boolean locatePending;//恢复时是否移回当前位置
    /**
     * The one trip being assembled. applyStartAddr and camera moves write the start address,
     * onAddrSelected writes the end address, and showCallCarView reads the trip when it binds the
     * sheet.
     */
    final TripBean tripBean = TripBean.Factory.create();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view must receive the fragment's lifecycle calls. The state saved here comes
        // back through mapView.onCreate(savedInstanceState) in onCreateView.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locatePending) {
            moveToLastLatLng();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_home, container, false));
        binding.setClick(this);

        // zoomLevel is inherited from the base map fragment and is set before the map view is
        // created.
        zoomLevel = 17.5F;
        binding.mapView.onCreate(savedInstanceState);

        // Must run after binding exists, because the presenters and listeners work with the bound
        // views.
        initComponents();

        return binding.getRoot();
    }


    private void initComponents() {
        EventBus.getDefault().register(this);
        permissionRequester = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        geocodeHelper = new PoiPresenter(HomeFragment.this);
        nearbyCarHelper = new TerminalPresenter(this);
        carGpsHelper = new CarGpsPresenter(this);
        addrSelectHelper = new CustomerImageLoader(HomeFragment.this);
        authDialogHelper = new AuthPresenter(getContext(),this);
        setupTabs();
        bindListeners();
    }

    private void setupTabs() {
        // Both tabs share addrBoardView, and TailoredTaxi is the tab selected at start.
        binding.homeTabView.addTab(SERVICE_HOME_TYPE.createHomeTabViewBean(SERVICE_HOME_TYPE.Taxi, binding.addrBoardView));
        binding.homeTabView.addTab(SERVICE_HOME_TYPE.createHomeTabViewBean(SERVICE_HOME_TYPE.TailoredTaxi, binding.addrBoardView));
        binding.homeTabView.setCurrent(SERVICE_HOME_TYPE.TailoredTaxi.id);
        bindMapView(binding.mapView);
    }

    private void bindListeners() {
        binding.homeTabView.setOnSelectListener(this);
        binding.addrBoardView.setAddrSelectListener(this);
        binding.airBoardView.setAddrSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_security_center:
                SecurityCenterActivity.start(getActivity());
                break;

            case R.id.iv_location:
                // LocationPermissionAction handles the permission result asynchronously and starts
                // locating if it is granted. Meanwhile the camera moves at once to the last known
                // position.
                permissionRequester.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(LocationPermissionAction.create(this));
                moveToLastLatLng();
                // With this set, onResume re-centres the map on the user's position until an
                // address is picked.
                locatePending = true;
                break;
        }
    }

    @Override
    public void onResult(Integer v) {
        // Only these three tab ids reload the cars around the current start address. Any other tab
        // leaves the existing car markers as they are.
        if (v == SERVICE_HOME_TYPE.Taxi.id || v == SERVICE_HOME_TYPE.TailoredTaxi.id
        || v == SERVICE_HOME_TYPE.AirService.id) {
            refreshCarMarkers(tripBean.getStartAddr());
        }
    }

    private void startRippleAnimation() {
        // Stops any running waves, so each pin animation starts a fresh wave cycle.
        stopRipple();
        binding.mapMarkerView.playAnimation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The waves start only after the pin animation ends.
                startRipple();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startRipple() {
        WavesLoader.create(SolidWaveStyle.class).attach(binding.markerLocationWaves).start();
    }

    private void stopRipple() {
        binding.markerLocationWaves.stop();
    }

    @Override
    protected void onCameraChanging(CameraPosition cameraPosition) {
        stopRipple();
        // A programmatic move keeps the current address text on screen instead of showing the
        // loading state.
        if(!skipCameraMove) {
            binding.addrBoardView.showLoading();
        }
    }

    /**
     * Set before a programmatic camera move. The next onCameraChangeFinished consumes it: that
     * call resets it and skips both geocoding and boarding point snapping.
     */
    boolean skipCameraMove = false;
    @Override
    protected void onCameraChangeFinished(CameraPosition cameraPosition) {
        startRippleAnimation();
        if(skipCameraMove) {
            skipCameraMove = false;
            return;
        }
        // The start coordinates follow the camera target before the address text is resolved.
        // getOrNewStartAddr supplies a start address when the trip has none yet.
        tripBean.getOrNewStartAddr().setAddrLat(cameraPosition.target.latitude + "");
        tripBean.getOrNewStartAddr().setAddrLot(cameraPosition.target.longitude + "");


        // If a recommended boarding point lies within checkRadius of the target, the camera snaps
        // to it and it becomes the start address instead of a geocoded one.
        if(aboardPoints != null && aboardPoints.size()>0){
            // 查询距离此点最近的点
            int index = findNearestAboardIndex(cameraPosition.target);
            if (index>-1 && index<aboardPoints.size()) {
                AboardPointResultBean.DataBean nearAboardPoit = aboardPoints.get(index);
                moveToLatLng(nearAboardPoit.getLatlng());
                selectAboardPoint(nearAboardPoit);
                return;
            }
        }
        // Reached when no boarding point is close enough or none are loaded. The resolved address
        // comes back in onAddressResolved, or onError on failure.
        geocodeHelper.requestAddress(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    @Override
    public boolean onAddrSelected(AddrInfoBean addrInfoBean, int requestCode) {
        // Returns true even when the input is ignored.
        if (addrInfoBean == null || addrInfoBean.getType() == null) return true;

        // UP marks a start address, and every other type is handled as an end address.
        if (addrInfoBean.getType() == AddrInfoBean.Type.UP) {
            applyStartAddr(addrInfoBean, requestCode);
            locatePending = false;
            if (binding.mapView != null) {
                // Posted to the map view, so the zoom and the geocode run after the current UI
                // pass.
                binding.mapView.post(AddrSelectRunnable.create(this, addrInfoBean));
            }
        } else {
            tripBean.setEndAddr(addrInfoBean);
            dispatchEndAddr(addrInfoBean, requestCode);
            locatePending = false;
        }
        return true;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Boarding point markers are recognised by their z-index, and the object attached to them
        // is the point's DataBean. Every other marker goes to the base class.
        if (marker.getZIndex() == MarkerHelper.MarkerType.ABOARD_POINT.zIndex()) {
            // Keeps the camera move that follows from overwriting the selected point with a
            // geocoded address.
            skipCameraMove = true;
            moveToLatLng(marker.getPosition());
            selectAboardPoint((AboardPointResultBean.DataBean)marker.getObject());
            return true;
        } else {
            return super.onMarkerClick(marker);
        }
    }

    @Override
    public void onRecommendPoints(AboardPointResultBean header, boolean setBottomView) {
        // A missing or empty list changes nothing, so the earlier points, markers and radius stay.
        if(header.getData()!=null && header.getData().size()>0){
            // A radius of zero or less is ignored, and the last value is kept (100 at first).
            if (header.getCheckRadius() > 0) {
                checkRadius = header.getCheckRadius();
            }
            List<AboardPointResultBean.DataBean> data = header.getData();
            aboardPoints.clear();
            aboardPoints.addAll(data);

            // The first sum collects latitudes and the second longitudes, so the centre built
            // below is (mean latitude, mean longitude). For example, points (30.0, 120.0) and
            // (30.2, 120.4) give (30.1, 120.2).
            double sumLongtitude = 0;
            double sumLatitude = 0;
            for (AboardPointResultBean.DataBean info : data) {
                sumLongtitude = sumLongtitude + info.getLatlng().latitude;
                sumLatitude = sumLatitude + info.getLatlng().longitude;
            }

            // 加载推荐上车点集合
            clearMarkers(MarkerHelper.MarkerType.ABOARD_POINT);
            // Old boarding point markers are cleared first, so repeated results do not pile up.
            addMarkers(MarkerHelper.createAboardPointMarkers(data, getContext(), new LatLng(sumLongtitude/data.size(), sumLatitude/data.size())));

            if (setBottomView) {
                // With setBottomView, the first point is selected straight away and the camera
                // moves to it without triggering a geocode.
                skipCameraMove = true;
                moveToLatLng(data.get(0).getLatlng());
                selectAboardPoint(data.get(0));
            }
        }


    }

    @Override
    public void onAddressResolved(AddrInfoBean addrInfoBean) {
        // -1 is the request code used for addresses that did not come from a board pick.
        applyStartAddr(addrInfoBean, -1);
    }

    @Override
    public void onError(Throwable e) {
        // After a failed lookup the trip has no start address, and the board shows the error.
        tripBean.setStartAddr(null);
        binding.addrBoardView.showQueryError();
    }

    @Override
    public void onCarsLoaded(List<GetCarGps2> carGps, int type) {
        // Cars requested for an earlier tab can arrive after the tab has changed, so results whose
        // type differs from the current tab's business type are dropped.
        if (type == SERVICE_HOME_TYPE.getBussinessType(binding.homeTabView.getCurrent())) {//prevent wrong result
            addMarkers(MarkerHelper.createCarMarkers(carGps, SERVICE_HOME_TYPE.getBussinessRealType(
                    binding.homeTabView.getCurrent()), carGpsHelper.getCarIcon(type)));
        }
    }

    /**
     * Returns the index of the boarding point closest to the centre, or -1 if even the closest is
     * farther than checkRadius metres. For example, distances 50, 30 and 120 with radius 100 give
     * 1, while distances 150 and 180 give -1. Ties keep the earlier index. An empty list returns
     * 0, so the caller checks the size first.
     */
    private int findNearestAboardIndex(LatLng mCenterLatLong){
        // 计算最小距离
        float lastDistance = 0;
        int index = 0;
        if(aboardPoints != null){
            for (int i = 0; i < aboardPoints.size(); i++) {
                float currentDistance = AMapUtils.calculateLineDistance(mCenterLatLong, aboardPoints.get(i).getLatlng());
                if (i == 0) {
                    lastDistance = currentDistance;
                }
                Log.d("NearestAboardPoint", "index=" + index);
                Log.d("NearestAboardPoint", "lastDistance=" + lastDistance);
                Log.d("NearestAboardPoint", "currentDistance=" + currentDistance);

                if (currentDistance < lastDistance){
                    index = i;
                    lastDistance = currentDistance;
                }
            }
        }
        Log.d("NearestAboardPoint", "checkRadius=" + checkRadius);
        // 最小距离超出范围则返回-1
        if (lastDistance > checkRadius) {
            index = -1;
        }
        return index;
    }

    /**
     * Builds an UP address from the point, using its name as both address and detail, and applies
     * it with request code -1.
     */
    private void selectAboardPoint(AboardPointResultBean.DataBean nearAboardPoit){
        AddrInfoBean addrInfoBean = new AddrInfoBean();
        if (addrInfoBean == null || nearAboardPoit == null) {
        }else{
            addrInfoBean.setType(AddrInfoBean.Type.UP);
            addrInfoBean.setAddr(nearAboardPoit.getName());
            addrInfoBean.setAddrDetail(nearAboardPoit.getName());
            addrInfoBean.setAddrCityId(nearAboardPoit.getCitycode());
            addrInfoBean.setAddrCityName(nearAboardPoit.getCityname());

            addrInfoBean.setAddrLat("" + nearAboardPoit.getLatlng().latitude);
            addrInfoBean.setAddrLot("" + nearAboardPoit.getLatlng().longitude);
        }
        applyStartAddr(addrInfoBean, -1);
    }

    private void applyStartAddr(AddrInfoBean addrInfoBean, int requestCode) {
        // The chosen city becomes the city in use before the boards and the car query are updated.
        CityManager.getInstance().setUse_cityName(addrInfoBean.getAddrCityName());
        CityManager.getInstance().setUse_cityId(addrInfoBean.getAddrCityId());

        // Every start address change passes through this method, so the trip, all four boards and
        // the car markers stay in step.
        tripBean.setStartAddr(addrInfoBean);
        binding.addrBoardView.setStartAddr(addrInfoBean, requestCode);
        binding.airBoardView.setStartAddr(addrInfoBean,requestCode);
        binding.moverView.setStartAdress(addrInfoBean);
        binding.dailyRentalView.setStartAddr(addrInfoBean,requestCode);
        refreshCarMarkers(addrInfoBean);
        geocodeHelper.isServiceable(addrInfoBean.getAddrCityName());
    }

    private void refreshCarMarkers(AddrInfoBean addrInfoBean) {
        // Car markers are cleared before the reload. The new ones arrive in onCarsLoaded for the
        // current tab's business type.
        clearMarkers(MarkerHelper.MarkerType.CAR);
        carGpsHelper.loadCarGps(addrInfoBean, SERVICE_HOME_TYPE.getBussinessType(binding.homeTabView.getCurrent()));
    }

    private void dispatchEndAddr(AddrInfoBean addrInfoBean, int requestCode) {
        // The request code shows which board asked for the destination. The main address board
        // opens the call car sheet, daily rental keeps it on its own view, and any other code goes
        // to the airport board.
        if (requestCode == binding.addrBoardView.getRequestCode_Addr()) {
            showCallCarBottomView();
        } else if(requestCode == binding.dailyRentalView.getRequestCode_Addr()){
            binding.dailyRentalView.setEndAddr(addrInfoBean,requestCode);
        } else{
            binding.airBoardView.setEndAddr(addrInfoBean,requestCode);
        }
    }

    private void showCallCarBottomView() {
        showCallCarView(null,null);
    }

    private void showCallCarView(String useTime, Integer orderType){


        // An open sheet is dismissed and the same instance is shown again, so only one call car
        // sheet exists.
        if(callCarBottomView!=null) {
            callCarBottomView.dismiss();
        }

        if (callCarBottomView == null) {
            callCarBottomView = (CallCarBottomView) BottomViewFactory.create(getActivity(), BottomViewFactory.Type.CallCar);
        }
        callCarBottomView.show2(true);
        callCarBottomView.initViews();
        // Reset first, so a call without useTime does not reuse the date of an earlier booking.
        tripBean.setBookDate("");
        if(!TextUtils.isEmpty(useTime)){
            tripBean.setBookDate(useTime);
        }

        // dispatchEndAddr passes a null orderType for a plain call.
        callCarBottomView.bindTrip(tripBean, CAR_BUSSINESS_TYPE.getCarBussinessType(SERVICE_HOME_TYPE.findWithId(binding.homeTabView.getCurrent())), orderType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResume(NetResumeEvent bean){
        // When the network comes back, permissions are requested again, and LocationRetryAction
        // starts locating if they are granted.
        permissionRequester.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(LocationRetryAction.create(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String date = null;
        // -1 means no order type, and it becomes null below.
        Integer orderType = -1;

        if(data!=null) {
             date = data.getStringExtra("usetime");
            orderType = data.getIntExtra("orderType",-1);
        }
        // orderType mapping: -1 becomes null, 2 becomes 1, and any other value passes through (3
        // stays 3). Result 210 selects tab 0 and result 200 selects tab 1 before the sheet is
        // shown.
        if(resultCode == 210) {
            binding.homeTabView.setCurrent(0);
            showCallCarView(date,orderType==-1? null : orderType==2?1 : orderType);

        }else if(resultCode == 200){
            binding.homeTabView.setCurrent(1);
            showCallCarView(date,orderType==-1? null : orderType==2?1 : orderType);

        }
        if(callCarBottomView!=null) {
            // Only result code 1111 is forwarded to an existing sheet.
            if(resultCode == 1111) {
                callCarBottomView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOk(OrderIdWrapper bean) {
        // Any OrderIdWrapper event starts locating again.
        startLocating();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initComponents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onImagesLoaded(ArrayList<CustomerImagesBean> list) {
        CustomerAdDailogActivity.start(getContext(),list );
    }

    @Override
    public void onAuthStatus(String status) {
        // "0" and "-1" each show a different dialog, while "1", "2" and any other status show
        // nothing.
        if(status.equals("0")){
            authDialogHelper.getAucherizedDialog().show();
        }else if(status.equals("1")){

        }else if(status.equals("2")){

        }else if(status.equals("-1")){
            authDialogHelper.getAucherizedWithoutNameDialog().show();
        }
    }

    /**
     * Never null; it stays empty until onRecommendPoints replaces its contents.
     */
    List<AboardPointResultBean.DataBean> aboardPoints = new ArrayList<>();

    /**
     * In metres, compared with the results of AMapUtils.calculateLineDistance. It stays at 100
     * unless the server sends a positive radius.
     */
    int checkRadius = 100;
}
