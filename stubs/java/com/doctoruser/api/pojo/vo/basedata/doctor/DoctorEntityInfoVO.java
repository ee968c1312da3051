/*
 * Stand-in for the maker's client library (served by no registry): a doctor's details.
 */
package com.doctoruser.api.pojo.vo.basedata.doctor;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DoctorEntityInfoVO {
    private Integer id;
    private String name;
    private String contactMobile;
    private BigDecimal balance;
}
