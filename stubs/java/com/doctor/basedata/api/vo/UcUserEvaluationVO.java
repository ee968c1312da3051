/*
 * Stand-in for the maker's client library (served by no registry): a saved evaluation.
 */
package com.doctor.basedata.api.vo;

import java.util.Date;

import lombok.Data;

@Data
public class UcUserEvaluationVO {
    private String id;
    private Date createTime;
    private Date updateTime;
    private Date commentTime;
    private Long version;
    private String remark;
    private String appCode;
    private String organId;
    private String productId;
    private String doctorId;
    private String doctorName;
    private String paitientId;
    private String patientName;
    private String admId;
    private String doctorComment;
    private String tagsName;
    private String servCode;
    private Byte doctorScore;
    private Byte evalType;
    private Byte display;
}
