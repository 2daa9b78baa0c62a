/*
 * Returns a stored questionnaire with its id and items as JSON; Lombok generates accessors and
 * equality.
 */
package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.questionnaire.model.oq_questionnaire.OqQuestionnaireItemModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OqQuestionnaireInfoVO {
    @JsonProperty("id")
    private String id;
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
     * Written as pattern text in GMT+8, so a Date at 00:00 UTC appears as 08:00 of that day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * The Java name differs in case from the JSON key, but that key matches the create form's.
     */
    @JsonProperty("oqquestionnaireitemList")
    private List<OqQuestionnaireItemModel> oqQuestionnaireItemList;
}
