/*
 * Binds system messages into list rows and, on a tap, passes the message to a listener and marks
 * it read. Each holder shows the title, a formatted creation date, the description and an unread
 * dot, and gets a MessageClickListener bound to its position. Marking read sends a server request,
 * sets the local flag, lowers the app badge and redraws the list. The context used for the badge
 * comes from the most recently inflated row.
 */
package com.torretro.cx_ckd.module.message.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.MessageApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.util.BadgeHelper;
import com.torretro.cx_ckd.util.DateFormatUtil;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference; MessageCenterActivity appends to this same list on load-more.
     */
    List<SelectMessageListResultBean.DataBean> dataSet;
    OnItemClickListener onItemClickListener;
    /**
     * Null until the first row is inflated; markAsRead skips the badge change while it is null.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_record_item, parent, false);
        context = view.getContext();
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageAdapter.MessageViewHolder) holder, position);
    }

    public void bindViewHolder(MessageViewHolder holder, int position) {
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

    public void setOnClickItemListener(OnItemClickListener onClickItemListener) {
        this.onItemClickListener = onClickItemListener;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        private ImageView dotView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_message_data);
            contentView = (TextView) itemView.findViewById(R.id.tv_message_content);
            dotView = (ImageView) itemView.findViewById(R.id.iv_message_dot);

        }

        private void bind(SelectMessageListResultBean.DataBean bean) {
            titleView.setText(bean.getTitle());
            // The creation date is turned into a string by concatenation before formatting, so a
            // numeric value is passed in its decimal form.
            dateView.setText(DateFormatUtil.formatDateTime(bean.getCreateDate() + ""));
            contentView.setText(bean.getDescription());
            if (bean.isWhetherRead()) {
                dotView.setVisibility(View.GONE);
            } else {
                dotView.setVisibility(View.VISIBLE);
            }
        }

        void setClickListener(OnItemClickListener listener, int position) {
            itemView.setOnClickListener(MessageClickListener.create(this, position, listener));
        }

        void markAsRead(SelectMessageListResultBean.DataBean data, int position) {
            // Only an unread item is changed. The flag is set locally before the server replies,
            // and the badge drops by one for each item marked.
            if (data != null && !data.isWhetherRead()) {
                markMessageRead(data.getId() + "");
                MessageAdapter.this.dataSet.get(position).setWhetherRead(true);
                if (context != null) {
                    BadgeHelper.decreaseBadge(context.getApplicationContext());
                }
                MessageAdapter.this.notifyDataSetChanged();
            }
        }

        /**
         * The response is only logged; nothing here restores the unread state if the request does
         * not succeed.
         */
        void markMessageRead(String id) {
            MessageApi messageApi = new MessageApi();
            messageApi.markMessageLine(id, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                    handleResponse((BaseRespose) o);
                }

                public void handleResponse(BaseRespose baseRespose) {
                    DLog.info(baseRespose.toJsonString());

                }
            });
        }

        MessageAdapter outerAdapter() {
            return MessageAdapter.this;
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the whole message item so the caller can open its details.
         */
        void onItemClick(View view, SelectMessageListResultBean.DataBean msgInfo);
    }
}
