/*
 * Binds complaint items into list rows and marks a complaint read when its row is tapped. Each
 * view holder shows the complaint's date, description, a processed or unprocessed title colour and
 * an unread dot. Binding also attaches a ComplaintClickListener that remembers the row position. A
 * tap passes the complaint id to the registered listener; if the item was unread, it then sends a
 * mark-read request, flips the local flag and redraws the list.
 */
package com.torretro.cx_ckd.module.message.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.ComplaintApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.ComplaintResultBean;

import java.util.List;

public class ComplaintAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference from setDataSet; null gives zero rows.
     */
    List<ComplaintResultBean.DataBean> dataSet;
    OnClickItemListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ComplaintViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_record_item, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ComplaintViewHolder) holder, position);
    }

    public void bindViewHolder(ComplaintViewHolder holder, int position) {
        // Positions past the end of the list are skipped, leaving the recycled row's old content.
        if (dataSet != null && position < dataSet.size()) {
            holder.bind(dataSet.get(position));
            holder.setClickListener(onItemClickListener, position);
        }
    }

    public void setDataSet(List dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onItemClickListener = onClickItemListener;
    }

    class ComplaintViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        private ImageView dotView;
        /**
         * Item last bound to this holder; the click listener reads its id.
         */
        ComplaintResultBean.DataBean bean;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_message_data);
            contentView = (TextView) itemView.findViewById(R.id.tv_message_content);
            dotView = (ImageView) itemView.findViewById(R.id.iv_message_dot);
        }

        void bind(ComplaintResultBean.DataBean bean) {
            this.bean = bean;
            // Only status values 0 and 1 restyle the title. Any other value keeps the text and
            // colour a recycled row already had.
            if (bean.getIsProcess() == 0) {
                titleView.setText("");
                titleView.setTextColor(DApplication.getApplicationContext().getResources().getColor(R.color.color_warn_red));
            } else if (bean.getIsProcess() == 1) {
                titleView.setText("");
                titleView.setTextColor(DApplication.getApplicationContext().getResources().getColor(R.color.server_finish));
            }
            dateView.setText(bean.getComplaintDate());
            contentView.setText(bean.getComplaintDescription());
            if (bean.isWhetherRead()) {
                dotView.setVisibility(View.GONE);
            } else {
                dotView.setVisibility(View.VISIBLE);
            }
        }

        void setClickListener(OnClickItemListener listener, int position) {
            if (dataSet != null && position < dataSet.size()) {
                itemView.setOnClickListener(ComplaintClickListener.create(this, listener, position));
            }
        }

        void markAsRead(ComplaintResultBean.DataBean data, int position) {
            // Null or already-read items cause no request and no redraw. The local flag is set
            // right away, without waiting for the server response, so the dot disappears whatever
            // the request's outcome.
            if (data != null && !data.isWhetherRead()) {
                markComplaintRead(data.getId() + "");
                ComplaintAdapter.this.dataSet.get(position).setWhetherRead(true);
                ComplaintAdapter.this.notifyDataSetChanged();
            }
        }

        /**
         * Sends the read mark for one complaint id as a string; the response is received and not
         * acted on.
         */
        void markComplaintRead(String id) {
            ComplaintApi complaintApi = new ComplaintApi();
            complaintApi.getComplaintLine(id, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((BaseRespose) o);
                }

                public void handleResponse(BaseRespose baseRespose) {
                }
            });
        }

        /**
         * Lets the separate click listener class reach this adapter's data set.
         */
        ComplaintAdapter outerAdapter() {
            return ComplaintAdapter.this;
        }
    }

    public interface OnClickItemListener {
        /**
         * Receives the tapped complaint's id, not its position.
         */
        void onItemClick(View view, int lineId);
    }

}
