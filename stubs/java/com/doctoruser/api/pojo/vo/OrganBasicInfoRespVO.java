/*
 * Stand-in for the maker's client library (served by no registry): an organ's basic data.
 */
package com.doctoruser.api.pojo.vo;

import lombok.Data;

@Data
public class OrganBasicInfoRespVO {
    private Integer organId;
    private String logo;
    private String organName;
    private String organCode;
    private String level;
    private String levelName;
    private String organAddress;
    private String appCode;
    private Double longitude;
    private Double latitude;
}
