/*
 * Holds a user's profile as six text fields plus one nested region record made of three text
 * fields. Nothing is derived or validated; each value is what its setter last stored, and null if
 * none ran.
 */
package com.fenvonix.im.model.bean;

/**
 * A user's profile.
 */
public class MineUserInfoBean {

    private String username;
    private String nickName;
    private String pic;
    /**
     * Kept as text; this class gives its values no meaning.
     */
    private String gender;
    private String realName;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String mobile;
    /**
     * Null until set, so callers reading country, province or city must check it first.
     */
    private RegionBean region;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    /**
     * Stores each level as a single string, while the separate city, province and country beans
     * carry an int id and a name, so a caller must decide which of those these strings match.
     */
    public static class RegionBean {

        private String country;
        private String province;
        private String city;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
