/*
 * Lets a driver compare up to three computed routes between two points on an AMap map, pick one,
 * and submit it for an order. The start and end points and the order id come in through the
 * arguments set in newInstance. A RouteController is built only when both endpoints are present.
 * After the map has loaded, route calculation starts, and RouteController reports back through
 * onRouteCalculated or onRouteError. Each returned path becomes a RouteOverLay keyed by route id
 * in routeOverlays, and bindRoutes fills the three route tabs, whose view tags carry those ids.
 * Tapping a tab focuses its route and records selectedRouteId, and confirmRoute sends that id with
 * the strategy and path coordinates to the server.
 */
package com.torretro.cx_ckd.module.order.ui.route;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.base.map.CompassMapFragment;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.FragmentChoicesRouteBinding;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.module.order.ui.controller.RouteController;
import com.torretro.cx_ckd.util.RouteUtils;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import java.util.HashMap;

import rx.functions.Action1;

/**
 * 路线规划
 */
public class RoutePlanFragment extends CompassMapFragment implements AMap.OnMapLoadedListener, OnViewClickListener, RouteController.RouteListener {
    /**
     * The binding's click handler is this fragment, so taps on the tabs, the confirm button and
     * the location icon all reach onClick.
     */
    FragmentChoicesRouteBinding binding;
    RouteController routeController;

    private String orderId;
    protected final int defaultZoom3 = 16;

    /**
     * The argument keys written here must match those read in initMap and initRouteParams.
     */
    public static RoutePlanFragment newInstance(String businessCode, NaviLatLng startNavi, NaviLatLng endNavi) {
        RoutePlanFragment routePlanFragment = new RoutePlanFragment();
        Bundle bundles = new Bundle();
        bundles.putString("orderId", businessCode);
        bundles.putParcelable("startLatlng", startNavi);
        bundles.putParcelable("endLatlng", endNavi);
        routePlanFragment.setArguments(bundles);
        return routePlanFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_choices_route, container, false));
        binding.setClick(this);
        this.zoomLevel = defaultZoom3;
        // The route MapView receives onCreate before initMap asks it for a map.
        binding.routeView.onCreate(savedInstanceState);
        initMap(binding.routeView);
        return binding.getRoot();
    }

    /**
     * Holds one overlay per route id from the last calculation; it is emptied by clearRoutes
     * before each new result is drawn.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();

    protected void initMap(MapView routeView) {
        if (routeView.getMap() != null) {
            setupMap(routeView.getMap());
            // Route calculation is deferred to onMapLoaded, so overlays are only drawn onto a map
            // that has finished loading.
            aMap.setOnMapLoadedListener(this);
        }
        this.orderId = getArguments().getString("orderId");
        // Switching between highway and no-highway sets the two strategy flags to opposite values,
        // discards the drawn routes, and recalculates, so the tabs refill through
        // onRouteCalculated.
        binding.heightWayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without a controller (missing endpoints) the radio change does nothing.
                if (routeController == null) {
                    return;
                }
                if (checkedId == R.id.rb_height_way) {
                    routeController.getStrategyBean().setAvoidhightspeed(false);
                    routeController.getStrategyBean().setHightspeed(true);
                } else if (checkedId == R.id.rb_not_height_way) {
                    routeController.getStrategyBean().setAvoidhightspeed(true);
                    routeController.getStrategyBean().setHightspeed(false);
                }
                clearRoutes();
                routeController.calculateRoute();
            }
        });
        initRouteParams();
    }

    /**
     * 初始化路线规划的起点、终点
     */
    private void initRouteParams() {
        NaviLatLng startLatlng = getArguments().getParcelable("startLatlng");
        NaviLatLng endLatlng = getArguments().getParcelable("endLatlng");

        // If either endpoint is missing, routeController stays null and every route action later
        // in the class is skipped.
        if (startLatlng != null && endLatlng != null) {
            routeController = new RouteController(getContext(), this, startLatlng, endLatlng);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_route:
                confirmRoute();
                break;
            case R.id.route_line_one:
                setLineSelection(true, false, false);
                break;
            case R.id.route_line_two:
                setLineSelection(false, true, false);
                break;
            case R.id.route_line_three:
                setLineSelection(false, false, true);
                break;
            // The location button asks for both location permissions and starts locating only when
            // the request reports them granted.
            case R.id.iv_location:
                Log.i("calculateRoute", "");
                new com.tbruyelle.rxpermissions.RxPermissions(getActivity())
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object granted) {
                                if ((Boolean) granted) {
                                    startLocating();
                                } else {
                                    ToastUtil.show(getContext(), getString(R.string.permissions_location));
                                }
                            }
                        });
                // Called regardless of the permission answer, so the camera moves to the last
                // known position even when permission is refused.
                moveToLastLatLng();
                break;
        }
    }

    private void addRouteOverlay(int routeId, AMapNaviPath aMapNaviPath) {
        // Flattens the camera tilt to 0 before each overlay is drawn.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, aMapNaviPath, this.getContext());
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_point_start));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_point_end));
        routeOverLay.setLightsVisible(false);
        routeOverLay.addToMap();
        // The first overlay added after a clear is drawn opaque and every later one at 0.3
        // transparency, so the first route id in result order starts out highlighted.
        if (routeOverlays.size() == 0) {
            routeOverLay.setTransparency(1);
        } else {
            routeOverLay.setTransparency(0.3f);
        }
        routeOverlays.put(routeId, routeOverLay);
    }

    /**
     * 清除路线
     */
    final void clearRoutes() {
        //首先隐藏路线选项
        setLineVisibility(false, false, false);

        // Each overlay is removed from the map and destroyed before the array is emptied, so no
        // route lines are left behind.
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            RouteOverLay tmpOverlay = routeOverlays.get(key);
            tmpOverlay.removeFromMap();
            tmpOverlay.destroy();
        }
        routeOverlays.clear();
    }

    /**
     * 路线选择
     */
    private void setLineSelection(boolean lineOne, boolean lineTwo, boolean lineThree) {
        // Each slot method only acts on a visible tab, and the one passed true sets
        // selectedRouteId, so exactly one visible route ends up focused.
        Log.d("", "lineOne:" + lineOne + " lineTwo:" + lineTwo + " lineThree:" + lineThree);
        Log.d("height", "" + binding.calculateRouteStrategyTab.getHeight());
        setLinelayoutOne(lineOne);
        setLinelayoutTwo(lineTwo);
        setLinelayoutThree(lineThree);
    }

    /**
     * 路线可用，显示线路数量及描述
     */
    private void bindRoutes(HashMap<Integer, AMapNaviPath> routes, int[] ids) {
        // With no route ids, all tabs stay hidden; with more than three, only the first three ids
        // are shown and the rest are ignored.
        if (ids.length < 1) {
            setLineVisibility(false, false, false);
        } else {
            int indexOne = 0;
            // Tags come from RouteUtils using the result map, the id array, the slot index and the
            // current strategy, e.g. ids {12, 13} fill slots one and two with indexes 0 and 1 and
            // show the first two tabs.
            String stragegyTagOne = RouteUtils.getStrategyTag(routes, ids, indexOne, routeController.getStrategyBean());
            bindRouteOne(ids[indexOne], stragegyTagOne);
            if (ids.length == 1) {
                setLineVisibility(true, false, false);
            } else {
                int indexTwo = 1;
                String stragegyTagTwo = RouteUtils.getStrategyTag(routes, ids, indexTwo, routeController.getStrategyBean());
                bindRouteTwo(ids[indexTwo], stragegyTagTwo);
                if (ids.length == 2) {
                    setLineVisibility(true, true, false);
                } else {
                    int indexThree = 2;
                    String stragegyTagThree = RouteUtils.getStrategyTag(routes, ids, indexThree, routeController.getStrategyBean());
                    bindRouteThree(ids[indexThree], stragegyTagThree);
                    if (ids.length >= 3) {
                        setLineVisibility(true, true, true);
                    }
                }
            }
        }

    }

    /**
     * The three flags map in order to tabOne, routeLineTwoLayout and routeLineOneLayout, the last
     * being the view that holds the third route.
     */
    private void setLineVisibility(boolean lineOne, boolean lineTwo, boolean lineThree) {
        setLinelayoutOneVisiable(lineOne);
        setLinelayoutTwoVisiable(lineTwo);
        setLinelayoutThreeVisiable(lineThree);
    }

    private void setLinelayoutOneVisiable(boolean visiable) {
        if (visiable) {
            binding.tabOne.setVisibility(View.VISIBLE);
        } else {
            binding.tabOne.setVisibility(View.GONE);
        }
    }

    private void setLinelayoutTwoVisiable(boolean visiable) {
        if (visiable) {
            binding.routeLineTwoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.routeLineTwoLayout.setVisibility(View.GONE);
        }
    }

    private void setLinelayoutThreeVisiable(boolean visiable) {
        if (visiable) {
            binding.routeLineOneLayout.setVisibility(View.VISIBLE);
        } else {
            binding.routeLineOneLayout.setVisibility(View.GONE);
        }
    }

    private void bindRouteOne(int isid, String intro) {
        // The tab's tag stores the route id so that setLinelayoutOne can later find the same
        // overlay and select that route.
        binding.tabOne.setTag(isid);
        RouteOverLay routeOverLayOne = routeOverlays.get(isid);
        // Time, distance and traffic-light count are all read from the path kept in the overlay
        // drawn for this id.
        AMapNaviPath aMapNaviPathOne = routeOverLayOne.getAMapNaviPath();
        binding.routeLineOneStrategy.setText(intro);
        String timeDes = RouteUtils.formatTime(aMapNaviPathOne.getAllTime());
        binding.routeLineOneTime.setText(timeDes);
        String disDes = RouteUtils.formatDistance(aMapNaviPathOne.getAllLength());
        binding.routeLineOneDistance.setText(disDes);
        String trafficNumber = "" + RouteUtils.getTrafficLightCount(aMapNaviPathOne);
        binding.routeLineOneTrafficLightsNumber.setText(trafficNumber);
    }

    private void bindRouteTwo(int isid, String intro) {
        binding.routeLineTwoLayout.setTag(isid);
        RouteOverLay routeOverLayOne = routeOverlays.get(isid);
        AMapNaviPath aMapNaviPathOne = routeOverLayOne.getAMapNaviPath();
        binding.routeLineTwoStrategy.setText(intro);
        String timeDes = RouteUtils.formatTime(aMapNaviPathOne.getAllTime());
        binding.routeLineTwoTime.setText(timeDes);
        String disDes = RouteUtils.formatDistance(aMapNaviPathOne.getAllLength());
        binding.routeLineTwoDistance.setText(disDes);
        String trafficNumber = "" + RouteUtils.getTrafficLightCount(aMapNaviPathOne);
        binding.routeLineTwoTrafficLightsNumber.setText(trafficNumber);
    }

    private void bindRouteThree(int isid, String intro) {
        // The third route's id is stored on the view bound as routeLineOneLayout, which
        // setLinelayoutThree reads back.
        binding.routeLineOneLayout.setTag(isid);
        RouteOverLay routeOverLayOne = routeOverlays.get(isid);
        AMapNaviPath aMapNaviPathOne = routeOverLayOne.getAMapNaviPath();
        binding.routeLineThreeStrategy.setText(intro);
        String timeDes = RouteUtils.formatTime(aMapNaviPathOne.getAllTime());
        binding.routeLineThreeTime.setText(timeDes);
        String disDes = RouteUtils.formatDistance(aMapNaviPathOne.getAllLength());
        binding.routeLineThreeDistance.setText(disDes);
        String trafficNumber = "" + RouteUtils.getTrafficLightCount(aMapNaviPathOne);
        binding.routeLineThreeTrafficLightsNumber.setText(trafficNumber);
    }

    private void setLinelayoutOne(boolean isFocus) {
        // A hidden tab is left untouched, so selecting a slot that was not bound changes nothing.
        if (binding.tabOne.getVisibility() == View.VISIBLE) {
            try {
                // The tag is unboxed to an int; any failure here or below is caught and printed,
                // leaving the selection unchanged.
                RouteOverLay routeOverLayOne = routeOverlays.get((int) binding.tabOne.getTag());
                if (isFocus) {
                    // Records the id that confirmRoute sends and tells the navigation engine to
                    // use this route.
                    selectedRouteId = (int) binding.tabOne.getTag();
                    routeController.getAMapNavi().selectRouteId(selectedRouteId);
                    routeOverLayOne.setTransparency(1);
                    binding.routeLineOneStrategy.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    binding.routeLineOneTime.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    binding.routeLineOneTrafficLightsNumber.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    binding.routeLineOneTrafficLights.setImageResource(R.drawable.ic_traffic_lights_check);
                    binding.routeLineOneDistance.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    // Moves the camera so the whole focused route fits on screen.
                    routeOverLayOne.zoomToSpan();
                } else {
                    // An unfocused route is dimmed to 0.3 and its texts return to the normal
                    // colours.
                    routeOverLayOne.setTransparency(0.3f);
                    binding.routeLineOneStrategy.setTextColor(getResources().getColor(R.color.hint_font_color));
                    binding.routeLineOneTime.setTextColor(getResources().getColor(R.color.black_linght_hight));
                    binding.routeLineOneTrafficLightsNumber.setTextColor(getResources().getColor(R.color.black_linght_hight));
                    binding.routeLineOneTrafficLights.setImageResource(R.drawable.ic_traffic_lights_uncheck);
                    binding.routeLineOneDistance.setTextColor(getResources().getColor(R.color.black_linght_hight));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setLinelayoutTwo(boolean isFocus) {
        if (binding.routeLineTwoLayout.getVisibility() == View.VISIBLE) {
            try {
                RouteOverLay routeOverLayOne = routeOverlays.get((int) binding.routeLineTwoLayout.getTag());
                if (isFocus) {
                    selectedRouteId = (int) binding.routeLineTwoLayout.getTag();
                    routeController.getAMapNavi().selectRouteId(selectedRouteId);
                    routeOverLayOne.setTransparency(1);
                    binding.routeLineTwoStrategy.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    binding.routeLineTwoTime.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    binding.routeLineTwoTrafficLightsNumber.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                    binding.routeLineTwoTrafficLights.setImageResource(R.drawable.ic_traffic_lights_check);
                    binding.routeLineTwoDistance.setTextColor(getResources().getColor(R.color.all_btn_bg_color));

                    routeOverLayOne.zoomToSpan();
                } else {
                    routeOverLayOne.setTransparency(0.3f);
                    binding.routeLineTwoStrategy.setTextColor(getResources().getColor(R.color.hint_font_color));
                    binding.routeLineTwoTime.setTextColor(getResources().getColor(R.color.black_linght_hight));
                    binding.routeLineTwoTrafficLightsNumber.setTextColor(getResources().getColor(R.color.black_linght_hight));
                    binding.routeLineTwoTrafficLights.setImageResource(R.drawable.ic_traffic_lights_uncheck);
                    binding.routeLineTwoDistance.setTextColor(getResources().getColor(R.color.black_linght_hight));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setLinelayoutThree(boolean isFocus) {
        if (binding.routeLineOneLayout.getVisibility() == View.VISIBLE) {
            try {
                RouteOverLay routeOverLayOne = routeOverlays.get((int) binding.routeLineOneLayout.getTag());
                // Unlike slots one and two, this slot skips the work when no overlay is stored for
                // its id.
                if (routeOverLayOne != null) {
                    if (isFocus) {
                        selectedRouteId = (int) binding.routeLineOneLayout.getTag();
                        routeController.getAMapNavi().selectRouteId(selectedRouteId);
                        routeOverLayOne.setTransparency(1);
                        binding.routeLineThreeStrategy.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                        binding.routeLineThreeTime.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                        binding.routeLineThreeTrafficLightsNumber.setTextColor(getResources().getColor(R.color.all_btn_bg_color));
                        binding.routeLineThreeTrafficLights.setImageResource(R.drawable.ic_traffic_lights_check);
                        binding.routeLineThreeDistance.setTextColor(getResources().getColor(R.color.all_btn_bg_color));

                        routeOverLayOne.zoomToSpan();
                    } else {
                        routeOverLayOne.setTransparency(0.3f);
                        binding.routeLineThreeStrategy.setTextColor(getResources().getColor(R.color.hint_font_color));
                        binding.routeLineThreeTime.setTextColor(getResources().getColor(R.color.black_linght_hight));
                        binding.routeLineThreeTrafficLightsNumber.setTextColor(getResources().getColor(R.color.black_linght_hight));
                        binding.routeLineThreeTrafficLights.setImageResource(R.drawable.ic_traffic_lights_uncheck);
                        binding.routeLineThreeDistance.setTextColor(getResources().getColor(R.color.black_linght_hight));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // The first calculation runs only once the map has loaded and only if the controller
        // exists.
        Log.d("calculateRoute", "第一次路线规划");
        if (routeController != null) {
            routeController.calculateRoute();
        }
    }

    /**
     * Remains -1 until a tab is focused; confirmRoute sends whatever value it holds.
     */
    private int selectedRouteId = -1;

    @Override
    public void onRouteCalculated(int[] routeIds) {
        // Old overlays are removed first so routes from an earlier strategy never mix with this
        // result.
        clearRoutes();
        HashMap<Integer, AMapNaviPath> paths = routeController.getAMapNavi().getNaviPaths();
        for (int i = 0; i < routeIds.length; i++) {
            Log.d("calculateRoute", "路线规划成功:route" + i);

            // An id with no matching path gets no overlay, but it is still passed to bindRoutes
            // below.
            AMapNaviPath path = paths.get(routeIds[i]);
            if (path != null) {
                addRouteOverlay(routeIds[i], path);
                Log.d("calculateRoute", "路线规划成功" + path.toString());
            }
        }
        bindRoutes(paths, routeIds);
        aMap.setMapType(4);
        // Posting the tap lets the message queue run it after bindRoutes has updated the tab
        // views, so the first tab's click handler fires as if the user had tapped it.
        binding.tabOne.post(new Runnable() {
            @Override
            public void run() {
                binding.tabOne.performClick();
            }
        });
    }

    @Override
    public void onRouteError(int errorCode) {
        // The toast text is empty; only the log records the error code.
        ToastUtil.show("");
        Log.d("calculateRoute", "" + errorCode);
    }

    /**
     * 提交路线--指定路线
     */
    private void confirmRoute() {
        // Submission needs both an order id and a controller; otherwise an empty toast is shown
        // and nothing is sent.
        if (TextUtils.isEmpty(orderId) || routeController == null) {
            ToastUtil.show("");
            return;
        } else {
            // Sends the order id, current strategy flags, selectedRouteId and the coordinate list
            // of the navigation engine's current path.
            new OrderApi().submitCheckRoute(orderId,
                    this.routeController.getStrategyBean(),
                    selectedRouteId,
                    routeController.getAMapNavi().getNaviPath().getCoordList(),
                    new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object o) {
                            handleResponse((BaseRespose) o);
                        }

                        public void handleResponse(BaseRespose respose) {
                            // Only a successful response leads anywhere; a failed one is silently
                            // ignored here.
                            if (respose.isSuccess()) {
                                ToastUtil.show("" + respose.getMessage());
                                // The details screen is opened only while the fragment is still
                                // attached, then the host activity is finished.
                                if (getActivity() != null) {
                                    SingleCarDetailsActivity.start(getActivity(), orderId);
                                    getActivity().finish();
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 更新路线起点、终点
     */
    public void setRouteEndpoints(NaviLatLng startLatlng, NaviLatLng endLatlng) {
        Log.d("calculateRoute", "");
        // Only the non-null endpoint is replaced, and no recalculation is started here; the new
        // points take effect on the next calculateRoute call.
        if (routeController != null) {
            if (startLatlng != null) routeController.setStartLatlng(startLatlng);
            if (endLatlng != null) routeController.setEndLatlng(endLatlng);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.routeView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null) {
            binding.routeView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is destroyed before the map view it drew on.
        if (routeController != null) {
            routeController.destroy();
        }
        if (binding != null) {
            binding.routeView.onDestroy();
        }
    }
}
