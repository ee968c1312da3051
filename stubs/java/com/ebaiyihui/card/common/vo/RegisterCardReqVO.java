/*
 * Stand-in for the maker's client library (served by no registry): request to find or register a card.
 */
package com.ebaiyihui.card.common.vo;

import lombok.Data;

@Data
public class RegisterCardReqVO {
    private String credNo;
    private String patientName;
    private String organCode;
    private String organName;
    private String appCode;
    private String credTypeName;
    private String credTypeCode;
    private String cardTypeCode;
    private String cardTypeName;
}
