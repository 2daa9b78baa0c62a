/*
 * Holds filter values for listing questionnaire orders; paging fields come from Pagination.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OqQuestionnaireOrderListQuery extends Pagination {
    private String questionnaireId;
    private String orderName;
    private String orderCode;
    /**
     * The dates here are lists of strings, unlike the single Long used by the other order classes.
     */
    private List<String> orderStartDate;
    private List<String> orderEndDate;
    private String enabledMark;
    private String menuId;
}
