/*
 * Paging request for exporting questionnaire items, adding a selection key, a JSON string and a
 * data type to the item filters.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqQuestionnaireItemPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;

    private String jsbos_oq_questionnaire_jsbos_questName;

    private String itemType;

    private String itemText;

}
