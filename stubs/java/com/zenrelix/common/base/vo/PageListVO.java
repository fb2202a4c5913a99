// Stand-in for the platform's PageListVO: one page of rows and its pagination.
package com.zenrelix.common.base.vo;

import lombok.Data;

import java.util.List;

@Data
public class PageListVO {
    private List<?> list;
    private PaginationVO pagination;
}
