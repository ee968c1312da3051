/*
 * Stand-in for the maker's framework library (served by no registry): paging fields of a request.
 */
package com.ebaiyihui.framework.page;

import lombok.Data;

@Data
public class PageRequest {

    private int pageNum = 1;
    private int pageSize = 10;
}
