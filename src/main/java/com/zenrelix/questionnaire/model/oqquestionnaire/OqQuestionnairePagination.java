package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 问卷
 */
@Data
public class OqQuestionnairePagination extends Pagination {

    /**
     * 请求类型
     */
    private String requestType;

    /**
     * 关键词
     */
    private String keyWord;

    /**
     * 问卷类别id
     */
    private String questionnaireTypeId;

    /**
     * ids
     */
    private List<String> idsList;

    /**
     * 导航菜单id
     */
    private String menuId;
}
