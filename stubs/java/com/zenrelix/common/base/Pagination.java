/*
 * Stand-in for the platform's common.base.Pagination (the platform cannot be had):
 * the paging fields of a list request, with defaults so that an empty body pages.
 */
package com.zenrelix.common.base;

import lombok.Data;

import java.util.List;

@Data
public class Pagination {
    private long currentPage = 1;
    private long pageSize = 20;
    private String sort = "desc";
    private String sidx = "";
    private long total;

    /**
     * Keeps the total of all matching rows and hands back the page's rows.
     */
    public <T> List<T> setData(List<T> list, long total) {
        this.total = total;
        return list;
    }
}
