package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 评论对象
 */
@ApiModel("评论对象")
@Getter
@Setter
public class UserEvaluationVO {
    /**
     * 评论id
     */
    @ApiModelProperty(value = "评论id")
    private String id;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 跟新时间
     */
    private Date updateTime;

    /**
     * 版本号
     */
    private Long version;
    /**
     * 患者备注
     */
    @ApiModelProperty(value = "患者备注")
    private String remark;
    /**
     * 合作商code
     */
    private String appCode;
    /**
     * 机构id
     */
    private String organId;
    /**
     * 医生id
     */
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    /**
     * 评论名称
     */
    @ApiModelProperty(value = "评论名称")
    private String doctorName;
    /**
     * 患者id
     */
    private String paitientId;
    /**
     * 患者名字
     */
    private String patientName;
    /**
     * 订单id
     */
    private String admId;
    /**
     * 医生备注
     */
    @ApiModelProperty(value = "医生备注")
    private String doctorComment;
    /**
     *  医生评分
     */
    @ApiModelProperty(value = "医生评分")
    private Byte doctorScore;
    /**
     * 标签
     */
    @ApiModelProperty(value = "标签")
    private String tagsName;
    /**
     *  评论时间
     */
    private Date commentTime;

    /**
     *   是否是不展示的
     */
    @ApiModelProperty(value = "是否是不展示的")
    private Byte display;

    /**
     *  服务code
     */
    @ApiModelProperty(value = "服务code")
    private String servCode;

}
