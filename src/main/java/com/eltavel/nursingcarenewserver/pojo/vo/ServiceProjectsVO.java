/*
 * Carries service-project statistics as a Lombok data object: two project totals plus a list of
 * per-project entries, each pairing a project name with a count, documented for Swagger as
 * ring-chart data.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "服务项目统计信息")
@Data
public class ServiceProjectsVO {

    @ApiModelProperty(value = "已服务项目数", example = "82")
    private int servedProjects;

    @ApiModelProperty(value = "已开通项目数", example = "11")
    private int inspectedProjects;

    /**
     * Nothing here ties these counts to either total or checks that they sum to one.
     */
    @ApiModelProperty(value = "环形图数据", example = "[{\"projectName\":\"口腔护理\",\"count\":37}]")
    private List<ProjectCount> projectCounts;

    @Data
    public static class ProjectCount {

        @ApiModelProperty(value = "项目名称", example = "口腔护理")
        private String projectName;

        @ApiModelProperty(value = "项目数量", example = "37")
        private int count;
    }


}
