/*
 * Holds one application configuration row for an organization as a Serializable, mutable
 * MyBatis-Plus entity that also carries Swagger model metadata. It records a database-generated
 * key, the organization id and name, a status, three codes, the application's id, key and name,
 * and a remark with two timestamps. Values pass through plain getters and setters with no checks.
 * equals, hashCode and toString each use all thirteen fields in declaration order, so equality
 * needs every field to match, including xId and both timestamps, and the printed form contains
 * applyKey.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * The ApiModel annotation only labels the type in generated API documentation, and its description
 * is empty.
 */
@ApiModel(value = "ServiceMerchantConfig对象", description = "")
public class ServiceMerchantConfig implements Serializable {

    /**
     * Java serialization checks this fixed version number, so a stream written with an older field
     * layout is still accepted; added fields read as null and removed ones are ignored.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key generation to the database column x_id on insert, so xId holds no
     * generated value until MyBatis-Plus writes the key back.
     */
    @ApiModelProperty(value = "id")
    @TableId(value = "x_id", type = IdType.AUTO)
    private Long xId;


    /**
     * Unlike the other fields, organId carries no ApiModelProperty, so it has no description in
     * the generated documentation.
     */
    private Integer organId;

    @ApiModelProperty(value = "创建时间")
    private Date xCreateTime;

    @ApiModelProperty(value = "更新时间")
    private Date xUpdateTime;

    @ApiModelProperty(value = "备注")
    private String xRemark;

    /**
     * Any Integer or null is accepted; no method here limits status to a set of values.
     */
    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "对应应用code")
    private String merchantSeq;

    @ApiModelProperty(value = "节点code")
    private String appCode;

    @ApiModelProperty(value = "医院首字母")
    private String organName;

    @ApiModelProperty(value = "业务系统编码")
    private String bizSysSeq;

    @ApiModelProperty(value = "应用id")
    private String applyId;

    /**
     * toString prints this value in full, so it appears wherever the object is logged or printed.
     */
    @ApiModelProperty(value = "应用key")
    private String applyKey;

    @ApiModelProperty(value = "应用名称")
    private String applyName;


    /**
     * java.beans.Introspector derives the property name XId from this getter, not xId, because the
     * first two letters after get are both upper case; getXCreateTime, getXUpdateTime and
     * getXRemark follow the same rule.
     */
    public Long getXId() {
        return xId;
    }

    public Integer getOrganId() {
        return organId;
    }

    public Date getXCreateTime() {
        return xCreateTime;
    }

    public Date getXUpdateTime() {
        return xUpdateTime;
    }

    public String getXRemark() {
        return xRemark;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMerchantSeq() {
        return merchantSeq;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getOrganName() {
        return organName;
    }

    public String getBizSysSeq() {
        return bizSysSeq;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyKey() {
        return applyKey;
    }

    public String getApplyName() {
        return applyName;
    }

    /**
     * Changing xId or any other field while the object is a key in a hash-based collection changes
     * its hashCode, so lookups no longer find it.
     */
    public void setXId(final Long xId) {
        this.xId = xId;
    }

    public void setOrganId(final Integer organId) {
        this.organId = organId;
    }

    public void setXCreateTime(final Date xCreateTime) {
        this.xCreateTime = xCreateTime;
    }

    public void setXUpdateTime(final Date xUpdateTime) {
        this.xUpdateTime = xUpdateTime;
    }

    public void setXRemark(final String xRemark) {
        this.xRemark = xRemark;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setMerchantSeq(final String merchantSeq) {
        this.merchantSeq = merchantSeq;
    }

    public void setAppCode(final String appCode) {
        this.appCode = appCode;
    }

    public void setOrganName(final String organName) {
        this.organName = organName;
    }

    public void setBizSysSeq(final String bizSysSeq) {
        this.bizSysSeq = bizSysSeq;
    }

    public void setApplyId(final String applyId) {
        this.applyId = applyId;
    }

    public void setApplyKey(final String applyKey) {
        this.applyKey = applyKey;
    }

    public void setApplyName(final String applyName) {
        this.applyName = applyName;
    }

    /**
     * Reads each field through its getter in declaration order, so null fields print as null and
     * applyKey appears in the result.
     */
    public String toString() {
        return "ServiceMerchantConfig(xId=" + this.getXId() + ", organId=" + this.getOrganId() + ", xCreateTime=" + this.getXCreateTime() + ", xUpdateTime=" + this.getXUpdateTime() + ", xRemark=" + this.getXRemark() + ", status=" + this.getStatus() + ", merchantSeq=" + this.getMerchantSeq() + ", appCode=" + this.getAppCode() + ", organName=" + this.getOrganName() + ", bizSysSeq=" + this.getBizSysSeq() + ", applyId=" + this.getApplyId() + ", applyKey=" + this.getApplyKey() + ", applyName=" + this.getApplyName() + ")";
    }

    /**
     * Returns true at once for the same reference and false for null or any other type. Otherwise
     * it compares all thirteen fields in declaration order and stops at the first mismatch.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ServiceMerchantConfig)) {
            return false;
        } else {
            ServiceMerchantConfig other = (ServiceMerchantConfig)o;
            // Asking the other object's canEqual lets a subclass refuse equality with a plain
            // ServiceMerchantConfig, so a.equals(b) and b.equals(a) agree.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // break leaves the block when the field matches, whether both are null or equals
                // accepts the other value; falling through reaches return false.
                xIdMatches: {
                    Object this$xId = this.getXId();
                    Object other$xId = other.getXId();
                    if (this$xId == null) {
                        if (other$xId == null) {
                            break xIdMatches;
                        }
                    } else if (this$xId.equals(other$xId)) {
                        break xIdMatches;
                    }

                    return false;
                }

                // organId is an Integer, so Integer.equals compares numeric values and treats both
                // null as a match.
                Object this$organId = this.getOrganId();
                Object other$organId = other.getOrganId();
                if (this$organId == null) {
                    if (other$organId != null) {
                        return false;
                    }
                } else if (!this$organId.equals(other$organId)) {
                    return false;
                }

                // Date.equals compares milliseconds, so the same row read at two moments with
                // different stored timestamps compares unequal.
                Object this$xCreateTime = this.getXCreateTime();
                Object other$xCreateTime = other.getXCreateTime();
                if (this$xCreateTime == null) {
                    if (other$xCreateTime != null) {
                        return false;
                    }
                } else if (!this$xCreateTime.equals(other$xCreateTime)) {
                    return false;
                }

                Object this$xUpdateTime = this.getXUpdateTime();
                Object other$xUpdateTime = other.getXUpdateTime();
                if (this$xUpdateTime == null) {
                    if (other$xUpdateTime != null) {
                        return false;
                    }
                } else if (!this$xUpdateTime.equals(other$xUpdateTime)) {
                    return false;
                }

                xRemarkMatches: {
                    Object this$xRemark = this.getXRemark();
                    Object other$xRemark = other.getXRemark();
                    if (this$xRemark == null) {
                        if (other$xRemark == null) {
                            break xRemarkMatches;
                        }
                    } else if (this$xRemark.equals(other$xRemark)) {
                        break xRemarkMatches;
                    }

                    return false;
                }

                Object this$status = this.getStatus();
                Object other$status = other.getStatus();
                if (this$status == null) {
                    if (other$status != null) {
                        return false;
                    }
                } else if (!this$status.equals(other$status)) {
                    return false;
                }

                merchantSeqMatches: {
                    Object this$merchantSeq = this.getMerchantSeq();
                    Object other$merchantSeq = other.getMerchantSeq();
                    if (this$merchantSeq == null) {
                        if (other$merchantSeq == null) {
                            break merchantSeqMatches;
                        }
                    } else if (this$merchantSeq.equals(other$merchantSeq)) {
                        break merchantSeqMatches;
                    }

                    return false;
                }

                appCodeMatches: {
                    Object this$appCode = this.getAppCode();
                    Object other$appCode = other.getAppCode();
                    if (this$appCode == null) {
                        if (other$appCode == null) {
                            break appCodeMatches;
                        }
                    } else if (this$appCode.equals(other$appCode)) {
                        break appCodeMatches;
                    }

                    return false;
                }

                organNameMatches: {
                    Object this$organName = this.getOrganName();
                    Object other$organName = other.getOrganName();
                    if (this$organName == null) {
                        if (other$organName == null) {
                            break organNameMatches;
                        }
                    } else if (this$organName.equals(other$organName)) {
                        break organNameMatches;
                    }

                    return false;
                }

                // Applies the same null-safe rule as the labeled blocks, written with early
                // returns instead.
                Object this$bizSysSeq = this.getBizSysSeq();
                Object other$bizSysSeq = other.getBizSysSeq();
                if (this$bizSysSeq == null) {
                    if (other$bizSysSeq != null) {
                        return false;
                    }
                } else if (!this$bizSysSeq.equals(other$bizSysSeq)) {
                    return false;
                }

                applyIdMatches: {
                    Object this$applyId = this.getApplyId();
                    Object other$applyId = other.getApplyId();
                    if (this$applyId == null) {
                        if (other$applyId == null) {
                            break applyIdMatches;
                        }
                    } else if (this$applyId.equals(other$applyId)) {
                        break applyIdMatches;
                    }

                    return false;
                }

                Object this$applyKey = this.getApplyKey();
                Object other$applyKey = other.getApplyKey();
                if (this$applyKey == null) {
                    if (other$applyKey != null) {
                        return false;
                    }
                } else if (!this$applyKey.equals(other$applyKey)) {
                    return false;
                }

                Object this$applyName = this.getApplyName();
                Object other$applyName = other.getApplyName();
                if (this$applyName == null) {
                    if (other$applyName != null) {
                        return false;
                    }
                } else if (!this$applyName.equals(other$applyName)) {
                    return false;
                }

                // Reached only after all thirteen fields have matched.
                return true;
            }
        }
    }

    /**
     * Returns true for ServiceMerchantConfig and any subclass that does not override it; equals
     * calls it on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ServiceMerchantConfig;
    }

    /**
     * Walks the same thirteen fields in the same order as equals, so equal instances always hash
     * alike.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $xId = this.getXId();
        // Worked case with xId = 7 and every other field null: after xId the result is 1 * 59 +
        // Long.hashCode(7) = 59 + 7 = 66, and after organId it is 66 * 59 + 43 = 3937. Later steps
        // wrap on int overflow without error.
        result = result * PRIME + ($xId == null ? 43 : $xId.hashCode());
        Object $organId = this.getOrganId();
        result = result * PRIME + ($organId == null ? 43 : $organId.hashCode());
        Object $xCreateTime = this.getXCreateTime();
        result = result * PRIME + ($xCreateTime == null ? 43 : $xCreateTime.hashCode());
        Object $xUpdateTime = this.getXUpdateTime();
        result = result * PRIME + ($xUpdateTime == null ? 43 : $xUpdateTime.hashCode());
        Object $xRemark = this.getXRemark();
        result = result * PRIME + ($xRemark == null ? 43 : $xRemark.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $merchantSeq = this.getMerchantSeq();
        result = result * PRIME + ($merchantSeq == null ? 43 : $merchantSeq.hashCode());
        Object $appCode = this.getAppCode();
        result = result * PRIME + ($appCode == null ? 43 : $appCode.hashCode());
        Object $organName = this.getOrganName();
        result = result * PRIME + ($organName == null ? 43 : $organName.hashCode());
        Object $bizSysSeq = this.getBizSysSeq();
        result = result * PRIME + ($bizSysSeq == null ? 43 : $bizSysSeq.hashCode());
        Object $applyId = this.getApplyId();
        result = result * PRIME + ($applyId == null ? 43 : $applyId.hashCode());
        Object $applyKey = this.getApplyKey();
        result = result * PRIME + ($applyKey == null ? 43 : $applyKey.hashCode());
        Object $applyName = this.getApplyName();
        result = result * PRIME + ($applyName == null ? 43 : $applyName.hashCode());
        // The result depends on every mutable field, so it changes whenever any setter changes a
        // value.
        return result;
    }
}
