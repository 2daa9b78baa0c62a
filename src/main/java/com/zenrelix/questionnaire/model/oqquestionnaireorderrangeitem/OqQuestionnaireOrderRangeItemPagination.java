/*
 * Carries the query filters for paging through question rows, on top of the paging fields
 * inherited from Pagination.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OqQuestionnaireOrderRangeItemPagination extends Pagination {
    /**
     * The fields without an annotation bind under their plain field names. itemId and userId name
     * themselves explicitly with the same names.
     */
    private String itemName;
    /**
     * 发布问卷Id
     */
    private String questionnaireOrderRangeId;
    /**
     * 问卷Id
     */
    private String questionnaireOrderId;
    /**
     * 题目类型
     */
    private String itemType;
    /**
     * 题目Id
     */
    @JsonProperty("itemId")
    private String itemId;
    /**
     * 用户Id
     */
    @JsonProperty("userId")
    private String userId;
    /**
     * 填空题值
     */
    private String itemText;
    /**
     * 问卷调查字符串
     */
    private String itemResult;
    /**
     * 菜单id
     */
    private String menuId;
}
