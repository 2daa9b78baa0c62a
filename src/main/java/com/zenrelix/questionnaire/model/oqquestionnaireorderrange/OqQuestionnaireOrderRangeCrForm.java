/*
 * Holds the fields sent to create a record that links a user to a questionnaire order. Jackson
 * maps each JSON key named in @JsonProperty onto a field, and nests the order model under
 * oq_questionnaire_order. creatorTime stays raw text with no date format applied.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OqQuestionnaireOrderRangeCrForm {
    /** 用户id */
    @JsonProperty("userId")
    private String userId;
    /** 问卷任务id */
    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;
    /** 创建者id */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /** 问卷订单表 */
    @JsonProperty("oq_questionnaire_order")
    private OqQuestionnaireOrderModel oq_questionnaire_order;
}
