/*
 * Holds one police station as nine strings set by the constructor, with getters for six of them;
 * being Serializable, it can be sent in an intent extra, as the nearby list does to open the
 * detail screen.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 附近警局，参数顺序同JsonHelpUtil.analysisNearPolice。
 */
public class NearPolice implements Serializable {

    private String id;
    private String address;
    private String lat;
    private String lon;
    private String lxr;
    private String name;
    private String remark;
    private String telphone;
    private String type;

    /**
     * Coordinates arrive as strings, lat before lon; swapping positional arguments still compiles.
     */
    public NearPolice(String id, String address, String lat, String lon, String lxr, String name, String remark, String telphone, String type) {
        this.id = id;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.lxr = lxr;
        this.name = name;
        this.remark = remark;
        this.telphone = telphone;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getLxr() {
        return lxr;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getType() {
        return type;
    }
}
