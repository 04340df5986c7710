/*
 * Holds one complaint record as twelve strings, set only by the constructor and read through
 * getters for nine of them; being Serializable, it can be passed in an intent extra.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 网上投诉列表项，参数顺序同JsonHelpUtil.analysisTSL。
 */
public class TSBIZ implements Serializable {

    private String address;
    private String company;
    private String department;
    private String detail;
    private String email;
    private String id;
    private String idcord;
    private String name;
    private String sex;
    private String status;
    private String telephone;
    private String title;

    /**
     * Arguments follow field order, alphabetical by name from address to title; all are strings,
     * so a misplaced one compiles but lands in the wrong field.
     */
    public TSBIZ(String address, String company, String department, String detail, String email, String id, String idcord, String name, String sex, String status, String telephone, String title) {
        this.address = address;
        this.company = company;
        this.department = department;
        this.detail = detail;
        this.email = email;
        this.id = id;
        this.idcord = idcord;
        this.name = name;
        this.sex = sex;
        this.status = status;
        this.telephone = telephone;
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getDepartment() {
        return department;
    }

    public String getDetail() {
        return detail;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * TSListAdapter shows this value unchanged in the status column.
     */
    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Shown as the row title by TSListAdapter, with department in the date slot.
     */
    public String getTitle() {
        return title;
    }
}
