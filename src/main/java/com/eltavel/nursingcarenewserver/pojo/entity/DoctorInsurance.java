/*
 * Holds one doctor insurance record as a mutable MyBatis-Plus entity that also carries Swagger
 * model metadata. It records the insured doctor and hospital, the policy (name, type, number,
 * amounts, holder) and its three dates, plus a deleted flag and two audit timestamps. Callers fill
 * it through the setters and read it through the getters, and no method checks or converts a
 * value. equals, hashCode and toString each walk all eighteen fields in declaration order, so two
 * instances are equal only when every field matches, including id and both timestamps. Because
 * hashCode reads mutable fields, an instance used as a hash key must not be changed afterwards.
 */
package com.eltavel.nursingcarenewserver.pojo.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The ApiModel value and description only label the type in generated API documentation;
 * MyBatis-Plus does not read them.
 */
@ApiModel(value = "DoctorInsurance对象", description = "doctor_insurance表")
public class DoctorInsurance {

    /**
     * With ASSIGN_UUID, MyBatis-Plus generates a UUID string for id at insert time when the field
     * is still null, and a value set beforehand is inserted as is. Because id takes part in equals
     * and hashCode, a copy taken before insert differs from the same record once its id is filled.
     */
    @TableId(value = "id", type = IdType.ASSIGN_UUID)
    @ApiModelProperty(value = "主键uuid")
    private String id;

    /**
     * doctorId and doctorName are set independently; nothing here checks that the name belongs to
     * the id, and both must match for equals to hold.
     */
    @ApiModelProperty(value = "医生ID")
    private Long doctorId;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    /**
     * Held as a Long and paired with doctorOrganName without any consistency check, in the same
     * way as doctorId and doctorName.
     */
    @ApiModelProperty(value = "医生医院ID")
    private Long doctorOrganId;

    @ApiModelProperty(value = "医生医院名称")
    private String doctorOrganName;

    @ApiModelProperty(value = "保险名称")
    private String insuranceName;

    /**
     * typeId and typeName are stored side by side; setting one does not update the other.
     */
    @ApiModelProperty(value = "保险类型ID")
    private Integer typeId;

    @ApiModelProperty(value = "保险类型")
    private String typeName;

    @ApiModelProperty(value = "保单号")
    private String insuranceNumber;

    /**
     * BigDecimal equality depends on scale, so an amount of 100.0 and one of 100.00 make equals
     * return false and give different hash codes.
     */
    @ApiModelProperty(value = "投保金额")
    private BigDecimal insuredAmount;

    /**
     * No relation to insuredAmount is enforced; as far as this class is concerned, either amount
     * may be null, zero or negative.
     */
    @ApiModelProperty(value = "赔偿额度")
    private BigDecimal compensationAmount;

    @ApiModelProperty(value = "投保人/机构")
    private String holder;

    /**
     * insuranceTime, effectTime and invalidTime are independent Date fields; no method checks that
     * effectTime comes before invalidTime.
     */
    @ApiModelProperty(value = "投保时间")
    private Date insuranceTime;

    @ApiModelProperty(value = "生效时间")
    private Date effectTime;

    @ApiModelProperty(value = "失效时间")
    private Date invalidTime;

    /**
     * Per its description, 1 marks a logically deleted row and 0 a live one, but the field accepts
     * any Integer or null and is compared in equals like every other field.
     */
    @ApiModelProperty(value = "逻辑删除标识（1-删除，0-未删除）")
    private Integer deleted;

    /**
     * createTime and updateTime are part of equals and hashCode, so two loads of the same row,
     * taken before and after an update, compare unequal.
     */
    @ApiModelProperty(value = "创建时间")
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    private Date updateTime;


    /**
     * Returns null until the id is set by a caller or generated on insert.
     */
    public String getId() {
        return this.id;
    }

    public Long getDoctorId() {
        return this.doctorId;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public Long getDoctorOrganId() {
        return this.doctorOrganId;
    }

    public String getDoctorOrganName() {
        return this.doctorOrganName;
    }

    public String getInsuranceName() {
        return this.insuranceName;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getInsuranceNumber() {
        return this.insuranceNumber;
    }

    /**
     * Returns the stored BigDecimal, which is immutable, so callers cannot change this entity
     * through it.
     */
    public BigDecimal getInsuredAmount() {
        return this.insuredAmount;
    }

    public BigDecimal getCompensationAmount() {
        return this.compensationAmount;
    }

    public String getHolder() {
        return this.holder;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on it changes this entity and its
     * hashCode. The same holds for the other Date getters.
     */
    public Date getInsuranceTime() {
        return this.insuranceTime;
    }

    public Date getEffectTime() {
        return this.effectTime;
    }

    public Date getInvalidTime() {
        return this.invalidTime;
    }

    public Integer getDeleted() {
        return this.deleted;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Changing id after the entity is placed in a hash-based collection changes its hashCode, so
     * lookups no longer find it there. The same applies to every setter.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setDoctorId(final Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(final String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorOrganId(final Long doctorOrganId) {
        this.doctorOrganId = doctorOrganId;
    }

    public void setDoctorOrganName(final String doctorOrganName) {
        this.doctorOrganName = doctorOrganName;
    }

    public void setInsuranceName(final String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setTypeId(final Integer typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(final String typeName) {
        this.typeName = typeName;
    }

    public void setInsuranceNumber(final String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    /**
     * Stores the value with its scale unchanged; 10 and 10.00 stored here make otherwise identical
     * records unequal.
     */
    public void setInsuredAmount(final BigDecimal insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public void setCompensationAmount(final BigDecimal compensationAmount) {
        this.compensationAmount = compensationAmount;
    }

    public void setHolder(final String holder) {
        this.holder = holder;
    }

    public void setInsuranceTime(final Date insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public void setEffectTime(final Date effectTime) {
        this.effectTime = effectTime;
    }

    public void setInvalidTime(final Date invalidTime) {
        this.invalidTime = invalidTime;
    }

    /**
     * Accepts any Integer, including null; no check limits it to 0 or 1.
     */
    public void setDeleted(final Integer deleted) {
        this.deleted = deleted;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads each field through its getter in declaration order. Null fields print as null, Dates
     * use Date.toString, and amounts use BigDecimal.toString, which can produce exponent notation
     * such as 1E+3.
     */
    public String toString() {
        return "DoctorInsurance(id=" + this.getId() + ", doctorId=" + this.getDoctorId() + ", doctorName=" + this.getDoctorName() + ", doctorOrganId=" + this.getDoctorOrganId() + ", doctorOrganName=" + this.getDoctorOrganName() + ", insuranceName=" + this.getInsuranceName() + ", typeId=" + this.getTypeId() + ", typeName=" + this.getTypeName() + ", insuranceNumber=" + this.getInsuranceNumber() + ", insuredAmount=" + this.getInsuredAmount() + ", compensationAmount=" + this.getCompensationAmount() + ", holder=" + this.getHolder() + ", insuranceTime=" + this.getInsuranceTime() + ", effectTime=" + this.getEffectTime() + ", invalidTime=" + this.getInvalidTime() + ", deleted=" + this.getDeleted() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ")";
    }

    /**
     * Returns true at once for the same reference and false for null or any non-DoctorInsurance.
     * Otherwise it compares all eighteen fields in declaration order and returns false at the
     * first mismatch.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DoctorInsurance)) {
            return false;
        } else {
            DoctorInsurance other = (DoctorInsurance)o;
            // Calling canEqual on the other object lets a subclass that overrides canEqual refuse
            // equality with a plain DoctorInsurance, which keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // In each labeled block, break means the field matched and control moves to the
                // next field, while falling out of the if chain reaches return false. Both null
                // counts as a match; null on only one side is a mismatch.
                idMatches: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idMatches;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idMatches;
                    }

                    return false;
                }

                doctorIdMatches: {
                    Object this$doctorId = this.getDoctorId();
                    Object other$doctorId = other.getDoctorId();
                    if (this$doctorId == null) {
                        if (other$doctorId == null) {
                            break doctorIdMatches;
                        }
                    } else if (this$doctorId.equals(other$doctorId)) {
                        break doctorIdMatches;
                    }

                    return false;
                }

                // Applies the same null-safe rule as the labeled blocks, written with early
                // returns instead.
                Object this$doctorName = this.getDoctorName();
                Object other$doctorName = other.getDoctorName();
                if (this$doctorName == null) {
                    if (other$doctorName != null) {
                        return false;
                    }
                } else if (!this$doctorName.equals(other$doctorName)) {
                    return false;
                }

                Object this$doctorOrganId = this.getDoctorOrganId();
                Object other$doctorOrganId = other.getDoctorOrganId();
                if (this$doctorOrganId == null) {
                    if (other$doctorOrganId != null) {
                        return false;
                    }
                } else if (!this$doctorOrganId.equals(other$doctorOrganId)) {
                    return false;
                }

                doctorOrganNameMatches: {
                    Object this$doctorOrganName = this.getDoctorOrganName();
                    Object other$doctorOrganName = other.getDoctorOrganName();
                    if (this$doctorOrganName == null) {
                        if (other$doctorOrganName == null) {
                            break doctorOrganNameMatches;
                        }
                    } else if (this$doctorOrganName.equals(other$doctorOrganName)) {
                        break doctorOrganNameMatches;
                    }

                    return false;
                }

                Object this$insuranceName = this.getInsuranceName();
                Object other$insuranceName = other.getInsuranceName();
                if (this$insuranceName == null) {
                    if (other$insuranceName != null) {
                        return false;
                    }
                } else if (!this$insuranceName.equals(other$insuranceName)) {
                    return false;
                }

                typeIdMatches: {
                    Object this$typeId = this.getTypeId();
                    Object other$typeId = other.getTypeId();
                    if (this$typeId == null) {
                        if (other$typeId == null) {
                            break typeIdMatches;
                        }
                    } else if (this$typeId.equals(other$typeId)) {
                        break typeIdMatches;
                    }

                    return false;
                }

                Object this$typeName = this.getTypeName();
                Object other$typeName = other.getTypeName();
                if (this$typeName == null) {
                    if (other$typeName != null) {
                        return false;
                    }
                } else if (!this$typeName.equals(other$typeName)) {
                    return false;
                }

                Object this$insuranceNumber = this.getInsuranceNumber();
                Object other$insuranceNumber = other.getInsuranceNumber();
                if (this$insuranceNumber == null) {
                    if (other$insuranceNumber != null) {
                        return false;
                    }
                } else if (!this$insuranceNumber.equals(other$insuranceNumber)) {
                    return false;
                }

                // BigDecimal.equals also compares scale, so 5.0 and 5.00 fail this check even
                // though compareTo reports them equal.
                insuredAmountMatches: {
                    Object this$insuredAmount = this.getInsuredAmount();
                    Object other$insuredAmount = other.getInsuredAmount();
                    if (this$insuredAmount == null) {
                        if (other$insuredAmount == null) {
                            break insuredAmountMatches;
                        }
                    } else if (this$insuredAmount.equals(other$insuredAmount)) {
                        break insuredAmountMatches;
                    }

                    return false;
                }

                Object this$compensationAmount = this.getCompensationAmount();
                Object other$compensationAmount = other.getCompensationAmount();
                if (this$compensationAmount == null) {
                    if (other$compensationAmount != null) {
                        return false;
                    }
                } else if (!this$compensationAmount.equals(other$compensationAmount)) {
                    return false;
                }

                holderMatches: {
                    Object this$holder = this.getHolder();
                    Object other$holder = other.getHolder();
                    if (this$holder == null) {
                        if (other$holder == null) {
                            break holderMatches;
                        }
                    } else if (this$holder.equals(other$holder)) {
                        break holderMatches;
                    }

                    return false;
                }

                // Date.equals compares millisecond values, so two times one millisecond apart are
                // unequal.
                Object this$insuranceTime = this.getInsuranceTime();
                Object other$insuranceTime = other.getInsuranceTime();
                if (this$insuranceTime == null) {
                    if (other$insuranceTime != null) {
                        return false;
                    }
                } else if (!this$insuranceTime.equals(other$insuranceTime)) {
                    return false;
                }

                effectTimeMatches: {
                    Object this$effectTime = this.getEffectTime();
                    Object other$effectTime = other.getEffectTime();
                    if (this$effectTime == null) {
                        if (other$effectTime == null) {
                            break effectTimeMatches;
                        }
                    } else if (this$effectTime.equals(other$effectTime)) {
                        break effectTimeMatches;
                    }

                    return false;
                }

                invalidTimeMatches: {
                    Object this$invalidTime = this.getInvalidTime();
                    Object other$invalidTime = other.getInvalidTime();
                    if (this$invalidTime == null) {
                        if (other$invalidTime == null) {
                            break invalidTimeMatches;
                        }
                    } else if (this$invalidTime.equals(other$invalidTime)) {
                        break invalidTimeMatches;
                    }

                    return false;
                }

                // The deleted flag is compared too, so a live row and a logically deleted copy of
                // it are unequal.
                Object this$deleted = this.getDeleted();
                Object other$deleted = other.getDeleted();
                if (this$deleted == null) {
                    if (other$deleted != null) {
                        return false;
                    }
                } else if (!this$deleted.equals(other$deleted)) {
                    return false;
                }

                Object this$createTime = this.getCreateTime();
                Object other$createTime = other.getCreateTime();
                if (this$createTime == null) {
                    if (other$createTime != null) {
                        return false;
                    }
                } else if (!this$createTime.equals(other$createTime)) {
                    return false;
                }

                Object this$updateTime = this.getUpdateTime();
                Object other$updateTime = other.getUpdateTime();
                if (this$updateTime == null) {
                    if (other$updateTime != null) {
                        return false;
                    }
                } else if (!this$updateTime.equals(other$updateTime)) {
                    return false;
                }

                // Reached only when every field has matched.
                return true;
            }
        }
    }

    /**
     * Returns true for DoctorInsurance and any subclass that does not override it; equals calls it
     * on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DoctorInsurance;
    }

    /**
     * Combines the fields' hashes in the same order and over the same fields as equals, so equal
     * instances always get equal hashes.
     */
    public int hashCode() {
        int PRIME = 59;
        // Worked case with every field null: each step computes result * 59 + 43, so after id the
        // result is 1 * 59 + 43 = 102, and after doctorId it is 102 * 59 + 43 = 6061. Int
        // arithmetic wraps silently once the value overflows, which does no harm because only
        // consistency with equals matters.
        int result = 1;
        Object $id = this.getId();
        // A null field adds 43 rather than 0, so a null field and a field whose hash is 0 shift
        // the result differently.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $doctorId = this.getDoctorId();
        result = result * PRIME + ($doctorId == null ? 43 : $doctorId.hashCode());
        Object $doctorName = this.getDoctorName();
        result = result * PRIME + ($doctorName == null ? 43 : $doctorName.hashCode());
        Object $doctorOrganId = this.getDoctorOrganId();
        result = result * PRIME + ($doctorOrganId == null ? 43 : $doctorOrganId.hashCode());
        Object $doctorOrganName = this.getDoctorOrganName();
        result = result * PRIME + ($doctorOrganName == null ? 43 : $doctorOrganName.hashCode());
        Object $insuranceName = this.getInsuranceName();
        result = result * PRIME + ($insuranceName == null ? 43 : $insuranceName.hashCode());
        Object $typeId = this.getTypeId();
        result = result * PRIME + ($typeId == null ? 43 : $typeId.hashCode());
        Object $typeName = this.getTypeName();
        result = result * PRIME + ($typeName == null ? 43 : $typeName.hashCode());
        Object $insuranceNumber = this.getInsuranceNumber();
        result = result * PRIME + ($insuranceNumber == null ? 43 : $insuranceNumber.hashCode());
        Object $insuredAmount = this.getInsuredAmount();
        result = result * PRIME + ($insuredAmount == null ? 43 : $insuredAmount.hashCode());
        Object $compensationAmount = this.getCompensationAmount();
        result = result * PRIME + ($compensationAmount == null ? 43 : $compensationAmount.hashCode());
        Object $holder = this.getHolder();
        result = result * PRIME + ($holder == null ? 43 : $holder.hashCode());
        Object $insuranceTime = this.getInsuranceTime();
        result = result * PRIME + ($insuranceTime == null ? 43 : $insuranceTime.hashCode());
        Object $effectTime = this.getEffectTime();
        result = result * PRIME + ($effectTime == null ? 43 : $effectTime.hashCode());
        Object $invalidTime = this.getInvalidTime();
        result = result * PRIME + ($invalidTime == null ? 43 : $invalidTime.hashCode());
        Object $deleted = this.getDeleted();
        result = result * PRIME + ($deleted == null ? 43 : $deleted.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        return result;
    }
}
