/*
 * Stores addresses through a CityHomeDao: saveAddress replaces one row, saveAddresses inserts each
 * row, and getAddresses returns all rows.
 */
package com.torretro.cx_ckd.module.common.address;

import android.content.Context;

import com.torretro.cx_ckd.model.database.CityHomeDao;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class AddressPrefStore implements AddressStore {
    private CityHomeDao prefStore;

    public AddressPrefStore(Context context) {
        prefStore = new CityHomeDao(context);
    }

    @Override
    public void saveAddress(AddrInfoBean addrInfoBean) {
        // A null address is dropped without touching the DAO.
        if (addrInfoBean != null) {
            prefStore.replace(addrInfoBean);
        }
    }


    @Override
    public void saveAddresses(List<AddrInfoBean> addresses) {
        // Batch saves insert every element in list order. A null list throws a
        // NullPointerException.
        for (AddrInfoBean addr : addresses) {
            prefStore.insert(addr);
        }
    }

    @Override
    public List<AddrInfoBean> getAddresses() {
        return prefStore.queryAll();
    }
}
