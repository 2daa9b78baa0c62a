/*
 * Carries one questionnaire order out as JSON. It adds the id and the questionnaire's name to the
 * input fields, and Lombok's @Data generates the accessors.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OqQuestionnaireOrderInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("questionnaireId")
    private String questionnaireId;
    @JsonProperty("questionnaireName")
    private String questionnaireName;
    @JsonProperty("orderName")
    private String orderName;
    @JsonProperty("orderCode")
    private String orderCode;
    @JsonProperty("orderRange")
    private String orderRange;
    @JsonProperty("orderType")
    private String orderType;
    @JsonProperty("orderStartDate")
    private Long orderStartDate;
    @JsonProperty("orderEndDate")
    private Long orderEndDate;
    /**
     * Holds the start and end dates again as one list, next to the separate fields. Nothing here
     * keeps the list in step with those fields.
     */
    @JsonProperty("orderStartAndEndDate")
    private List<Long> orderStartAndEndDate;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Jackson writes this Date as text in the given pattern, in the GMT+8 zone, rather than as a
     * numeric timestamp.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
