/*
 * Queries the extra services offered for a flight and lets the user check them. loadServices
 * validates the flight info and calls FlightApi. The subscriber's callbacks move the state layout
 * through loading, failure, no-services and content states via FlagStateView flag methods, and
 * showServices fills the list. Unless locked, at most three services show until the expand row is
 * clicked. onSelectChanged keeps selectedServices in step with checked rows and reports it to the
 * ServiceListener. getAdditionalServiceBean packages the choice with the entered ID and name.
 */
package com.torretro.cx_ckd.module.airport.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.bralevex.core.statelayout.StateLayout;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.databinding.ServiceAdditionalBinding;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.vo.item.AdditionalServiceBean;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;
import com.torretro.cx_ckd.model.vo.result.ServiceQueryResultBean;
import com.torretro.cx_ckd.module.airport.adapter.ServicesAdapter;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.util.ColorUtil;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdditionalServiceView extends FlagStateView implements StateLayout.OnRefreshListener, OnViewClickListener, ServicesAdapter.OnItemSelectListener {

    protected ServiceAdditionalBinding binding;
    /**
     * Full list from the last query. Adapter positions index into it directly, because the visible
     * list is always all of it or its first three entries.
     */
    protected final List<ServicesBean> services = new ArrayList<>();
    /**
     * Checked services in the order they were checked. This same object is passed to the
     * ServiceListener each time.
     */
    protected final List<ServicesBean> selectedServices = new ArrayList<>();

    /**
     * True until showServices first runs. While true, a state-layout refresh asks the listener for
     * flight data.
     */
    boolean pendingFlightCheck = true;
    protected ServicesAdapter adapter;
    protected AnimationDrawable animationDrawable;
    public ServicesAdapter.OnItemSelectListener selectListener;
    ExpandListener onExpandListener;
    ServiceListener onAdditionServiceListener;
    /**
     * 是否已展开
     */
    boolean expanded = false;
    /**
     * Set by lock and never cleared. While set, every service shows and the expand row, header and
     * identity reminder stay hidden.
     */
    boolean locked = false;
    /**
     * Last values accepted by loadServices, reused by onRetry.
     */
    protected AirInfoBean airInfo;
    protected AIR_SERVICE_TYPE serviceType;

    public AdditionalServiceView(Context context) {
        this(context, null);
    }

    public AdditionalServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdditionalServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    /**
     * Inflates the layout into this view and registers this as refresh listener and click handler.
     * It then starts from an empty state layout.
     */
    private void initBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_service_additional, this, true);
        binding.stateLayout.setRefreshListener(this);
        initStateLayout();
        binding.setClick(this);
    }

    /**
     * Returns null when nothing is checked. Otherwise it returns the selection with the ID and
     * name typed into the binding's identity fields.
     */
    public AdditionalServiceBean getAdditionalServiceBean() {
        AdditionalServiceBean bean = null;
        if (selectedServices.isEmpty()) {
            return null;
        }
        bean = new AdditionalServiceBean();
        bean.initServiceList(selectedServices);
        bean.setIdNumber(binding.nameIdentity.getIdCard());
        bean.setIdName(binding.nameIdentityRemind.getName());
        return bean;
    }

    public void loadServices(AirInfoBean airInfo, AIR_SERVICE_TYPE type) {
        // Returns silently if info, type, flight number or departure time is missing, leaving the
        // stored values as they were. onRetry then repeats the last accepted request.
        if (airInfo == null || type == null || TextUtils.isEmpty(airInfo.getFlightNumber())
                || TextUtils.isEmpty(airInfo.getDepartureTime())) {
            return;
        }
        this.airInfo = airInfo;
        this.serviceType = type;
        AddrInfoBean addrInfoBean = airInfo.getTerminalAddr();
        // getTerminalAddr must be non-null here. Its city name and city id, the id turned into a
        // string, go into the query.
        requestServices(airInfo.getFlightNumber(), airInfo.getDepartureTime(), type, addrInfoBean.getAddrCityName(), addrInfoBean.getAddrCityId() + "");
    }

    private void requestServices(String flightNo, String flightDate, AIR_SERVICE_TYPE flightType, String city, String cityId) {
        // Tag passed with every state change of this request
        final String lastFlag = getRandomUUID();
        FlightApi api = new FlightApi();
        api.queryFlightService(flightNo, flightDate, flightType, city, cityId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                // The success payload is cast to ServiceQueryResultBean before being classified.
                handleServiceResult((ServiceQueryResultBean) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                AdditionalServiceView.this.flagStart(lastFlag);
            }

            // A null result counts as failure. A result with a null services list shows the
            // no-services message. Anything else shows content and the list.
            public void handleServiceResult(ServiceQueryResultBean serviceQueryResultBean) {
                if (serviceQueryResultBean == null) {
                    AdditionalServiceView.this.flagFailed(lastFlag);
                } else if (serviceQueryResultBean.getServices() == null) {
                    //无数据
                    AdditionalServiceView.this.onLoadingFlag(lastFlag);
                } else {
                    //获取数据
                    AdditionalServiceView.this.flagSucceeded(lastFlag);
                    showServices(serviceQueryResultBean.getServices());
                }
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                AdditionalServiceView.this.flagFailed(lastFlag);
            }
        });
    }


    /**
     * When locked, returns all services and, as a side effect, hides the expand row, header and
     * reminder. Otherwise isShowAll picks everything or the first three: with 5 services, false
     * returns a subList view of entries 0 to 2, not a copy.
     */
    private List<ServicesBean> getVisibleServices(boolean isShowAll) {
        List<ServicesBean> list;
        if (locked) {
            binding.clickLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(GONE);
            binding.identityRemind.setVisibility(GONE);
            list = services;
        } else {
            list = isShowAll ? services : (services.size() > 3 ? services.subList(0, 3) : services);
        }
        return list;
    }

    /**
     * Clears pendingFlightCheck and both lists, then picks a state. A null list goes to
     * onEmptyFlag and an empty list to the no-services message. More than three shows the expand
     * row with the down animation. The first call creates the adapter; later calls replace its
     * data. expanded resets so the collapsed list is used.
     */
    private void showServices(List<ServicesBean> dataList) {
        pendingFlightCheck = false;
        services.clear();
        selectedServices.clear();
        if (dataList == null) {
            onEmptyFlag(null);
        } else if (dataList.size() == 0) {
            onLoadingFlag(null);
        } else {
            // Three or fewer fit in the collapsed list, so the expand row stays hidden.
            if (dataList.size() <= 3) {
                binding.clickLayout.setVisibility(View.GONE);
                binding.expandIcon.clearAnimation();
            } else {
                binding.clickLayout.setVisibility(View.VISIBLE);
                binding.expandIcon.clearAnimation();
                // The anim_down resource must be an animation list, since the drawable is cast to
                // AnimationDrawable and started.
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_down);
                binding.expandIcon.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
            }
        }
        services.addAll(dataList);
        expanded = false;
        if (adapter == null) {
            adapter = new ServicesAdapter(getVisibleServices(false));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            binding.serviceList.setLayoutManager(layoutManager);
            binding.serviceList.setAdapter(adapter);
            adapter.setSelectListener(this);
        } else {
            adapter.setServices(getVisibleServices(false));
        }
    }

    /** A request starts: its flag becomes current and onFlagChanged shows loading. */
    private void flagStart(String flag) {
        onChangeFlag(flag);
    }

    /** The current request failed: onEmptyFlag shows the error state. */
    private void flagFailed(String flag) {
        onEmpty(flag);
    }

    /** The current request answered: onErrorFlag shows the content. */
    private void flagSucceeded(String flag) {
        onError(flag);
    }

    /**
     * Starts empty with a blank message on the activity background. onErrorFlag later switches to
     * the white background.
     */
    void initStateLayout() {
        binding.stateLayout.setBackgroundColor(ColorUtil.getColor(R.color.common_bg_activity));
        binding.stateLayout.showEmpty("", 0);
    }

    @Override
    void onFlagChanged(String flag) {
        binding.stateLayout.showLoading();
    }

    /**
     * Hides the extra rows and shows the no-services message. It is reached both from a result
     * whose services field is null and from an empty list in showServices.
     */
    @Override
    void onLoadingFlag(String flag) {
        binding.clickLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(GONE);
        binding.identityRemind.setVisibility(GONE);
        binding.stateLayout.showEmpty("暂无可售服务", 0);
    }

    /**
     * Hides the extra rows and shows the error state. flagFailed reaches it for a null result or
     * an API error.
     */
    @Override
    void onEmptyFlag(String flag) {
        binding.clickLayout.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(GONE);
        binding.identityRemind.setVisibility(GONE);
        binding.stateLayout.showError();
    }

    /**
     * Switches to the white background and shows the loaded content.
     */
    @Override
    void onErrorFlag(String flag) {
        binding.stateLayout.setBackgroundColor(ColorUtil.getColor(R.color.common_bg_activity_white));
        binding.stateLayout.showContent();
    }

    @Override
    public void onSelectChanged(int position, boolean isCheck) {
        if (services.size() > position) {
            services.get(position).isSelect = isCheck;
            if (isCheck) {
                selectedServices.add(services.get(position));
            } else {
                Iterator<ServicesBean> iter = selectedServices.iterator();
                while (iter.hasNext()) {
                    ServicesBean servicesBean = iter.next();
                    if (servicesBean == services.get(position)) {
                        iter.remove();
                    }

                }
            }
            if (selectedServices.size() > 0 && !locked) {
                binding.headerLayout.setVisibility(VISIBLE);
                binding.identityRemind.setVisibility(VISIBLE);
            } else {
                binding.headerLayout.setVisibility(GONE);
                binding.identityRemind.setVisibility(GONE);
            }

            if (onAdditionServiceListener != null) {
                onAdditionServiceListener.onServicesChanged(selectedServices);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_expand:
                if (expanded) {
                    binding.expandIcon.clearAnimation();
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_down);
                    binding.expandIcon.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    adapter.setServices(getVisibleServices(false));
                } else {
                    binding.expandIcon.clearAnimation();
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_up);
                    binding.expandIcon.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    adapter.setServices(getVisibleServices(true));
                }
                expanded = !expanded;
                if (onExpandListener != null) {
                    onExpandListener.onExpand();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every service; the header hides and the listener hears the empty choice.
     */
    public void resetServices() {
        for (ServicesBean service : services) {
            service.isSelect = false;
        }
        selectedServices.clear();
        binding.headerLayout.setVisibility(GONE);
        binding.identityRemind.setVisibility(GONE);
        if (adapter != null) {
            // Keeps the current expanded state, so an expanded list stays expanded.
            adapter.setServices(getVisibleServices(expanded));
        }
        if (onAdditionServiceListener != null) {
            onAdditionServiceListener.onServicesChanged(selectedServices);
        }
    }

    /**
     * Takes effect the next time getVisibleServices runs; there is no unlock.
     */
    public void lock() {
        locked = true;
    }

    public void setSelectListener(ServicesAdapter.OnItemSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnExpandListener(ExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public void setOnAdditionServiceListener(ServiceListener onAdditionServiceListener) {
        this.onAdditionServiceListener = onAdditionServiceListener;
    }

    @Override
    public void onRefresh() {
        if (pendingFlightCheck && onAdditionServiceListener != null) {
            onAdditionServiceListener.getFlight();
        }
    }

    @Override
    public void onRetry() {
        loadServices(airInfo, serviceType);
    }

    @Override
    public void onReset() {

    }


    /**
     * Called after each expand-row toggle, once expanded has already flipped.
     */
    public interface ExpandListener {
        void onExpand();
    }

    /**
     * getFlight is called from onRefresh. onServicesChanged is called after each valid selection
     * change and after resetServices, with the live selection list.
     */
    public interface ServiceListener {
        void getFlight();

        void onServicesChanged(List<ServicesBean> services);
    }
}
