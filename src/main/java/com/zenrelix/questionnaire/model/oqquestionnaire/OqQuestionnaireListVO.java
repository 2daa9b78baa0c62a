/*
 * Flat questionnaire list row for JSON output. Lombok @Data generates the accessors, and Jackson
 * writes each field under its @JsonProperty name, which here equals the field name.
 */
package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问卷列表VO
 */
@Data
public class OqQuestionnaireListVO {

    private String id;

    /**
     * 问卷编码
     */
    @JsonProperty("questCode")
    private String questCode;

    /**
     * 问卷名称
     */
    @JsonProperty("questName")
    private String questName;

    /**
     * 问卷分类id
     */
    @JsonProperty("questionnaireTypeId")
    private String questionnaireTypeId;

    /**
     * 问卷描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * Plain string id, whereas OqQuestionnaireOrderListVO puts a whole entity under this same JSON
     * key.
     */
    @JsonProperty("questionnaireOrderRangeId")
    private String questionnaireOrderRangeId;

    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;

    /**
     * 单据名称
     */
    @JsonProperty("questionnaireOrderName")
    private String questionnaireOrderName;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Formatted in GMT+8, so an instant at 00:00 UTC is written as 08:00:00 on the same day, and
     * input is parsed back with the same pattern and zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}
