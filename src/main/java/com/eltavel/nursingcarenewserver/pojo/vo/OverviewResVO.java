/*
 * Holds one row of the list described by the Swagger model annotation: a batch id, a flag, order
 * amounts as BigDecimal, a finish time kept as a string, a numeric status code and a hospital
 * name. Callers fill it through the setters and read it through the getters; nothing here
 * computes, converts or checks any value. The equals, hashCode and toString methods each read all
 * nine fields through their getters, so two instances compare equal only when every field matches.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The Swagger model annotation and the property annotations below only feed API documentation;
 * they do not validate or convert values.
 */
@ApiModel("分账订单列表vo")
public class OverviewResVO {

    @ApiModelProperty("分账批次id")
    private String viewId;

    /**
     * Stored as a nullable Integer with no range check, so null or values other than the
     * documented 1 and 0 pass through unchanged.
     */
    @ApiModelProperty("是否多套餐：1 是 0 否'")
    private Integer mdtFlag;

    /**
     * Amounts are held as BigDecimal with no rounding or scale applied here, and nothing ties the
     * total price to the package, road or refund amounts.
     */
    @ApiModelProperty("订单总价")
    private BigDecimal price;

    @ApiModelProperty("服务包价格")
    private BigDecimal packagePrice;

    @ApiModelProperty("路费")
    private BigDecimal roadPrice;

    @ApiModelProperty("退款金额")
    private BigDecimal refundPrice;

    /**
     * Kept as a plain string; no date format is parsed or enforced.
     */
    @ApiModelProperty("订单完成时间")
    private String finishTime;

    /**
     * Any Integer is accepted here, not only the two codes listed in the annotation.
     */
    @ApiModelProperty("状态编码 5待处理 10已处理")
    private Integer statusCode;

    @ApiModelProperty("订单所属医院")
    private String organName;

    public String getViewId() {
        return viewId;
    }

    public Integer getMdtFlag() {
        return mdtFlag;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getPackagePrice() {
        return packagePrice;
    }

    public BigDecimal getRoadPrice() {
        return roadPrice;
    }

    public BigDecimal getRefundPrice() {
        return refundPrice;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getOrganName() {
        return organName;
    }

    public void setViewId(final String viewId) {
        this.viewId = viewId;
    }

    public void setMdtFlag(final Integer mdtFlag) {
        this.mdtFlag = mdtFlag;
    }

    public void setPrice(final BigDecimal price) {
        this.price = price;
    }

    public void setPackagePrice(final BigDecimal packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setRoadPrice(final BigDecimal roadPrice) {
        this.roadPrice = roadPrice;
    }

    public void setRefundPrice(final BigDecimal refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setFinishTime(final String finishTime) {
        this.finishTime = finishTime;
    }

    public void setStatusCode(final Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setOrganName(final String organName) {
        this.organName = organName;
    }

    /**
     * Compares field by field in declaration order and stops at the first mismatch; a null field
     * equals only a null field. The BigDecimal fields use BigDecimal.equals, which also compares
     * scale, so a price of 1.0 and a price of 1.00 make two rows unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OverviewResVO)) return false;
        final OverviewResVO other = (OverviewResVO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to refuse plain instances.
        if (!other.canEqual(this)) return false;
        final Object this$viewId = this.getViewId();
        final Object other$viewId = other.getViewId();
        if (this$viewId == null ? other$viewId != null : !this$viewId.equals(other$viewId)) return false;
        final Object this$mdtFlag = this.getMdtFlag();
        final Object other$mdtFlag = other.getMdtFlag();
        if (this$mdtFlag == null ? other$mdtFlag != null : !this$mdtFlag.equals(other$mdtFlag)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$packagePrice = this.getPackagePrice();
        final Object other$packagePrice = other.getPackagePrice();
        if (this$packagePrice == null ? other$packagePrice != null : !this$packagePrice.equals(other$packagePrice))
            return false;
        final Object this$roadPrice = this.getRoadPrice();
        final Object other$roadPrice = other.getRoadPrice();
        if (this$roadPrice == null ? other$roadPrice != null : !this$roadPrice.equals(other$roadPrice)) return false;
        final Object this$refundPrice = this.getRefundPrice();
        final Object other$refundPrice = other.getRefundPrice();
        if (this$refundPrice == null ? other$refundPrice != null : !this$refundPrice.equals(other$refundPrice))
            return false;
        final Object this$finishTime = this.getFinishTime();
        final Object other$finishTime = other.getFinishTime();
        if (this$finishTime == null ? other$finishTime != null : !this$finishTime.equals(other$finishTime))
            return false;
        final Object this$statusCode = this.getStatusCode();
        final Object other$statusCode = other.getStatusCode();
        if (this$statusCode == null ? other$statusCode != null : !this$statusCode.equals(other$statusCode))
            return false;
        final Object this$organName = this.getOrganName();
        final Object other$organName = other.getOrganName();
        if (this$organName == null ? other$organName != null : !this$organName.equals(other$organName)) return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals, so that its instances
     * do not compare equal to a plain instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OverviewResVO;
    }

    /**
     * Folds the same nine fields as equals, in the same order, multiplying by 59 and adding 43 for
     * a null; with the first field null the first step gives 1*59+43 = 102. Int overflow simply
     * wraps. Because the fields are mutable, changing one after the object is placed in a
     * hash-based set or map changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $viewId = this.getViewId();
        result = result * PRIME + ($viewId == null ? 43 : $viewId.hashCode());
        final Object $mdtFlag = this.getMdtFlag();
        result = result * PRIME + ($mdtFlag == null ? 43 : $mdtFlag.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $packagePrice = this.getPackagePrice();
        result = result * PRIME + ($packagePrice == null ? 43 : $packagePrice.hashCode());
        final Object $roadPrice = this.getRoadPrice();
        result = result * PRIME + ($roadPrice == null ? 43 : $roadPrice.hashCode());
        final Object $refundPrice = this.getRefundPrice();
        result = result * PRIME + ($refundPrice == null ? 43 : $refundPrice.hashCode());
        final Object $finishTime = this.getFinishTime();
        result = result * PRIME + ($finishTime == null ? 43 : $finishTime.hashCode());
        final Object $statusCode = this.getStatusCode();
        result = result * PRIME + ($statusCode == null ? 43 : $statusCode.hashCode());
        final Object $organName = this.getOrganName();
        result = result * PRIME + ($organName == null ? 43 : $organName.hashCode());
        return result;
    }

    /**
     * Builds the text from the getters; null fields print as null and amounts use BigDecimal's own
     * string form.
     */
    @Override
    public String toString() {
        return "OverviewResVO(viewId=" + this.getViewId() + ", mdtFlag=" + this.getMdtFlag() + ", price=" + this.getPrice() + ", packagePrice=" + this.getPackagePrice() + ", roadPrice=" + this.getRoadPrice() + ", refundPrice=" + this.getRefundPrice() + ", finishTime=" + this.getFinishTime() + ", statusCode=" + this.getStatusCode() + ", organName=" + this.getOrganName() + ")";
    }
}
