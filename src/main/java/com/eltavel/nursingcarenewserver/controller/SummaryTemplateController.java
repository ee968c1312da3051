/*
 * Manages nursing-summary templates: create, edit, delete, switch status, and list them for
 * managers and for doctors. Save and update hand back the service's own BaseResponse unchanged.
 * Delete and status changes go through the service's generic removeById, getById and updateById
 * calls. The two list endpoints differ: managers send a query body, while doctors must give an
 * organId and may add a title filter.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.SummaryTemplateListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.SummaryTemplate;
import com.eltavel.nursingcarenewserver.pojo.vo.QuerySummaryTemplateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveSummaryTemplateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateSummaryTemplateVo;
import com.eltavel.nursingcarenewserver.service.SummaryTemplateService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.util.ObjectUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/summaryTemplate")
@Api(tags = "护理小结模版API")
public class SummaryTemplateController {

    @Resource
    private SummaryTemplateService summaryTemplateService;

    @ApiOperation("新增")
    @PostMapping("/saveTemplate")
    public BaseResponse<String> saveTemplate(@RequestBody @Validated SaveSummaryTemplateVo summaryTemplateVo){
        // The service builds the whole response, so whether the caller sees success or an error
        // for a save is decided there, after @Validated has checked the body.
        return summaryTemplateService.saveTemplate(summaryTemplateVo);
    }

    @ApiOperation("编辑")
    @PostMapping("/updateTemplate")
    public BaseResponse<String> updateTemplate(@RequestBody @Validated UpdateSummaryTemplateVo updateSummaryTemplateVo){
        return summaryTemplateService.updateTemplate(updateSummaryTemplateVo);
    }

    @ApiOperation("删除")
    @GetMapping("/delete")
    public BaseResponse<String> delete(@RequestParam Integer id){
        // The caller gets success whatever removeById reports, as long as it does not throw. A
        // missing id therefore still looks like a successful delete.
        summaryTemplateService.removeById(id);
        return BaseResponse.success();
    }

    @ApiOperation("启用状态： 1 启用 0 停用")
    @GetMapping("/updateStatus")
    public BaseResponse<String> updateStatus(@RequestParam Integer id,
                                                @RequestParam Integer status){
        // This is a read-modify-write sequence. The whole entity is loaded, status and update time
        // are changed, and the entity is written back by id. ObjectUtils.isEmpty is true for null
        // here, so an unknown id returns an error without writing anything. The status value is
        // stored exactly as given.
        SummaryTemplate summaryTemplate = summaryTemplateService.getById(id);
        if (ObjectUtils.isEmpty(summaryTemplate)){
            return BaseResponse.error("模版不存在");
        }
        summaryTemplate.setStatus(status);
        summaryTemplate.setUpdateTime(new Date());
        summaryTemplateService.updateById(summaryTemplate);
        return BaseResponse.success();
    }

    @ApiOperation("管理端模版列表")
    @PostMapping("/listByManager")
    public BaseResponse<List<SummaryTemplateListDto>> managerList(@RequestBody QuerySummaryTemplateVo querySummaryTemplateVo){
        // The query body has no @Validated, so it reaches the service without any constraint
        // checks.
        return BaseResponse.success(summaryTemplateService.managerList(querySummaryTemplateVo));
    }

    @ApiOperation("医生端模版列表")
    @GetMapping("/listByDoctor")
    public BaseResponse<List<SummaryTemplateListDto>> doctorList(@RequestParam Integer organId,
                                                                 @RequestParam(required = false) String title){
        // The organId parameter is required and title is optional, so title arrives as null when
        // it is omitted.
        return BaseResponse.success(summaryTemplateService.doctorList(organId,title));
    }








}
