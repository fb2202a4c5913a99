// Stand-in for the platform's PaginationVO: the pagination of a page that is answered.
package com.zenrelix.common.base.vo;

import lombok.Data;

@Data
public class PaginationVO {
    private Long currentPage;
    private Long pageSize;
    private Long total;
}
