/*
 * Stored form of a catheter discharge record from the external API, with contact fields and the
 * SMS push state added.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 导管出院记录实体类
 */
@Data
@ApiModel(value = "CatheterDischarge", description = "导管出院记录实体类")
public class CatheterDischarge {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * The API record carries these times as yyyy-MM-dd HH:mm:ss strings, so they must be parsed
     * into Date before storing.
     */
    @ApiModelProperty(value = "记录时间")
    private Date recordTime;

    @ApiModelProperty(value = "护理记录项id")
    private String nursRecItemId;

    @ApiModelProperty(value = "出院时间")
    private Date dischargeTime;

    @ApiModelProperty(value = "导管名称")
    private String catheterName;

    @ApiModelProperty(value = "导管评分")
    private String catheterScore;

    @ApiModelProperty(value = "住院号")
    private String inHospNo;

    @ApiModelProperty(value = "意识")
    private String consciousness;

    @ApiModelProperty(value = "护士")
    private String nurse;

    @ApiModelProperty(value = "身份证号")
    private String idCard;

    @ApiModelProperty(value = "性别")
    private String gender;

    @ApiModelProperty(value = "措施")
    private String measures;

    /**
     * cardId and tel have no counterpart in the API record and are empty until set separately.
     */
    @ApiModelProperty(value = "就诊卡号")
    private String cardId;

    @ApiModelProperty(value = "联系电话")
    private String tel;

    /**
     * Value 0 marks rows still to push, and 2 keeps failed sends apart from untried ones.
     */
    @ApiModelProperty(value = "推送状态：0-未推送，1-推送成功，2-推送失败")
    private Integer pushMsgStatus;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
