/*
 * Stand-in for the maker's client library (served by no registry): a doctor's new balance.
 */
package com.doctoruser.api.pojo.dto.doctor;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateBalanceDTO {
    private Integer doctorId;
    private BigDecimal balance;
}
