/*
 * Holds one traffic-management work item as twelve strings set by the constructor, with getters
 * for eight of them; being Serializable, it can be passed in an intent extra.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 我的办事--交管列表项，参数顺序同JsonHelpUtil.analysisMyJGWork。
 */
public class WDBSJGL implements Serializable {

    private String id;
    private String businessType;
    private String submitTime;
    private String state;
    private String name;
    private String dabh;
    private String hpzl;
    private String hphm;
    private String jdcsyr;
    private String mark;
    private String time;
    private String unaccceptresult;

    /**
     * All twelve arguments are strings taken by position, so their order must follow the field
     * order exactly; a swap compiles but misplaces data.
     */
    public WDBSJGL(String id, String businessType, String submitTime, String state, String name, String dabh, String hpzl, String hphm, String jdcsyr, String mark, String time, String unaccceptresult) {
        this.id = id;
        this.businessType = businessType;
        this.submitTime = submitTime;
        this.state = state;
        this.name = name;
        this.dabh = dabh;
        this.hpzl = hpzl;
        this.hphm = hphm;
        this.jdcsyr = jdcsyr;
        this.mark = mark;
        this.time = time;
        this.unaccceptresult = unaccceptresult;
    }

    /**
     * businessType, submitTime and state fill the three columns of a WDBSJGLAdatper row.
     */
    public String getBusinessType() {
        return businessType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getDabh() {
        return dabh;
    }

    public String getHpzl() {
        return hpzl;
    }

    public String getHphm() {
        return hphm;
    }

    public String getJdcsyr() {
        return jdcsyr;
    }
}
