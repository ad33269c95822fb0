/*
 * Shows the user's finished trips as a paged pull-to-refresh list, lets the user pick trips to
 * invoice, and passes the chosen ids and their total to MyInvoiceByMoneytwoActivity. onCreate runs
 * initViews, then bindListeners, then loadData, and requestPage fills orders from the server.
 * Three things record the selection: checkedStates (one flag per order), checkedOrderIds and
 * totalMoney. A row click, the current-page toggle, the select-all toggle and clearSelection each
 * update all three together. Each of them then calls updateSummary so the footer shows the count
 * and total.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.core.component.net.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.result.OrderListForInvoiceResultBean;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.util.PullStatus;
import com.torretro.cx_ckd.util.SpanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的发票->按行程开票 列表界面
 */
public class MyInvoiceByJourneyActivity extends BaseToolbarActivity {

    /**
     * View references bound in initViews; the listeners in bindListeners read them, so
     * bindListeners must run after initViews.
     */
    TextView totalMoneyView;
    LinearLayout layoutChoicesCurrent;
    LinearLayout layoutChoicesAll;
    LinearLayout layoutInvoice;
    CheckBox choicesCurrent;
    CheckBox choicesAll;
    Button btnInvoice;

    private PullToRefreshListView pullListView;
    private ListView listView;
    private OrderAdapter adapter;
    /**
     * Starts as NORMAL, which loadData ignores; initViews sets it to DOWN so the first loadData
     * call in onCreate actually requests page 1.
     */
    private PullStatus pullStatus = PullStatus.NORMAL;
    /**
     * Zero-based index of the last loaded page; the server is asked for curPage + 1, so curPage 0
     * requests page 1. It can drop to -1 when a pull-down returns no data.
     */
    private int curPage = 0;                                        //当前页
    /**
     * Rows shown by the adapter, in server order; a pull-down replaces the list and a pull-up
     * appends to it.
     */
    private ArrayList<OrderListForInvoiceResultBean.DataBean> orders = null;      //当前显示的订单列表
    private TextView noResultView;              //无结果提示

    /**
     * Checked flag per row; index i belongs to orders.get(i) after a page load, and both the
     * adapter and the click handler read it by row position.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    /**
     * Sum of getInvoiceMoney for the selected trips, added to or subtracted from on every toggle
     * and reset to 0 by a pull-down, clearSelection or select-all.
     */
    private double totalMoney=0;



    /**
     * Gates only the icon's visibility in getView; nothing in this class sets it to true.
     */
    private Boolean showInvoiceIcon=false;
    /**
     * Order ids of the selected trips, sent to the next screen; its size is the trip count shown
     * in the summary.
     */
    private List<String> checkedOrderIds = new ArrayList<>();

    /**
     * Rows per request; also used to find where the current page starts in orders (curPage * 4).
     */
    private static final Integer pageSize = 4;
    /**
     * Set to the same list object as checkedOrderIds when the invoice button is pressed, then cast
     * to ArrayList for the Bundle, which works because checkedOrderIds is created as an ArrayList.
     */
    private List<String> selectedOrderIds;   //选择要开票的行程id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_by_journey_activity);
        setToolbarTitle(getString(R.string.title_invoice_byjourney));
        initViews();
        bindListeners();
        // Runs with pullStatus already set to DOWN by initViews, so this is a refresh that loads
        // page 1.
        loadData();
    }

    /**
     * 初始化控件
     */
    private void initViews(){

        totalMoneyView = (TextView) findViewById(R.id.tv_journey_money);
        layoutChoicesCurrent = (LinearLayout) findViewById(R.id.layout_choices_current);
        layoutChoicesAll = (LinearLayout) findViewById(R.id.layout_choices_all);
        layoutInvoice = (LinearLayout) findViewById(R.id.layout_invoice);
        choicesCurrent = (CheckBox) findViewById(R.id.choices_current);
        choicesAll = (CheckBox) findViewById(R.id.choices_all);
        btnInvoice = (Button) findViewById(R.id.btn_invoice);

        pullListView=(PullToRefreshListView) findViewById(R.id.ibjn_lv);
        noResultView=(TextView) findViewById(R.id.ibjn_noresult);
        adapter = new OrderAdapter();
        orders = new ArrayList<>();

        //ListView父布局的上拉下拉属性设置
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy sets the pull-down header labels and the (false, true) proxy
        // sets the pull-up footer labels.
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中");
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放立即刷新");
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载下一页");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
        // The adapter goes on the inner ListView that the pull-to-refresh wrapper holds.
        listView = pullListView.getRefreshableView();
        listView.setAdapter(adapter);
        pullStatus = PullStatus.DOWN;
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = pullStatus.DOWN;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullStatus = pullStatus.UP;
                loadData();
            }
        });

        // Toggles one trip's selection and keeps the flag, the id list, the total and the two
        // select checkboxes in step.
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                try{
                    // The click position counts one leading row before the first order, so the
                    // order is at position - 1. A click on that leading row gives index -1,
                    // throws, and is swallowed by the catch below.
                    final OrderListForInvoiceResultBean.DataBean order=orders.get(position - 1);
                   //判断当前行程是否被选中
                    //已经选中了
                    ImageView  iv= (ImageView) view.findViewById(R.id.invoice_none_icon);
                    // Does nothing while no page has loaded, because checkedStates is still empty
                    // then.
                    if(!checkedStates.isEmpty()){
                        // Unselecting subtracts exactly the amount that selecting added and
                        // removes the id. Example: 12.5 and 30 selected gives 42.5; unselecting
                        // 12.5 leaves 30.
                        if(checkedStates.get(position-1)){
                            checkedStates.set(position-1,false);
                            totalMoney=totalMoney- order.getInvoiceMoney();
                            checkedOrderIds.remove(order.getOrderId());
                        }else{
                            checkedStates.set(position-1,true);
                            totalMoney=totalMoney + order.getInvoiceMoney();
                            checkedOrderIds.add(order.getOrderId());
                        }
                        // Stores the shared flag list as the icon view's tag; the adapter redraws
                        // the icons from checkedStates.
                        iv.setTag(checkedStates);
                        adapter.notifyDataSetChanged();
                        //如果选中了当前页全部行程，说明当前页全选
                        if (isCurrentPageAllChecked()) {
                            choicesCurrent.setChecked(true);
                        } else if (isAllChecked()) {
                            choicesAll.setChecked(true);
                        } else {
                            choicesCurrent.setChecked(false);
                            choicesAll.setChecked(false);
                        }
                        updateSummary();
                    }
                }catch (Exception e){
                        e.printStackTrace();
                }
            }
        });

        // Shows "0 trips, 0 yuan" before any data arrives.
        updateSummary();

    }

    /**
     * 判断当前页是否全部选中
     * @return
     */
    private boolean isCurrentPageAllChecked(){
        // The current page runs from curPage * pageSize to the end of orders. Rows before it must
        // be unchecked and every row from it onward checked. Example: curPage 2 gives start 8, so
        // rows 0–7 must be false and rows 8 onward true.
        boolean flag = true;
        int curentPageStart = curPage*pageSize;
        // Returns false when the current page has no rows, for example 8 orders with start 8.
        if(orders == null ||  orders.size()<=curentPageStart){
            flag = false;
        }else {
            for(int i=0;i<orders.size();i++){
                if(i<curentPageStart){
                    if(checkedStates.get(i)){
                        return false;
                    }
                }else{
                    if(!checkedStates.get(i)){
                        return false;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 判断是否全部选中
     * @return
     */
    private boolean isAllChecked(){
        // True only when orders is non-empty and every flag up to orders.size() is true; extra
        // flags beyond that are not read.
        boolean flag = true;
        if(orders == null || orders.size()<=0){
            flag =false;
        }else{
            for(int i=0;i<orders.size();i++){
                if(!checkedStates.get(i)){
                    return false;
                }
            }
        }
        return flag;
    }

    /**
     * 更新合计
     */
    private void updateSummary(){
        // Builds the footer text from the selected count and totalMoney rounded to scale 2; each
        // of the two numbers is followed by a colour call.
        totalMoneyView.setText(new SpanUtils()
                .append("共")
                .append(checkedOrderIds == null ? "0":checkedOrderIds.size()+"")
                .setForegroundColor(getResources().getColor(R.color.color_ffa77e))
                .append("个行程，共计")
                .append(NumberUtil.roundToScale(totalMoney,2).toString())
                .setForegroundColor(getResources().getColor(R.color.color_ffa77e))
                .append("元（纸质发票满200元包邮）")
                .create());
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A pull-up moves curPage forward before the request, so curPage 1 asks the server for
        // page 2. A pull-down resets curPage to 0 and asks for page 1. NORMAL requests nothing.
        if (pullStatus == PullStatus.UP) {
            //如果是上拉操作，则当前页加1
            curPage++;
            requestPage(curPage + 1);
        } else if (pullStatus == PullStatus.DOWN) {
            //如果是下拉操作，则当前页置为0
            curPage = 0;
            requestPage(curPage + 1);
        }
    }

    /**
     * begin is the one-based page number; the callback runs handleResult on success or handleError
     * on failure, and both end the refresh animation.
     */
    private void requestPage(int begin) {
       final OrderApi  orderApi=new OrderApi();
        orderApi.getInvoiceOrders(begin,pageSize,0, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleResult((OrderListForInvoiceResultBean)o);
            }

            public void handleResult(OrderListForInvoiceResultBean resultBean) {
                if(resultBean.isSuccess()){
                    // An empty page moves curPage back one step. After a pull-up from 0 to 1 it
                    // returns to 0, so the next pull-up asks for page 2 again; after a pull-down
                    // it becomes -1.
                    if(resultBean.getData()==null || resultBean.getData().size()<=0){
                        //如果没有返回数据，则将当前页减1
                        curPage--;
                        Log.d("curpage",""+curPage);
                    }else {
                        // A pull-down starts a fresh list and drops every selection along with the
                        // select-all tick; a pull-up keeps the existing flags, ids and total.
                        if (pullStatus == PullStatus.DOWN) {
                            //如果是下拉操作，则需要将结果作为新的列表显示
                            orders=new ArrayList<>();
                            orders.addAll((Collection) resultBean.getData());
                            checkedStates.clear();
                            checkedOrderIds.clear();
                            totalMoney = 0;
                            choicesAll.setChecked(false);
                            updateSummary();
                        } else if (pullStatus == PullStatus.UP) {
                            orders.addAll((Collection) resultBean.getData());
                        }
                        //向选中结果中添加相关的显示内容
                        int checkedSize = checkedStates.size();
                        // checkedStates runs parallel to orders: index i is the checked flag of
                        // orders.get(i). Only the new tail is filled with false. Entries already
                        // present are kept on pull-up; a pull-down clears the selection first.
                        for(int i=checkedSize;i<orders.size();i++){
                            checkedStates.add(i,false);
                        }
                    }
                    //如果结果为空，则显示无结果
                    if (orders == null || orders.size()<1) {
                            // The list stays visible in both cases so it can still be pulled; only
                            // the empty-result text changes.
                            pullListView.setVisibility(View.VISIBLE);
                            noResultView.setVisibility(View.VISIBLE);
                    } else {
                        noResultView.setVisibility(View.GONE);
                        pullListView.setVisibility(View.VISIBLE);
                    }
                    //如果当前页变化，则取消全选
                    if(choicesCurrent.isChecked() && !isCurrentPageAllChecked()){
                        // Appending a page moves the current-page start, so a current-page tick
                        // that no longer matches the flags is removed.
                        choicesCurrent.setChecked(false);
                    }
                }
                // Runs even when the server reports failure, so the pull gesture always ends.
                pullListView.onRefreshComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Only a pull-up moved curPage forward before the request, so only a pull-up is
                // undone on error; a pull-down stays at 0.
                if (pullStatus == PullStatus.UP) {
                    curPage--;
                }
                pullListView.onRefreshComplete();
            }
        });
    }


    /**
     * 全选
     * */
    private void getAllOrderList(){

        // Asks the server for every invoiceable order and marks them all selected, in place of the
        // paged rows.
        OrderApi orderApi=new OrderApi();
        orderApi.getAllInvoiceOrders(new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleResult((OrderListForInvoiceResultBean)o);
            }
            public void handleResult(OrderListForInvoiceResultBean resultBean){
                if(resultBean.isSuccess() && resultBean.getData() != null) {
                    choicesAll.setChecked(true);
                    // Rebuilds the selection from the returned list, one true flag, one id and one
                    // amount per order. checkedStates then has the length of the full server list,
                    // not of orders.
                    checkedStates.clear();
                    checkedOrderIds.clear();
                    totalMoney = 0;
                    for (int i = 0; i < resultBean.getData().size(); i++) {
                        final OrderListForInvoiceResultBean.DataBean order = resultBean.getData().get(i);
                        checkedOrderIds.add(order.getOrderId());
                        checkedStates.add(true);
                        totalMoney = totalMoney + order.getInvoiceMoney();
                    }
                    // The adapter reads the rebuilt flags for each visible position.
                    adapter.notifyDataSetChanged();
                    updateSummary();
                }else {
                    ToastUtil.show(resultBean.getMessage());
                }
            }
        });

    }


    /**
     * 选中当前页
     */
    private void selectCurrentPage(){
        // curPage is -1 after a pull-down that found nothing, which would give start -4; the guard
        // clamps it to 0.
        int curentPageStart = 0;
        if(curPage*pageSize <0){
            curentPageStart = 0;
        }else{
            curentPageStart = curPage*pageSize;
        }
        // No rows on the current page means nothing is selected, but the redraw and summary below
        // still run.
        if(orders == null ||  orders.size()<=curentPageStart){
        }else {
            for(int i=curentPageStart;i<orders.size();i++){
                final OrderListForInvoiceResultBean.DataBean order = orders.get(i);
                // Rows already selected are skipped so their id is not added twice and their
                // amount is not counted twice.
                if (!checkedStates.get(i)) {//当前未选中，才能选中
                    checkedStates.set(i,true);
                    checkedOrderIds.add(order.getOrderId());
                    totalMoney = totalMoney + order.getInvoiceMoney();
                }
            }
        }

        if(adapter!=null){
        adapter.notifyDataSetChanged();}
        updateSummary();
    }

    /**
     * 清除所有状态
     */
    private void clearSelection() {
        // Keeps the list length and sets every flag to false, so row positions still match after
        // clearing.
        if(checkedStates!=null){
        for(int i=0;i<checkedStates.size();i++){
            checkedStates.set(i,false);
        }
        checkedOrderIds.clear();
        totalMoney=0;}
        // Redraws the rows and resets the footer to zero trips and 0.00.
        adapter.notifyDataSetChanged();
        updateSummary();
    }


    private void bindListeners() {
        btnInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bundle below receives this same list object, so later selection changes on
                // this screen act on it too.
                selectedOrderIds = checkedOrderIds;
                // Any positive total opens the next screen with the total under "Invoicesun" and
                // the ids under "bymoenytwo". The 200 threshold and the other positive amounts
                // lead to the same extras.
                if (totalMoney >= 200) {
                    Intent intent = new Intent(MyInvoiceByJourneyActivity.this,MyInvoiceByMoneytwoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("Invoicesun", totalMoney);
                    bundle.putStringArrayList("bymoenytwo", (ArrayList<String>) selectedOrderIds);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if(totalMoney > 0){
                    Intent intent = new Intent(MyInvoiceByJourneyActivity.this,MyInvoiceByMoneytwoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("Invoicesun", totalMoney);
                    bundle.putStringArrayList("bymoenytwo", (ArrayList<String>) selectedOrderIds);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    // A total of zero or less means nothing is selected, so a tip asks the user to
                    // pick trips.
                    DialogHelper.showTipDialog(MyInvoiceByJourneyActivity.this, "请选择行程进行开票");
                }
            }
        });

        // The two select checkboxes exclude each other: ticking one unticks the other. This
        // listener and the one below only change the ticks, not the selection.
        choicesCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked && choicesAll.isChecked()){
                    choicesAll.setChecked(false);
                }
            }
        });
        choicesAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && choicesCurrent.isChecked()) {
                    choicesCurrent.setChecked(false);
                }
            }
        });

        // Tapping the row around the checkbox drives the selection: unticking clears everything,
        // ticking selects the current page's rows.
        layoutChoicesCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(choicesCurrent.isChecked()){
                    choicesCurrent.setChecked(false);
                    clearSelection();
                }else{
                    choicesCurrent.setChecked(true);
                    selectCurrentPage();
                }
            }
        });
        // Ticking loads the full order list from the server to select everything; unticking clears
        // the selection.
        layoutChoicesAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(choicesAll.isChecked()){
                    choicesAll.setChecked(false);
                    clearSelection();
                }else{
                    choicesAll.setChecked(true);
                    getAllOrderList();
                }
            }
        });


    }



    /**
     * Caches one row's child views so a recycled row skips findViewById.
     */
    public class ViewHolder {
        TextView moneyView; //行程价格
        TextView timeView; //行程时间
        TextView startPlaceView; //出发地
        TextView endPlaceView; //目的地
        TextView typeView; //出行类型
        TextView phoneView; //服务热线
        TextView stateView; //订单状态
        RelativeLayout typeBackground;
        ImageView invoiceIconView; //发票图标
    }


    /**
     * Builds rows straight from orders and checkedStates by position; getItem and getItemId are
     * not used to look rows up.
     */
    class OrderAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // The row count follows orders, so checkedStates must hold at least that many flags
            // for getView to read.
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //记录视图变量
            ViewHolder viewHolder;

            if (convertView == null) {
                // Inflated without attaching to parent; ListView adds the row itself.
                convertView = LayoutInflater.from(getBaseContext()).inflate(R.layout.invoice_by_journey_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.moneyView = (TextView) convertView.findViewById(R.id.ncr_money);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.ncr_time);
                viewHolder.startPlaceView = (TextView) convertView.findViewById(R.id.ncr_startPlace);
                viewHolder.endPlaceView = (TextView) convertView.findViewById(R.id.ncr_endPlace);
                viewHolder.stateView = (TextView) convertView.findViewById(R.id.now_iv_state);
                viewHolder.typeBackground = (RelativeLayout) convertView.findViewById(R.id.cartype_bg);
                viewHolder.typeView = (TextView) convertView.findViewById(R.id.ncr_type);
                viewHolder.phoneView = (TextView) convertView.findViewById(R.id.ncr_phone);
                viewHolder.phoneView = (TextView) convertView.findViewById(R.id.ncr_phone);
                viewHolder.invoiceIconView = (ImageView) convertView.findViewById(R.id.invoice_none_icon);
                convertView.setTag(viewHolder);

            } else {
                //获取缓存的holder变量
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Money is shown raw after the yuan sign and the finish date is formatted from its
            // string form.
            final OrderListForInvoiceResultBean.DataBean order=orders.get(position);
            viewHolder.moneyView.setText("¥" + order.getInvoiceMoney());
            viewHolder.timeView.setText(DateFormatUtil.formatDateTime(""+order.getFinishDate()));
            // The icon is only ever made visible here, never hidden.
            if (showInvoiceIcon) {
                viewHolder.invoiceIconView.setVisibility(View.VISIBLE);
            }

            // businessType 0 is labelled taxi and 1 is labelled private car; orderType 0 or 1 is
            // real-time and 2 or 3 is booked. Any other pair sets no text.
            int businessType = order.getBusinessType();
            int orderType = order.getOrderType();
            if (businessType == 0 && (orderType == 0 || orderType == 1)) {
                viewHolder.typeView.setText("出租  实时");
            } else if(businessType == 1 && (orderType == 0 || orderType == 1)){
                viewHolder.typeView.setText("专车  实时");
            }
            if (businessType == 0 && (orderType == 2 || orderType == 3)) {
                viewHolder.typeView.setText("出租  预约");
            } else if(businessType == 1 && (orderType == 2 || orderType == 3)){
                viewHolder.typeView.setText("专车  预约");
            }

            viewHolder.startPlaceView.setText(order.getStartPlace());
            viewHolder.endPlaceView.setText(order.getEndPlace());

            // While no flags exist the icon keeps whatever image it had; otherwise it shows the
            // chosen or unchosen image for this position.
            if (!checkedStates.isEmpty()) {
                if (checkedStates.get(position)) {
                    viewHolder.invoiceIconView.setImageResource(R.drawable.invitechose);
                } else {
                    viewHolder.invoiceIconView.setImageResource(R.drawable.unselect);
                }
            }

            return convertView;
        }
    };

}
