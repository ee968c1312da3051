/*
 * Stand-in for the maker's client library (served by no registry): evaluation query.
 */
package com.doctor.basedata.api.dto;

import java.util.List;

import lombok.Data;

@Data
public class PatientEvaluationDTO {
    private List<String> organIds;
    private String appCode;
    private String servCode;
    private String startTime;
    private String endTime;
}
