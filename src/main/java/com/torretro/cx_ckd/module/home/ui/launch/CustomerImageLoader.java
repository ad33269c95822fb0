/*
 * Requests the ad image list from SysApi as soon as an instance is built and hands a non-empty
 * list to the listener. Delivery happens only when LocationCache.isStampedToday() is false or
 * AppState.isActive() is true; otherwise the list is kept in the field but the listener is not
 * called. A null or empty reply does nothing.
 */
package com.torretro.cx_ckd.module.home.ui.launch;

import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.prefs.LocationCache;
import com.torretro.cx_ckd.model.vo.item.CustomerImagesBean;
import com.torretro.cx_ckd.model.vo.result.GetCustomerImageResultBean;
import com.torretro.cx_ckd.util.AppState;

import java.util.ArrayList;

/**
 * 加载广告图片
 */

public class CustomerImageLoader {

    private ImagesListener listener;
    /**
     * Holds the last non-empty list received, whether or not it was delivered.
     */
    private ArrayList<CustomerImagesBean> customerImages;

    public CustomerImageLoader(ImagesListener onAdPresenterListener) {
        this.listener = onAdPresenterListener;
        // The request starts inside the constructor, so the listener is assigned first for the
        // callback to use.
        start();
    }

    private void start() {
        getCustomerImageTask();
    }

    /**
     * 获取广告图片
     */
    private void getCustomerImageTask() {
        SysApi sysApi = new SysApi();
        sysApi.getCustomerImage(new ApiSubscriber() {
            @Override
            public void onSuccess(Object data) {
                handleResult((GetCustomerImageResultBean) data);
            }

            public void handleResult(GetCustomerImageResultBean result) {
                if (result != null && result.getCustomerImages() != null && !result.getCustomerImages().isEmpty()) {
                    // The cast assumes the reply's list is a concrete ArrayList.
                    customerImages = (ArrayList<CustomerImagesBean>) result.getCustomerImages();
                    // For example, with a stamp for today and the app not active, the list is
                    // stored but not passed on.
                    if (!LocationCache.isStampedToday()||AppState.isActive()) {
                        listener.onImagesLoaded(customerImages);
                    }
                }
            }
        });
    }

    public interface ImagesListener {
        void onImagesLoaded(ArrayList<CustomerImagesBean> images);
    }
}
