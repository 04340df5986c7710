/*
 * Holds one online consultation as thirteen strings set by the constructor, with getters for ten
 * of them; being Serializable, it can travel in an intent extra.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 网上咨询列表项，参数顺序同JsonHelpUtil.analysisZXL；status为"0"表示未处理。
 */
public class ZXBIZ implements Serializable {

    private String acceptSubject;
    private String cellphone;
    private String cityCode;
    private String code;
    private String content;
    private String createdtime;
    private String feedback;
    private String id;
    private String pushStatus;
    private String slDepartment;
    private String status;
    private String title;
    private String zxPerson;

    /**
     * Arguments follow field order, alphabetical from acceptSubject to zxPerson; all are strings,
     * so a swap compiles and stores data in the wrong field.
     */
    public ZXBIZ(String acceptSubject, String cellphone, String cityCode, String code, String content, String createdtime, String feedback, String id, String pushStatus, String slDepartment, String status, String title, String zxPerson) {
        this.acceptSubject = acceptSubject;
        this.cellphone = cellphone;
        this.cityCode = cityCode;
        this.code = code;
        this.content = content;
        this.createdtime = createdtime;
        this.feedback = feedback;
        this.id = id;
        this.pushStatus = pushStatus;
        this.slDepartment = slDepartment;
        this.status = status;
        this.title = title;
        this.zxPerson = zxPerson;
    }

    public String getAcceptSubject() {
        return acceptSubject;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    /**
     * Shown unchanged as the date column of a ZXListAdapter row.
     */
    public String getCreatedtime() {
        return createdtime;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getSlDepartment() {
        return slDepartment;
    }

    /**
     * ZXListAdapter compares this with "0" using equals, so any other string, " 0" included, or
     * null displays as 已处理.
     */
    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getZxPerson() {
        return zxPerson;
    }
}
