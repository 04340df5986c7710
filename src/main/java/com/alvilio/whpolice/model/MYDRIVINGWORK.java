/*
 * Carries four strings, set through the constructor or setters and returned unchanged, in a class
 * that Java serialization can write and read.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or renaming a field changes it.
 */
public class MYDRIVINGWORK implements Serializable {

    private String zjcx;
    private String yxqs;
    private String yxqz;
    private String dabh;

    public MYDRIVINGWORK(String zjcx, String yxqs, String yxqz, String dabh) {
        this.zjcx = zjcx;
        this.yxqs = yxqs;
        this.yxqz = yxqz;
        this.dabh = dabh;
    }

    public MYDRIVINGWORK() {
    }

    public String getZjcx() {
        return zjcx;
    }

    public void setZjcx(String zjcx) {
        this.zjcx = zjcx;
    }

    public String getYxqs() {
        return yxqs;
    }

    public void setYxqs(String yxqs) {
        this.yxqs = yxqs;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getDabh() {
        return dabh;
    }

    public void setDabh(String dabh) {
        this.dabh = dabh;
    }
}
