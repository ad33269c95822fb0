/*
 * Lists the three car business kinds, each with an integer id and a Chinese display title. It also
 * converts between these kinds and the home-screen service kinds in SERVICE_HOME_TYPE, and can
 * fold the airport-service id into the tailored-taxi id.
 */
package com.torretro.cx_ckd.model.constants.cenum;

public enum CAR_BUSSINESS_TYPE {

    Taxi(0, "出租车"),
    TailoredTaxi(1, "专车"),
    AirService(2, "接送机");
    public int id;
    public String title;

    CAR_BUSSINESS_TYPE(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Only TailoredTaxi returns true; Taxi and AirService both return false.
     */
    public boolean isSupportSelectCarType() {
        return this == TailoredTaxi;
    }

    /**
     * Matches by identity against the SERVICE_HOME_TYPE constants. It returns null for a null
     * argument and for DailyRental, since that kind has no entry here.
     */
    public static CAR_BUSSINESS_TYPE getCarBussinessType(SERVICE_HOME_TYPE serviceHomeType) {
        CAR_BUSSINESS_TYPE ret = null;
        if (serviceHomeType != null) {
            if (serviceHomeType == SERVICE_HOME_TYPE.Taxi) {
                ret = Taxi;
            } else if (serviceHomeType == SERVICE_HOME_TYPE.TailoredTaxi) {
                ret = TailoredTaxi;
            } else if (serviceHomeType == SERVICE_HOME_TYPE.AirService) {
                ret = AirService;
            }
        }
        return ret;
    }

    /**
     * 接送机类型按专车处理，其余原样返回
     *
     * @param orderType 类型
     * @return int
     */
    public static int fixCarType(int orderType) {
        // For example, 2 (AirService) becomes 1 (TailoredTaxi), while 0 and any other value come
        // back unchanged.
        if (orderType == CAR_BUSSINESS_TYPE.AirService.id) {
            return CAR_BUSSINESS_TYPE.TailoredTaxi.id;
        }
        return orderType;
    }
}
