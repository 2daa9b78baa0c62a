/*
 * Questionnaire row for JSON output whose range and order keys hold full entity objects rather
 * than string ids. Jackson therefore nests each entity's serialized fields under
 * questionnaireOrderRangeId and questionnaireOrderId, while the other fields stay flat as in
 * OqQuestionnaireListVO.
 */
package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 单据
 */
@Data
public class OqQuestionnaireOrderListVO {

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
     * 问卷类型
     */
    @JsonProperty("questionnaireTypeId")
    private String questionnaireTypeId;

    /**
     * 问卷描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * Despite the Id suffix, this holds an OqQuestionnaireOrderRangeEntity object, not a string.
     */
    @JsonProperty("questionnaireOrderRangeId")
    private OqQuestionnaireOrderRangeEntity questionnaireOrderRangeId;

    @JsonProperty("questionnaireOrderId")
    private OqQuestionnaireOrderEntity questionnaireOrderId;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Pattern and zone fix the text form, so 16:00 UTC is written as 00:00:00 on the following
     * day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}
