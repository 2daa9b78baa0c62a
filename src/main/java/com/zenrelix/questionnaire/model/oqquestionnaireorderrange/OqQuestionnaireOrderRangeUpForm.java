package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Update request body: the create form's fields plus the id.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OqQuestionnaireOrderRangeUpForm extends OqQuestionnaireOrderRangeCrForm {
    @JsonProperty("id")
    private String id;
}
