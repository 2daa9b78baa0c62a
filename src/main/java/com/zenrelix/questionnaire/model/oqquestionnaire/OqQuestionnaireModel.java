package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 问卷
 */
@Data
public class OqQuestionnaireModel {

    /**
     * 问卷名称
     */
    @JsonProperty("questName")
    private String questName;

}
