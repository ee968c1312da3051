package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @ClassName SaveOrderVo
 * @Description 新申请订单入参类
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("新申请订单入参类")
public class SaveOrderVo {
    /**
     * 用户唯一标识
     */
    @ApiModelProperty("用户唯一标识")
    @NotBlank(message = "用户唯一标识不能为空")
    private String userId;
    /**
     * 患者id
     */
    @ApiModelProperty("患者id")
    @NotNull(message = "患者ID不能为空")
    private Long patientId;
    /**
     * 患者姓名
     */
    @ApiModelProperty("患者姓名")
    @NotBlank(message = "患者姓名不能为空")
    private String patientName;
    /**
     * 患者手机号
     */
    @ApiModelProperty("患者手机号")
    @NotBlank(message = "患者手机号不能为空")
    private String patientPhone;
    /**
     * 患者年龄
     */
    @ApiModelProperty("患者年龄")
    @NotNull(message = "患者年龄不能为空")
    private Integer patientAge;
    /**
     * 性别 1：男 2：女
     */
    @ApiModelProperty("性别 1：男 2：女")
    private Integer patientSex;
    /**
     * 填写患者与就诊卡患者关系
     */
    @ApiModelProperty("填写患者与就诊卡患者关系")
    @NotNull(message = "填写患者与就诊卡患者关系不能为null")
    private Integer patientRelation;
    /**
     * 患者身份证
     */
    @ApiModelProperty("患者身份证")
    @NotNull(message = "患者身份证不能为空")
    private String patientIdCard;
    /**
     * 就诊卡id
     */
    @ApiModelProperty("就诊卡id")
    @NotNull(message = "就诊卡ID不能为空")
    private String patientCartNo;
    /**
     * 就医凭证
     */
    @ApiModelProperty("就医凭证")
    private String medicalCertificate;
    /**
     * 套餐包详情集合
     */
    @ApiModelProperty("套餐包详情集合")
    @NotNull(message = "套餐包详情不能为空")
    private List<SaveOrderProductVo> saveOrderProductVoList;
    /**
     * 用户地址id
     */
    @ApiModelProperty("用户地址纬度")
    @NotNull(message = "用户地址纬度不能为null")
    private Integer userAddressId;
    /**
     * 医院id
     */
    @ApiModelProperty("医院id")
    private Integer organId;
    /**
     * 平台编码
     */
    @ApiModelProperty("平台编码")
    private String appCode;
    /**
     * 病情资料
     */
    @ApiModelProperty("病情资料")
    private SaveSickDataVo saveSickDataVo;
    /**
     * 科室
     */
    @ApiModelProperty("科室")
    private String department;

    /**
     * 支付渠道
     */
    @ApiModelProperty("支付渠道  ALIPAY/WECHAT")
    private String payChannel;

}
