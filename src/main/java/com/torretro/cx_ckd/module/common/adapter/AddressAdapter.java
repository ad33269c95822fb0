/*
 * List adapter that shows address search results, with one row per AddrInfoBean and a history or
 * location icon on each row. It keeps the list it is given rather than a copy, so setList, clear
 * and addAll act on the caller's list. Row taps go through AddressClickListener to the
 * OnItemClickListener set here.
 */
package com.torretro.cx_ckd.module.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.util.ViewUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private Context context;
    private List<AddrInfoBean> list;
    private AddrInfoBean.Type type;
    /**
     * Package-visible so AddressClickListener can read it when a row is tapped.
     */
    OnItemClickListener itemClickListener;

    @Override
    public Object getItem(int i) {
        return getAddressAt(i);
    }

    public AddressAdapter(Context context, AddrInfoBean.Type type) {
        this(context, type, null);
    }

    public AddressAdapter(Context context,
                          AddrInfoBean.Type type,
                          List<AddrInfoBean> list) {
        this.context = context;
        this.list = list;
        this.type = type;
    }


    public void setList(List<AddrInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears the held list in place, which also empties the list the caller passed in.
        if (list != null)
            list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<AddrInfoBean> list) {
        // With no list yet, the given list itself is adopted, so later addAll calls append to that
        // same list.
        if (this.list == null)
            this.list = list;
        else
            this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for rows before a list is set.
        return list == null ? 0 : list.size();
    }

    public AddrInfoBean getAddressAt(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Recycled row views are reused, and new ones are inflated without a parent.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.select_address_item, null);

        TextView tv_addr = ViewUtil.ViewHolder.get(view, R.id.tv_addr);
        TextView tv_detail = ViewUtil.ViewHolder.get(view, R.id.tv_detail);
        ImageView iv_icon = ViewUtil.ViewHolder.get(view, R.id.iv_icon);

        AddrInfoBean bean = list.get(i);

        // Null or empty address text is shown as an empty string.
        tv_addr.setText(TextUtils.isEmpty(bean.getAddr()) ? "" : bean.getAddr());
        tv_detail.setText(TextUtils.isEmpty(bean.getAddrDetail()) ? "" : bean.getAddrDetail());

        // Terminal addresses show only the main line.
        tv_detail.setVisibility(type == AddrInfoBean.Type.TERMINAL? View.GONE : View.VISIBLE);

        iv_icon.setImageResource(
                bean.getDataSocurce() == AddrInfoBean.DataSocurcesType.HISTORY ?
                        R.drawable.icon_search_history :
                        R.drawable.new_search_location);

        // A new listener is bound on every call, so a recycled row always reports the bean it now
        // shows.
        view.setOnClickListener(AddressClickListener.create(this,bean));

        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AddrInfoBean bean);
    }
}
