/*
 * Parcelable address record holding display text, detail text, latitude and longitude as strings,
 * a city id and name, a Type role and a data-source tag. writeToParcel writes the type as its int
 * value followed by the other fields, and the Parcel constructor reads them back in the same
 * order, turning the int into a Type through Type.getType. dataSocurce is not parceled, so it is
 * null on any instance rebuilt through CREATOR. getAddr falls back to the detail text when addr is
 * empty.
 */
package com.torretro.cx_ckd.module.airport.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;

public class AddrInfoBean implements Parcelable{
    private String addr;
    private String addrDetail;
    private String lat, lon;
    private Integer cityId;
    private String city;
    /**
     * Defaults to DEFAULT, whose value -1 is written to the parcel and mapped back to DEFAULT on
     * read.
     */
    private Type type = Type.DEFAULT;
    /**
     * Not written to the parcel, so instances read back through CREATOR have it null.
     */
    private DataSocurcesType dataSocurce;

    /**
     * Must read in exactly the order writeToParcel writes; changing one side alone shifts every
     * later value. cityId is read with readValue so that a null id comes back as null.
     */
    protected AddrInfoBean(Parcel in) {
        type = Type.getType(in.readInt());
        addr = in.readString();
        addrDetail = in.readString();
        lat = in.readString();
        lon = in.readString();
        cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        city = in.readString();
    }

    public AddrInfoBean() {
    }

    public DataSocurcesType getDataSocurce() {
        return dataSocurce;
    }

    public void setDataSocurce(DataSocurcesType dataSocurce) {
        this.dataSocurce = dataSocurce;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getAddrCityName() {
        return city;
    }

    public void setAddrCityName(String addrCityName) {
        this.city = addrCityName;
    }

    public Integer getAddrCityId() {
        return cityId;
    }

    public void setAddrCityId(Integer addrCityId) {
        this.cityId = addrCityId;
    }

    public String getAddrLot() {
        return lon;
    }

    /**
     * A null or non-numeric lon throws inside the try and yields 0.0; for example "abc" gives 0.0,
     * which cannot be told apart from a real zero longitude.
     */
    public double getAddrLotDouble() {
        double dLon = 0;
        try{
            dLon= Double.parseDouble(lon);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dLon;
    }


    public void setAddrLot(String addrLot) {
        this.lon = addrLot;
    }

    public String getAddrLat() {
        return lat;
    }

    /**
     * Same fallback as the longitude: null or unparsable lat returns 0.0.
     */
    public double getAddrLatDouble() {
        double dLat= 0;
        try{
            dLat= Double.parseDouble(lat);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dLat;
    }

    public void setAddrLat(String addrLat) {
        this.lat = addrLat;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    /**
     * 当有addr字段时，优先使用，没有时使用addrDetail作为addr
     */
    public String getAddr() {
        // TextUtils.isEmpty treats null and zero-length alike, so either one returns addrDetail,
        // which may itself be null.
        return TextUtils.isEmpty(addr)?addrDetail:addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is sent as its numeric value, not its name, and is rebuilt through
        // Type.getType.
        dest.writeInt(type.value);
        dest.writeString(addr);
        dest.writeString(addrDetail);
        dest.writeString(lat);
        dest.writeString(lon);
        // writeValue tags the Integer, so a null cityId survives the round trip.
        dest.writeValue(cityId);
        dest.writeString(city);
    }

    @Override
    public String toString() {
        // Prints the raw addr field rather than the getAddr fallback, and leaves out type and
        // dataSocurce.
        return "AddrInfoBean{" +
                "addr='" + addr + '\'' +
                ", addrDetail='" + addrDetail + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", cityId=" + cityId +
                ", city='" + city + '\'' +
                '}';
    }

    /**
     * Parcelable factory; each instance is built through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AddrInfoBean> CREATOR = new Parcelable.Creator<AddrInfoBean>() {
        @Override
        public AddrInfoBean createFromParcel(Parcel source) {
            return new AddrInfoBean(source);
        }

        @Override
        public AddrInfoBean[] newArray(int size) {
            return new AddrInfoBean[size];
        }
    };

    /**
     * Marks where an address came from; hint is a display label and value the numeric code that
     * getType maps back.
     */
    public enum DataSocurcesType {
        DEFAULT("", -1),HISTORY("历史记录", 0),SEARCH("查询数据", 1),NEARADDR("周边地址", 2);

        public int value;
        public String hint;

        DataSocurcesType(String hint,int value) {
            this.value = value;
            this.hint = hint;
        }

        /**
         * Only 0, 1 and 2 map to named constants; any other value, including -1, gives DEFAULT.
         */
        public static DataSocurcesType getType(int value) {
            DataSocurcesType type = DEFAULT;
            switch (value) {
                case 0:
                    type = HISTORY;
                    break;
                case 1:
                    type = SEARCH;
                    break;
                case 2:
                    type = NEARADDR;
                    break;
            }
            return type;
        }
    }
    /**
     * Role of an address in a trip. The hints are read from string resources through DApplication
     * when the enum class is first initialised, and then stay fixed for the life of the process.
     */
    public enum Type {
        DEFAULT("", -1), DROP(getString(R.string.city_select_drop), 0),
        UP(getString(R.string.city_select_up), 1),
        TERMINAL(getString(R.string.city_select_terminal), 2),
        HOME(getString(R.string.city_select_home), 3),
        OFFICE(getString(R.string.city_select_office), 4);

        public int value;
        public String hint;

        Type(String hint,int value) {
            this.value = value;
            this.hint = hint;
        }

        /**
         * Static so the constant initialisers above can call it while the enum is being built.
         */
        static String getString(int resId){
            return DApplication.getApplicationContext().getString(resId);
        }

        /**
         * Decodes the parceled int: 0 to 4 map to DROP through OFFICE, for example 3 gives HOME,
         * and anything else, such as 7, gives DEFAULT.
         */
        public static Type getType(int value) {
            Type type = DEFAULT;
            switch (value) {
                case 0:
                    type = DROP;
                    break;
                case 1:
                    type = UP;
                    break;
                case 2:
                    type = TERMINAL;
                    break;
                case 3:
                    type = HOME;
                    break;
                case 4:
                    type = OFFICE;
                    break;
            }
            return type;
        }

    }

}
