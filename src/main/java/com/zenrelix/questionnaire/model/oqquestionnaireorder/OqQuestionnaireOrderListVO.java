/*
 * Carries one questionnaire order as a list row; Lombok @Data generates the accessors, and Jackson
 * writes each field under the name given in its annotation.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问卷信息
 */
@Data
public class OqQuestionnaireOrderListVO {

    private String id;
    @JsonProperty("questionnaireId")
    private String questionnaireId;
    @JsonProperty("questionnaireIdName")
    private String questionnaireIdName;
    @JsonProperty("orderName")
    private String orderName;
    @JsonProperty("orderType")
    private String orderType;
    @JsonProperty("orderCode")
    private String orderCode;
    @JsonProperty("questionnaireOrderRangeId")
    private String questionnaireOrderRangeId;
    @JsonProperty("orderRange")
    private String orderRange;
    /**
     * Written as a date only, in GMT+8, so an instant at 17:00 UTC appears as the following
     * calendar day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("orderStartDate")
    private Date orderStartDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("orderEndDate")
    private Date orderEndDate;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Unlike the order dates, this keeps the time to the second, also shifted to GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("finishPersonNumber")
    private Integer finishPersonNumber;

    /**
     * Without an annotation, Jackson names this field from the getter Lombok generates, which
     * gives "completed"; the same holds for id.
     */
    private String completed;
}
