/*
 * Keeps the ad data and the guide flag in the "CONFIG_S" config as a singleton. The ad is stored
 * as the JSON from AdBean.toJson and parsed back with fastjson. The guide flag is stored as "1" or
 * "0".
 */
package com.torretro.cx_ckd.model.prefs.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.model.prefs.base.SafeConfigBase;
import com.torretro.cx_ckd.model.vo.data.AdBean;

public class AdConfig extends SafeConfigBase {
	private static AdConfig instance = null;
	static String AD_KEY = "SYSTEM_AD";
	static String GUIDE_KEY = "ISSHOW_GUIDE";

	@Override
	protected String getBaseName() {
		return super.getBaseName();
	}

	@Override
	protected String getConfigName() {
		return "CONFIG_S";
	}

	protected AdConfig() {
	}

	public synchronized static AdConfig getInstance() {
		if (instance == null) {
			instance = new AdConfig();
		}
		return instance;
	}

	public void setAdJson(AdBean adBean) {
		// A null bean is ignored, so the previous ad stays stored.
		if (adBean != null) {
			put(DApplication.getApplicationContext(), AD_KEY, adBean.toJson());
		}
	}

	public AdBean getAdJsonBean() {
		AdBean adBean = null;
		try {
			// A missing value, a non-string value or invalid JSON all make the method return null.
			String adString = (String) get(DApplication.getApplicationContext(), AD_KEY);
			adBean = JSONObject.parseObject(adString, AdBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adBean;
	}

	public void setIsShowGuide(boolean show) {
		// true is stored as "1" and false as "0". isGuideShown reads these strings back.
		String value = "1";
		if (!show) {
			value = "0";
		}
		put(DApplication.getApplicationContext(), GUIDE_KEY, value);
	}

	public boolean isGuideShown() {
		try {
			String value = (String) get(DApplication.getApplicationContext(), GUIDE_KEY);
			// With nothing stored it returns true, and "1" also gives true. Any other string, such
			// as "0", gives false.
			if (TextUtils.isEmpty(value)) return true;
			else return value.equals("1");
		} catch (Exception e) {
			e.printStackTrace();
			DLog.error(e, new Object[0]);
			// A read error, such as a stored value that is not a String, gives false.
			return false;
		}
	}

}
