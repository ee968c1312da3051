/*
 * Input for one split-account detail, checked by Bean Validation through @NotNull on eight of its
 * ten fields. The accessors, equals, hashCode and toString are written out by hand and all cover
 * the same ten fields, so a new field has to be added to each of them. The constraints only take
 * effect when a caller runs validation, for example through @Valid on a controller parameter.
 * Otherwise any field may arrive null.
 */
package com.eltavel.nursingcarenewserver.pojo.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * 分账记录详情入参实体
 */
@ApiModel(description = "分账记录详情入参")
public class SeparateAccountRecordDetailDTO implements Serializable {
    /**
     * Fixed at 1L so instances serialized before a compatible change to the class still
     * deserialize; changing it rejects earlier serialized forms.
     */
    private static final long serialVersionUID = 1L;

    @NotNull(message = "预约ID不能为空")
    @ApiModelProperty(value = "预约ID", required = true)
    private Long appointId;

    @NotNull(message = "产品子项ID不能为空")
    @ApiModelProperty(value = "产品子项ID", required = true)
    private Long productSubitemId;

    @ApiModelProperty(value = "关联separate_account_record的view_id", required = true)
    private String viewId;

    @NotNull(message = "状态码不能为空")
    @ApiModelProperty(value = "状态码 5待处理 10已分账", required = true)
    private Integer status;

    /**
     * Optional and unconstrained, so it may be null after validation succeeds.
     */
    @ApiModelProperty(value = "结算路费")
    private BigDecimal roadPrice;

    /**
     * The description pairs 20 with percentage and 10 with fixed amount; no constraint limits the
     * code to those two values.
     */
    @NotNull(message = "分账方式编码不能为空")
    @ApiModelProperty(value = "分账方式编码 20按百分比 10按固定金额", required = true)
    private Integer amountMethodCode;

    @NotNull(message = "分账方式名称不能为空")
    @ApiModelProperty(value = "分账方式名称", required = true)
    private String amountMethodName;

    @NotNull(message = "分账参数不能为空")
    @ApiModelProperty(value = "分账参数", required = true)
    private BigDecimal amountStandard;

    @NotNull(message = "最低分账金额不能为空")
    @ApiModelProperty(value = "最低分账金额", required = true)
    private BigDecimal minAmount;

    /**
     * The only optional bound: by its description, null means no upper limit, while minAmount must
     * be present.
     */
    @ApiModelProperty(value = "最高分账金额-null代表无穷大")
    private BigDecimal maxAmount;

    /**
     * Plain accessors with no copying; Long, String, Integer and BigDecimal are immutable, so
     * returning the stored reference cannot expose mutable state.
     */
    public Long getAppointId()
    {
        return this.appointId;
    }

    public Long getProductSubitemId()
    {
        return this.productSubitemId;
    }

    public String getViewId()
    {
        return this.viewId;
    }

    public Integer getStatus()
    {
        return this.status;
    }

    public BigDecimal getRoadPrice()
    {
        return this.roadPrice;
    }

    public Integer getAmountMethodCode()
    {
        return this.amountMethodCode;
    }

    public String getAmountMethodName()
    {
        return this.amountMethodName;
    }

    public BigDecimal getAmountStandard()
    {
        return this.amountStandard;
    }

    public BigDecimal getMinAmount()
    {
        return this.minAmount;
    }

    public BigDecimal getMaxAmount()
    {
        return this.maxAmount;
    }

    public void setAppointId(final Long appointId)
    {
        this.appointId = appointId;
    }

    public void setProductSubitemId(final Long productSubitemId)
    {
        this.productSubitemId = productSubitemId;
    }

    public void setViewId(final String viewId)
    {
        this.viewId = viewId;
    }

    public void setStatus(final Integer status)
    {
        this.status = status;
    }

    public void setRoadPrice(final BigDecimal roadPrice)
    {
        this.roadPrice = roadPrice;
    }

    public void setAmountMethodCode(final Integer amountMethodCode)
    {
        this.amountMethodCode = amountMethodCode;
    }

    public void setAmountMethodName(final String amountMethodName)
    {
        this.amountMethodName = amountMethodName;
    }

    public void setAmountStandard(final BigDecimal amountStandard)
    {
        this.amountStandard = amountStandard;
    }

    public void setMinAmount(final BigDecimal minAmount)
    {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(final BigDecimal maxAmount)
    {
        this.maxAmount = maxAmount;
    }

    /**
     * Equality needs the same type, a canEqual agreement and all ten fields equal through their
     * getters, with two nulls counting as equal. BigDecimal.equals includes scale, so minAmount
     * 1.0 and 1.00 make two otherwise identical objects unequal.
     */
    @Override
    public boolean equals(final Object o)
    {
        if(o == this)
        {return true;}
        if(!(o instanceof SeparateAccountRecordDetailDTO))
        {return false;}
        final SeparateAccountRecordDetailDTO other = (SeparateAccountRecordDetailDTO)o;
        // Asking the other object's canEqual keeps equals symmetric: a subclass that overrides
        // canEqual refuses equality with a plain instance from either side.
        if(!other.canEqual(this))
        {return false;}
        final Object this$appointId = this.getAppointId();
        final Object other$appointId = other.getAppointId();
        if((this$appointId == null) ? (other$appointId != null) : !this$appointId.equals(other$appointId))
        {return false;}
        final Object this$productSubitemId = this.getProductSubitemId();
        final Object other$productSubitemId = other.getProductSubitemId();
        if((this$productSubitemId == null) ? (other$productSubitemId != null) : !this$productSubitemId.equals(other$productSubitemId))
        {return false;}
        final Object this$viewId = this.getViewId();
        final Object other$viewId = other.getViewId();
        if((this$viewId == null) ? (other$viewId != null) : !this$viewId.equals(other$viewId))
        {return false;}
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if((this$status == null) ? (other$status != null) : !this$status.equals(other$status))
        {return false;}
        final Object this$roadPrice = this.getRoadPrice();
        final Object other$roadPrice = other.getRoadPrice();
        if((this$roadPrice == null) ? (other$roadPrice != null) : !this$roadPrice.equals(other$roadPrice))
        {return false;}
        final Object this$amountMethodCode = this.getAmountMethodCode();
        final Object other$amountMethodCode = other.getAmountMethodCode();
        if((this$amountMethodCode == null) ? (other$amountMethodCode != null) : !this$amountMethodCode.equals(other$amountMethodCode))
        {return false;}
        final Object this$amountMethodName = this.getAmountMethodName();
        final Object other$amountMethodName = other.getAmountMethodName();
        if((this$amountMethodName == null) ? (other$amountMethodName != null) : !this$amountMethodName.equals(other$amountMethodName))
        {return false;}
        final Object this$amountStandard = this.getAmountStandard();
        final Object other$amountStandard = other.getAmountStandard();
        if((this$amountStandard == null) ? (other$amountStandard != null) : !this$amountStandard.equals(other$amountStandard))
        {return false;}
        final Object this$minAmount = this.getMinAmount();
        final Object other$minAmount = other.getMinAmount();
        if((this$minAmount == null) ? (other$minAmount != null) : !this$minAmount.equals(other$minAmount))
        {return false;}
        final Object this$maxAmount = this.getMaxAmount();
        final Object other$maxAmount = other.getMaxAmount();
        if((this$maxAmount == null) ? (other$maxAmount != null) : !this$maxAmount.equals(other$maxAmount))
        {return false;}
        return true;
    }

    /**
     * A subclass that adds fields should override this to test for its own type, or base and
     * subclass instances could compare equal while ignoring the extra fields.
     */
    protected boolean canEqual(final Object other)
    {return other instanceof SeparateAccountRecordDetailDTO;}

    /**
     * Hashes the same ten fields that equals compares, so equal objects get equal hashes. It
     * starts at 1 and, for each field in order, multiplies by 59 and adds the field's hash, or 43
     * when the field is null. With every field null, the first two steps give 1*59+43=102, then
     * 102*59+43=6061. Overflow wraps silently in int arithmetic, which is harmless for hashing.
     * BigDecimal's hash also depends on scale, so it stays consistent with equals.
     */
    @Override
    public int hashCode()
    {
        final int PRIME = 59;
        int result = 1;
        final Object $appointId = this.getAppointId();
        result = result*PRIME + (($appointId == null) ? 43 : $appointId.hashCode());
        final Object $productSubitemId = this.getProductSubitemId();
        result = result*PRIME + (($productSubitemId == null) ? 43 : $productSubitemId.hashCode());
        final Object $viewId = this.getViewId();
        result = result*PRIME + (($viewId == null) ? 43 : $viewId.hashCode());
        final Object $status = this.getStatus();
        result = result*PRIME + (($status == null) ? 43 : $status.hashCode());
        final Object $roadPrice = this.getRoadPrice();
        result = result*PRIME + (($roadPrice == null) ? 43 : $roadPrice.hashCode());
        final Object $amountMethodCode = this.getAmountMethodCode();
        result = result*PRIME + (($amountMethodCode == null) ? 43 : $amountMethodCode.hashCode());
        final Object $amountMethodName = this.getAmountMethodName();
        result = result*PRIME + (($amountMethodName == null) ? 43 : $amountMethodName.hashCode());
        final Object $amountStandard = this.getAmountStandard();
        result = result*PRIME + (($amountStandard == null) ? 43 : $amountStandard.hashCode());
        final Object $minAmount = this.getMinAmount();
        result = result*PRIME + (($minAmount == null) ? 43 : $minAmount.hashCode());
        final Object $maxAmount = this.getMaxAmount();
        result = result*PRIME + (($maxAmount == null) ? 43 : $maxAmount.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, with null fields shown as "null". Logging this
     * object therefore writes out all its amounts and identifiers.
     */
    @Override
    public String toString()
    {return "SeparateAccountRecordDetailDTO(appointId=" + this.getAppointId() + ", productSubitemId=" + this.getProductSubitemId() + ", viewId=" + this.getViewId() + ", status=" + this.getStatus() + ", roadPrice=" + this.getRoadPrice() + ", amountMethodCode=" + this.getAmountMethodCode() + ", amountMethodName=" + this.getAmountMethodName() + ", amountStandard=" + this.getAmountStandard() + ", minAmount=" + this.getMinAmount() + ", maxAmount=" + this.getMaxAmount() + ")";}
}
