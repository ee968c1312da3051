/*
 * Stand-in for the maker's client library (served by no registry): a card's details.
 */
package com.ebaiyihui.card.common.vo;

import lombok.Data;

@Data
public class CardDetailsInfoRespVO {
    private String cardId;
    private String cardNo;
    private String patientId;
    private String patientName;
    private String credNo;
    private String tel;
}
