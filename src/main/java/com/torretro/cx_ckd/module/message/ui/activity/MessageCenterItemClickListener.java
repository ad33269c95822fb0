package com.torretro.cx_ckd.module.message.ui.activity;

import android.view.View;

import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.module.message.ui.adapter.MessageAdapter;

/**
 * Opens the clicked message's details from MessageCenterActivity. It keeps a reference to the
 * activity as long as the adapter holds it.
 */
final class MessageCenterItemClickListener implements MessageAdapter.OnItemClickListener {
  private final MessageCenterActivity activity;

  private MessageCenterItemClickListener(final MessageCenterActivity activity) {
    this.activity = activity;
  }

  /**
   * This is the only way to build one, since the constructor is private.
   */
  public static MessageAdapter.OnItemClickListener create(final MessageCenterActivity activity) {
    return new MessageCenterItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, SelectMessageListResultBean.DataBean dataBean) {
    if (dataBean != null && dataBean instanceof SelectMessageListResultBean.DataBean) {
      SysMessageDetailsActivity.start(activity, dataBean);
    } else {
      ToastUtil.show("");
    }
  }
}
