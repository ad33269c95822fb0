package com.torretro.cx_ckd.api;

import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.SelectOneResultBean;

import rx.b_2;

/**
 * Fetches the invite activity. The caller supplies no parameters.
 */
public class InviteActivityApi extends BaseApi{

    private InviteActivityService inviteApi = ApiServiceCreator.createService(InviteActivityService.class);

    public interface InviteActivityService{
        @retrofit2.b.n(a = "/dzcx_ck/m/activity/inviteActivity")
        b_2<SelectOneResultBean> getInviteActivity(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);
    }

    /**
     * The body is an empty BaseRequestBody, so nothing from the caller is sent.
     */
    public void getInviteActivity(ApiSubscriber<SelectOneResultBean> subscriberHelper){
        inviteApi.getInviteActivity(new BaseRequestBody<>().toRequestBody())
                .a(RxTransformers.ioMainTransformer()).a(RxTransformers.handleResponseTransformer())
                .b(subscriberHelper);
    }
}
