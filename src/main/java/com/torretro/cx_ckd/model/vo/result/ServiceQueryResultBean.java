/*
 * Wraps the list of services returned by a query and widens the base success check.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;

import java.util.List;

public class ServiceQueryResultBean extends BaseRespose{

    private List<ServicesBean> services;

    // "1" 也当作成功
    @Override
    public boolean isSuccess() {
        // Falls back to the raw success field only when the base check fails. A null success
        // simply fails the equals test.
        return super.isSuccess() || "1".equals(success);
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }
}
