/*
 * Lets the user combine vouchers, wallet remain and virtual currency toward shouldPayTotal, each
 * type capped by the MaxPayAmount held in maxPayMap. Clicks toggle types through selectPayType,
 * which rebuilds selectedTypes from computeSelectedTypes and refuses a type once earlier types
 * already cover the total. refreshView then redraws the labels and checkboxes and reports the
 * per-type split to NormalPayListener. setPayData has to supply the amounts before remain or
 * virtual can be toggled, because a click on a type missing from maxPayMap only shows a toast.
 * Voucher picking is handed to VoucherSelectHandler, and its result is only forwarded to
 * VoucherSelectListener.
 */
package com.torretro.cx_ckd.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.BaseAppCompatActivity;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.ViewPayNormalBinding;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.module.wallet.ui.voucher.VoucherSelectHandler;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.NumberUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * 普通支付组件，包括 代驾券、钱包余额、定制币支付。
 *
 */
public class NormalPayView extends LinearLayout implements OnViewClickListener,VoucherSelectHandler.VoucherSelectListener {

    /**
     * Amount to be covered; every cap check and the split in getSelectMap are measured against it.
     * It stays 0 until setPayData is called.
     */
    private double shouldPayTotal = 0.0;

    private ViewPayNormalBinding binding;

    /**
     * Per-type ceiling. A type can be selected only if it has an entry here, and setPayData merges
     * into this map rather than replacing it.
     */
    final Map<Pay_Type, MaxPayAmount> maxPayMap = new HashMap<>();
    /**
     * Selected types in click order, which getSelectMap follows when splitting the total; the
     * priority order only decides which types are dropped.
     */
    final LinkedHashSet<Pay_Type> selectedTypes=new LinkedHashSet<>();

    public static enum Pay_Type{
        vouchers,
        virtual,
        remain;

        /**
         * 默认顺序支付
         * @return
         */
        public static List<Pay_Type> getPayPriorityQueue(){
            // Fixed order used by computeSelectedTypes to decide which selections still fit:
            // vouchers, then remain, then virtual. A new list is built on each call.
            List<Pay_Type> payTypeList=new LinkedList<>();
            payTypeList.add(vouchers);
            payTypeList.add(remain);
            payTypeList.add(virtual);
            return payTypeList;
        }

    }

    /**
     * Passed unchanged to startVoucherActivity; set through setVoucherType.
     */
    private int voucherType;
    /**
     * 代驾券选择处理器
     * */
    VoucherSelectHandler voucherDialog;


        /**
         * The other two constructors chain to this one, so initView runs once per instance.
         */
        public NormalPayView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initView(context);
        }

        public NormalPayView(Context context) {
            this(context, null);
        }

        public NormalPayView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

    /**
     * 初始化。
     * @param context
     */
    private void initView(Context context) {
        // Inflates view_pay_normal and attaches it to this layout, so the bound views become
        // children of this view.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_pay_normal, this, true);
        binding.setClick(this);
        // Runs before maxPayMap has any entry, so computeSelectedTypes skips the cap check and
        // vouchers stays selected.
        selectPayType(Pay_Type.vouchers,true);//显示时默认选择 代驾券
        // The context has to be a BaseAppCompatActivity, or the cast throws ClassCastException.
        // The same 3131 code is passed again when the voucher screen is opened.
        voucherDialog=new VoucherSelectHandler((BaseAppCompatActivity)getContext(),3131);
        voucherDialog.setVoucherSelectListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_coupon:
                if(isPayTypeAvailable(Pay_Type.vouchers)) {
                    // Opens the voucher screen with the current voucher id, voucherType and the
                    // total as text. No selection changes here; the pick comes back through
                    // onVoucherSelected.
                    voucherDialog.startVoucherActivity(maxPayMap.get(Pay_Type.vouchers).getId(), voucherType, String.valueOf(shouldPayTotal), 3131);
                }
                break;
            case R.id.rl_remain:
            case R.id.cb_view_remain:
                if(isPayTypeAvailable(Pay_Type.remain))
                {
                    // Toggle: a selected type is removed and an unselected one is requested.
                    // Removal always succeeds.
                    boolean shouldAdd= !selectedTypes.contains(Pay_Type.remain);
                    boolean isUpdateSuccess= selectPayType(Pay_Type.remain, shouldAdd);
                    // A refused request means the types counted earlier in priority order already
                    // cover the total.
                    if(!isUpdateSuccess)
                    {
                        //当更新不成功时，
                        ToastUtil.show("支付金额已足够");
                    }
                    // Refreshes after success and after refusal alike, so the checkboxes are
                    // always reset from selectedTypes.
                    refreshView();
                }
                break;
            case R.id.rl_tailoredcoin:
            case R.id.cb_view_tailoredcoin:
                if(isPayTypeAvailable(Pay_Type.virtual))
                {
                    // Same toggle as remain. Virtual comes last in priority order, so every other
                    // selected type is counted before it.
                    boolean shouldAdd= !selectedTypes.contains(Pay_Type.virtual);
                    boolean isUpdateSuccess= selectPayType(Pay_Type.virtual, shouldAdd);
                    if(!isUpdateSuccess)
                    {
                        ToastUtil.show("支付金额已足够");
                    }
                    refreshView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast and returns false when setPayData supplied no entry for the type.
     */
    private boolean isPayTypeAvailable(Pay_Type payType){
        if(!maxPayMap.containsKey(payType)) {
            ToastUtil.show("不支持此类支付!");
            return false;
        }
        return true;
    }

    /**
     * 选择或取消支付方式。如果有些支付方式改变后，其选择无效，则返回false.
     * @param payType 要选择或取消的支付类型
     * @param isNew true: 选用该支付方式，false: 取消该支付方式
     * @return true: 处理完成，false：无法处理
     */
    private boolean selectPayType(Pay_Type payType,boolean isNew) {
        // Deselecting does not recheck the remaining types.
        if(!isNew)
        {
            if(selectedTypes.contains(payType)) selectedTypes.remove(payType);
        }else {
            // The candidate set is copied into selectedTypes even when it lacks payType, so any
            // other types dropped by the cap check are removed as well.
            LinkedHashSet<Pay_Type> hashSet=computeSelectedTypes(payType);
            selectedTypes.clear();
            for(Pay_Type payTypeTemp:hashSet)//保留原有的次序，加到最后
            {
                selectedTypes.add(payTypeTemp);
            }
            // Example: with a total of 50 and vouchers worth 60 already selected, requesting
            // remain gives vouchers 60 first. Remain is then dropped because 50 > 60 fails, so
            // false is returned.
            if(!hashSet.contains(payType))//如果现在的集合里面都没有加入当前的交易，说明更新异常。
            {
               return false;
            }
        }
        return true;
    }

    /**
     * 生成将要选择的支付类的集合，在内部函数中，主要用于检查个支付类型是否满足所需要支付的最大金额
     * @param payType 新加入的支付类型
     * @return LinkedHashSet<Pay_Type> 更新后的支付集合，有序
     */
    private LinkedHashSet<Pay_Type> computeSelectedTypes(Pay_Type payType)
    {
        // Works on a clone, so selectedTypes stays untouched until selectPayType copies the result
        // back. The clone keeps insertion order.
        LinkedHashSet<Pay_Type> currentPayTypeHashSetTemp= (LinkedHashSet<Pay_Type>) selectedTypes.clone();
        //如果 不存在，则加到最后。（保证点击的次序，加入顺序。）
        if(currentPayTypeHashSetTemp.contains(payType))
        {
            //如果为代金券，只选用最后点击的一张，所以，在此不能移除最后的一张。
            if(payType !=Pay_Type.vouchers)
            {
                // A non-voucher type that is already present is taken out here and not added
                // again; vouchers keeps its existing position.
                currentPayTypeHashSetTemp.remove(payType);
            }
        }else {
            // A new type goes to the end, which keeps click order.
            currentPayTypeHashSetTemp.add(payType);
        }

        // Running sum of the ceilings of the types kept so far, in priority order.
        Double selectPay=0d;
        for(Pay_Type payTypeTemp:Pay_Type.getPayPriorityQueue())
        {
            // Types without a maxPayMap entry are neither counted nor removed.
            if(maxPayMap.containsKey(payTypeTemp) && currentPayTypeHashSetTemp.contains(payTypeTemp)) {
                // A type is kept while the sum so far is still below shouldPayTotal, so the type
                // that pushes the sum past the total is kept and later ones are removed. Example:
                // total 50 with vouchers 30, remain 40 and virtual 20 all selected gives a sum of
                // 30, then 70, and virtual is removed. With a total of 0, every available selected
                // type is removed.
                if(shouldPayTotal>selectPay) {
                    selectPay=NumberUtil.add(selectPay, maxPayMap.get(payTypeTemp).getMoeny());
                }else {
                    currentPayTypeHashSetTemp.remove(payTypeTemp);
                }
            }
        }
        return currentPayTypeHashSetTemp;
    }

    /**
     * 刷新选择的界面
     */
    private void refreshView(){
        // Voucher label: no entry, a null id or an id of 0 shows no_tickte; an id of -1 shows
        // no_use_tickte; any other id shows the voucher's ceiling amount.
        if (maxPayMap.get(Pay_Type.vouchers) == null || maxPayMap.get(Pay_Type.vouchers).getId() == null || maxPayMap.get(Pay_Type.vouchers).getId() == 0d) {
            binding.tvCouponCount.setText(getContext().getString(R.string.no_tickte));
            binding.tvCouponCount.setTextColor(ColorUtil.getColor(getContext(),R.color.font_gray));
        } else if(maxPayMap.get(Pay_Type.vouchers).getId() == -1){
            binding.tvCouponCount.setText(DApplication.getApplicationContext().getString(R.string.no_use_tickte));
            binding.tvCouponCount.setTextColor(ColorUtil.getColor(getContext(),R.color.font_gray));
        } else {
            binding.tvCouponCount.setText(String.format(DApplication.getApplicationContext().getString(R.string.common_money_simple), maxPayMap.get(Pay_Type.vouchers).getMoeny() + ""));
            binding.tvCouponCount.setTextColor(ColorUtil.getColor(getContext(),R.color.estimate_price_number));
        }

        // The remain and virtual labels show the full ceiling (0 when absent), not the share
        // actually taken. checkBoxFirst and checkBoxSecond mirror selectedTypes.
        binding.tvRemainCount.setText(String.format(DApplication.getApplicationContext().getString(R.string.common_money_simple), "" + (maxPayMap.get(Pay_Type.remain)!=null?maxPayMap.get(Pay_Type.remain).getMoeny():0d)));
        if(selectedTypes.contains(Pay_Type.remain)){
            binding.checkBoxFirst.setChecked(true);
        } else {
            binding.checkBoxFirst.setChecked(false);
        }

        binding.tvTailoredcoin.setText(String.format(DApplication.getApplicationContext().getString(R.string.common_money_simple), "" + (maxPayMap.get(Pay_Type.virtual)!=null?maxPayMap.get(Pay_Type.virtual).getMoeny():0d)));
        if(selectedTypes.contains(Pay_Type.virtual)){
            binding.checkBoxSecond.setChecked(true);
        } else {
            binding.checkBoxSecond.setChecked(false);
        }

        // After every refresh, including those from setPayData and setNormalPayType, the listener
        // receives the split and its sum.
        if(normalPayListener!=null)
        {
            LinkedHashMap<Pay_Type, Double> linkedHashMap=getSelectMap();
            normalPayListener.onPayChanged(linkedHashMap,sumSelectedPay(linkedHashMap));
        }
    }

    /**
     * 获取选择支付类型信息。
     * @return
     */
    public LinkedHashMap<Pay_Type, Double>  getSelectMap()
    {
        // Walks selectedTypes in click order, and each type takes up to its ceiling from what is
        // still unpaid. Example: total 50 with click order remain (40) then vouchers (30): remain
        // takes 40, leaving 10, so vouchers takes 10.
        Double needPay= shouldPayTotal;
        LinkedHashMap<Pay_Type, Double> linkedHashMap=new LinkedHashMap<>();
        for(Pay_Type payType:selectedTypes)
        {
            // A selected type without a maxPayMap entry contributes 0.
            double costOut=Math.min(needPay,maxPayMap.get(payType)!=null?maxPayMap.get(payType).getMoeny():0d);
            linkedHashMap.put(payType,Math.min(needPay,costOut));
            // costOut never exceeds needPay, so needPay does not go below zero when the total
            // starts non-negative.
            needPay=NumberUtil.subtract(needPay,costOut);
        }
        return linkedHashMap;
    }

    /**
     * 获取精确后的普通支付总额
     * @return
     */
    public double sumSelectedPay(LinkedHashMap<Pay_Type, Double> linkedHashMap)
    {
        // Adds the map's values one by one with NumberUtil.add, in the map's iteration order.
        Double selectPay=0d;
        for(Map.Entry<Pay_Type, Double> item:linkedHashMap.entrySet())
        {
            selectPay=NumberUtil.add(selectPay,item.getValue());
        }
        return selectPay;

    }


    /**
     * Shows or hides relativeThird and spitTailoredcoin together. The selection and maxPayMap are
     * not affected.
     */
    public void setPayEnabled(boolean enabled){
        binding.relativeThird.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.spitTailoredcoin.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置支付总额及各支付方式的最大可支付额，并刷新界面。
     * @param shouldPayTotal 初次支付总额
     * @param setPayListJSONArray 当前允许的支付最大额
     */
    public void setPayData(double shouldPayTotal, Map<Pay_Type,MaxPayAmount> setPayListJSONArray){
        this.shouldPayTotal=shouldPayTotal;
        // A null map clears every ceiling. Otherwise entries are put one by one, so types absent
        // from the new map keep their old ceiling.
        if(setPayListJSONArray==null)
        {
            maxPayMap.clear();
        }else {
            for (Map.Entry<Pay_Type, MaxPayAmount> item : setPayListJSONArray.entrySet()) {
                maxPayMap.put(item.getKey(), item.getValue());
            }
        }
        // selectedTypes is not rechecked against the new amounts; getSelectMap still caps each
        // share when the split is reported.
        refreshView();
    }

    public void setNormalPayType(Pay_Type payType){
        // The boolean result is ignored, so a refused type is dropped without a toast.
        selectPayType(payType,true);
        refreshView();
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }


    /**
     * 代驾券选择回调
     */
    @Override
    public boolean onVoucherSelected(PayCanUserCouponsBean couponsBean) {
        // Only forwards the pick; this view's amounts and selection are left as they are.
        if(voucherListener!=null){
            voucherListener.onVoucherSelected(couponsBean);
        }
        // Returns true whether or not a listener is set.
        return true;
    }



    /**
     * 普通支付改变的监听器，用于更新支付信息
     */
    public interface NormalPayListener{
        /**
         * 通知普通支付发生了变化
         * @param payTypeMap 普通支付类型对应的普通支付金额
         * @param realPayTotal 普通支付总和
         */
        void onPayChanged(LinkedHashMap<Pay_Type, Double> payTypeMap, double realPayTotal);
    }
    /**
     * 每次普通支付变过后，刷新下方的支付信息
     */
    NormalPayListener normalPayListener;
    /**
     * Optional; refreshView skips the notification while this is null.
     */
    public void setOnNormalPayListener(NormalPayListener normalPayListener){
        this.normalPayListener=normalPayListener;
    }



    /**
     * 代金券选择业务监听器
     */
    public interface VoucherSelectListener{
        void onVoucherSelected(PayCanUserCouponsBean payCanUserCoupons);
    }
    VoucherSelectListener voucherListener;
    /**
     * Optional; a voucher pick is passed on to no one when this is not set.
     */
    public void setOnSelectVoucherListener(VoucherSelectListener voucherListener){
        this.voucherListener=voucherListener;
    }
}
