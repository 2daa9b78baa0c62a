/*
 * Filter fields for a paged list of these records; paging fields come from Pagination, and
 * creatorTime holds a list of strings instead of one value.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OqQuestionnaireOrderRangeListQuery extends Pagination {
    /** 问卷订单表 */
    private String jsbos_oq_questionnaire_order_jsbos_orderName;
    /** 用户id */
    private String userId;
    /** 创建时间 */
    private List<String> creatorTime;
    private String menuId;
}
