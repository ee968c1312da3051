/*
 * Extends the shared user-evaluation object with a creation time held as a preformatted string,
 * with hand-written accessors because no Lombok annotation is used here.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import com.doctor.basedata.api.vo.UcUserEvaluationVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "用户评论对象")
public class UcUserEvaluationListVO extends UcUserEvaluationVO {

    @ApiModelProperty(value = "创建时间")
    private String createTimeString;

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }
}
