/*
 * Carries nine strings for one record, filled through the nine-argument constructor or individual
 * setters and returned unchanged. The class implements Serializable, so instances can be written
 * and read by Java serialization. No field is parsed or validated, so each value stays as whatever
 * text was given.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape, so adding,
 * removing or renaming a field makes earlier serialized forms fail to deserialize.
 */
public class WDBSCRJ implements Serializable {

    private String ywbh;
    private String ywlx;
    private String lcbj;
    private String spjg;
    private String bpzyy;
    private String sqrq;
    private String bzlx;
    private String zjhm;
    private String fzsj;

    /**
     * Argument order is ywbh, ywlx, lcbj, spjg, bpzyy, sqrq, bzlx, zjhm, fzsj, not alphabetical;
     * since all nine are String, a misplaced argument still compiles.
     */
    public WDBSCRJ(String ywbh, String ywlx, String lcbj, String spjg, String bpzyy, String sqrq, String bzlx, String zjhm, String fzsj) {
        this.ywbh = ywbh;
        this.ywlx = ywlx;
        this.lcbj = lcbj;
        this.spjg = spjg;
        this.bpzyy = bpzyy;
        this.sqrq = sqrq;
        this.bzlx = bzlx;
        this.zjhm = zjhm;
        this.fzsj = fzsj;
    }

    public WDBSCRJ() {
    }

    public String getYwbh() {
        return ywbh;
    }

    public void setYwbh(String ywbh) {
        this.ywbh = ywbh;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getLcbj() {
        return lcbj;
    }

    public void setLcbj(String lcbj) {
        this.lcbj = lcbj;
    }

    public String getSpjg() {
        return spjg;
    }

    public void setSpjg(String spjg) {
        this.spjg = spjg;
    }

    public String getBpzyy() {
        return bpzyy;
    }

    public void setBpzyy(String bpzyy) {
        this.bpzyy = bpzyy;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getBzlx() {
        return bzlx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getFzsj() {
        return fzsj;
    }

    public void setFzsj(String fzsj) {
        this.fzsj = fzsj;
    }
}
