/*
 * Provides a singleton bound to the "CONFIG_D" config with no accessors of its own. Callers use
 * the put, get and remove it inherits from SafeConfigBase.
 */
package com.torretro.cx_ckd.model.prefs.config;

import com.torretro.cx_ckd.model.prefs.base.SafeConfigBase;

public class DataConfig extends SafeConfigBase{
	private static DataConfig instance = null;

	@Override
	protected String getBaseName() {
		return super.getBaseName();
	}

	@Override
	protected String getConfigName() {
		return "CONFIG_D";
	}

	protected DataConfig() {
	}

	/**
	 * Synchronized lazy creation, so every caller shares one instance.
	 */
	public synchronized static DataConfig getInstance() {
		if (instance == null) {
			instance = new DataConfig();
		}
		return instance;
	}

}
