/*
 * Fetches an organization's basic info from the doctor-user service. It posts a BaseDTO as UTF-8
 * JSON to a configured URL with HttpUtils and reads the reply with fastjson. An IOException, a
 * non-success code or a missing data object all yield null rather than an exception, so callers
 * must handle a null result.
 */
package com.eltavel.nursingcarenewserver.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.pojo.enums.ReturnCodeEnum;
import com.eltavel.nursingcarenewserver.utils.HttpUtils;
import com.doctoruser.api.pojo.dto.BaseDTO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;

import java.io.IOException;

import javax.annotation.Resource;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @description Doctor-user HTTP服务接口远程调用
 */
@Service
public class DoctorRemoteManage {

    private static final Logger log = LoggerFactory.getLogger(DoctorRemoteManage.class);

    @Resource
    private HttpUtils httpUtils;
    @Resource
    private ComponentConstant componentConstant;



    /**
     * 描述:
     * 〈查询机构信息〉
     *
     * @param organId
     * @return com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO
     */
    public OrganBasicInfoRespVO queryOrganization(Integer organId) {
        log.info(">>>>获取机构信息参数:{}",organId);
        OrganBasicInfoRespVO organBasicInfoRespVO=null;
        BaseDTO baseDTO = new BaseDTO();
        baseDTO.setId(organId);

        // The endpoint comes from ComponentConstant, not from a Feign client.
        String url = componentConstant.getQUERY_ORGANIZATION_URL();
        log.info("======>获取机构信息参数:{}", JSON.toJSONString(baseDTO));
        String result = null;
        try {
            // On IOException the error is logged and result stays null.
            result = httpUtils.doPost(url, JSON.toJSONString(baseDTO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        } catch (IOException e) {
            log.error("======>获取机构信息接口发生错误,报错信息如下",e);
        }

        log.info("======>获取机构信息结果:{}", result);
        // The null check keeps a failed request from being parsed.
        String code = result == null ? null : JSON.parseObject(result).getString("code");
        // Both checks must pass. A null code fails the equals, so a failed request falls through.
        // A success reply without a data object also leaves the result null.
        if (ReturnCodeEnum.SUCCEED.getValue().equals(code) && JSON.parseObject(result).getJSONObject("data")!=null) {
            //获取数据处理
            organBasicInfoRespVO = JSONObject.parseObject(JSON.parseObject(result).getString("data"), OrganBasicInfoRespVO.class);
        }

        // Null unless the reply carried success and data.
        return organBasicInfoRespVO;
    }
}
