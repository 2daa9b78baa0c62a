/*
 * Carries the filters for exporting question rows, adding them to the inherited paging fields.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqQuestionnaireOrderRangeItemPaginationExportModel extends Pagination {
    /**
     * selectKey, json and dataType are plain strings without annotations, so Jackson binds them
     * under these field names.
     */
    private String selectKey;
    private String json;
    private String dataType;
    /**
     * 题目名称
     */
    private String itemName;
    /**
     * 题目类型
     */
    private String itemType;
    /**
     * 填空题值
     */
    private String itemText;
    /**
     * 问卷调查字符串
     */
    private String itemResult;
}
