/*
 * Holds one booking record as plain strings, all set once through the 23-argument constructor and
 * read through getters; there are no setters, and being Serializable it can travel in an Intent
 * extra.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 我的预约列表项，参数顺序同JsonHelpUtil.analysisMyYY。
 */
public class MyYY implements Serializable {

    /**
     * Only the constructor assigns these fields, so a record never changes after it is built.
     */
    private String bookingdate;
    private String bs;
    private String createtime;
    private String department;
    private String enterpriseName;
    private String enterpriseNature;
    private String id;
    private String idcard;
    private String itemCode;
    private String itemName;
    private String lawPer;
    private String name;
    private String orgCode;
    private String orgName;
    private String resrc;
    private String runAddress;
    private String runRange;
    private String status;
    private String tel;
    private String timearea;
    private String transStatus;
    private String yyItemId;
    private String ccode;

    /**
     * Every argument is a positional String, so swapping two in a call still compiles but stores
     * data in the wrong field; callers must keep the field order exactly, from bookingdate through
     * ccode. Values are stored as given, so a null argument comes back as null from its getter.
     */
    public MyYY(String bookingdate, String bs, String createtime, String department, String enterpriseName, String enterpriseNature, String id, String idcard, String itemCode, String itemName, String lawPer, String name, String orgCode, String orgName, String resrc, String runAddress, String runRange, String status, String tel, String timearea, String transStatus, String yyItemId, String ccode) {
        this.bookingdate = bookingdate;
        this.bs = bs;
        this.createtime = createtime;
        this.department = department;
        this.enterpriseName = enterpriseName;
        this.enterpriseNature = enterpriseNature;
        this.id = id;
        this.idcard = idcard;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.lawPer = lawPer;
        this.name = name;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.resrc = resrc;
        this.runAddress = runAddress;
        this.runRange = runRange;
        this.status = status;
        this.tel = tel;
        this.timearea = timearea;
        this.transStatus = transStatus;
        this.yyItemId = yyItemId;
        this.ccode = ccode;
    }

    /**
     * Getters cover eleven of the 23 fields; the others are stored but not exposed by this class.
     */
    public String getBookingdate() {
        return bookingdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDepartment() {
        return department;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTimearea() {
        return timearea;
    }

    public String getCcode() {
        return ccode;
    }
}
