/*
 * Declares organ-facing operations: area listing per app code, organ listing with distances,
 * forwarding a route-planning call built from the raw HTTP request, and reading and writing a
 * per-channel home page type.
 */
package com.eltavel.nursingcarenewserver.service;

import com.eltavel.nursingcarenewserver.pojo.req.NursOrganDistanceReqVO;
import com.eltavel.nursingcarenewserver.pojo.res.AreaResVo;
import com.eltavel.nursingcarenewserver.pojo.res.OrganDistanceRespVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 通用机构 服务类
 */
public interface IOrganService {

    /**
     * 获取区域列表信息
     */
    List<AreaResVo> getAreaList(String appCode);

    /**
     * 平台-机构列表（含距离）
     */
    List<OrganDistanceRespVO> getOrganList(NursOrganDistanceReqVO organDistanceReqVO);

    /**
     * 腾讯-路线规划接口-转发
     */
    Object driving(HttpServletRequest request);

    /**
     * 首页选择 1为首页配置 2为真实首页
     */
    BaseResponse<String> getIndexTypeByChannel(String channel);

    /**
     * Counterpart of getIndexTypeByChannel; it takes the home page type value first and the
     * channel second.
     */
    BaseResponse<String> setIndexTypeByChannel(String indexType, String channel);
}
