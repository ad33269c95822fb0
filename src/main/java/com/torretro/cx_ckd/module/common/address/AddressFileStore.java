/*
 * Stores addresses through a CityOfficeDao: single saves replace, batch saves insert each entry,
 * and getAddresses returns all rows.
 */
package com.torretro.cx_ckd.module.common.address;

import android.content.Context;

import com.torretro.cx_ckd.model.database.CityOfficeDao;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class AddressFileStore implements AddressStore {
    private CityOfficeDao fileStore;

    public AddressFileStore(Context context) {
        fileStore = new CityOfficeDao(context);
    }

    @Override
    public void saveAddress(AddrInfoBean addrInfoBean) {
        // Null addresses are ignored; a non-null one goes through replace, unlike the batch path,
        // which inserts.
        if (addrInfoBean != null) {
            fileStore.replace(addrInfoBean);
        }
    }

    @Override
    public void saveAddresses(List<AddrInfoBean> addresses) {
        // Each element is inserted on its own. A null list fails with a NullPointerException.
        for (AddrInfoBean addr : addresses) {
            fileStore.insert(addr);
        }
    }

    @Override
    public List<AddrInfoBean> getAddresses() {
        return fileStore.queryAll();
    }
}
