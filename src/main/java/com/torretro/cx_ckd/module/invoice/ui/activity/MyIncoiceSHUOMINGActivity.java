/*
 * Lists invoice description entries taken from the cached base data in CityManager. initView
 * searches the dictionary entries for type "开票说明", parses that entry's dictValue as JSON, and
 * takes its "data" array as the adapter's source. Each row shows a 1-based number and the item's
 * "desc". When no entry matches, the list is left without an adapter.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;

/**
 * 开票说明
 */

public class MyIncoiceSHUOMINGActivity extends BaseToolbarActivity {
    private ListView listView;
    private ShuomingAdapter adapter;
    private Context context;
    /**
     * Base data from CityManager; when it or its data list is null, initView returns and the list
     * stays empty.
     */
    private BaseData baseData = null;
    /**
     * Set from the last matching entry; ShuomingAdapter reads it for its count and rows.
     */
    private JSONArray descArray = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice_shuoming);
        setHeaderTitle(getString(R.string.title_invoice_desc));
        initView();
    }

    private void initView() {
        adapter = new ShuomingAdapter();
        context = getApplicationContext();
        listView = (ListView) findViewById(R.id.mism_lv);
        baseData = CityManager.getInstance().getBd();
        if (baseData == null || baseData.getData() == null) {
            return;
        }
        // Each match replaces descArray and sets the adapter again, so with two matches the second
        // entry's array is shown.
        for (int i=0;i<baseData.getData().size();i++){
            if (baseData.getData().get(i).getDictType().equals("开票说明")){
                String json = baseData.getData().get(i).getDictValue();
                JSONObject jsonObject = JSONObject.parseObject(json);
                 descArray = jsonObject.getJSONArray("data");
                listView.setAdapter(adapter);
            }
        }
    }

    class ShuomingAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Called only after setAdapter, which happens only once descArray has been assigned.
            return descArray.size();
        }

        @Override
        public Object getItem(int i) {
            return descArray.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row's ViewHolder so findViewById runs only when a row is first
            // inflated.
            ViewHolder viewHolder = null;
            if (view==null){
                getLayoutInflater();
                view = LayoutInflater.from(context).inflate(R.layout.my_invoice_shuoming_item, null);
                viewHolder = new ViewHolder();
                viewHolder.numberText = (TextView)view.findViewById(R.id.myinvoice_number);
                viewHolder.descText = (TextView)view.findViewById(R.id.myinvoice_shuoming);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)view.getTag();
            }
            JSONObject jsonObject = descArray.getJSONObject(i);
            // Row numbers start at 1, e.g. position 0 shows "1".
            viewHolder.numberText.setText(""+(i+1));
            viewHolder.descText.setText(jsonObject.getString("desc"));
            return view;
        }
        class ViewHolder{
            TextView numberText;
            TextView descText;
        }
    }
}
