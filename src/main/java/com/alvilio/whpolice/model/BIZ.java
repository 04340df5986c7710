/*
 * Holds four strings set either together through the constructor or one at a time through setters,
 * with no validation, so null or empty values are stored and returned unchanged.
 */
package com.alvilio.whpolice.model;

public class BIZ {

    private String sxmc;
    private String sxjj;
    private String zjbh;
    private String url;
    /**
     * Arguments go in field order sxmc, sxjj, zjbh, url; all four are String, so swapping two
     * still compiles and stores each value in the wrong field.
     */
    public BIZ(String sxmc, String sxjj, String zjbh, String url) {
        this.sxmc = sxmc;
        this.sxjj = sxjj;
        this.zjbh = zjbh;
        this.url = url;
    }

    public BIZ() {
    }

    public String getSxmc() {
        return sxmc;
    }

    public void setSxmc(String sxmc) {
        this.sxmc = sxmc;
    }

    public String getSxjj() {
        return sxjj;
    }

    public void setSxjj(String sxjj) {
        this.sxjj = sxjj;
    }

    public String getZjbh() {
        return zjbh;
    }

    public void setZjbh(String zjbh) {
        this.zjbh = zjbh;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
