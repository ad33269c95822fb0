/*
 * Queries, adds, removes and edits the user's contacts, sets automatic trip sharing and reads
 * contact status, each as one ContactService POST. Most methods copy only the non-empty string
 * fields of their argument into a fastjson body. Because TextUtils.isEmpty skips both null and "",
 * an empty value and a missing one both leave the key out. The body goes through BaseRequestBody
 * to an okhttp RequestBody, the Observable is composed with ioMainTransformer then
 * handleResponseTransformer, and the caller's ApiSubscriber is subscribed. The only state is the
 * service proxy.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.AutoShare;
import com.torretro.cx_ckd.model.vo.item.ContactBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.ContactResultBean;
import com.torretro.cx_ckd.model.vo.result.ContactStatusResultBean;

import okhttp3.RequestBody;

import rx.Observable;

public class ContactApi extends BaseApi {
    /**
     * Package-private Retrofit proxy, created once per ContactApi instance and used by every
     * method below.
     */
    ContactService contactService = ApiServiceCreator.createService(ContactService.class);


    /**
     * 查询联系人信息
     */
    public void queryContacts(String contactPhone, ApiSubscriber<ContactResultBean> subscribeAction) {
        // With a null or empty contactPhone the body is sent with no phone key at all.
        final JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(contactPhone)) {
            jsonObject.put("phone", contactPhone);
        }
        contactService.queryContactInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    /**
     * 新增联系人信息
     */
    public void addContact(ContactBean contact, ApiSubscriber<BaseRespose> subscribeAction) {
        // contact must be non-null because its getters are read directly; customerPhone,
        // conectName and conectPhone are each added only when non-empty.
        final JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(contact.getCustomerPhone())) {
            jsonObject.put("customerPhone", contact.getCustomerPhone());
        }
        if (!TextUtils.isEmpty(contact.getConectName())) {
            jsonObject.put("conectName", contact.getConectName());
        }
        if (!TextUtils.isEmpty(contact.getConectPhone())) {
            jsonObject.put("conectPhone", contact.getConectPhone());
        }
        contactService.addContactInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    /**
     * 删除联系人信息
     */
    public void deleteContact(ContactBean contact, ApiSubscriber<BaseRespose> subscribeAction) {
        // Deletion sends the owner's customerPhone and the contact id, each only when non-empty;
        // if both are empty the JSON map stays empty.
        final JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(contact.getCustomerPhone())) {
            jsonObject.put("customerPhone", contact.getCustomerPhone());
        }
        if (!TextUtils.isEmpty(contact.getId())) {
            jsonObject.put("id", contact.getId());
        }
        contactService.deleteContactInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);

    }


    /**
     * 修改联系人信息
     */
    public void updateContact(ContactBean contact, ApiSubscriber<BaseRespose> subscribeAction) {
        // Update sends the same three fields as addContact plus id, each only when non-empty, so a
        // field the caller left null or "" is absent from the body.
        final JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(contact.getCustomerPhone())) {
            jsonObject.put("customerPhone", contact.getCustomerPhone());
        }
        if (!TextUtils.isEmpty(contact.getConectName())) {
            jsonObject.put("conectName", contact.getConectName());
        }
        if (!TextUtils.isEmpty(contact.getConectPhone())) {
            jsonObject.put("conectPhone", contact.getConectPhone());
        }
        if (!TextUtils.isEmpty(contact.getId())) {
            jsonObject.put("id", contact.getId());
        }
        contactService.updateContactInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /***
     * 自动分享行程设置
     */
    public void updateAutoShare(AutoShare autoshare, ApiSubscriber<BaseRespose> subscribeAction) {
        final JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(autoshare.getAutoStartTime())) {
            jsonObject.put("autoStartTime", autoshare.getAutoStartTime());
        }
        if (!TextUtils.isEmpty(autoshare.getAutoEntTime())) {
            jsonObject.put("autoEntTime", autoshare.getAutoEntTime());
        }
        // autoShare is put unconditionally, whatever getAutoShare returns, while the start time,
        // end time and phone are added only when non-empty.
        jsonObject.put("autoShare", autoshare.getAutoShare());
        if (!TextUtils.isEmpty((autoshare.getPhone()))) {
            jsonObject.put("phone", autoshare.getPhone());
        }

        contactService.updateAutoShare(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 查询联系人状态
     */
    public void queryContactStatus(String phone, ApiSubscriber<ContactStatusResultBean> subscribeAction) {
        // Same pattern as queryContacts: the phone key is present only for a non-empty phone.
        final JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(phone)) {
            jsonObject.put("phone", phone);
        }
        contactService.queryContactStatus(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    

    /**
     * Retrofit interface: each method POSTs its RequestBody to the path in its annotation,
     * relative to the Retrofit base URL, and returns the parsed reply as an Observable.
     */
    interface ContactService {
        /**
         * 查询联系人信息
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/queryContactInfo")
        Observable<ContactResultBean> queryContactInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 新增联系人信息
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/addContactInfo")
        Observable<BaseRespose> addContactInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 删除联系人信息
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/deleteContactInfo")
        Observable<BaseRespose> deleteContactInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 修改联系人信息
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/updateContactInfo")
        Observable<BaseRespose> updateContactInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 自动分享行程
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/updateAutoShare")
        Observable<BaseRespose> updateAutoShare(@retrofit2.http.Body RequestBody requestBody);


        /**
         * 查询联系人状态
         */
        @retrofit2.http.POST("dzcx_ck//m/userinfo/contactStatus")
        Observable<ContactStatusResultBean> queryContactStatus(@retrofit2.http.Body RequestBody requestBody);


    }
}
