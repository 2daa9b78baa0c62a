package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 问卷任务范围 - 列表查询
 */
@Data
public class OqQuestionnaireOrderRangePagination extends Pagination {
    /** 用户id */
    private String userId;
    /** 问卷任务id */
    private String orderId;
    /** 创建时间，两个毫秒时间戳 */
    private List<String> creatorTime;
}
