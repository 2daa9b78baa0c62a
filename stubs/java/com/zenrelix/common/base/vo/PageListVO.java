/*
 * Stand-in for the platform's common.base.vo.PageListVO (the platform cannot be had):
 * one page of rows with its paging.
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

import java.util.List;

@Data
public class PageListVO<T> {
    private List<T> list;
    private PaginationVO pagination;
}
