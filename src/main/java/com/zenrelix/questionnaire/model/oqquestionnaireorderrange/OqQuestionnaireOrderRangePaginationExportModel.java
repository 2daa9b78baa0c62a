/*
 * Extends Pagination and repeats the list query's three filter fields, adding String fields
 * selectKey, json and dataType for export.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OqQuestionnaireOrderRangePaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    /** 问卷订单表 */
    private String jsbos_oq_questionnaire_order_jsbos_orderName;
    /** 用户id */
    private String userId;
    /** 创建时间 */
    private List<String> creatorTime;
}
