/*
 * One doctor's entry in a pool under a platform code, with hospital, department and title copied
 * onto the row.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 医生池实体类
 */
@Data
@ApiModel(value = "DoctorPool", description = "医生池实体类")
public class DoctorPool {

    /**
     * An Integer key, unlike the Long ids of most entities here.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Integer id;

    @ApiModelProperty(value = "医生id")
    private Long doctorId;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "医生科室id")
    private Long doctorDeptId;

    @ApiModelProperty(value = "医生科室名称")
    private String doctorDeptName;

    @ApiModelProperty(value = "医院id")
    private Long doctorOrganId;

    @ApiModelProperty(value = "医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "职称")
    private String profession;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    /**
     * Entries are marked with 1 rather than removed, so reads must skip them unless a global
     * logic-delete setting does it.
     */
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;
}
