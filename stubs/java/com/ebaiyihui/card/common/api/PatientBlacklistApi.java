/*
 * Stand-in for the maker's client library (served by no registry): the card service's
 * patient blacklist API. This project calls none of its methods.
 */
package com.ebaiyihui.card.common.api;

public interface PatientBlacklistApi {
}
