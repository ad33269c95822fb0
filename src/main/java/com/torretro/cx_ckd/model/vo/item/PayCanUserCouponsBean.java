/*
 * Extends the coupon with a usage description and makes it Parcelable, so it can be passed between
 * Android components. writeToParcel writes the six inherited fields and then description. The
 * protected constructor reads them back through the setters in that same sequence, and CREATOR is
 * what Android calls to rebuild the object.
 */
package com.torretro.cx_ckd.model.vo.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付时可用的优惠券
 */
public class PayCanUserCouponsBean extends BaseCouponsBean implements Parcelable {

    private String description;// 使用说明

    public PayCanUserCouponsBean() {
    }

    /**
     * Reads an int, a string, two doubles, two longs and a string. Changing one field's type here
     * without the same change in writeToParcel shifts every value read after it.
     */
    protected PayCanUserCouponsBean(Parcel in) {
        setId(in.readInt());
        setName(in.readString());
        setValiableMoney(in.readDouble());
        setLowestMoney(in.readDouble());
        setStartDate(in.readLong());
        setEndDate(in.readLong());
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeDouble(getValiableMoney());
        dest.writeDouble(getLowestMoney());
        dest.writeLong(getStartDate());
        dest.writeLong(getEndDate());
        dest.writeString(this.description);
    }

    public static final Parcelable.Creator<PayCanUserCouponsBean> CREATOR = new Parcelable.Creator<PayCanUserCouponsBean>() {
        @Override
        public PayCanUserCouponsBean createFromParcel(Parcel source) {
            return new PayCanUserCouponsBean(source);
        }

        @Override
        public PayCanUserCouponsBean[] newArray(int size) {
            return new PayCanUserCouponsBean[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
