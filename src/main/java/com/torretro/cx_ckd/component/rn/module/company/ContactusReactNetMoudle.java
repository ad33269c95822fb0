/*
 * Native module that publishes company contact details and invoice notes to JavaScript as module
 * constants, read from the city manager's base dictionary data, and lets JavaScript show a native
 * toast.
 */
package com.torretro.cx_ckd.component.rn.module.company;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;

import java.util.HashMap;
import java.util.Map;

public class ContactusReactNetMoudle extends ReactContextBaseJavaModule {

    private BaseData baseData;

    public ContactusReactNetMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ContactusReactNetMoudle";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> amap = new HashMap<>();
        // The snapshot is read when React Native collects the constants while setting up the
        // module, not on each JavaScript read.
        baseData = CityManager.getInstance().getBd();
        if (baseData == null || baseData.getData() == null) {
            // With no base data or no entry list, JavaScript gets an empty constants object.
            return amap;
        }
        for (int i = 0; i < baseData.getData().size(); i++) {
            // The four contact fields are matched by dictionary name; if a name repeats, the later
            // entry's value overwrites the earlier one in the map.
            if (baseData.getData().get(i).getDictName().equals("公司名称")) {
                amap.put("companyname", baseData.getData().get(i).getDictValue());
            }
            if (baseData.getData().get(i).getDictName().equals("地址")) {
                amap.put("companyadress", baseData.getData().get(i).getDictValue());
            }
            if (baseData.getData().get(i).getDictName().equals("电话")) {
                amap.put("companyphone", baseData.getData().get(i).getDictValue());
            }
            if (baseData.getData().get(i).getDictName().equals("邮箱")) {
                amap.put("companyemail", baseData.getData().get(i).getDictValue());
            }
            // The invoice entry is matched by type, not name, and its value must be a JSON object;
            // only its data array is exposed, so {"data":["a","b"]} gives invoiceexplain =
            // ["a","b"].
            if (baseData.getData().get(i).getDictType().equals("开票说明")) {
                JSONObject jsonObject = JSONObject.parseObject(baseData.getData().get(i).getDictValue());
                JSONArray dataArray = jsonObject.getJSONArray("data");
                amap.put("invoiceexplain", dataArray);
            }
        }
        return amap;
    }

    @ReactMethod
    public void toastAndroid(String str) {
        ToastUtil.show(str);
    }
}
