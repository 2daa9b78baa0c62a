/*
 * Query object for listing complaint work orders, adding text filters for type, contact, location
 * and function id to the inherited Pagination settings.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorder;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OqComplaintWorkOrderListQuery extends Pagination {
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
     * 功能id
     */
    private String menuId;
}
