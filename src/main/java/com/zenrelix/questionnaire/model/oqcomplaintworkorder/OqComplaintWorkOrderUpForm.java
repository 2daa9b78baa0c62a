/*
 * Request body for editing a complaint work order, and the base of the create form, so every field
 * here is also accepted on create. Type, location, priority and channel arrive as codes, which the
 * read endpoints later turn into names. complaintTime arrives as epoch milliseconds.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 投诉工单 - 修改参数：主键、状态与可录入字段
 */
@Data
public class OqComplaintWorkOrderUpForm {
    /**
     * The update test sends the id only in the URL path, so this may be null in a PUT body.
     */
    @JsonProperty("id")
    private String id;
    /** 状态 */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /** 工单类型 */
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    /** 标题 */
    @JsonProperty("title")
    private String title;
    /** 联系人 */
    @JsonProperty("contacts")
    private String contacts;
    /** 联系电话 */
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    /** 所在位置 */
    @JsonProperty("location")
    private String location;
    /** 渠道 */
    @JsonProperty("putway")
    private String putway;
    /** 投诉时间，毫秒时间戳 */
    @JsonProperty("complaintTime")
    private Long complaintTime;
    /** 优先级 */
    @JsonProperty("priority")
    private String priority;
    /** 受理人 */
    @JsonProperty("acceptUser")
    private String acceptUser;
    /** 描述 */
    @JsonProperty("note")
    private String note;
    /** 备注 */
    @JsonProperty("remark")
    private String remark;
    /** 附件 */
    @JsonProperty("files")
    private String files;
}
