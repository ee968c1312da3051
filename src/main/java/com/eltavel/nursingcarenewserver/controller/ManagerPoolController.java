/*
 * Reads and replaces the set of managers kept for each organization. Saving takes the organization
 * from the organId header and a validated list of entries from the body, then returns whatever
 * response ManagerPoolService builds. Reading skips any custom service method: it calls the
 * service's list method with a MyBatis-Plus lambda filter built from an organId query parameter.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ManagerPool;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveManagerPoolVo;
import com.eltavel.nursingcarenewserver.service.ManagerPoolService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 管理员池 前端控制器
 * </p>
 *
 */
@Validated
@RestController
@RequestMapping("/api/v1/managerPool")
@Api(tags = {"管理员池API"})
public class ManagerPoolController {

    @Resource
    private ManagerPoolService managerPoolService;

    // @Valid on the list, together with the class-level @Validated, checks each SaveManagerPoolVo
    // element, so one bad element rejects the whole request before the service runs.
    @ApiOperation(value = "保存管理员池")
    @PostMapping("/updateManagers")
    public BaseResponse<String> updateManagers(
            @RequestHeader Integer organId,
            @RequestBody @Valid List<SaveManagerPoolVo> saveManagerPoolVoList
    ){
        return managerPoolService.updateManagers(saveManagerPoolVoList,organId);
    }

    @ApiOperation(value = "获取管理员")
    @GetMapping("/getManagers")
    public BaseResponse<List<ManagerPool>> getManagers(
            @RequestParam Integer organId
    ){
        // The only filter is equality on organId, so every manager row of that organization comes
        // back, and an organization with no rows yields an empty list.
        List<ManagerPool> list = managerPoolService
                .list(new LambdaQueryWrapper<ManagerPool>()
                        .eq(ManagerPool::getOrganId, organId));
        return BaseResponse.success(list);
    }
}
