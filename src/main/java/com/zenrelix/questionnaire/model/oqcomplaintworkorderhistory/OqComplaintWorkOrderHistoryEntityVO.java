/*
 * View object for one progress entry of a complaint work order, serialized to JSON under the names
 * given in each @JsonProperty.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorderhistory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OqComplaintWorkOrderHistoryEntityVO {
    @JsonProperty("id")
    private String id;

    /**
     * 关联工单(FK)
     */
    @JsonProperty("workOrderId")
    private String workOrderId;

    /**
     * 进展(DIC)
     */
    @JsonProperty("phase")
    private String phase;

    /**
     * Text shown beside the phase dictionary code; nothing here links the two, so the builder must
     * fill both.
     */
    @JsonProperty("phaseName")
    private String phaseName;

    /**
     * 进展描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人(FK)
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * String form of creatorTime kept beside the Date; the two are independent and must be set
     * consistently.
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;
}
