/*
 * Wraps a list of GetCarGps2 entries under the key cars, with plain get and set access.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

import java.util.List;

public class GetCarGps {
    private List<GetCarGps2> cars;

    public List<GetCarGps2> getCars() {
        return cars;
    }

    public void setCars(List<GetCarGps2> cars) {
        this.cars = cars;
    }
}
