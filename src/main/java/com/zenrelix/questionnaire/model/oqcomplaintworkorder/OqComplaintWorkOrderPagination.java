/*
 * Paging request for complaint work orders with the same filters as the list query plus an enabled
 * mark; Lombok @Data generates accessors, equals and hashCode.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqComplaintWorkOrderPagination extends Pagination {
    /**
     * 工单类型
     */
    private String workOrderTypeId;
    /**
     * 联系人
     */
    private String contacts;
    /**
     * 位置
     */
    private String location;
    /**
     * 启用标记
     */
    private String enabledMark;
    /**
     * 功能id
     */
    private String menuId;
}
