/*
 * Stand-in for the maker's client library (served by no registry): a dictionary entry.
 */
package com.doctor.basedata.api.vo;

import lombok.Data;

@Data
public class DictionaryResp {
    private String dicCode;
    private String dicName;
    private String parentCode;
}
