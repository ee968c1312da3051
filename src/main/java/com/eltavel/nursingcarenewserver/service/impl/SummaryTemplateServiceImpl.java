/*
 * Stores and lists summary templates on top of the MyBatis-Plus generic service. Saving rejects a
 * title that already exists. Updating loads the row by id and overwrites it with the request. The
 * two list methods pass their filters straight to custom mapper queries. Save and update report
 * failures as error responses rather than exceptions.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.SummaryTemplateMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.SummaryTemplateListDto;
import com.eltavel.nursingcarenewserver.pojo.entity.SummaryTemplate;
import com.eltavel.nursingcarenewserver.pojo.vo.QuerySummaryTemplateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveSummaryTemplateVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateSummaryTemplateVo;
import com.eltavel.nursingcarenewserver.service.SummaryTemplateService;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 总结模板表 服务实现类
 * </p>
 *
 */
@Service
public class SummaryTemplateServiceImpl extends ServiceImpl<SummaryTemplateMapper, SummaryTemplate> implements SummaryTemplateService {

    private static final Logger log = LoggerFactory.getLogger(SummaryTemplateServiceImpl.class);

    @Resource
    private SummaryTemplateMapper summaryTemplateMapper;

    @Override
    public BaseResponse<String> saveTemplate(SaveSummaryTemplateVo summaryTemplateVo) {
        // The duplicate check looks for any row with exactly this title; if one exists the method
        // returns an error response and nothing is inserted.
        String title = summaryTemplateVo.getTitle();
        //标题不能重复
        SummaryTemplate one = this.getOne(new LambdaQueryWrapper<SummaryTemplate>().eq(SummaryTemplate::getTitle,title));
        if(!ObjectUtils.isEmpty(one)){
            return BaseResponse.error("标题不能重复");
        }
        //保存
        SummaryTemplate summaryTemplate = new SummaryTemplate();
        // Properties are copied by matching name, so only the fields the request shares with the
        // entity are filled before the insert.
        BeanUtils.copyProperties(summaryTemplateVo,summaryTemplate);
        this.save(summaryTemplate);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<String> updateTemplate(UpdateSummaryTemplateVo updateSummaryTemplateVo) {
        //查找模版是否存在
        SummaryTemplate one = this.getOne(new LambdaQueryWrapper<SummaryTemplate>().eq(SummaryTemplate::getId, updateSummaryTemplateVo.getId()));
        // An unknown id gives an error response instead of an exception.
        if(ObjectUtils.isEmpty(one)){
            return BaseResponse.error("护理模版不存在");
        }
        //更新
        BeanUtils.copyProperties(updateSummaryTemplateVo,one);
        // The update time is set after the copy so that a value carried in the request cannot
        // replace it; the copy above also writes null request fields over the loaded values.
        one.setUpdateTime(new Date());
        this.updateById(one);
        return BaseResponse.success();
    }

    @Override
    public List<SummaryTemplateListDto> managerList(QuerySummaryTemplateVo querySummaryTemplateVo) {
        // All filtering is done by the mapper's query; the request object is passed through
        // unchanged.
        return summaryTemplateMapper.queryManagerList(querySummaryTemplateVo);
    }

    @Override
    public List<SummaryTemplateListDto> doctorList(Integer organId,String title) {
        return summaryTemplateMapper.queryDoctorList(organId,title);
    }
}
