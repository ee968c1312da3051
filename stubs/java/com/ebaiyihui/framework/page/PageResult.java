/*
 * Stand-in for the maker's framework library (served by no registry): one page of results.
 */
package com.ebaiyihui.framework.page;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PageResult<T> {

    private List<T> content = new ArrayList<>();
    private int total;
    private int totalPages;
    private int pageNum;
    private int pageSize;

    public PageResult(Integer pageNum, Integer pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
