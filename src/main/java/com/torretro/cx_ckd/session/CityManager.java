/*
 * Process-wide singleton holding city data for the session. Base data and the dredge city list are
 * parsed from JSON kept in AppDataStore on first read, and written back when new valid data is
 * set. City lookups by name go first to an in-memory cache and then to the local CityDao table,
 * which is filled asynchronously from the server when empty. It also keeps the selected use city,
 * the register city and a few pass-through values, in memory only.
 */
package com.torretro.cx_ckd.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.galvalor.core.component.log.DLog;
import com.bralevex.core.city.dao.CityDao;
import com.bralevex.core.city.model.City;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.api.SysApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.request.CharConverter;
import com.torretro.cx_ckd.model.prefs.AppDataStore;
import com.torretro.cx_ckd.model.vo.oldBean.AllCityBean;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市管理类
 */
public class CityManager {
    private static CityManager instance;
    private List<Map<String, HashMap<String, String>>> cityMapList;
    private JSONObject moveJson;
    private String addressDb;
    public BaseData baseData;
    private List<CityBean2> dredgeCities = new ArrayList<CityBean2>() ;
    private Integer useCityId;
    private String useCityName;

    private Integer registerCityId;
    private String registerCityName;

    private CityManager() {
    }

    synchronized public static CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    /**
     * 城市信息
     */
    public BaseData getBd() {
        // Parsed once from the stored JSON; if parsing fails the field stays null and the next
        // call tries again.
        if (baseData == null) {
            try {
                baseData =
                        new Gson().fromJson(AppDataStore.getDataBase(), BaseData.class);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.debug(e == null ? "error baseData!" : e.getMessage());
            }
        }
        return baseData;
    }

    public void setBd(BaseData baseData) {
        // Null or unsuccessful data is ignored, leaving both the memory copy and the stored JSON
        // unchanged.
        if (baseData == null || !baseData.isSuccess()) {
            return;
        }

        this.baseData = baseData;
        AppDataStore.setDataBase(this.baseData.toJsonString());
    }

    /** 根据城市名字查找城市*/
    public City findCity(String cityName) {
        City city = null;
        if (TextUtils.isEmpty(cityName)) {
            return city;
        } else {
            if (cityCache == null) {
                cityCache = new HashMap<String, City>();
            }

            if (cityCache.containsKey(cityName)) { //先从缓存区中查找
                city = cityCache.get(cityName);
                return city;
            }
        }

        // 从数据库中读取
        CityDao cityDao = new CityDao(DApplication.getApplicationContext());
        // With an empty table, this call starts an asynchronous fetch of all cities (id -1) and
        // returns null. Lookups succeed only after the response has been saved to the table.
        if (cityDao.isTableEmpty()) {
            // 当表为空时，获取所有城市存入数据库
            new SysApi().getCitys(-1, new ApiSubscriber() {

                @Override
                public void onSuccess(Object object) {
                    onResult((CityBean) object);
                }

                public void onResult(CityBean cityBean) {

                    List<CityBean2> cityBean2List = cityBean.getArea();

                    List<City> cityList = new ArrayList<City>();

                    for (int i = 0; i < cityBean2List.size(); i++) {
                        CityBean2 cityBean2 = cityBean2List.get(i);
                        City city = new City();
                        city.setCity_id(cityBean2.getId());
                        city.setCity_name(cityBean2.getArea());
                        city.setService_open(cityBean2.getServiceOpen());
                        // Keeps only the first character of the converted city name.
                        city.setPinyin(CharConverter.convertFirstChar(cityBean2.getArea()).substring(0,1));
                        cityList.add(city);
                    }
                    cityDao.saveCities(cityList);
                }
            });
        } else { // 否则直接在城市表中搜索
            // The first non-null match is returned and cached under the name it reports, so later
            // lookups hit the cache only when that name equals the queried one.
            List<City> cityList = cityDao.queryCities(cityName, false);
            if (cityList != null && !cityList.isEmpty()) {
                for (City cit : cityList) {
                    if (cit != null) {
                        cityCache.put(cit.getName(), cit);
                        city = cit;
                        break;
                    }
                }
            }
        }

        return city;
    }


    public Integer getCityId(String cityName) {
        // -1 means not found, which includes an empty name and the period while the table is being
        // filled.
        Integer id = -1;
        City city = findCity(cityName);
        if (city != null) {
            id = city.getCity_id();
        }

        return id;
    }

    /**
     * Created lazily by findCity and never cleared here; saveAllCities writes to the table only
     * and does not update this cache.
     */
    private Map<String, City> cityCache;
    public void saveAllCities(AllCityBean bean) {
        if (bean == null || !bean.isSuccess() ||
                bean.getArea() == null || bean.getArea().isEmpty()) {
            return;
        }


        CityDao cityDao = new CityDao(DApplication.getApplicationContext());
        List<City> cityList = AllCityBean.parseCityBean(bean.getArea());
        cityDao.saveCities(cityList);
    }

    public List<CityBean2> getDredgecity_list() {
        // An empty list is reloaded from the stored JSON without writing it back. The same list
        // instance is returned each time, so callers see later refills made by applyDredgeCities.
        if (dredgeCities == null||dredgeCities.isEmpty()) {
            try {
                CityBean cityBean = new Gson().fromJson(AppDataStore.getDataCityDredge(), CityBean.class);
                applyDredgeCities(cityBean, false);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.debug(e == null ? "error cityData dredge!" : e.getMessage());
            }

        }
        return dredgeCities;
    }

    public void setDredgecity_list(CityBean cityBean) { applyDredgeCities(cityBean, true); }

    public void applyDredgeCities(CityBean bean, boolean doOverWriteLocal) {
        // Invalid or empty data leaves both the current list and the stored JSON untouched.
        if (bean == null || !bean.isSuccess()||bean.getArea()==null||bean.getArea().isEmpty())
            return;

        if (doOverWriteLocal) {
            AppDataStore.setDataCityDredge(bean.toJsonString());
        }

        // The list is refilled in place rather than replaced, so references already handed out by
        // getDredgecity_list stay current.
        dredgeCities.clear();
        dredgeCities.addAll(bean.getArea());
    }

    public JSONObject getMovejson() {
        return moveJson;
    }

    public void setMovejson(JSONObject movejson) {
        moveJson = movejson;
    }

    public Integer getRegister_cityId() {
        return registerCityId;
    }

    public void setRegister_cityId(Integer register_cityId) {
        this.registerCityId = register_cityId;
    }

    public String getRegister_cityName() {
        return registerCityName;
    }

    public void setRegister_cityName(String register_cityName) {
        this.registerCityName = register_cityName;
    }

    public Integer getUse_cityId() {
        // Without a chosen id, the default city's id is looked up on each call and not stored; it
        // is -1 while that city cannot be found.
        if (useCityId == null) {
            return getCityId("天津");
        }

        return useCityId;
    }

    public void setUse_cityId(Integer use_cityId) {
        this.useCityId = use_cityId;
    }

    public String getUse_cityName() {
        if (TextUtils.isEmpty(useCityName)) {
            return "天津";
        }

        return useCityName;
    }

    public void setUse_cityName(String use_cityName) {
        this.useCityName = use_cityName;
        // The id follows the name by lookup, so a name missing from the table sets the id to -1.
        // An empty name leaves the id unchanged.
        if (!TextUtils.isEmpty(use_cityName)) {
            setUse_cityId(getCityId(use_cityName));
        }
    }

    public List<Map<String, HashMap<String, String>>> getList() {
        return cityMapList;
    }

    public void setList(List<Map<String, HashMap<String, String>>> list) {
        this.cityMapList = list;
    }

    public String getAddressDb() {
        return addressDb;
    }

    public void setAddressDb(String newAddressDb) {
        this.addressDb = newAddressDb;
    }

}
