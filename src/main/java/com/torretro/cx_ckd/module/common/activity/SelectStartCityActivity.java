/*
 * Lists the cities from SysApi.getCitys and either hands back the chosen one or moves on to
 * address entry for it. onCreate fetches the list, copies each area name into cityNames and stores
 * the full CityBean in CityManager; then initialize reads the launch extras and builds the list.
 * With ifOpen true, a tap finishes with code 200 and the city under "_city". With ifOpen false, a
 * tap opens SelectAddressActivity for that city, and any address it returns is passed back up
 * under "EXTRA_DATA" with code 200. cityNames is shared by the fetch callback, the adapter and the
 * tap handler.
 */
package com.torretro.cx_ckd.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.session.CityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:下单可选城市列表
 */
public class SelectStartCityActivity extends BaseToolbarActivity {

    private static String KEY_IF_OPEN = "IFOPEN";
    private static String KEY_SHOW_TYPE = "SHOWTYPE";
    private static String KEY_REQUEST = "EXTRA_REQUEST";
    private ListView listView;
    private CityAdapter adapter;
    private AddrInfoBean.Type addrType;

    /**
     * Filled by the fetch callback; the adapter reads it directly, so its order is the row order.
     */
    private List<String> cityNames = new ArrayList<>();
    //是否选择的是已开通城市
    private boolean ifOpen = true;

    /**
     * Passed on unchanged to SelectAddressActivity, so the address page answers under the same
     * code.
     */
    int requestCode = 0;

    /**
     * ifOpen chooses whether a tap returns the city or opens address entry. requestCode is also
     * stored in the intent so initialize can reuse it.
     */
    public static void start(Activity activity, int requestCode, boolean ifOpen, Integer type) {//开通城市列表

        Intent intent = new Intent(activity, SelectStartCityActivity.class);
        intent.putExtra(KEY_IF_OPEN, ifOpen);
        intent.putExtra(KEY_SHOW_TYPE, type);
        intent.putExtra(KEY_REQUEST, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selct_start_city_list_activity);
        setHeaderTitle(getString(R.string.title_address_city_up));
        // The list is built only inside the success callback, because initialize is called from
        // there.
        new SysApi().getCitys(1, new ApiSubscriber(this, true) {
            @Override
            public void onSuccess(Object o) {
                handleCities((CityBean) o);
            }

            public void handleCities(CityBean cityBean) {
                // A null or empty area list still calls initialize and leaves the list empty;
                // CityManager is updated only when there are areas.
                if (cityBean != null && cityBean.getArea() != null && !cityBean.getArea().isEmpty()) {
                    for (int i = 0; i < cityBean.getArea().size(); i++) {
                        cityNames.add(cityBean.getArea().get(i).getArea());
                    }
                    CityManager.getInstance().setDredgecity_list(cityBean);
                }
                initialize();
            }

        });
    }

    /**
     * 初始数据
     */
    private void initialize() {
        if (getIntent() != null) {
            ifOpen = getIntent().getBooleanExtra(KEY_IF_OPEN, true);
            // A missing type defaults to 1, and any type other than UP switches the header to the
            // open-city title.
            int type = getIntent().getIntExtra(KEY_SHOW_TYPE, 1);
            addrType = AddrInfoBean.Type.getType(type);
            if (addrType != AddrInfoBean.Type.UP) {
                setHeaderTitle(getString(R.string.title_address_city_open));
            }
            requestCode = getIntent().getIntExtra(KEY_REQUEST, 0);
        }
        listView = (ListView) findViewById(R.id.ssca);
        adapter = new CityAdapter();
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ifOpen) {//已开通城市列表返回结果
                    Intent data = new Intent();
                    data.putExtra("_city", cityNames.get(position));
                    ToastUtil.show(cityNames.get(position));
                    setResult(200, data);
                    finish();
                } else {//非已开通城市，只用于跳转输入地址页
                    ToastUtil.show(cityNames.get(position));

                    // UP and DROP both open the address page with type UP; every other type opens
                    // it with TERMINAL, which hides the home/office buttons there.
                    if (AddrInfoBean.Type.UP == addrType || AddrInfoBean.Type.DROP == addrType) {//接送机传参地址输入页
                        SelectAddressActivity.start(SelectStartCityActivity.this, requestCode, AddrInfoBean.Type.UP.value, cityNames.get(position));
                    } else {//接送机之外的城市到城市下单输入地址页
                        SelectAddressActivity.start(SelectStartCityActivity.this, requestCode, AddrInfoBean.Type.TERMINAL.value, cityNames.get(position));
                    }
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned data, whatever its codes, is treated as a chosen address. It is forwarded
        // as "EXTRA_DATA" with code 200 and this page also closes, so the caller receives the
        // address directly.
        if (data != null) {
            AddrInfoBean addrInfoBean = data.getParcelableExtra("EXTRA_DATA");
            //用于地址页返回上级城市列表
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DATA", addrInfoBean);
            setResult(200, intent);
            finish();
        }
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 已开通城市Adapter
     */
    class CityAdapter extends BaseAdapter {
        OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.listener = onItemClickListener;
        }

        @Override
        public int getCount() {
            return cityNames.size();
        }

        @Override
        public Object getItem(int position) {
            return cityNames.get(position);
        }

        /**
         * Row IDs are not used; every row returns 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectStartCityActivity.this).inflate(R.layout.selct_start_city_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.start_city_item);
                holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rl_root);
                holder.dividerView = convertView.findViewById(R.id.v_spit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(cityNames.get(position));

            // The last row's divider gets a left margin of 0, so it spans the full width; the
            // other rows are indented by dp_normal. For example, with 5 cities only position 4
            // gets 0. The cast relies on the divider sitting inside a LinearLayout.
            ViewGroup.LayoutParams lp = holder.dividerView.getLayoutParams();
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.leftMargin = position == cityNames.size() - 1 ? 0 : (int) getResources().getDimension(R.dimen.dp_normal);
            holder.dividerView.setLayoutParams(llp);

            // A new listener is set on each bind, so a recycled row reports its current position.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView titleView;
            View dividerView;
            LinearLayout rootLayout;
        }
    }


}
