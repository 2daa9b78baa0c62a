/*
 * Carries paging plus questionnaire export filters: a keyword, a JSON condition string, a data
 * type, and questionnaire code, name and type.
 */
package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * Lombok derives getters and setters for the fields below.
 */
@Data
public class OqQuestionnairePaginationExportModel extends Pagination {

    /**
     * 关键字
     */
    private String selectKey;

    /**
     * 查询条件
     */
    private String json;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 问卷编号
     */
    private String questCode;
    /**
     * 问卷名称
     */
    private String questName;
    /**
     * 问卷类型
     */
    private String questionnaireTypeId;
}
