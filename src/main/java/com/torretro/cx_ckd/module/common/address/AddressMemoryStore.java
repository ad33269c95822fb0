/*
 * Keeps one address list per instance in an LruCache keyed by the city name given to the
 * constructor. Only saveAddresses writes to it; saveAddress does nothing.
 */
package com.torretro.cx_ckd.module.common.address;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

public class AddressMemoryStore implements AddressStore {
    private String cityName;
    private LruCache<String, Object> cache;
    /**
     * The cache limit is one eighth of the maximum heap in kilobytes, for example 262144 KB / 8 =
     * 32768. Since sizeOf is not overridden, each entry counts as one toward that limit.
     */
    final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

    public AddressMemoryStore(String cityName) {
        this.cityName = cityName;
        cache = new LruCache<>(cacheSize);
    }

    @Override
    public void saveAddress(AddrInfoBean addrInfoBean) {
    }

    @Override
    public void saveAddresses(List<AddrInfoBean> addresses) {
        // Nothing is cached when the city name is empty or null. The first list stored for a city
        // is kept, and later lists for that city are ignored.
        if (!TextUtils.isEmpty(cityName)) {
            if (cache.get(cityName) == null) {
                cache.put(cityName, addresses);
            }
        }
    }

    @Override
    public List<AddrInfoBean> getAddresses() {

        // Returns null when nothing has been cached for the city; the unchecked cast assumes that
        // only lists were stored.
        return (List<AddrInfoBean>) cache.get(cityName);
    }
}
