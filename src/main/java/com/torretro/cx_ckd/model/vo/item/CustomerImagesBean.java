/*
 * Describes a carousel image: title, image address, link URL, a platform code and an in-app or
 * external-open code. It is Parcelable, and two checks turn the codes into decisions about showing
 * the image on Android and where its link opens.
 */
package com.torretro.cx_ckd.model.vo.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轮播图实体Bean
 */

public class CustomerImagesBean implements Parcelable {
    /**
     * Android或者IOS(0:Android和IOS；1：Android；2：IOS)
     */
    private int androidOrIos;
    /**
     * 应用内或者应用外(0:应用内，1：应用外)
     */
    private int inOrOut;
    /**
     * 标题
     */
    private String title;
    /**
     * 图片地址
     */
    private String img1;
    /**
     * 指向的url
     */
    private String linkUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.img1);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.androidOrIos);
        dest.writeInt(this.inOrOut);
    }

    public CustomerImagesBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any change to one method must be mirrored
     * in the other, or the fields will shift.
     */
    protected CustomerImagesBean(Parcel in) {
        this.title = in.readString();
        this.img1 = in.readString();
        this.linkUrl = in.readString();
        this.androidOrIos = in.readInt();
        this.inOrOut = in.readInt();
    }

    /**
     * The Parcelable mechanism uses this static CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<CustomerImagesBean> CREATOR = new Parcelable.Creator<CustomerImagesBean>() {
        @Override
        public CustomerImagesBean createFromParcel(Parcel source) {
            return new CustomerImagesBean(source);
        }

        @Override
        public CustomerImagesBean[] newArray(int size) {
            return new CustomerImagesBean[size];
        }
    };

    /**
     * Codes 0 (both platforms) and 1 (Android) return true; 2 and any other value return false.
     */
    public boolean isSupportAndroid() {
        return androidOrIos == 0 || androidOrIos == 1;
    }

    /**
     * Only code 0 returns true; 1 and any unknown value return false.
     */
    public boolean isOpenWithInnerWeb() {
        return inOrOut == 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getAndroidOrIos() {
        return androidOrIos;
    }

    public void setAndroidOrIos(int androidOrIos) {
        this.androidOrIos = androidOrIos;
    }

    public int getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(int inOrOut) {
        this.inOrOut = inOrOut;
    }
}
