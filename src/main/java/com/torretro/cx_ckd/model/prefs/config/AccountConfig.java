/*
 * Holds the account token in the "CONFIG_A" config as a lazily created singleton. Reads and writes
 * go through SafeConfigBase, which swallows storage errors.
 */
package com.torretro.cx_ckd.model.prefs.config;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.model.prefs.base.SafeConfigBase;

public class AccountConfig extends SafeConfigBase {
	private static AccountConfig instance = null;
	static String TOKEN_KEY = "ACCOUNT_TOKEN";

	@Override
	protected String getConfigName() {
		return "CONFIG_A";
	}

	protected AccountConfig() {
	}

	/**
	 * Synchronized, so concurrent first calls cannot create two instances.
	 */
	public synchronized static AccountConfig getInstance() {
		if (instance == null) {
			instance = new AccountConfig();
		}
		return instance;
	}

	public void setToken(String token) {
		put(DApplication.getApplicationContext(), TOKEN_KEY, token);
	}

	public void clearToken() {
		remove(DApplication.getApplicationContext(), TOKEN_KEY);
	}

	public String getToken() {
		Object value = get(DApplication.getApplicationContext(), TOKEN_KEY);
		if (value == null) {
			return null;
		}
		// A stored value that is not a String throws ClassCastException on the cast, and the
		// method returns null.
		try {
			return (String) value;
		} catch (Exception e) {
			return null;
		}
	}

}
