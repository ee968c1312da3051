/*
 * Holds patient statistics for an API response: one gender breakdown and a list of per-age-group
 * breakdowns, each carrying male and female counts. The outer class and both nested classes are
 * plain mutable holders; no counts are computed or checked here, so nothing ensures that the
 * age-group counts add up to the gender totals. Each class's equals, hashCode and toString read
 * all of its fields, and the outer class delegates to the nested class's and the list's own equals
 * and hashCode.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "服务就诊人统计信息")
public class PatientStatisticsVO {

    @ApiModelProperty("性别统计信息")
    private GenderStatistics genderStatistics;

    /**
     * The list reference is stored and returned exactly as given, so later changes a caller makes
     * to that list show up in this object, in its hash and in equality.
     */
    @ApiModelProperty("各年龄段统计信息列表")
    private List<AgeGroupStatistics> ageGroupStatisticsList;

    public GenderStatistics getGenderStatistics() {
        return this.genderStatistics;
    }

    public List<AgeGroupStatistics> getAgeGroupStatisticsList() {
        return this.ageGroupStatisticsList;
    }

    public void setGenderStatistics(final GenderStatistics genderStatistics) {
        this.genderStatistics = genderStatistics;
    }

    public void setAgeGroupStatisticsList(final List<AgeGroupStatistics> ageGroupStatisticsList) {
        this.ageGroupStatisticsList = ageGroupStatisticsList;
    }

    /**
     * A null gender block or list equals only a null one. The list comparison follows List.equals,
     * so the same age groups in a different order make two instances unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PatientStatisticsVO)) return false;
        final PatientStatisticsVO other = (PatientStatisticsVO) o;
        if (!other.canEqual(this)) return false;
        final Object this$genderStatistics = this.getGenderStatistics();
        final Object other$genderStatistics = other.getGenderStatistics();
        if (this$genderStatistics == null ? other$genderStatistics != null : !this$genderStatistics.equals(other$genderStatistics))
            return false;
        final Object this$ageGroupStatisticsList = this.getAgeGroupStatisticsList();
        final Object other$ageGroupStatisticsList = other.getAgeGroupStatisticsList();
        if (this$ageGroupStatisticsList == null ? other$ageGroupStatisticsList != null : !this$ageGroupStatisticsList.equals(other$ageGroupStatisticsList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof PatientStatisticsVO;
    }

    /**
     * Combines the gender block's hash with the list's hash, which itself depends on element
     * order; a null part adds 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $genderStatistics = this.getGenderStatistics();
        result = result * PRIME + ($genderStatistics == null ? 43 : $genderStatistics.hashCode());
        final Object $ageGroupStatisticsList = this.getAgeGroupStatisticsList();
        result = result * PRIME + ($ageGroupStatisticsList == null ? 43 : $ageGroupStatisticsList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PatientStatisticsVO(genderStatistics=" + this.getGenderStatistics() + ", ageGroupStatisticsList=" + this.getAgeGroupStatisticsList() + ")";
    }

    /**
     * Counts are primitive ints, so a new instance starts at 0 and 0, they can never be null, and
     * no sign check is made.
     */
    public static class GenderStatistics {
        @ApiModelProperty(value = "男性人数", example = "8")
        private int maleCount;

        @ApiModelProperty(value = "女性人数", example = "8")
        private int femaleCount;

        public int getMaleCount() {
            return this.maleCount;
        }

        public int getFemaleCount() {
            return this.femaleCount;
        }

        public void setMaleCount(final int maleCount) {
            this.maleCount = maleCount;
        }

        public void setFemaleCount(final int femaleCount) {
            this.femaleCount = femaleCount;
        }

        /**
         * Compares the two ints directly; calling canEqual on the other object keeps the result
         * symmetric if a subclass overrides it.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof GenderStatistics)) return false;
            final GenderStatistics other = (GenderStatistics) o;
            if (!other.canEqual(this)) return false;
            if (this.getMaleCount() != other.getMaleCount()) return false;
            if (this.getFemaleCount() != other.getFemaleCount()) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof GenderStatistics;
        }

        /**
         * With the example counts of 8 and 8: 1*59+8 = 67, then 67*59+8 = 3961.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getMaleCount();
            result = result * PRIME + this.getFemaleCount();
            return result;
        }

        @Override
        public String toString() {
            return "PatientStatisticsVO.GenderStatistics(maleCount=" + this.getMaleCount() + ", femaleCount=" + this.getFemaleCount() + ")";
        }
    }

    /**
     * Unlike GenderStatistics it declares only the three-argument constructor, so it has no
     * no-argument constructor and each instance starts with all three values set.
     */
    public static class AgeGroupStatistics {
        /**
         * The label is a free string; nothing parses it into bounds or checks that groups do not
         * overlap or repeat.
         */
        @ApiModelProperty(value = "年龄段", example = "60-79")
        private String ageGroup;

        @ApiModelProperty(value = "该年龄段男性人数", example = "1")
        private int maleCount;

        @ApiModelProperty(value = "该年龄段女性人数", example = "0")
        private int femaleCount;

        public String getAgeGroup() {
            return this.ageGroup;
        }

        public int getMaleCount() {
            return this.maleCount;
        }

        public int getFemaleCount() {
            return this.femaleCount;
        }

        public void setAgeGroup(final String ageGroup) {
            this.ageGroup = ageGroup;
        }

        public void setMaleCount(final int maleCount) {
            this.maleCount = maleCount;
        }

        public void setFemaleCount(final int femaleCount) {
            this.femaleCount = femaleCount;
        }

        /**
         * Two groups are equal when the labels match (null only with null) and both counts match,
         * so two entries with the same label but different counts stay distinct.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AgeGroupStatistics)) return false;
            final AgeGroupStatistics other = (AgeGroupStatistics) o;
            if (!other.canEqual(this)) return false;
            final Object this$ageGroup = this.getAgeGroup();
            final Object other$ageGroup = other.getAgeGroup();
            if (this$ageGroup == null ? other$ageGroup != null : !this$ageGroup.equals(other$ageGroup)) return false;
            if (this.getMaleCount() != other.getMaleCount()) return false;
            if (this.getFemaleCount() != other.getFemaleCount()) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof AgeGroupStatistics;
        }

        /**
         * For a null label, 1 male and 0 female: 1*59+43 = 102, then 102*59+1 = 6019, then
         * 6019*59+0 = 355121.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $ageGroup = this.getAgeGroup();
            result = result * PRIME + ($ageGroup == null ? 43 : $ageGroup.hashCode());
            result = result * PRIME + this.getMaleCount();
            result = result * PRIME + this.getFemaleCount();
            return result;
        }

        @Override
        public String toString() {
            return "PatientStatisticsVO.AgeGroupStatistics(ageGroup=" + this.getAgeGroup() + ", maleCount=" + this.getMaleCount() + ", femaleCount=" + this.getFemaleCount() + ")";
        }

        /**
         * Assigns each argument as given with no checks; a null label is allowed and later
         * compares equal only to another null label.
         */
        public AgeGroupStatistics(final String ageGroup, final int maleCount, final int femaleCount) {
            this.ageGroup = ageGroup;
            this.maleCount = maleCount;
            this.femaleCount = femaleCount;
        }
    }
}
