/*
 * Carries one order's details back to a user as a flat Lombok @Data bean, grouping order state,
 * patient, pricing, address, usage counts, product info and the order's appointments, with Swagger
 * descriptions on most fields. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ApiModel("用户获取订单详情返回值类")
@Data
public class QueryOrderToUserDto {
    @ApiModelProperty("主键")
    private Long orderId;
    @ApiModelProperty("uuid")
    private String viewId;
    @ApiModelProperty("5: 待审核 10：使用中 30：已完成 40：已退款 50:已过期")
    private Integer status;
    /**
     * Lombok derives getStatusDescribe and setStatusDescribe from this capitalised name.
     */
    @ApiModelProperty("状态追加描述")
    private String StatusDescribe;
    @ApiModelProperty("用户唯一标识")
    private String userId;

    @ApiModelProperty("套餐id")
    private Long productId;
    @ApiModelProperty("套餐子id")
    private Long productSubitemId;
    @ApiModelProperty("购买数量")
    private Integer quantity;

    @ApiModelProperty("患者id")
    private Long patientId;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("患者手机号")
    private String patientPhone;
    @ApiModelProperty("患者年龄")
    private Integer patientAge;
    @ApiModelProperty("性别 1：男 2：女")
    private Integer patientSex;
    @ApiModelProperty("患者身份证")
    private String patientIdCard;
    @ApiModelProperty("就诊卡id")
    private String patientCartNo;

    /**
     * Unlike the three amounts below, the total has no default, so it stays null until set.
     */
    @ApiModelProperty("总价格")
    private BigDecimal price;
    /**
     * Starts at zero, so a fresh instance reports 0 here rather than null unless a setter passes
     * null.
     */
    @ApiModelProperty("服务包价格")
    private BigDecimal packagePrice = new BigDecimal("0");
    @ApiModelProperty("路费")
    private BigDecimal roadPrice = new BigDecimal("0");

    @ApiModelProperty("就医凭证")
    private String medicalCertificate;

    @ApiModelProperty("用户地址id")
    private Integer userAddressId;
    @ApiModelProperty("自定义地址")
    private String customAddress;
    @ApiModelProperty("地址")
    private String address;
    /**
     * Wrapper types, so unset coordinates stay null instead of reading as 0.0.
     */
    @ApiModelProperty("经度")
    private Double longitude;
    @ApiModelProperty("纬度")
    private Double latitude;

    /**
     * Both counts are plain values, and nothing here keeps the remaining count at or below the
     * total.
     */
    @ApiModelProperty("总次数")
    private Integer serverTotalNum;
    @ApiModelProperty("剩余次数")
    private Integer serverResidueNum;


    @ApiModelProperty("退款金额")
    private BigDecimal refundPrice = new BigDecimal("0");
    @ApiModelProperty("是否同一个购买订单")
    private String same;
    @ApiModelProperty("有效期")
    private String validityDate;
    //预约详情
    @ApiModelProperty("订单内的预约信息列表")
    private List<QueryAppointmentToUserDto> queryAppointmentToUserDtoList = new ArrayList<>();
    //套餐包信息
    @ApiModelProperty("套餐包名称")
    private String productName;
    @ApiModelProperty("套餐包图片")
    private String productImage;
    @ApiModelProperty("规格子名称")
    private String specificationValueName;
    @ApiModelProperty("耗材包名称")
    private String materialName;
    @ApiModelProperty("退款原因")
    private String refundReason;

    /**
     * These timestamps carry no Swagger annotation, so the generated API docs list them without a
     * description.
     */
    private Date createTime;
    private Date updateTime;

    /**
     * A Boolean wrapper, so it can be null, and Lombok names its getter getHasSurvey.
     */
    @ApiModelProperty("是否有调查问卷")
    private Boolean hasSurvey;


}
