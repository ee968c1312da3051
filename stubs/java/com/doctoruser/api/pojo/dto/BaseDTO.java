/*
 * Stand-in for the maker's client library (served by no registry): a request by id.
 */
package com.doctoruser.api.pojo.dto;

import lombok.Data;

@Data
public class BaseDTO {
    private Integer id;
}
