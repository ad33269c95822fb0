/*
 * Shows an address list for one address type and city, fills it from AddressSearchPresenter, and
 * handles the user's pick. newInstance packs the type and city into arguments. onCreateView then
 * reads them, builds the presenters and adapter in that order, and starts a load. Results arrive
 * through AddrListener callbacks: search results replace the list, and nearby results are
 * appended. A picked HOME or OFFICE address is sent to the server as part of a cloned account. Any
 * other type goes through CrossCityChecker, whose callbacks either return the address to the
 * activity or show a tip dialog.
 */
package com.torretro.cx_ckd.module.common.selectaddress;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.UserInfoApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.SelAddressBinding;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.common.adapter.AddressAdapter;
import com.torretro.cx_ckd.module.common.address2.AddressSearchPresenter;
import com.torretro.cx_ckd.module.home.ui.launch.CrossCityChecker;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressFragment extends Fragment implements AddressSearchPresenter.AddrListener, CrossCityChecker.CrossCityListener {
    /**
     * Derived from the integer type argument; it decides both the adapter's mode and what a click
     * does.
     */
    private AddrInfoBean.Type addressType;
    private String city;

    /**
     * 附近地址信息 默认
     */
    List<AddrInfoBean> nearAddresses;

    /**
     * presenter loads, searches and records history; searchPresenter only answers the cross-city
     * check through this fragment's CrossCityListener callbacks.
     */
    private AddressSearchPresenter presenter;
    private CrossCityChecker searchPresenter;
    private AddressAdapter adapter;

    SelAddressBinding binding;

    /**
     * The type is stored as an int and mapped back through AddrInfoBean.Type.getType in
     * readArguments.
     */
    public static SelectAddressFragment newInstance(int type, String city) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sel_address, container, false);
        binding = DataBindingUtil.bind(rootView);
        init();
        return rootView;
    }

    /**
     * The order matters. The presenters and adapter need addressType from the arguments, and
     * reload needs both the adapter and the presenter to exist.
     */
    private void init() {
        readArguments();
        initPresenters();
        initAdapter();
        reload();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            addressType = AddrInfoBean.Type.getType(arguments.getInt("type"));
            city = arguments.getString("city");
        }

    }

    private void initPresenters() {
        // The application context is used, so the presenter does not hold this fragment's
        // activity.
        presenter = new AddressSearchPresenter(getContext().getApplicationContext(), addressType);
        searchPresenter = new CrossCityChecker(this);
        presenter.setListener(this);
    }

    private void initAdapter() {
        adapter = new AddressAdapter(getContext(), addressType);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddrInfoBean addrInfoBean) {
                // The clicked item is stamped with this fragment's type before it is saved or
                // checked.
                addrInfoBean.setType(addressType);
                switch (addressType) {
                    case HOME:
                        // History is saved right after the update request is issued and does not
                        // depend on the server's answer.
                        saveHomeAddress(getActivity(), addrInfoBean);
                        saveHistory(addrInfoBean);
                        break;
                    case OFFICE:
                        saveOfficeAddress(getActivity(), addrInfoBean);
                        saveHistory(addrInfoBean);
                        break;
                    default:
                        // Types other than HOME and OFFICE finish through onCrossCityOpen or
                        // onCrossCityClosed.
                        searchPresenter.checkCrossCity(city, addrInfoBean);
                        break;
                }
            }
        });
        binding.addressListView.setAdapter(adapter);
    }

    /**
     * 修改 家地址
     */
    public void saveHomeAddress(final Activity activity, final AddrInfoBean addrInfoBean) {
        UserBean userBeanTempHome = null;
        try {
            // The account is cloned so the cached account changes only after the server accepts
            // the update. If cloning fails, the clone stays null and no request is sent.
            userBeanTempHome = (UserBean) UserManager.getInstance().getAccount().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        if (userBeanTempHome != null) {
            if (userBeanTempHome.getCollectAddress() == null) {
                userBeanTempHome.setCollectAddress(new UserBean.CollectAddress());
            }
            userBeanTempHome.getCollectAddress().setHomeName(addrInfoBean.getAddr());
            userBeanTempHome.getCollectAddress().setHomeAddress(addrInfoBean.getAddrDetail());
            userBeanTempHome.getCollectAddress().setHomeAddressGpsLon(addrInfoBean.getAddrLot());
            userBeanTempHome.getCollectAddress().setHomeAddressGpsLat(addrInfoBean.getAddrLat());
            userBeanTempHome.getCollectAddress().setHomeCityName(addrInfoBean.getAddrCityName());
            // The city id is looked up from the address's city name through CityManager.
            userBeanTempHome.getCollectAddress().setHomeCityId(CityManager.getInstance().getCityId(addrInfoBean.getAddrCityName()));
            final UserBean finalUserBeanTempHome = userBeanTempHome;
            new UserInfoApi().updateHomeAddress(userBeanTempHome,
                    new ApiSubscriber() {
                        @Override
                        public void onSuccess(Object o) {
                            handleResponse((BaseRespose) o);
                        }

                        public void handleResponse(BaseRespose baseRespose) {
                            if (baseRespose != null) {
                                if (baseRespose.isSuccess()) {
                                    // On success the clone replaces the stored account, the
                                    // address goes back as EXTRA_DATA with RESULT_OK, and the
                                    // activity finishes if it is still available.
                                    UserManager.getInstance().updateAccount(finalUserBeanTempHome);
                                    UserManager.getInstance().getAccount();
                                    Intent data = new Intent();
                                    data.putExtra("EXTRA_DATA", addrInfoBean);
                                    if (activity != null) {
                                        activity.setResult(Activity.RESULT_OK, data);
                                        activity.finish();
                                    }

                                    ToastUtil.show(baseRespose.getMessage());
                                    return;
                                }
                                // A failed response only shows its message; a null response shows
                                // nothing.
                                ToastUtil.show(baseRespose.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 修改 SOHO地址
     */
    public void saveOfficeAddress(final Activity activity, final AddrInfoBean addrInfoBean) {
        UserBean userBeanTempOffice = null;
        try {
            // Same flow as saveHomeAddress but fills the office fields; the stored account changes
            // only after a successful response.
            userBeanTempOffice = (UserBean) UserManager.getInstance().getAccount().clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        if (userBeanTempOffice != null) {
            if (userBeanTempOffice.getCollectAddress() == null) {
                userBeanTempOffice.setCollectAddress(new UserBean.CollectAddress());
            }
            userBeanTempOffice.getCollectAddress().setOfficeName(addrInfoBean.getAddr());
            userBeanTempOffice.getCollectAddress().setOfficeAddress(addrInfoBean.getAddrDetail());
            userBeanTempOffice.getCollectAddress().setOfficeAddressGpsLon(addrInfoBean.getAddrLot());
            userBeanTempOffice.getCollectAddress().setOfficeAddressGpsLat(addrInfoBean.getAddrLat());
            userBeanTempOffice.getCollectAddress().setOfficeCityName(addrInfoBean.getAddrCityName());
            userBeanTempOffice.getCollectAddress().setOfficeCityId(CityManager.getInstance().getCityId(addrInfoBean.getAddrCityName()));
            final UserBean finalUserBeanTempOffice = userBeanTempOffice;
            new UserInfoApi().updateOfficeAddress(userBeanTempOffice, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((BaseRespose) o);
                }

                public void handleResponse(BaseRespose baseRespose) {
                    if (baseRespose != null) {
                        if (baseRespose.isSuccess()) {
                            // The clone becomes the stored account only once the server reports
                            // success.
                            UserManager.getInstance().updateAccount(finalUserBeanTempOffice);
                            UserManager.getInstance().getAccount();
                            Intent data = new Intent();
                            data.putExtra("EXTRA_DATA", addrInfoBean);
                            if (activity != null) {
                                activity.setResult(Activity.RESULT_OK, data);
                                activity.finish();
                            }

                            ToastUtil.show(baseRespose.getMessage());
                            return;
                        }
                        ToastUtil.show(baseRespose.getMessage());
                    }
                }
            });
        }
    }

    private void reload() {
        refreshAddresses();
    }

    /**
     * Replaces the whole list shown in the adapter.
     */
    private void showAddresses(List<AddrInfoBean> list) {
        if (adapter != null) {
            adapter.setList(list);
        }

    }

    /**
     * Appends to what the adapter already shows instead of replacing it.
     */
    private void setNearAddress(List<AddrInfoBean> list) {
        if (adapter != null) {
            adapter.addAll(list);
        }
    }

    /**
     * Re-appends the last nearby results kept by onNearResult; does nothing before the first
     * nearby result arrives.
     */
    public void showNearAddresses() {
        if (nearAddresses != null) {
            setNearAddress(nearAddresses);
        }
    }

    /**
     * Ignored until onCreateView has created the presenter. Results come back through
     * onSearchResult.
     */
    public void searchAddress(String key) {
        if (presenter != null) {
            presenter.searchPoi(key, city);
        }
    }

    /**
     * Unlike searchAddress there is no null check, so this must run only after onCreateView has
     * created the presenter.
     */
    public void searchNearby(double lat, double lng) {
        presenter.searchNearby(lat, lng);
    }

    /**
     * Empties the adapter first so that the loaded list, delivered through the listener callbacks,
     * is not mixed with old rows.
     */
    public void refreshAddresses() {
        adapter.clear();
        presenter.loadAddrList(city);
    }

    /**
     * Only changes the field; the list is not reloaded until refreshAddresses is called.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 保存选择记录
     */
    private void saveHistory(AddrInfoBean addrInfoBean) {
        // Marks the address as coming from history before handing it to the presenter to record.
        addrInfoBean.setDataSocurce(AddrInfoBean.DataSocurcesType.HISTORY);
        presenter.selectAddr(addrInfoBean);
    }

    @Override
    public void onSearchResult(List<AddrInfoBean> addrInfoBeanList) {
        showAddresses(addrInfoBeanList);
    }

    @Override
    public void onNearResult(List<AddrInfoBean> nearAddrInfoBeanList) {
//        默认地址
        if (nearAddresses == null) {
            // The kept copy lets showNearAddresses add the same items again later; clear then
            // addAll keeps only the newest batch.
            nearAddresses = new ArrayList<>();
        }
        nearAddresses.clear();
        nearAddresses.addAll(nearAddrInfoBeanList);

        setNearAddress(nearAddrInfoBeanList);
    }

    @Override
    public void onCrossCityOpen(AddrInfoBean addrInfoBean) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DATA", addrInfoBean);
        if (isAdded()) {
            // Returns result code 200 rather than RESULT_OK, and only while the fragment is still
            // attached.
            getActivity().setResult(200, intent);
            getActivity().finish();
            saveHistory(addrInfoBean);
        }
    }

    @Override
    public void onCrossCityClosed(AddrInfoBean addrInfoBean) {
        Log.d("CrossBorder", "不允许跨城市下单");
        // When cross-city orders are closed, an address in the same city as this fragment's city
        // is still accepted exactly as in onCrossCityOpen.
        if (city.equals(addrInfoBean.getAddrCityName())) {
            Log.d("CrossBorder", "同城市，可下单");
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DATA", addrInfoBean);
            if (isAdded()) {
                getActivity().setResult(200, intent);
                getActivity().finish();
                saveHistory(addrInfoBean);
            }
        } else {
            if (isAdded()) {
                // An address in another city is rejected with a tip dialog, and the activity stays
                // open.
                DialogHelper.showTipDialog(getContext(), "暂不支持跨城市订单，请重新输入下车地址");
            }
        }

    }

}
