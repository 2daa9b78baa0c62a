/*
 * Carries paging plus filters for listing questionnaire items: owning questionnaire name, item
 * type, item text and a menu key.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqQuestionnaireItemListQuery extends Pagination {
    /**
     * 所属问卷名称
     */
	private String jsbos_oq_questionnaire_jsbos_questName;

    /**
     * 题目类型
     */
	private String itemType;

    /**
     * 题目内容
     */
	private String itemText;
    /**
     * 功能主键
     */
    private String menuId;
}
