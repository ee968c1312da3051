/*
 * Stand-in for the maker's client library (served by no registry): organ query by app code, area and search text.
 */
package com.doctoruser.api.pojo.vo;

import lombok.Data;

@Data
public class OrganBasicInfoReqVO {
    private String appCode;
    private String area;
    private String searchParam;
}
