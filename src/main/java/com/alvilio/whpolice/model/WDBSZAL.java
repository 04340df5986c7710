/*
 * Holds one public-security work item as six strings set by the constructor, with getters for all
 * but id; being Serializable, it can travel in an intent extra.
 */
package com.alvilio.whpolice.model;

import java.io.Serializable;

/**
 * 我的办事--治安列表项，参数顺序同JsonHelpUtil.analysisMyXZAWork。
 */
public class WDBSZAL implements Serializable {

    private String id;
    private String flownum;
    private String itemName;
    private String status;
    private String applyTime;
    private String cslb;

    public WDBSZAL(String id, String flownum, String itemName, String status, String applyTime, String cslb) {
        this.id = id;
        this.flownum = flownum;
        this.itemName = itemName;
        this.status = status;
        this.applyTime = applyTime;
        this.cslb = cslb;
    }

    public String getFlownum() {
        return flownum;
    }

    /**
     * itemName, applyTime and status fill the title, date and status columns of WDBSZALAdapter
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

    public String getCslb() {
        return cslb;
    }
}
