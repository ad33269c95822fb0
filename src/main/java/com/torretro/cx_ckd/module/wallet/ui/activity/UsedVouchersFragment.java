/*
 * Lists used vouchers for the signed-in account's city in a pull-to-refresh list, one CouponApi
 * page per request. onCreateView builds the views, sets the pull state to DOWN and calls refresh,
 * which derives a page from the pull state and pageNumber for loadVouchers. The request callback
 * replaces or extends usedVouchers and notifies UsedVoucherAdapter, which reads that field on
 * every call, so a swapped array is picked up directly. The refresh animation is ended on each
 * path out of loadVouchers.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.BaseCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.SelectCouponsListRequesBody;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.PullStatus;

import java.util.List;

public class UsedVouchersFragment extends Fragment {
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private Context context;
	private UsedVoucherAdapter voucherAdapter;
	private TextView emptyView;
	/**
	 * Rows shown by UsedVoucherAdapter; swapped for a new array on pull-down and appended to on
	 * pull-up.
	 */
	private JSONArray usedVouchers = null;

	private PullStatus pullStatus = PullStatus.NORMAL;// 当前刷新动作状态
	private int pageNumber = 0;// 页码

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.my_excellent_cost_activity, container, false);
		// initViews comes first because it sets pullStatus to DOWN, without which refresh sends
		// nothing; the context is ready before any row is drawn since the list stays empty until a
		// response.
		initViews(v, savedInstanceState);
		initContext();
		refresh();
		return v;
	}


	private void initContext() {
		this.context = getActivity();
	}

	private void initViews(View v, Bundle savedInstanceState) {
		DLog.warn("-----", "进入init");
		
		voucherAdapter = new UsedVoucherAdapter();
		usedVouchers = new JSONArray();
		emptyView = (TextView) v.findViewById(R.id.mec_noresult);
		refreshListView = (PullToRefreshListView) v.findViewById(R.id.ncr_lv);
		// BOTH lets a pull-down reload page 1 and a pull-up load the next page; the (true, false)
		// proxies label the header and the (false, true) ones the footer.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
		refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
		refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
		
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(voucherAdapter);
		pullStatus = PullStatus.DOWN;
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pullStatus = PullStatus.DOWN;
						refresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pullStatus = PullStatus.UP;
						refresh();
					}
				});
	}

	/**
	 * Example: a pull-down sets pageNumber to 0 and requests page 1; a pull-up then sets it to 1
	 * and requests page 2, and the next sets it to 2 and requests page 3.
	 */
	public void refresh() {
		if (pullStatus == PullStatus.UP) {
			pageNumber = pageNumber + 1;
			loadVouchers(pageNumber + 1);
		} else if (pullStatus == PullStatus.DOWN) {
			pageNumber = 0;
			loadVouchers(1);
		}
    }
    public void loadVouchers(int page) {
        Integer careCityId ;
        if (UserManager.getInstance().getAccount()==null){
            careCityId = null;
        } else {
            careCityId =  UserManager.getInstance().getAccount().getCityId();
        }
        // No account or no city ID means no request; the pull animation is still ended so it does
        // not keep spinning.
        if (careCityId == null){
            DLog.debug("注册城市ID==》Register_cityId：null");
            refreshListView.onRefreshComplete();
            return;
        }
		// The first argument, 1, is the only value that differs from the available (0) and expired
		// (2) queries; the last is the page, starting at 1.
		SelectCouponsListRequesBody selectCouponsListRequesBody = new SelectCouponsListRequesBody(1,2,careCityId,page);

		new CouponApi().selectCoupons(selectCouponsListRequesBody, new ApiSubscriber() {
			@Override
			public void onSuccess(Object o) {
				onVouchersLoaded((BaseRespose) o);
			}

			public void onVouchersLoaded(BaseRespose<List<BaseCouponsBean>> respose) {
				// A pull-down swaps in a new array holding just this response; a pull-up appends
				// it to the pages already shown.
				if (pullStatus == PullStatus.DOWN) {
					usedVouchers = new JSONArray();
					usedVouchers.addAll(respose.getData());
				} else if (pullStatus == PullStatus.UP) {
					usedVouchers.addAll(respose.getData());
				}
				// An empty result shows the empty text and keeps the list visible so it can still be pulled.
				if (usedVouchers == null || usedVouchers.size() < 1) {
					refreshListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.VISIBLE);
				} else {

					emptyView.setVisibility(View.GONE);
					refreshListView.setVisibility(View.VISIBLE);
				}
				refreshListView.onRefreshComplete();
				// Makes the ListView read the new count and redraw its rows.
				voucherAdapter.notifyDataSetChanged();
			}

			@Override
			public void handleError(ApiException error) {
				super.handleError(error);
				// Returns the page taken in refresh so a failed pull-up is retried on the next
				// one.
				if (pullStatus == PullStatus.UP) {
					pageNumber--;
				}
				refreshListView.onRefreshComplete();
			}
		});
    }

	/**
	 * Binds usedVouchers to item_new_voucher_used rows; getItem and getItemId return fixed values,
	 * so getView reads vouchers straight from the array by position.
	 */
	class UsedVoucherAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return usedVouchers.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int arg0, View v, ViewGroup arg2) {
			ViewHolder holder;
			// A new row keeps its child views in a ViewHolder tag, so recycled rows skip the
			// lookups.
			if (v == null) {
				v = LayoutInflater.from(context).inflate(R.layout.item_new_voucher_used, null);
				holder = new ViewHolder();
				holder.moneyText = (TextView) v.findViewById(R.id.tv_voucherMoney);
				holder.typeText = (TextView) v.findViewById(R.id.tv_voucherType);
				holder.dateText = (TextView) v.findViewById(R.id.tv_voucherDate);
				holder.tipsText = (TextView) v.findViewById(R.id.tv_voucherTips);
				holder.descriptionLayout = (RelativeLayout) v.findViewById(R.id.ly_voucherDescription);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			try {
				final BaseCouponsBean order = (BaseCouponsBean) usedVouchers.get(arg0);

                // The int cast drops the fraction, so 20.8 shows as 20.
                holder.moneyText.setText( "" + (int) order.getValiableMoney());
                holder.typeText.setText(order.getName());
                holder.dateText.setText(DateFormatUtil.formatDate("" + order.getStartDate()) + " 至 " + DateFormatUtil.formatDate("" + order.getEndDate()));
                double MINMoney = order.getLowestMoney();
                // The minimum is formatted as a double string such as "100.0"; a zero minimum
                // shows a fixed no-limit message instead.
                String miaoshu = String.format(getString(R.string.tickte_min_use), "" + MINMoney);
                if (MINMoney==0){
                    holder.tipsText.setText("无使用金额限制");
                } else {
                    holder.tipsText.setText(miaoshu);
                }
				// A new listener on each bind captures the voucher now at this position, so a
				// recycled row opens the right details, passing its id as the "id" extra.
				holder.descriptionLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(getActivity(),
								MyExcellentCost_new_detailsActivity.class);
						intent.putExtra("id", order.getId());
						startActivity(intent);
					}
				});
			} catch (Exception e) {
				// A binding failure, such as an element that is not a BaseCouponsBean, is only
				// printed and the row is still returned.
				e.printStackTrace();
			}

			return v;
		}
        class ViewHolder{
        	TextView moneyText;
        	TextView typeText;
        	TextView dateText;
        	TextView tipsText;
        	RelativeLayout descriptionLayout;
        }
    }
}
