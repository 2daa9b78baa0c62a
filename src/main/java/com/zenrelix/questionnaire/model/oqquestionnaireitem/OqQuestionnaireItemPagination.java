/*
 * Filter fields for paging questionnaire items, added to the inherited Pagination settings; Lombok
 * generates the accessors.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqQuestionnaireItemPagination extends Pagination {
    private String jsbos_oq_questionnaire_jsbos_questName;

    private String questId;

    private String itemType;

    private String itemText;

    private String menuId;

}
