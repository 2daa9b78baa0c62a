/*
 * Holds a questionnaire order's fields as JSON input. Each field binds to the JSON key of the same
 * name, and Lombok's @Data generates getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OqQuestionnaireOrderCrForm {
    @JsonProperty("questionnaireId")
    private String questionnaireId;
    @JsonProperty("orderName")
    private String orderName;
    @JsonProperty("orderCode")
    private String orderCode;
    @JsonProperty("orderType")
    private String orderType;
    @JsonProperty("orderRange")
    private String orderRange;
    /**
     * The start and end dates are whole numbers here. creatorTime below stays a plain String with
     * no date format applied.
     */
    @JsonProperty("orderStartDate")
    private Long orderStartDate;
    @JsonProperty("orderEndDate")
    private Long orderEndDate;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private String creatorTime;
}
