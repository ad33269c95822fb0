/*
 * Base fragment that only holds a root view field for subclasses.
 */
package com.torretro.cx_ckd.base.map;

import android.support.v4.app.Fragment;
import android.view.View;

public class ViewFragment extends Fragment {
    protected View rootView;
}
