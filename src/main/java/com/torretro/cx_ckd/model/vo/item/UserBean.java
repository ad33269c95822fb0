/*
 * Models the signed-in account and its profile options. Login and profile replies both parse into
 * this type. updateSelf merges a newer reply into the kept bean field by field, and clone makes a
 * copy whose address block can be edited separately. Small helpers turn the level and verification
 * codes into display text. The nested types hold the home and office addresses, one industry, and
 * one travel preference tag.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.util.MedalIconUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息。登录、查询用户信息的响应都是它，字段在顶层；整个对象以 JSON 存为当前账号。
 */
public class UserBean extends BaseRespose implements Cloneable {

    private String phone;// 手机号
    /**
     * updateSelf replaces the token only when the newer reply carries a non-null one, so a profile
     * reply without a token leaves the stored one in place.
     */
    private String token;
    private String name;// 昵称
    private String nickName;// 性别
    private String city;// 所在城市
    /**
     * This is an int, so 0 stands for absent, and updateSelf never copies a 0 over a stored city
     * id.
     */
    private int cityId;
    private String locationCity;// 定位城市
    private String headPic;// 头像地址
    /**
     * updateSelf also skips a 0 here, and getLevelStr maps only the codes 1 to 4.
     */
    private int level;// 会员等级 1 铜牌 2 银牌 3 金牌 4 钻石
    /**
     * It is read only by string comparison against the four listed codes; any other value is
     * treated as unknown.
     */
    private String validStatus;// 实名认证 0 未认证 1 通过 2 认证中 -1 失败
    /**
     * updateSelf replaces this as a whole, and clone copies it in depth; its own fields are all
     * strings and ints.
     */
    private CollectAddress collectAddress;// 家和公司地址
    private String industryLabel;// 行业id
    /**
     * This is the full list that getVocationsList and getVocationsFromValue search; neither of
     * them reads industryTypeTrue.
     */
    private List<IndustryListBean> industryList;// 全部行业
    private List<IndustryListBean> industryTypeTrue;// 已选行业
    /**
     * This is a comma-separated id string kept beside the parsed lists; nothing here splits it or
     * checks it against preferenceListTrue.
     */
    private String preferenceLabel;// 已选偏好id，逗号分隔
    private List<PreferenceListBean> preferenceList;// 全部偏好
    private List<PreferenceListBean> preferenceListTrue;// 已选偏好

    /**
     * "-4" (too many bound devices) also passes, so the SMS login screen gets the reply and shows
     * its dialog instead of a toast.
     */
    @Override
    public boolean isSuccess() {
        // The literal is the receiver, so a null success code does not throw here.
        return super.isSuccess() || "-4".equals(success);
    }

    /**
     * The copy gets its own collectAddress, so editing the copy's addresses leaves this account
     * as it is. The lists are shared; callers replace them rather than edit them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies each field reference as it is; only the address block is replaced
        // afterwards.
        UserBean copy = (UserBean) super.clone();
        // When there is no address block, the copy has none either and no clone is attempted.
        if (collectAddress != null) {
            copy.collectAddress = (CollectAddress) collectAddress.clone();
        }
        return copy;
    }

    /**
     * Takes every value the other bean has; fields it leaves null (a response without a token,
     * for example) keep their current value. Returns this so calls can be chained.
     */
    public UserBean updateSelf(UserBean other) {
        // A null argument leaves every field unchanged, and the method still returns this.
        if (other != null) {
            // msg and success come from BaseRespose and merge like the other fields, so after a
            // merge they reflect the newer reply wherever it sets them.
            msg = pick(other.msg, msg);
            success = pick(other.success, success);
            phone = pick(other.phone, phone);
            token = pick(other.token, token);
            name = pick(other.name, name);
            nickName = pick(other.nickName, nickName);
            city = pick(other.city, city);
            // A primitive int cannot be null, so 0 means absent. A stored cityId of 12 merged with
            // a reply carrying 0 stays 12; merged with a reply carrying 7, it becomes 7.
            cityId = other.cityId != 0 ? other.cityId : cityId;
            locationCity = pick(other.locationCity, locationCity);
            headPic = pick(other.headPic, headPic);
            // level follows the same rule as cityId, so a reply can raise or lower the level but
            // never clear it to 0.
            level = other.level != 0 ? other.level : level;
            validStatus = pick(other.validStatus, validStatus);
            // The address block is swapped whole, not merged inside. If the reply's block lacks
            // the home fields, the merged bean ends up without them too.
            collectAddress = pick(other.collectAddress, collectAddress);
            industryLabel = pick(other.industryLabel, industryLabel);
            // Lists are replaced, not joined. An empty list does replace a full one, because only
            // null is skipped.
            industryList = pick(other.industryList, industryList);
            industryTypeTrue = pick(other.industryTypeTrue, industryTypeTrue);
            preferenceLabel = pick(other.preferenceLabel, preferenceLabel);
            preferenceList = pick(other.preferenceList, preferenceList);
            preferenceListTrue = pick(other.preferenceListTrue, preferenceListTrue);
        }
        return this;
    }

    /**
     * Only null counts as missing; an empty string is a real value and overwrites the current one.
     */
    private static <T> T pick(T value, T current) {
        return value != null ? value : current;
    }

    public String getLevelStr() {
        // An unlisted level such as 0 returns an empty string, never null.
        switch (level) {
            case 1:
                return "铜牌会员";
            case 2:
                return "银牌会员";
            case 3:
                return "金牌会员";
            case 4:
                return "钻石会员";
            default:
                return "";
        }
    }

    /**
     * -1 (no icon) for a level outside 1 to 4, as MedalIconUtil gives.
     */
    public int getLevelIcon() {
        return MedalIconUtil.getMedalIcon(level);
    }

    /**
     * Only the exact string "1" passes; "01" or " 1" do not.
     */
    public boolean isValidSuccess() {
        return "1".equals(validStatus);
    }

    /**
     * The verification state as shown to the user; empty when it is unknown.
     */
    public String getParseValidStr() {
        // Each literal is the receiver, so a null validStatus skips all four checks and returns
        // the empty string.
        if ("0".equals(validStatus)) return "未认证";
        if ("1".equals(validStatus)) return "已认证";
        if ("2".equals(validStatus)) return "认证中";
        if ("-1".equals(validStatus)) return "认证失败";
        return "";
    }

    /**
     * Names of all industries, in the order the server sent them.
     */
    public ArrayList<String> getVocationsList() {
        // Builds a new list on every call, which is empty when industryList is null; an industry
        // with a null name adds a null entry.
        ArrayList<String> names = new ArrayList<>();
        if (industryList != null) {
            for (IndustryListBean industry : industryList) {
                names.add(industry.getIndustryName());
            }
        }
        return names;
    }

    /**
     * The industry with this name, or null when there is none.
     */
    public IndustryListBean getVocationsFromValue(String name) {
        if (industryList != null) {
            for (IndustryListBean industry : industryList) {
                // The match is exact and case-sensitive. With duplicate names, the first one in
                // list order wins. A null name argument finds nothing, because entries with null
                // names are skipped and equals(null) is false.
                if (industry.getIndustryName() != null && industry.getIndustryName().equals(name)) {
                    return industry;
                }
            }
        }
        return null;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }

    public CollectAddress getCollectAddress() {
        return collectAddress;
    }

    public void setCollectAddress(CollectAddress collectAddress) {
        this.collectAddress = collectAddress;
    }

    public String getIndustryLabel() {
        return industryLabel;
    }

    public void setIndustryLabel(String industryLabel) {
        this.industryLabel = industryLabel;
    }

    public List<IndustryListBean> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<IndustryListBean> industryList) {
        this.industryList = industryList;
    }

    public List<IndustryListBean> getIndustryTypeTrue() {
        return industryTypeTrue;
    }

    public void setIndustryTypeTrue(List<IndustryListBean> industryTypeTrue) {
        this.industryTypeTrue = industryTypeTrue;
    }

    public String getPreferenceLabel() {
        return preferenceLabel;
    }

    public void setPreferenceLabel(String preferenceLabel) {
        this.preferenceLabel = preferenceLabel;
    }

    public List<PreferenceListBean> getPreferenceList() {
        return preferenceList;
    }

    public void setPreferenceList(List<PreferenceListBean> preferenceList) {
        this.preferenceList = preferenceList;
    }

    public List<PreferenceListBean> getPreferenceListTrue() {
        return preferenceListTrue;
    }

    public void setPreferenceListTrue(List<PreferenceListBean> preferenceListTrue) {
        this.preferenceListTrue = preferenceListTrue;
    }

    /**
     * 常用地址：家（home…）和公司（office…）
     */
    public static class CollectAddress implements Serializable, Cloneable {
        /**
         * Each place keeps a name, an area name, a city name, a city id, a street address and a
         * coordinate pair; the coordinates are strings that the caller must parse.
         */
        private String homeName;
        private String homeAdName;
        private String homeCityName;
        private int homeCityId;
        private String homeAddress;
        private String homeAddressGpsLat;
        private String homeAddressGpsLon;
        private String officeName;
        private String officeAdName;
        private String officeCityName;
        private int officeCityId;
        private String officeAddress;
        private String officeAddressGpsLat;
        private String officeAddressGpsLon;

        @Override
        public Object clone() throws CloneNotSupportedException {
            // A shallow copy is enough because every field is a String or an int, and a String
            // cannot be changed in place.
            return super.clone();
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getHomeAdName() {
            return homeAdName;
        }

        public void setHomeAdName(String homeAdName) {
            this.homeAdName = homeAdName;
        }

        public String getHomeCityName() {
            return homeCityName;
        }

        public void setHomeCityName(String homeCityName) {
            this.homeCityName = homeCityName;
        }

        public int getHomeCityId() {
            return homeCityId;
        }

        public void setHomeCityId(int homeCityId) {
            this.homeCityId = homeCityId;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public String getHomeAddressGpsLat() {
            return homeAddressGpsLat;
        }

        public void setHomeAddressGpsLat(String homeAddressGpsLat) {
            this.homeAddressGpsLat = homeAddressGpsLat;
        }

        public String getHomeAddressGpsLon() {
            return homeAddressGpsLon;
        }

        public void setHomeAddressGpsLon(String homeAddressGpsLon) {
            this.homeAddressGpsLon = homeAddressGpsLon;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getOfficeAdName() {
            return officeAdName;
        }

        public void setOfficeAdName(String officeAdName) {
            this.officeAdName = officeAdName;
        }

        public String getOfficeCityName() {
            return officeCityName;
        }

        public void setOfficeCityName(String officeCityName) {
            this.officeCityName = officeCityName;
        }

        public int getOfficeCityId() {
            return officeCityId;
        }

        public void setOfficeCityId(int officeCityId) {
            this.officeCityId = officeCityId;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public void setOfficeAddress(String officeAddress) {
            this.officeAddress = officeAddress;
        }

        public String getOfficeAddressGpsLat() {
            return officeAddressGpsLat;
        }

        public void setOfficeAddressGpsLat(String officeAddressGpsLat) {
            this.officeAddressGpsLat = officeAddressGpsLat;
        }

        public String getOfficeAddressGpsLon() {
            return officeAddressGpsLon;
        }

        public void setOfficeAddressGpsLon(String officeAddressGpsLon) {
            this.officeAddressGpsLon = officeAddressGpsLon;
        }
    }

    /**
     * 行业
     */
    public static class IndustryListBean implements Serializable {
        /**
         * UserBean looks industries up by industryName; the id is carried but not compared there.
         */
        private int id;
        private String industryName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }

    /**
     * 出行偏好。Two tags are equal when their ids are, so a selected tag is found in the full list.
     */
    public static class PreferenceListBean implements Serializable {
        private int id;
        private String lableName;

        @Override
        public boolean equals(Object o) {
            // Only id is compared, so two tags with the same id and different lableName values are
            // equal.
            return o instanceof PreferenceListBean && ((PreferenceListBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Returns the id itself, which keeps hashCode in line with equals so the tags behave
            // correctly in a HashSet or as HashMap keys.
            return id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLableName() {
            return lableName;
        }

        public void setLableName(String lableName) {
            this.lableName = lableName;
        }
    }
}
