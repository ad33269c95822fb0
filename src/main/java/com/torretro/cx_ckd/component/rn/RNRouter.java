/*
 * Opens a React Native page by passing the enum constant's name to DZReactActivity.start as the
 * page flag; for example, price_estimate becomes "price_estimate".
 */
package com.torretro.cx_ckd.component.rn;

import android.content.Context;
import android.os.Bundle;

import com.torretro.cx_ckd.component.rn.base.DZReactActivity;

public class RNRouter {

    public enum RNPage {
        contactus, price_estimate, invoice_plain, prepayment, price_total
    }

    public static void open(Context context, RNPage page, Bundle bundle, boolean fullscreen) {
        DZReactActivity.start(context, page.toString(), bundle, fullscreen);
    }
}
