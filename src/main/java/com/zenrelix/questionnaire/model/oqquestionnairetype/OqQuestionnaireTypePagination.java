package com.zenrelix.questionnaire.model.oqquestionnairetype;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 问卷模板分类 - 列表查询
 */
@Data
public class OqQuestionnaireTypePagination extends Pagination {
    /** 分类编码 */
    private String code;
    /** 分类名称 */
    private String name;
    /** 上级分类 */
    private String parentId;
}
