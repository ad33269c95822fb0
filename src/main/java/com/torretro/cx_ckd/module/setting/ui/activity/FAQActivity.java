/*
 * Lists FAQ entries fetched once at creation and lets the user expand or collapse each answer by
 * tapping it. initData builds the adapter before loadFaqs runs, so the success callback always has
 * an adapter to fill. Each tap flips the item's description flag and redraws the list.
 */
package com.torretro.cx_ckd.module.setting.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.FaqApi;
import com.torretro.cx_ckd.base.BaseToolbarActivity;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.FaqBinding;
import com.torretro.cx_ckd.model.vo.item.FAQResultBean;
import com.torretro.cx_ckd.module.setting.ui.adapter.FAQAdapter;

import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends BaseToolbarActivity {
    protected FaqBinding binding;

    private FAQAdapter faqAdapter;
    private List<FAQResultBean.FAQBean> faqList;
    private FaqApi faqApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_faq);
        setToolbarTitle(getString(R.string.user_center_setting_faq_title));
        initData();
    }

    private void initData() {
        faqList=new ArrayList<>();
        faqApi=new FaqApi();
        initAdapter();
        loadFaqs();
    }

    private void loadFaqs(){
        faqApi.getFaq(new ApiSubscriber(){
            @Override
            public void onSuccess(Object o) {
                handleResult((FAQResultBean) o);
            }

            public void handleResult(FAQResultBean faqResultBean){
                // A null result is ignored. A successful result with an empty list leaves the
                // adapter unchanged, and an unsuccessful one shows the server's message as a
                // toast.
                if(faqResultBean==null){
                    return;
                }
                if(faqResultBean.isSuccess()){
                    if(!faqResultBean.getQuestionList().isEmpty()){
                        faqAdapter.setList(faqResultBean.getQuestionList());
                    }
                }else {
                    ToastUtil.show(faqResultBean.getMessage());
                }
            }
        });
    }

    private void initAdapter(){
        faqAdapter=new FAQAdapter(this);
        faqAdapter.setOnItemClickListener(new FAQAdapter.OnFaqItemClickListener() {
            @Override
            public void onItemClick(FAQResultBean.FAQBean faqBean) {
                // The open or closed state lives on the bean itself, and notifyDataSetChanged
                // rebinds every row to pick it up.
                faqBean.setDescVisiable(!faqBean.isDescVisiable());
                faqAdapter.notifyDataSetChanged();
            }
        });
        binding.faqList.setAdapter(faqAdapter);
    }
}
