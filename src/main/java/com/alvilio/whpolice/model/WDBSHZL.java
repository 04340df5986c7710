/*
 * Holds one household-registration work item as ten strings set by the constructor; getters expose
 * seven of them, and being Serializable it can travel in an intent extra.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 我的办事--户政列表项，参数顺序同JsonHelpUtil.analysisMyHZWork；handleWay/handleurl缺失时为""。
 */
public class WDBSHZL implements Serializable {

    private String id;
    private String flownum;
    private String itemName;
    private String status;
    private String applyTime;
    private String flag;
    private String itembool;
    private String item;
    private String handleWay;
    private String handleurl;

    /**
     * Positional string arguments: the order must match the field order, with handleWay and
     * handleurl last.
     */
    public WDBSHZL(String id, String flownum, String itemName, String status, String applyTime, String flag, String itembool, String item, String handleWay, String handleurl) {
        this.id = id;
        this.flownum = flownum;
        this.itemName = itemName;
        this.status = status;
        this.applyTime = applyTime;
        this.flag = flag;
        this.itembool = itembool;
        this.item = item;
        this.handleWay = handleWay;
        this.handleurl = handleurl;
    }

    public String getId() {
        return id;
    }

    public String getFlownum() {
        return flownum;
    }

    /**
     * itemName, applyTime and status fill the title, date and status columns of WDBSHZLAdapter
     * rows.
     */
    public String getItemName() {
        return itemName;
    }

    public String getStatus() {
        return status;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getHandleWay() {
        return handleWay;
    }

    public String getHandleurl() {
        return handleurl;
    }
}
