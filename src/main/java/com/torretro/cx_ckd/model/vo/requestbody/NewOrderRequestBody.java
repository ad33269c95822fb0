/*
 * Carries a new car order that is built once through Builder and passed between Android components
 * as a Parcelable. Builder collects the values and converts them on the way in: dates become
 * formatted text, doubles become BigDecimal and booleans become 0/1 codes. build() hands the
 * builder to a private constructor that copies each field. After that the object offers only
 * getters, apart from setPackageInfoId. writeToParcel and the Parcel constructor must list the
 * fields in exactly the same order, because a Parcel is read back by position.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.model.vo.item.AdditionalServiceBean;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;
import com.torretro.cx_ckd.module.airport.data.AirInfoBean;
import com.torretro.cx_ckd.util.ThrowableUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewOrderRequestBody implements Parcelable {

    /**
     * Android calls CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<NewOrderRequestBody> CREATOR = new Parcelable.Creator<NewOrderRequestBody>() {
        @Override
        public NewOrderRequestBody createFromParcel(Parcel source) {
            return new NewOrderRequestBody(source);
        }

        @Override
        public NewOrderRequestBody[] newArray(int size) {
            return new NewOrderRequestBody[size];
        }
    };

    /**
     * Numbers use the boxed types Integer and BigDecimal, so any field the builder never set stays
     * null. The parcel methods used below carry those nulls through and back.
     */
    private String businessType;
    private Integer orderType;
    private String carType;
    private Integer carNumber;
    private BigDecimal expectedKm;
    private BigDecimal expectedPrice;
    private String callDate;
    private String bookDate;
    private Integer orderSource;
    private String channelId;
    private String deviceType;
    private BigDecimal increasePrice;
    private Integer chargeType;
    private BigDecimal planMoney;
    private Integer forPeopleCallCar;
    private Integer payMethod;
    private AddrInfoBean startAddr;
    private AddrInfoBean endAddr;
    private ContactBean callMan;
    private ContactBean rideMan;
    private Integer packageInfoId;
    private AirInfoBean flight;

    /**
     * packageInfoId is the only field with a setter, so it alone can change after build().
     */
    public Integer getPackageInfoId() {
        return packageInfoId;
    }

    public void setPackageInfoId(Integer packageInfoId) {
        this.packageInfoId = packageInfoId;
    }

    /**
     * additionalService is parcelled with writeSerializable, so AdditionalServiceBean has to
     * implement Serializable for this class to compile.
     */
    private AdditionalServiceBean additionalService;

    public String getBusinessType() {
        return businessType;
    }

    /**
     * Copies each builder field by reference. The address, contact, flight and additional-service
     * objects are therefore shared with the builder, and any change to them after build() is seen
     * through both.
     */
    private NewOrderRequestBody(Builder builer) {
        this.businessType = builer.businessType;
        this.orderType = builer.orderType;
        this.carType = builer.carType;
        this.carNumber = builer.carNumber;
        this.expectedKm = builer.expectedKm;
        this.expectedPrice = builer.expectedPrice;
        this.callDate = builer.callDate;
        this.bookDate = builer.bookDate;
        this.orderSource = builer.orderSource;
        this.channelId = builer.channelId;
        this.deviceType = builer.deviceType;
        this.increasePrice = builer.increasePrice;
        this.chargeType = builer.chargeType;
        this.planMoney = builer.planMoney;
        this.forPeopleCallCar = builer.forPeopleCallCar;
        this.payMethod = builer.payMethod;
        this.startAddr = builer.startAddr;
        this.endAddr = builer.endAddr;
        this.callMan = builer.callMan;
        this.rideMan = builer.rideMan;
        this.flight = builer.flight;
        this.additionalService = builer.additionalService;
        this.packageInfoId = builer.packageInfoId;
    }

    /**
     * Returns -1 for a null or empty businessType and otherwise the parsed integer. For example,
     * "2" gives 2, while "abc" or " 2" makes parseInt throw, and the method still returns -1.
     */
    public int getBusinessTypeInt() {
        int type = -1;
        try {
            if (TextUtils.isEmpty(businessType)) {
                type = -1;
            } else {
                type = Integer.parseInt(businessType);
            }
        } catch (Exception e) {
            // The exception is only logged, so type keeps its initial -1.
            DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
        }
        return type;
    }

    public Integer getOrderType() {
        return orderType;
    }
    public String getCarType() {
        return carType;
    }

    public Integer getCarNumber() {
        return carNumber;
    }

    public BigDecimal getExpectedKm() {
        return expectedKm;
    }

    public BigDecimal getExpectedPrice() {
        return expectedPrice;
    }

    public String getCallDate() {
        return callDate;
    }

    public String getBookDate() {
        return bookDate;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public BigDecimal getIncreasePrice() {
        return increasePrice;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public BigDecimal getPlanMoney() {
        return planMoney;
    }

    public Integer getForPeopleCallCar() {
        return forPeopleCallCar;
    }

    public Integer getPayMethod() {
        return payMethod;
    }

    public AddrInfoBean getStartAddr() {
        return startAddr;
    }

    public AddrInfoBean getEndAddr() {
        return endAddr;
    }

    public ContactBean getCallMan() {
        return callMan;
    }

    public ContactBean getRideMan() {
        return rideMan;
    }

    public AirInfoBean getFlight() {
        return flight;
    }

    public AdditionalServiceBean getAdditionalService() {
        return additionalService;
    }


    /**
     * Every builder method stores its value and returns this for chaining. Unset fields stay null,
     * except orderSource, which defaults to 0, and deviceType, which defaults to "3". Each build()
     * call creates a new object from the builder's current values.
     */
    public static final class Builder {
        private String businessType;
        private Integer orderType;
        private String carType;
        private Integer carNumber;
        private BigDecimal expectedKm;
        private BigDecimal expectedPrice;
        private String callDate;
        private String bookDate;
        private Integer orderSource = 0;
        private String channelId;
        private String deviceType = "3";
        private BigDecimal increasePrice;
        private Integer chargeType;
        private BigDecimal planMoney;
        private Integer forPeopleCallCar;
        private Integer payMethod;
        private AddrInfoBean startAddr;
        private AddrInfoBean endAddr;
        private ContactBean callMan;
        private ContactBean rideMan;
        private AirInfoBean flight;
        private Integer packageInfoId;
        private AdditionalServiceBean additionalService;

        public Builder() {
        }

        public Builder businessType(String val) {
            businessType = val;
            return this;
        }

        public Builder orderType(Integer val) {
            orderType = val;
            return this;
        }

        public Builder packageInfoId(Integer val) {
            packageInfoId = val;
            return this;
        }

        public Builder carType(String val) {
            // A null or empty car type is stored as "0", so carType coming from the builder is
            // never null or empty.
            carType = TextUtils.isEmpty(val) ? "0" : val;
            return this;
        }

        public Builder carNumber(Integer val) {
            carNumber = val;
            return this;
        }

        /**
         * BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes exactly 0.1
         * instead of the long binary expansion that new BigDecimal(0.1) would produce. The same
         * holds for expectedPrice and planMoney.
         */
        public Builder expectedKm(double val) {
            expectedKm = BigDecimal.valueOf(val);
            return this;
        }

        public Builder expectedKm(BigDecimal val) {
            this.expectedKm = val;
            return this;
        }

        public Builder expectedPrice(double val) {
            expectedPrice = BigDecimal.valueOf(val);
            return this;
        }

        public Builder expectedPrice(BigDecimal val) {
            this.expectedPrice = val;
            return this;
        }

        public Builder callDate(Date val) {
            // A new SimpleDateFormat is made on every call, with 24-hour time to the second in the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            callDate = format.format(val);
            return this;
        }

        public Builder callDate(String val) {
            callDate = val;
            return this;
        }

        public Builder bookDate(Date val) {
            // A null Date leaves any earlier bookDate untouched, while bookDate(String) overwrites
            // the value even with null.
            if (val != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                bookDate = format.format(val);
            }
            return this;
        }

        public Builder bookDate(String val) {
            bookDate = val;
            return this;
        }

        public Builder orderSource(Integer val) {
            orderSource = val;
            return this;
        }

        public Builder channelId(String val) {
            channelId = val;
            return this;
        }

        public Builder deviceType(String val) {
            deviceType = val;
            return this;
        }

        public Builder increasePrice(BigDecimal val) {
            increasePrice = val;
            return this;
        }

        public Builder chargeType(Integer val) {
            chargeType = val;
            return this;
        }

        public Builder planMoney(double val) {
            planMoney = BigDecimal.valueOf(val);
            return this;
        }

        public Builder planMoney(BigDecimal val) {
            planMoney = val;
            return this;
        }

        /**
         * true is stored as 1 and false as 0.
         */
        public Builder forPeopleCallCar(boolean val) {
            forPeopleCallCar = val ? 1 : 0;
            return this;
        }

        public Builder forPeopleCallCar(Integer val) {
            forPeopleCallCar = val;
            return this;
        }

        public Builder payMethod(boolean val) {
            // The mapping is the reverse of forPeopleCallCar(boolean): true is stored as 0 and
            // false as 1.
            payMethod = val ? 0 : 1;
            return this;
        }

        public Builder payMethod(Integer val) {
            payMethod = val;
            return this;
        }

        public Builder startAddr(AddrInfoBean val) {
            startAddr = val;
            return this;
        }

        public Builder endAddr(AddrInfoBean val) {
            endAddr = val;
            return this;
        }

        public Builder callMan(ContactBean val) {
            callMan = val;
            return this;
        }

        public Builder rideMan(ContactBean val) {
            rideMan = val;
            return this;
        }

        public Builder flight(AirInfoBean val) {
            flight = val;
            return this;
        }

        public Builder additionalService(AdditionalServiceBean val) {
            additionalService = val;
            return this;
        }

        public NewOrderRequestBody build() {
            return new NewOrderRequestBody(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeValue(this.orderType);
        dest.writeString(this.carType);
        dest.writeValue(this.carNumber);
        dest.writeSerializable(this.expectedKm);
        dest.writeSerializable(this.expectedPrice);
        dest.writeString(this.callDate);
        dest.writeString(this.bookDate);
        dest.writeValue(this.orderSource);
        dest.writeString(this.channelId);
        dest.writeString(this.deviceType);
        dest.writeSerializable(this.increasePrice);
        dest.writeValue(this.chargeType);
        dest.writeSerializable(this.planMoney);
        dest.writeValue(this.forPeopleCallCar);
        dest.writeValue(this.payMethod);
        dest.writeParcelable(this.startAddr, flags);
        dest.writeParcelable(this.endAddr, flags);
        dest.writeSerializable(this.callMan);
        dest.writeSerializable(this.rideMan);
        // packageInfoId is written between rideMan and flight rather than in declaration order,
        // and the reading constructor has to keep exactly this position.
        dest.writeValue(this.packageInfoId);
        dest.writeParcelable(this.flight, flags);
        dest.writeSerializable(this.additionalService);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. readValue uses Integer's class
     * loader for the boxed numbers, and readParcelable uses each bean's own class loader. A
     * mismatch in order or type here would shift every later field.
     */
    protected NewOrderRequestBody(Parcel in) {
        this.businessType = in.readString();
        this.orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.carType = in.readString();
        this.carNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expectedKm = (BigDecimal) in.readSerializable();
        this.expectedPrice = (BigDecimal) in.readSerializable();
        this.callDate = in.readString();
        this.bookDate = in.readString();
        this.orderSource = (Integer) in.readValue(Integer.class.getClassLoader());
        this.channelId = in.readString();
        this.deviceType = in.readString();
        this.increasePrice = (BigDecimal) in.readSerializable();
        this.chargeType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.planMoney = (BigDecimal) in.readSerializable();
        this.forPeopleCallCar = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payMethod = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startAddr = in.readParcelable(AddrInfoBean.class.getClassLoader());
        this.endAddr = in.readParcelable(AddrInfoBean.class.getClassLoader());
        this.callMan = (ContactBean) in.readSerializable();
        this.rideMan = (ContactBean) in.readSerializable();
        this.packageInfoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.flight = in.readParcelable(AirInfoBean.class.getClassLoader());
        this.additionalService = (AdditionalServiceBean) in.readSerializable();
    }
}
