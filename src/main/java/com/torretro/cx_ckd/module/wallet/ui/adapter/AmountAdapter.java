/*
 * Lists preset amounts as selectable chips. Each item shows a label built from the wallet_yuan
 * string. A selected item gets a filled blue background with white text, and the others get an
 * outlined background with normal text. A click only reports the position to AmountSelectListener;
 * the adapter never changes isSelect, so the caller must update the items and notify the adapter.
 */
package com.torretro.cx_ckd.module.wallet.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.SelectBean;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.List;

public class AmountAdapter extends RecyclerView.Adapter {
    /**
     * Holds AmountItem entries; may be null, in which case getItemCount reports 0.
     */
    List<AmountItem> coupons;
    AmountSelectListener listener;

    public AmountAdapter(List<AmountItem> dataList) {
        this.coupons = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rechargecount, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((AmountViewHolder) holder).amountText.setText(coupons.get(position).contentShow);
        if (coupons.get(position).isSelect) {
            ((AmountViewHolder) holder).background.setBackgroundResource(R.drawable.shape_round_blue);
            ((AmountViewHolder) holder).amountText.setTextColor(ColorUtil.getColor(R.color.white));
        } else {
            ((AmountViewHolder) holder).background.setBackgroundResource(R.drawable.shape_round_stroke_tran_4);
            ((AmountViewHolder) holder).amountText.setTextColor(ColorUtil.getColor(R.color.text_color_normal));
        }
        ((AmountViewHolder) holder).amountText.setOnClickListener(new View.OnClickListener() {
            // The listener is read at click time, so it may be set after the rows are bound.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured when the row was bound.
                    listener.onSelect(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null disables click reporting.
     */
    public void setSelectListener(AmountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public interface AmountSelectListener {
        public void onSelect(int position);
    }

    public static class AmountViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public LinearLayout background;

        public AmountViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_count);
            background = itemView.findViewById(R.id.ly_bg);
        }
    }

    /**
     * Keeps the raw amount beside its display label; for example, content 50 formats wallet_yuan
     * with 50 and stores amount 50. The application context lets it be built without an activity.
     */
    public static class AmountItem extends SelectBean {
        public int amount;

        public AmountItem(int content, boolean isSelect) {
            super(String.format(DApplication.getApplicationContext().getString(R.string.wallet_yuan),
                    content), isSelect);
            this.amount = content;
        }
    }
}
