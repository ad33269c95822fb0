/*
 * Adapter for a numbered FAQ list whose rows expand to show their answer. Each row's expanded
 * state comes from its FAQBean, and a tap is only forwarded to the registered listener. The
 * adapter never flips that state itself, so the listener has to change the bean and refresh the
 * list for a row to open or close.
 */
package com.torretro.cx_ckd.module.setting.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.FAQResultBean;
import com.torretro.cx_ckd.util.ViewUtil;

import java.util.List;

public class FAQAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, in which case the list shows no rows.
     */
    private List<FAQResultBean.FAQBean> items;


    public Object getItem(int i) {
        return getFaq(i);
    }

    public interface OnFaqItemClickListener {
        void onItemClick(FAQResultBean.FAQBean faq);
    }

    OnFaqItemClickListener onItemClickListener;

    public FAQAdapter(Context context) {
        this(context, null);
    }

    public FAQAdapter(Context context, List<FAQResultBean.FAQBean> list) {
        this.context = context;
        this.items = list;
    }

    public void setList(List<FAQResultBean.FAQBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public FAQResultBean.FAQBean getFaq(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(final int position, View v, ViewGroup par) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.faq_item, null);
        }
        TextView tvQuestion = (TextView) ViewUtil.ViewHolder.get(v, R.id.tv_question);
        TextView tvAnswer = (TextView) ViewUtil.ViewHolder.get(v, R.id.tv_answer);
        ImageView ivArrow = (ImageView) ViewUtil.ViewHolder.get(v, R.id.iv_arrow);
        View line = ViewUtil.ViewHolder.get(v, R.id.faq_line);
        final FAQResultBean.FAQBean faqBean = items.get(position);
        // Text is prefixed with the 1-based position, so the first row with question "Q" shows
        // "1.Q"; an empty question or answer shows empty text with no number.
        tvQuestion.setText(TextUtils.isEmpty(faqBean.getQuestionDesc()) ? "" : "" + (position + 1) + "." + faqBean.getQuestionDesc());
        tvAnswer.setText(TextUtils.isEmpty(faqBean.getQuestionAnswer()) ? "" : "" + (position + 1) + "." + faqBean.getQuestionAnswer());
        // Both states are set explicitly because convertView is reused. Expanded, the arrow points
        // up and the answer and line show; collapsed, the arrow points down and both are hidden.
        if (faqBean.isDescVisiable()) {
            ivArrow.setImageResource(R.drawable.icon_push_up);
            tvAnswer.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        if (!faqBean.isDescVisiable()) {
            ivArrow.setImageResource(R.drawable.icon_push_down);
            tvAnswer.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so one must be set before any row is tapped.
                onItemClickListener.onItemClick(faqBean);
            }
        });
        return v;
    }

    public void setOnItemClickListener(OnFaqItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
