/*
 * Holds the filter and paging values for an order list query as plain mutable properties with no
 * defaults and no checks, so each field stays null until its setter is called. Creation-time
 * bounds stay unparsed strings, and paging uses boxed Long so a caller can tell an absent value
 * from zero.
 */
package com.eltavel.nursingcarenewserver.pojo.qo;

import io.swagger.annotations.ApiModelProperty;

/**
 *订单列表查询对象QO
 */
public class OrderQO {

    @ApiModelProperty(value = "模糊搜索")
    private String search;

    @ApiModelProperty(value = "订单状态 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer orderStatus;

    /**
     * Lower bound of the creation-time filter as raw text; nothing here parses it or checks it
     * against the end bound.
     */
    private String createTimeBeginString;

    private String createTimeEndString;

    /**
     * Null means not supplied; nothing here rejects zero or negative values.
     */
    private Long pageIndex;

    private Long pageSize;
    @ApiModelProperty(value = "医院id")
    private String[] organIdArr ;

    private String appCode;

    public String getSearch() {
        return search;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTimeBeginString() {
        return createTimeBeginString;
    }

    public String getCreateTimeEndString() {
        return createTimeEndString;
    }

    public Long getPageIndex() {
        return pageIndex;
    }

    public Long getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored array itself, not a copy, and the setter keeps the caller's reference.
     */
    public String[] getOrganIdArr() {
        return organIdArr;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCreateTimeBeginString(String createTimeBeginString) {
        this.createTimeBeginString = createTimeBeginString;
    }

    public void setCreateTimeEndString(String createTimeEndString) {
        this.createTimeEndString = createTimeEndString;
    }

    public void setPageIndex(Long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrganIdArr(String[] organIdArr) {
        this.organIdArr = organIdArr;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
