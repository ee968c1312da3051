/*
 * Stand-in for the maker's client library (served by no registry): request for a card's details.
 */
package com.ebaiyihui.card.common.vo;

import lombok.Data;

@Data
public class CardDetailsInfoReqVO {
    private String cardId;
    private String channelCode;
}
