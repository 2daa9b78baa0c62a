package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 问卷任务（附表字段）
 */
@Data
public class OqQuestionnaireOrderModel {
    /** 问卷任务名称 */
    @JsonProperty("orderName")
    private String orderName;
}
