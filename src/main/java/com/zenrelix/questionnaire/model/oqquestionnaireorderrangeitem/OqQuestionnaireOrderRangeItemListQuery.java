package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 问卷明细，工作流组成范围 - 明细 - 列表查询
 *
 */
@Data
public class OqQuestionnaireOrderRangeItemListQuery extends Pagination {

    /**
     * 题目名称
     */
    private String itemName;

    /**
     * 题目类型
     */
    private String itemType;
    /**
     * 题目文本
     */
    private String itemText;

    /**
     * 题目结果
     */
    private String itemResult;


    /**
     * 菜单id
     */
    private String menuId ;

}
