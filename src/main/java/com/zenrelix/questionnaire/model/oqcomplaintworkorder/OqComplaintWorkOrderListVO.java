/*
 * Complaint work order list row as sent to clients. The tests show type, location, priority and
 * channel holding display names such as 噪音 and 一号楼 rather than codes. Files hold the attachment
 * names joined by commas, e.g. a.png,b.pdf.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 投诉工单 - 列表行，类型、位置、优先级、渠道与附件为名称
 */
@Data
public class OqComplaintWorkOrderListVO {
    /**
     * Has no JsonProperty, so Jackson names it id through its getter.
     */
    private String id;
    @JsonProperty("code")
    private String code;
    @JsonProperty("title")
    private String title;
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    @JsonProperty("contacts")
    private String contacts;
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    @JsonProperty("location")
    private String location;
    @JsonProperty("putway")
    private String putway;
    @JsonProperty("priority")
    private String priority;
    /**
     * Both dates are written as text in GMT+8, whatever zone the server runs in.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("complaintTime")
    private Date complaintTime;
    @JsonProperty("executeUser")
    private String executeUser;
    @JsonProperty("files")
    private String files;
    /**
     * A status code string such as DRAFT or EXECUTING, not a number.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
