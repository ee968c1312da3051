/*
 * Describes a sellable care package: name, image, category, form service, revisit switch, price,
 * top and on-sale flags and owning hospital under a platform code. Its price is defined as the sum
 * of its ProductSubitem prices, and its deleted flag goes through MyBatis-Plus logic deletion.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 套餐实体类
 */
@Data
@ApiModel(value = "Product", description = "套餐实体类")
public class Product {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键")
    private Long id;

    @ApiModelProperty(value = "套餐唯一标识")
    private String viewId;

    @ApiModelProperty(value = "套餐名称")
    private String name;

    @ApiModelProperty(value = "套餐图片")
    private String image;

    @ApiModelProperty(value = "平台编码")
    private String appCode;

    @ApiModelProperty(value = "套餐分类id")
    private Long productCategoryId;

    @ApiModelProperty(value = "表单服务id")
    private Long formServiceId;

    @ApiModelProperty(value = "表单服务名称")
    private String formServiceName;

    @ApiModelProperty(value = "是否开启复诊 1：是 0：否")
    private Integer isOpenRevisit;

    /**
     * Stored, not computed: with subitems priced 80.00 and 120.00 it reads 200.00 only if that sum
     * was written here, so editing subitems means rewriting this value too.
     */
    @ApiModelProperty(value = "套餐价格（子项价格之和）")
    private BigDecimal price;

    @ApiModelProperty(value = "是否置顶 1：是 0：否")
    private Integer isTop;

    /**
     * 1 keeps the package on sale and 0 takes it off without deleting it, which stays separate
     * from the deleted flag.
     */
    @ApiModelProperty(value = "是否上架 1：上架 0：下架")
    private Integer isMarketable;

    @ApiModelProperty(value = "医院id")
    private Integer organId;

    @ApiModelProperty(value = "医院名称")
    private String organName;

    /**
     * MyBatis-Plus turns deletes into an update of this flag, so orders keep their product; ProductMapper.queryById reads it back.
     */
    @TableLogic
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}
