/*
 * Lets the user pick a daily-rental package for a city, then a car type within it, and reports the
 * matching package item to a listener. loadByCity asks DailyRentalPresenter for the packages and
 * drives a state layout through loading, content, empty and error, with results landing in
 * onSuccess or onError. The loaded list and selectedIndex drive the title row and the car-type
 * grid, where configured types are enabled and the first one is preselected. Tapping the title row
 * opens a picker of package titles. A car-type selection looks up the item whose car type equals
 * the type's weight, stores it for getDailyRentalData and passes it to onSelectListener.
 */
package com.torretro.cx_ckd.module.dailyrental.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.bralevex.core.statelayout.StateLayout;
import com.bralevex.core.statelayout.StateLayoutHelper;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.callback.Callback;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ViewSelectDailyrentaltypeBinding;
import com.torretro.cx_ckd.model.vo.item.DailyRentalItemBean;
import com.torretro.cx_ckd.module.dailyrental.contract.DailyRentalContract;
import com.torretro.cx_ckd.module.dailyrental.presenter.DailyRentalPresenter;
import com.torretro.cx_ckd.module.order.ui.view.CarTypeView;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.ThrowableUtils;
import com.torretro.cx_ckd.util.text.TextStyleUtil;
import com.torretro.cx_ckd.widget.dailog.iosdialog.IosDialog;
import com.torretro.cx_ckd.widget.dailog.iosdialog.IosDialogBaseAdapter;
import com.torretro.cx_ckd.widget.dailog.iosdialog.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeletDailyRentalTypeView extends LinearLayout implements StateLayout.OnRefreshListener, OnViewClickListener, DailyRentalContract.View2 {
    private StateLayoutHelper stateLayoutHelper;
    private DailyRentalPresenter presenter;

    public SeletDailyRentalTypeView(Context context) {
        this(context, null);
    }

    public SeletDailyRentalTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The binding is inflated before the presenter and car-type listener are set up, because
     * initTypeView dereferences it.
     */
    public SeletDailyRentalTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_select_dailyrentaltype, this, true);
        binding.setClick(this);
        binding.stateLayout.setRefreshListener(this);
        if (stateLayoutHelper == null) {
            stateLayoutHelper = new StateLayoutHelper();
        }
        initPresenter();
        onPrepare();
        initTypeView();

    }

    /**
     * The view attaches itself, so presenter results arrive in this class's onSuccess and onError.
     */
    public void initPresenter() {
        presenter = new DailyRentalPresenter();
        presenter.attachView(this);
    }


    private ViewSelectDailyrentaltypeBinding binding;

    @Override
    public void onPrepare() {
    }


    /**
     * Multiple choice is enabled on carTypeView; its listener receives a CAR_TYPE or null.
     */
    protected void initTypeView() {
        binding.carTypeView.setMultipleChoice(true);
        binding.carTypeView.setOnSelectListener(new Callback() {
            @Override
            public void onResult(Object result) {
                CarTypeView.CAR_TYPE carType = (CarTypeView.CAR_TYPE) result;
                // The previous match is cleared on every car-type callback, but the search only
                // runs when onSelectListener is set, so without a listener getDailyRentalData
                // stays null.
                selectedListBean = null;
                if (onSelectListener != null) {
                    if (carType == null) {
                        onSelectListener.onResult(null);
                    } else {
                        // A null list or an out-of-range selectedIndex throws inside the try; the
                        // exception is logged and the listener gets null, as for no match.
                        try {
                            List<DailyRentalItemBean.ListBean> listBeens = dailyRentalList.get(selectedIndex).getList();
                            for (DailyRentalItemBean.ListBean listBean : listBeens) {
                                // The first item whose carType equals the enum's weight wins; for
                                // weight 2 over items with car types 1, 2, 2, the second item is
                                // picked.
                                if (listBean.getCarType() == carType.weight) {
                                    selectedListBean = listBean;
                                    onSelectListener.onResult(listBean);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
                        }
                        onSelectListener.onResult(null);

                    }
                }
            }
        });
    }

    /**
     * Index into dailyRentalList of the package shown; reset to 0 on each successful load.
     */
    int selectedIndex = 0;
    /**
     * Null until a load succeeds; the title-row click uses this to choose between loading and
     * showing the picker.
     */
    List<DailyRentalItemBean> dailyRentalList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cjv_dailyrental:
                if (dailyRentalList == null) {
                    // When nothing is loaded yet, a load with the loading dialog starts instead of
                    // a picker, and a later tap opens the picker once the list has arrived.
                    presenter.loadDailyRentalTypes(getContext(), CityManager.getInstance().getUse_cityId(), true);
                } else {
                    List<SelectAdapter.DescSelectBean> list = new ArrayList<>();
                    for (DailyRentalItemBean dailyRentalItemBean : dailyRentalList) {
                        SelectAdapter.DescSelectBean bean = new SelectAdapter.DescSelectBean(dailyRentalItemBean.getTitle(), null);
                        list.add(bean);
                    }
                    // Any open picker is dismissed so the new one replaces it; the new picker
                    // opens on the current selectedIndex.
                    if (pickerDialog != null) {
                        pickerDialog.dismiss();
                    }
                    pickerDialog = new IosDialog.Builder(getContext())
                            .setAdapter2(new SelectAdapter(list))
                            .setSelectListener(new IosDialogBaseAdapter.IosSelectDialogListener() {
                                @Override
                                public void onItemSelected(View view, Object bean, int position) {
                                    // Picking a package only redraws the title and car types; the
                                    // matched item changes only when the car-type listener fires.
                                    selectedIndex = position;
                                    showDailyRentalType(dailyRentalList, selectedIndex);
                                    pickerDialog.dismiss();
                                }
                            }).createSelected(selectedIndex);
                }
                break;
        }
    }

    IosDialog pickerDialog;
    Callback<DailyRentalItemBean.ListBean> onSelectListener;
    DailyRentalItemBean.ListBean selectedListBean;

    @Override
    public void onRetry() {
        // Retries only after loadByCity has stored a positive city id.
        if (cityId > 0) {
            loadByCity(cityId);
        }
    }

    @Override
    public void onSecondaryAction() {
    }

    private int cityId;

    public void loadByCity(int city_id) {
        // cityId is kept for onRetry; the state layout shows the loading state, so the presenter
        // is told not to show its own.
        cityId = city_id;
        binding.stateLayout.showLoading();
        presenter.loadDailyRentalTypes(getContext(), city_id, false);
    }

    @Override
    public void onSuccess(BaseRespose<List<DailyRentalItemBean>> baseBeanData) {
        // A null response shows the empty state; a response whose data is null or empty still
        // shows content, with the not-opened title and every car type locked.
        if (baseBeanData == null) {
            binding.stateLayout.showEmpty();
        } else {
            binding.stateLayout.showContent();
            selectedIndex = 0;
            dailyRentalList = baseBeanData.getData();
            showDailyRentalType(dailyRentalList, 0);
        }
    }

    @Override
    public void onError(ApiException e) {
        // Status 1 is shown like an empty list rather than a failure; any other error, or a null
        // exception, shows the error state, whose retry comes back through onRetry.
        if (e != null && e.status == 1) {
            binding.stateLayout.showContent();
            showDailyRentalType(null, 0);
        } else {
            binding.stateLayout.showError();
        }
    }

    private void showDailyRentalType(List<DailyRentalItemBean> dailyRentalTypeItemBeens, int selectedIndex) {
        // A null or empty list means the city has no packages; otherwise the item at selectedIndex
        // fills the title template with its title, duration and kilometre, in that order.
        boolean noSupport = (dailyRentalTypeItemBeens == null || dailyRentalTypeItemBeens.isEmpty());
        if (noSupport) {
            updateTitle(false, "该城市暂未开通服务");
            setCarTypeView(null);
        } else {
            String title = String.format(getContext().getString(R.string.dailyrental_type), dailyRentalTypeItemBeens.get(selectedIndex).getTitle(), dailyRentalTypeItemBeens.get(selectedIndex).getPackageDuration(), dailyRentalTypeItemBeens.get(selectedIndex).getPackageKilometre());
            updateTitle(true, title);
            setCarTypeView(dailyRentalTypeItemBeens.get(selectedIndex).getList());
        }
    }

    private void updateTitle(boolean isSupport, String title) {
        TextView titleView = binding.commonJmpView.getTitleView();
        titleView.setText(title);
        // An unsupported title uses the hint color and makes the row unclickable, so the picker
        // can't open.
        int colorId = isSupport ? R.color.text_color_normal_black : R.color.text_color_hint_1;
        int color = ColorUtil.getColor(colorId);
        titleView.setTextColor(color);
        TextStyleUtil.applyStyle(titleView);
        binding.commonJmpView.setClickable(isSupport);
    }

    private void setCarTypeView(List<DailyRentalItemBean.ListBean> listBeens) {
        boolean anyConfigured = (listBeens != null && !listBeens.isEmpty());
        if (anyConfigured) {
            boolean selected = false;  //自动选中其中一个
            // Walks the enum values in declaration order; for values with weights 1, 2, 3 and
            // items with car types 3 and 1, weight 1 is selected, 2 locked and 3 normal.
            for (CarTypeView.CAR_TYPE carTypeEnum : CarTypeView.CAR_TYPE.values()) {
                boolean contains = false;
                for (DailyRentalItemBean.ListBean bean : listBeens) {
                    if (carTypeEnum.weight == bean.getCarType()) {  //配置了这种车型
                        contains = true;
                        if (!selected) {
                            selected = true;
                            binding.carTypeView.replaceStatus(carTypeEnum, CarTypeView.CAR_STATUS.select);
                        } else {
                            binding.carTypeView.replaceStatus(carTypeEnum, CarTypeView.CAR_STATUS.normal);
                        }
                    }
                }
                if (!contains) {
                    binding.carTypeView.replaceStatus(carTypeEnum, CarTypeView.CAR_STATUS.lock);
                }
            }
            // The grid is refreshed only when some enum value matched; a non-empty list with no
            // matching weight locks every type without this refresh.
            if (selected) {
                binding.carTypeView.refreshCarViews();
            }

        } else {
            binding.carTypeView.lockAll();
        }

    }


    public void setOnSelectListener(Callback<DailyRentalItemBean.ListBean> listBeanCallback) {
        onSelectListener = listBeanCallback;
    }

    public DailyRentalItemBean.ListBean getDailyRentalData() {
        // Last item matched by the car-type listener; null before any match or after a failed one.
        return selectedListBean;
    }

}
