/*
 * Holds the logged-in user's profile strings; sid is the only field with a setter, and the
 * no-argument constructor leaves every field null until one is set.
 */
package com.alvilio.whpolice.model;

/**
 * 登录用户信息，由JsonHelpUtil.analysisLogin构造；登录被拒时为sid为""的空对象。
 */
public class User {

    private String sid;
    private String mobileNo;
    private String email;
    private String userName;
    private String userPicUrl;
    private String realState;
    private String realName;

    public User(String sid, String mobileNo, String email, String userName, String userPicUrl, String realState, String realName) {
        this.sid = sid;
        this.mobileNo = mobileNo;
        this.email = email;
        this.userName = userName;
        this.userPicUrl = userPicUrl;
        this.realState = realState;
        this.realName = realName;
    }

    public User() {
    }

    /**
     * Sent as sid, or as idCard, in request bodies, for example on the document upload screen.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRealState() {
        return realState;
    }

    /**
     * Shown as the personal-centre header text.
     */
    public String getRealName() {
        return realName;
    }
}
