/*
 * Stores picked addresses through a CityDropDao: single saves replace a row, batch saves insert
 * rows one by one, and reads return every stored row.
 */
package com.torretro.cx_ckd.module.common.address;

import android.content.Context;

import com.torretro.cx_ckd.model.database.CityDropDao;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class AddressDbStore implements AddressStore {

    private CityDropDao dbStore;

    public AddressDbStore(Context context) {
        dbStore = new CityDropDao(context);
    }

    @Override
    public void saveAddress(AddrInfoBean addrInfoBean) {
        // A null address is skipped silently rather than passed to the DAO.
        if (addrInfoBean != null) {
            dbStore.replace(addrInfoBean);
        }
    }

    @Override
    public void saveAddresses(List<AddrInfoBean> addresses) {
        // Uses insert rather than replace. A null list throws a NullPointerException from the
        // for-each loop.
        for (AddrInfoBean addr : addresses) {
            dbStore.insert(addr);
        }
    }


    @Override
    public List<AddrInfoBean> getAddresses() {
        return dbStore.queryAll();
    }
}
