// Stand-in for the platform's Pagination: the paging fields of a list request.
package com.zenrelix.common.base;

import lombok.Data;

import java.util.List;

@Data
public class Pagination {
    private long currentPage = 1;
    private long pageSize = 20;
    private String sort;
    private String sidx;
    private long total;

    /**
     * Stores the total and hands the page's rows back.
     */
    public <T> List<T> setData(List<T> data, long total) {
        this.total = total;
        return data;
    }
}
