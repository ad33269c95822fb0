/*
 * Holds a CustomerImagesBean list whose getter drops each entry that does not report Android
 * support before returning it.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.CustomerImagesBean;

import java.util.Iterator;
import java.util.List;

public class GetCustomerImageResultBean extends BaseRespose {

    private List<CustomerImagesBean> customerImages;

    /**
     * Filters in place with Iterator.remove, so the stored list itself shrinks and must support
     * removal. An unmodifiable list throws UnsupportedOperationException here.
     */
    public List<CustomerImagesBean> getCustomerImages() {


        if (customerImages == null){
            return null;
        }

        //过滤非Android的图片
        Iterator<CustomerImagesBean> it = customerImages.iterator();

        //遍历
        while(it.hasNext()) {

            CustomerImagesBean customerImagesBean = it.next();
            if (customerImagesBean.isSupportAndroid()){
                continue;
            }
            it.remove();
        }

        return customerImages;
    }

    public void setCustomerImages(List<CustomerImagesBean> customerImages) {
        this.customerImages = customerImages;
    }

}
