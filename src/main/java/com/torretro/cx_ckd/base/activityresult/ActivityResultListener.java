/*
 * Callback for activity results; returning true marks the result handled.
 */
package com.torretro.cx_ckd.base.activityresult;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode,int resultCode,Intent data);
}
