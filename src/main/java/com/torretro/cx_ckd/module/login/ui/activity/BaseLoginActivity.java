/*
 * Base for the login screens: it shows the navigation bar on creation and requires each subclass
 * to supply its own login() action.
 */
package com.torretro.cx_ckd.module.login.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torretro.cx_ckd.base.BaseFullScreenActivvity;

public abstract class BaseLoginActivity extends BaseFullScreenActivvity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavBarVisibility(true);
    }

    abstract void login();

}
