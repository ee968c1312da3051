/*
 * Defines five patient-cooperation ratings from 5 down to 1, each with display text, declared
 * highest first.
 */
package com.eltavel.nursingcarenewserver.pojo.enums;

public enum DoctorCommentStarEnum {

    FIVE_STAR(5,"非常配合"),
    FOUR_STAR(4,"比较配合"),
    THREE_STAR(3,"一般配合"),
    TWO_STAR(2,"不配合"),
    ONE_STAR(1,"极差，特别不配合")
    ;

    private Integer value;
    private String display;

    DoctorCommentStarEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
