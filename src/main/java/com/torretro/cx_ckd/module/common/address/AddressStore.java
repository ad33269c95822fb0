/*
 * Defines the shared contract for the address stores: save one address, save a list, read all.
 */
package com.torretro.cx_ckd.module.common.address;

import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public interface AddressStore {

  void saveAddress(AddrInfoBean addrInfoBean);

  void saveAddresses(List<AddrInfoBean> addresses);

  List<AddrInfoBean> getAddresses();

}
