/*
 * Stand-in for the platform's common.base.vo.PaginationVO (the platform cannot be had).
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

@Data
public class PaginationVO {
    private Long currentPage;
    private Long pageSize;
    private Long total;
}
