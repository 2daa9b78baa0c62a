/*
 * Filter fields for listing questionnaires, plus paging settings inherited from Pagination; Lombok
 * generates accessors.
 */
package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqQuestionnaireListQuery extends Pagination {
    private String questCode;
    private String questName;
    private String questionnaireTypeId;
    private String menuId;
}
