/*
 * Stand-in for the maker's client library (served by no registry): an evaluation to save.
 */
package com.doctor.basedata.api.dto;

import lombok.Data;

@Data
public class UcUserEvaluationDTO {
    private String admId;
    private String appCode;
    private String organId;
    private String productId;
    private String servCode;
    private String remark;
    private String doctorId;
    private String doctorName;
    private String patientName;
    private String paitientId;
    private String doctorComment;
    private String tagsName;
    private Byte doctorScore;
    private Byte evalType;
}
