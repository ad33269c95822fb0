/*
 * Stores addresses through a CityUpDao: single saves replace a row, batch saves insert each row,
 * and reads return everything the DAO holds.
 */
package com.torretro.cx_ckd.module.common.address;

import android.content.Context;

import com.torretro.cx_ckd.model.database.CityUpDao;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class AddressSqlStore implements AddressStore {
    private CityUpDao sqlStore;

    public AddressSqlStore(Context context) {
        this.sqlStore = new CityUpDao(context);
    }

    @Override
    public void saveAddress(AddrInfoBean addrInfoBean) {
        // Only non-null addresses reach replace; null input is a silent no-op.
        if (addrInfoBean != null) {
            sqlStore.replace(addrInfoBean);
        }
    }

    @Override
    public void saveAddresses(List<AddrInfoBean> addresses) {
        // Each address is inserted separately, in list order. A null list throws a
        // NullPointerException.
        for (AddrInfoBean addr : addresses) {
            sqlStore.insert(addr);
        }
    }


    @Override
    public List<AddrInfoBean> getAddresses() {
        return sqlStore.queryAll();
    }
}
