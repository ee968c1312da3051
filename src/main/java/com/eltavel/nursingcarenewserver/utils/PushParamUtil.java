/*
 * Wraps the HTTP calls that push code needs against user-centre and push-configuration services: a
 * user's last login device, a WeChat openId, push configuration by app and channel, a doctor's
 * userId and the list of admin userIds. Each method builds a request object or URL from
 * ComponentConstant, sends it through HttpUtils, and parses the fastjson reply. getPushConfig
 * reaches the remote service through getConfigurationDetail, which returns only the clientCode
 * string; getPushConfig then parses that string as JSON according to the push type. Failure
 * handling differs by method: some throw BusinessException, and others return null, an empty
 * string or an empty list.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.constant.ComponentConstant;
import com.eltavel.nursingcarenewserver.constant.UserConstant;
import com.eltavel.nursingcarenewserver.pojo.req.DoctorIdReqVO;
import com.eltavel.nursingcarenewserver.pojo.req.UcConfigurationDTO;
import com.eltavel.nursingcarenewserver.pojo.req.UcWxAuthReqVo;
import com.eltavel.nursingcarenewserver.pojo.req.UserLastLoginDeviceReqVo;
import com.eltavel.nursingcarenewserver.pojo.res.DoctorInfoRespVO;
import com.eltavel.nursingcarenewserver.pojo.res.PushConfigSignCodeDetailVO;
import com.eltavel.nursingcarenewserver.pojo.res.PushConfigurationDetailVO;
import com.eltavel.nursingcarenewserver.pojo.res.UcConfigurationVO;
import com.eltavel.nursingcarenewserver.pojo.res.UserLastLoginDeviceRespVo;
import com.eltavel.nursingcarenewserver.pojo.res.WxOpenIdResponse;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * @desc : 获取通用推送配置的一些参数
 */
@Component
public class PushParamUtil {
    private static final Logger log = LoggerFactory.getLogger(PushParamUtil.class);

    @Resource
    private ComponentConstant componentConstant;

    @Resource
    private HttpUtils httpUtils;

    /**
     * 获取医生用户最后一次登录信息
     *
     * @param userId
     * @param userType
     * @return
     */
    public UserLastLoginDeviceRespVo getDocUserDeviceToken(String userId, Short userType) {
        // Transport or parse errors below are only logged and leave response null. Any failure to
        // reach the service therefore surfaces as the BusinessException, while a reply without
        // data gives the caller null.
        UserLastLoginDeviceReqVo userLastLoginDeviceReqVo = new UserLastLoginDeviceReqVo();
        userLastLoginDeviceReqVo.setUserId(userId);
        userLastLoginDeviceReqVo.setUserType(userType);
        String url = componentConstant.getURL_GETLASTLOGINDEVICE();
        BaseResponse response = null;
        try {
            String result = httpUtils.jsonPost(url, JSON.toJSONString(userLastLoginDeviceReqVo));
            response = JSONObject.toJavaObject(JSONObject.parseObject(result), BaseResponse.class);
            log.info("response:{}" + JSON.toJSONString(response));
        } catch (Exception e) {
            log.error("调用获取医生用户最后一次登录设备号接口失败" + e.getMessage());
        }
        if (response == null) {
            throw new BusinessException("response为null");
        }
        if (null == response.getData()) {
            log.info("得到医生设备编号 返回:{}", JSON.toJSONString(response));
            return null;
        }
        log.info("得到医生设备编号 返回:{}", JSON.toJSONString(response));
        // The untyped data field is serialized back to JSON and parsed again, which maps it onto
        // UserLastLoginDeviceRespVo.
        UserLastLoginDeviceRespVo userLastLoginDeviceRespVo = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), UserLastLoginDeviceRespVo.class);
        if (null == userLastLoginDeviceRespVo) {
            log.info("得到医生设备编号 返回看json解析: {}", JSON.toJSONString(userLastLoginDeviceRespVo));
            return null;
        }
        log.info("得到医生设备编号 返回看json解析: {}", JSON.toJSONString(userLastLoginDeviceRespVo));
        return userLastLoginDeviceRespVo;
    }

    /**
     * 获取微信openId
     *
     * @param userId
     * @param appCode
     * @return
     */
    public String getWxOpenId(String userId, String appCode) {
        UcWxAuthReqVo ucWxAuthReqVo = new UcWxAuthReqVo();
        ucWxAuthReqVo.setUserId(userId);
        // Status and user type come from fixed UserConstant values, whatever user is passed.
        ucWxAuthReqVo.setStatus(UserConstant.USER_STATUS);
        ucWxAuthReqVo.setUserType(UserConstant.USER_TYPE);
        String JsonString = JSONObject.toJSONString(ucWxAuthReqVo);
        // The appCode becomes a path segment between the domain and the openId path, joined by a
        // slash.
        String url = StringUtils.join(new String[]{componentConstant.getDomain(),"/",appCode,componentConstant.getURL_GETOPENID()});
        try {
            log.info("获取openId路径：{},参数：{}", url, JsonString);
            String responseStr = httpUtils.post(url, JsonString);
            log.info("" +
                    "====调用获取openId返回{}", responseStr);
            WxOpenIdResponse wxOpenIdResponse = JSON.parseObject(responseStr, WxOpenIdResponse.class);
            // Any exception, including one from a reply without a data object, is caught below.
            // The caller gets an empty string instead of an error whenever the openId cannot be
            // read.
            if (wxOpenIdResponse == null) {
                return "";
            }
            return wxOpenIdResponse.getData().getWxOpenid();
        } catch (Exception e) {
            log.error("Exception", e);
            return "";
        }
    }

    /**
     * 根据app类型和推送的渠道获取当前的通用推送配置
     *
     * @param appCode
     * @param pushType
     * @param userType
     * @return
     */
    public PushConfigurationDetailVO getPushConfig(String appCode, String pushType, String userType, String channlType) {
        // This empty object is what youmengPush returns when no configuration entry matches.
        PushConfigurationDetailVO configurationDetailVO = new PushConfigurationDetailVO();
        String pushConfigUrl = componentConstant.getURL_GETCONFIGDETAIL();
        // getConfigurationDetail returns the clientCode string, which holds JSON whose shape
        // depends on pushType: an array for youmengPush, a single object otherwise.
        String configuration = this.getConfigurationDetail(appCode, pushType, pushConfigUrl);
        log.info("configuration :{}", JSON.toJSONString(configuration));
        //友盟匹配推送
        if (pushType.equals("youmengPush")) {
            List<PushConfigurationDetailVO> configurationDetailVos = JSONObject.parseArray(configuration, PushConfigurationDetailVO.class);
            log.info(" json转list ==configurationDetailVos :{}", JSON.toJSONString(configurationDetailVos));
            // Each element whose userType and deviceType both match is copied onto the same
            // target, so with several matches the last one wins.
            for (PushConfigurationDetailVO detailVO : configurationDetailVos) {
                if (detailVO.getUserType().equals(userType) && detailVO.getDeviceType().equals(channlType)) {
                    BeanUtils.copyProperties(detailVO, configurationDetailVO);
                }
            }
            return configurationDetailVO;
        }
        PushConfigurationDetailVO pushConfigurationDetailVO = JSONObject.parseObject(configuration, PushConfigurationDetailVO.class);
        log.info(" json转obj ==pushConfigurationDetailVO :{}", JSON.toJSONString(pushConfigurationDetailVO));
        if (pushType.equals("sms")) {
            // For sms the signCode field is itself a JSON string, and its doctorCode and
            // patientCode are lifted onto the top-level object.
            PushConfigSignCodeDetailVO pushConfigSignCodeDetailVO = JSONObject.parseObject(pushConfigurationDetailVO.getSignCode(), PushConfigSignCodeDetailVO.class);
            log.info(" json转obj ==pushConfigSignCodeDetailVO :{}", JSON.toJSONString(pushConfigSignCodeDetailVO));
            pushConfigurationDetailVO.setDoctorCode(pushConfigSignCodeDetailVO.getDoctorCode());
            pushConfigurationDetailVO.setPatientCode(pushConfigSignCodeDetailVO.getPatientCode());
        }
        return pushConfigurationDetailVO;
    }

    /**
     * 获取配置详情 返回ClientCode
     *
     * @param appCode
     * @param type
     * @return
     */

    public String getConfigurationDetail(String appCode, String type) {
        // Uses the same default config-detail URL that getPushConfig passes.
        return getConfigurationDetail(appCode, type, componentConstant.getURL_GETCONFIGDETAIL());
    }


    /**
     * Posts the appCode and type to url and returns the clientCode of the configuration found in
     * the reply's data. A failed call or unparsable reply is logged and then reported as
     * BusinessException, as is data that parses to no configuration.
     */
    public String getConfigurationDetail(String appCode, String type, String url) {
        UcConfigurationDTO ucConfigurationDTO = new UcConfigurationDTO();
        ucConfigurationDTO.setType(type);
        ucConfigurationDTO.setAppCode(appCode);
        BaseResponse response = null;
        log.info("getConfigurationDetail路径:{}参数：{}", url, JSON.toJSONString(ucConfigurationDTO));
        try {
            String result = httpUtils.jsonPost(url, JSON.toJSONString(ucConfigurationDTO));
            response = JSONObject.toJavaObject(JSONObject.parseObject(result), BaseResponse.class);
        } catch (Exception e) {
            log.error("调用推送接口失败" + e.getMessage());
        }
        if (response == null) {
            throw new BusinessException("response为null");
        }
        log.info("获取配置详情 返回:{}", JSON.toJSONString(response));
        // As with the device lookup, data is re-serialized and parsed to reach the typed object.
        UcConfigurationVO ucConfigurationVO = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), UcConfigurationVO.class);
        log.info("获取配置详情看json解析: {}", JSON.toJSONString(ucConfigurationVO));
        if (ucConfigurationVO == null) {
            throw new BusinessException("推送配置为空");
        }
        return ucConfigurationVO.getClientCode();
    }

    /**
     * 通过医生id获取该医生对应的userId
     *
     * @param doctorId
     * @return
     */

    public String getUserIdByDoctorId(Long doctorId, String hospitalId, String appCode) {

        String url = componentConstant.getURL_GETUSERID_BYDOCID();
        log.info("调用路径为:{}", url);
        DoctorIdReqVO doctorIdReqVO = new DoctorIdReqVO();
        // doctorId must be non-null because toString is called on it, and channelCode is always
        // PATIENT_IOS.
        doctorIdReqVO.setDoctorId(doctorId.toString());
        doctorIdReqVO.setHospitalId(hospitalId);
        doctorIdReqVO.setAppCode(appCode);
        doctorIdReqVO.setChannelCode("PATIENT_IOS");
        DoctorInfoRespVO doctorInfoRespVO = new DoctorInfoRespVO();
        // Stays empty if the call throws, which makes the check below fail.
        String userDataRes = "";
        try {
            userDataRes = httpUtils.post(url, JSON.toJSONString(doctorIdReqVO));
            log.info("根据doctorId:{}从用户中心取到的信息是:{}", doctorId, userDataRes);
        } catch (Exception e) {
            log.error("Exception", e);
        }
        // The reply counts only when it is non-blank, its code is the string "1" and data is
        // present. Otherwise the method returns the userId of the unfilled DoctorInfoRespVO
        // created above.
        if (com.baomidou.mybatisplus.core.toolkit.StringUtils.isNotBlank(userDataRes) && "1".equalsIgnoreCase(JSONObject.parseObject(userDataRes).getString("code")) && JSONObject.parseObject(userDataRes).get("data") != null) {
            doctorInfoRespVO = JSONObject.parseObject(JSONObject.parseObject(userDataRes).getString("data"), DoctorInfoRespVO.class);
            log.info("拿到的用户userId是:{}", doctorInfoRespVO.getUserId());
        }
        return doctorInfoRespVO.getUserId();
    }

    /**
     * 调用权限管理  获取管理员的userId
     *
     * @param appCode
     * @return
     */
    public List<String> getManageUserIds(String appCode) {
        try {
            // The URL is the domain, a slash, the appCode, then the node-manager path, and appCode
            // is also sent as a query parameter.
            String url = StringUtils.join(new String[]{componentConstant.getDomain(),"/",appCode,componentConstant.getURL_NODEMANAGER()});
            log.info("请求地址：{},请求参数：{}", url, appCode);
            Map<String, String> data = new HashMap<>();
            data.put("appCode", appCode);
            String resData = httpUtils.get(url, data);
            log.info("权限管理获取的管理员返回值:{}", resData);
            List<String> strings = new ArrayList<>();
            // Success needs code "1" and non-blank data, which is parsed as a JSON array of
            // strings. Any other reply leaves the list empty.
            if ("1".equalsIgnoreCase(JSON.parseObject(resData).getString("code")) && com.baomidou.mybatisplus.core.toolkit.StringUtils.isNotBlank(JSON.parseObject(resData).getString("data"))) {
                strings = JSONArray.parseArray(JSON.parseObject(resData).getString("data"), String.class);
            }
            return strings;
        } catch (Exception e) {
            // Any exception, including one from a blank or non-JSON reply, also yields an empty
            // list, so callers cannot tell a failure from having no admins.
            log.error(e.getMessage(), e);
            return new ArrayList<String>();
        }

    }
}
