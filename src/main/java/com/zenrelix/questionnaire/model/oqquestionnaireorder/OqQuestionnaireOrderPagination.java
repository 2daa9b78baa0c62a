/*
 * Holds the filter criteria for paging questionnaire orders, adding them to the inherited
 * Pagination fields; Lombok @Data supplies the accessors.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 问卷信息
 */
@Data
public class OqQuestionnaireOrderPagination extends Pagination {

    private String questionnaireId;

    private String keyWord;

    private String orderName;

    private String orderType;

    private String requestType;

    private String orderCode;

    /**
     * Kept as lists of strings; nothing in this class parses them into dates.
     */
    private List<String> orderStartDate;

    private List<String> orderEndDate;

    private String enabledMark;

    private String menuId;

    private List<String> idsList;
}
