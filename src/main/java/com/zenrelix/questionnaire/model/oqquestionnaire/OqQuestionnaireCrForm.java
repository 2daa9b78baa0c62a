/*
 * Holds a questionnaire being created, bound from JSON by the annotated keys; Lombok generates
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.questionnaire.model.oq_questionnaire.OqQuestionnaireItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class OqQuestionnaireCrForm {
    @JsonProperty("questCode")
    private String questCode;
    @JsonProperty("questName")
    private String questName;
    @JsonProperty("questionnaireTypeId")
    private String questionnaireTypeId;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Kept as plain text, so binding does no date parsing, unlike the Date in the info view.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("oqquestionnaireitemList")
    private List<OqQuestionnaireItemModel> oqquestionnaireitemList;
}
