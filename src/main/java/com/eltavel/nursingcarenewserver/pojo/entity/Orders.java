/*
 * Holds one purchase: who bought which package and subitem for which patient, at which hospital
 * and address, how it was paid and what it cost. price is defined as packagePrice plus roadPrice,
 * refundPrice records money returned, and serverTotalNum and serverResidueNum count the visits
 * bought and left. Multi-package orders set mdtFlag and spread their packages over
 * OrderAppointment rows.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单实体类
 */
@Data
@ApiModel(value = "Orders", description = "订单实体类")
public class Orders {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "订单唯一标识")
    private String viewId;

    /**
     * Codes are 5, 10, 20, 30, 40 and 50 as listed; statusDescribe holds the matching text as a
     * separate column.
     */
    @ApiModelProperty(value = "订单状态 5：待支付 10：使用中 20：已取消 30：已完成 40：已退款 50:已过期")
    private Integer status;

    @ApiModelProperty(value = "订单状态描述")
    private String statusDescribe;

    @ApiModelProperty(value = "用户唯一标识")
    private String userId;

    /**
     * For mdtFlag 1 orders the per-package productId and productSubitemId values live in
     * OrderAppointment rows.
     */
    @ApiModelProperty(value = "套餐id")
    private Long productId;

    @ApiModelProperty(value = "套餐子项id")
    private Long productSubitemId;

    @ApiModelProperty(value = "购买数量")
    private Integer quantity;

    @ApiModelProperty(value = "患者id")
    private Long patientId;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;

    @ApiModelProperty(value = "患者年龄")
    private Integer patientAge;

    @ApiModelProperty(value = "性别 1：男 2：女")
    private Integer patientSex;

    @ApiModelProperty(value = "患者身份证")
    private String patientIdCard;

    @ApiModelProperty(value = "填写患者与就诊卡患者关系")
    private Integer patientRelation;

    @ApiModelProperty(value = "就诊卡id")
    private String patientCartNo;

    @ApiModelProperty(value = "就医凭证")
    private String medicalCertificate;

    @ApiModelProperty(value = "用户地址id")
    private Integer userAddressId;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "科室")
    private String department;

    @ApiModelProperty(value = "支付渠道  ALIPAY/WECHAT")
    private String payChannel;

    /**
     * By definition price equals packagePrice plus roadPrice, e.g. 200.00 plus 15.50 gives 215.50;
     * nothing in this class computes or checks that sum.
     */
    @ApiModelProperty(value = "订单总价（套餐价+路费）")
    private BigDecimal price;

    @ApiModelProperty(value = "套餐价格")
    private BigDecimal packagePrice;

    @ApiModelProperty(value = "路费")
    private BigDecimal roadPrice;

    @ApiModelProperty(value = "已退款金额")
    private BigDecimal refundPrice;

    @ApiModelProperty(value = "是否多套餐订单 1：是 0：否")
    private Integer mdtFlag;

    @ApiModelProperty(value = "服务总次数")
    private Integer serverTotalNum;

    /**
     * Counts the visits still available out of serverTotalNum: with 6 bought and 2 done it reads
     * 4.
     */
    @ApiModelProperty(value = "剩余服务次数")
    private Integer serverResidueNum;

    @ApiModelProperty(value = "是否已开发票 1：是 0：否")
    private Integer invoiceFlag;

    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "更新时间")
    private Date updateTime;
}
