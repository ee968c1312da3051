/*
 * Holds the request form for assigning doctors: a list of doctor-pool entries plus the hospital
 * id, hospital name and appCode they are assigned under. The last three fields carry Bean
 * Validation constraints, which only take effect when the object is validated, and the accessors
 * and two constructors let a framework fill it in.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Classname AddDoctorVO
 * @Description 分配医生传参表单
 */
public class AddDoctorVO {
    /**
     * 医生池列表
     */
    private List<AddDoctorPoolVo> doctorPoolListDtos;

    @ApiModelProperty(value = "医院id")
    @NotNull( message = "医生医院id不能为null")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    @NotBlank(message = "医生医院名称不能为空")
    private String organName;
    
    @ApiModelProperty(value = "appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;
    
    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * form.
     */
    public List<AddDoctorPoolVo> getDoctorPoolListDtos() {
        return doctorPoolListDtos;
    }

    public Integer getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }
    
    public String getAppCode() {
        return appCode;
    }

    public void setDoctorPoolListDtos(final List<AddDoctorPoolVo> doctorPoolListDtos) {
        this.doctorPoolListDtos = doctorPoolListDtos;
    }

    public void setOrganId(final Integer organId) {
        this.organId = organId;
    }

    public void setOrganName(final String organName) {
        this.organName = organName;
    }
    
    public void setAppCode(final String appCode) {
        this.appCode = appCode;
    }

    /**
     * Stores each argument as given; no constraint is checked here.
     */
    public AddDoctorVO(final List<AddDoctorPoolVo> doctorPoolListDtos, final Integer organId, final String organName,
                       final String appCode) {
        this.doctorPoolListDtos = doctorPoolListDtos;
        this.organId = organId;
        this.organName = organName;
        this.appCode = appCode;
    }

    /**
     * Leaves every field null, so an unfilled form fails all three constraints when validated.
     */
    public AddDoctorVO() {
    }
}
