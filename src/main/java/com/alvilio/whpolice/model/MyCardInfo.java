/*
 * Holds one user record of 32 string fields, among them identity numbers, contact details, dates
 * and a password, filled either all at once through the 32-argument constructor or field by field
 * through setters. No field is parsed, checked or converted here: ages and dates stay as text, and
 * null or empty input is kept exactly as given. Unlike MYDRIVINGWORK and WDBSCRJ, this class does
 * not implement Serializable.
 */
package com.alvilio.whpolice.model;

public class MyCardInfo {
    private String address ;//地址

    /**
     * Kept as a String, so a caller that needs arithmetic or comparison must parse it; a value
     * such as "abc" is stored without complaint.
     */
    private String age;//年龄

    /**
     * Stored in whatever text format the source supplies; no date type or format check is applied
     * in this class.
     */
    private String borndate;//出生日期
    private String companyname;
    private String createtime;//创建时间
    private String departtype;
    private String email;//邮件地址
    private String frdbIdcard;
    /**
     * Shares the frdb prefix with frdbIdcard, but the class keeps no link between them, so setting
     * one never updates the other.
     */
    private String frdbName;
    private String gatxzNum;
    private String gatxzQfrq;
    private String hjszd;//籍贯
    private String id;
    private String idcard;//身份证号
    private String iphone;//电话
    private String itemno;
    private String orgCode;
    /**
     * passportNum, gatxzNum and twtxzNum each have a matching Qfrq field; each pair is set and
     * read independently.
     */
    private String passportNum;
    private String passportQfrq;
    /**
     * Returned by getPassword exactly as it was set, with no transformation in this class.
     */
    private String password;
    private String realname;//真实姓名
    private String registerIp;
    private String rzfs;
    private String rzzt;
    private String sex;//性别
    private String sfzyxq;//身份证有效期
    private String smrz;//实名认证
    private String status;
    private String twtxzNum;
    private String twtxzQfrq;
    private String userType;//用户类型
    private String username;//用户名

    /**
     * Leaves all 32 fields null, so any getter called before its setter returns null.
     */
    public MyCardInfo() {
    }

    /**
     * Parameters follow the field declaration order; because all 32 are String, passing two in
     * swapped positions, for example idcard and iphone, compiles and silently stores each value in
     * the other's field.
     */
    public MyCardInfo(String address, String age, String borndate, String companyname, String createtime, String departtype, String email, String frdbIdcard, String frdbName, String gatxzNum, String gatxzQfrq, String hjszd, String id, String idcard, String iphone, String itemno, String orgCode, String passportNum, String passportQfrq, String password, String realname, String registerIp, String rzfs, String rzzt, String sex, String sfzyxq, String smrz, String status, String twtxzNum, String twtxzQfrq, String userType, String username) {
        this.address = address;
        this.age = age;
        this.borndate = borndate;
        this.companyname = companyname;
        this.createtime = createtime;
        this.departtype = departtype;
        this.email = email;
        this.frdbIdcard = frdbIdcard;
        this.frdbName = frdbName;
        this.gatxzNum = gatxzNum;
        this.gatxzQfrq = gatxzQfrq;
        this.hjszd = hjszd;
        this.id = id;
        this.idcard = idcard;
        this.iphone = iphone;
        this.itemno = itemno;
        this.orgCode = orgCode;
        this.passportNum = passportNum;
        this.passportQfrq = passportQfrq;
        this.password = password;
        this.realname = realname;
        this.registerIp = registerIp;
        this.rzfs = rzfs;
        this.rzzt = rzzt;
        this.sex = sex;
        this.sfzyxq = sfzyxq;
        this.smrz = smrz;
        this.status = status;
        this.twtxzNum = twtxzNum;
        this.twtxzQfrq = twtxzQfrq;
        this.userType = userType;
        this.username = username;
    }

    /**
     * Sits apart from the other accessors in source order but behaves like every pair here: a
     * plain read and write of one field.
     */
    public String getFrdbName() {
        return frdbName;
    }

    public void setFrdbName(String frdbName) {
        this.frdbName = frdbName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBorndate() {
        return borndate;
    }

    public void setBorndate(String borndate) {
        this.borndate = borndate;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDeparttype() {
        return departtype;
    }

    public void setDeparttype(String departtype) {
        this.departtype = departtype;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFrdbIdcard() {
        return frdbIdcard;
    }

    public void setFrdbIdcard(String frdbIdcard) {
        this.frdbIdcard = frdbIdcard;
    }


    public String getGatxzNum() {
        return gatxzNum;
    }

    public void setGatxzNum(String gatxzNum) {
        this.gatxzNum = gatxzNum;
    }

    public String getGatxzQfrq() {
        return gatxzQfrq;
    }

    public void setGatxzQfrq(String gatxzQfrq) {
        this.gatxzQfrq = gatxzQfrq;
    }

    public String getHjszd() {
        return hjszd;
    }

    public void setHjszd(String hjszd) {
        this.hjszd = hjszd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null unless the constructor or setIdcard supplied a value.
     */
    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPassportNum() {
        return passportNum;
    }

    public void setPassportNum(String passportNum) {
        this.passportNum = passportNum;
    }

    public String getPassportQfrq() {
        return passportQfrq;
    }

    public void setPassportQfrq(String passportQfrq) {
        this.passportQfrq = passportQfrq;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Overwrites the previous value outright; the old one is not kept anywhere.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getRzfs() {
        return rzfs;
    }

    public void setRzfs(String rzfs) {
        this.rzfs = rzfs;
    }

    public String getRzzt() {
        return rzzt;
    }

    public void setRzzt(String rzzt) {
        this.rzzt = rzzt;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * This class performs no expiry check on the value; it is returned as stored.
     */
    public String getSfzyxq() {
        return sfzyxq;
    }

    public void setSfzyxq(String sfzyxq) {
        this.sfzyxq = sfzyxq;
    }

    public String getSmrz() {
        return smrz;
    }

    /**
     * Setting this leaves rzfs, rzzt and status unchanged; the class keeps no rule tying them
     * together.
     */
    public void setSmrz(String smrz) {
        this.smrz = smrz;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTwtxzNum() {
        return twtxzNum;
    }

    public void setTwtxzNum(String twtxzNum) {
        this.twtxzNum = twtxzNum;
    }

    public String getTwtxzQfrq() {
        return twtxzQfrq;
    }

    public void setTwtxzQfrq(String twtxzQfrq) {
        this.twtxzQfrq = twtxzQfrq;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Any string is accepted; no fixed set of allowed values is enforced here.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Accepts null or empty input; no uniqueness or format rule is applied by this class.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
