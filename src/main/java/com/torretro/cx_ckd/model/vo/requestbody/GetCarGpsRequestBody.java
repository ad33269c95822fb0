/*
 * Describes a nearby-vehicle GPS query made from a position, a city and a business type. The main
 * constructor picks the car-type filter from businessType, fixes the user-type filter and the 3000
 * radius, and resolves cityId by looking up the city name in CityManager. The second constructor
 * unpacks an AddrInfoBean into the main one.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

public class GetCarGpsRequestBody {


	private double lon;  // 经度(乘客当前位置)
	private double lat;  // 纬度
    private int cityId;  // 城市id
    private String city; // 城市名称

    private int radius = 3000;  // 半径(3000)米
    private String carType;  // 车辆Type
    private String userType;  // 用户Type
	private int businessType; // 业务类型


	/**
	 * Note the argument order: longitude, business type, city name, latitude.
	 */
	public GetCarGpsRequestBody(double lon, int businessType, String city, double lat) {
		this.lon = lon;
        this.businessType = businessType;
        // Only businessType 0 gives carType "0"; any other value, negative included, gives
        // "0;1;2".
        if(businessType ==0){
            carType = "0";//旗下车
        }else{
            carType = "0;1;2";
        }
		userType = "0,1,2";
        this.radius = 3000;
        this.city = city;
        this.lat = lat;
        cityId = CityManager.getInstance().getCityId(city);

	}

    public GetCarGpsRequestBody(AddrInfoBean addrInfoBean,int businessType) {
        // A null addrInfoBean yields lon 0.0, lat 0.0 and an empty city name. That empty name is
        // then passed to CityManager.getCityId.
        this(addrInfoBean == null ? 0.000000 :addrInfoBean.getAddrLotDouble(),businessType,addrInfoBean == null?"":addrInfoBean.getAddrCityName(),addrInfoBean ==null?0.000000:addrInfoBean.getAddrLatDouble());
    }
}
