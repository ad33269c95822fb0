// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelbase.BaseResp): the WeChat app's answer, read from the
// intent it sends back (see IWXAPI.handleIntent).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    private final int type;

    public BaseResp(Bundle bundle) {
        type = bundle.getInt("_wxapi_command_type");
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
        openId = bundle.getString("_wxapi_baseresp_openId");
    }

    /** 5 for a payment. */
    public int getType() {
        return type;
    }
}
