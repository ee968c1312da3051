/*
 * Serves location data for the nursing platform: area lists, organ lists with distances, route
 * lookups and a per-channel index type. getAreaList reads areas from a Redis list cache and, on a
 * miss, loads the child dictionary entries of the app's area code through dictionaryFeignClient
 * and caches them. getOrganList fetches organs from organFeignClient and narrows them by requested
 * organ ids and by organs linked to a product view id. It then adds each organ's distance from the
 * caller and the app's maximum distance from HospitalConfig. driving forwards the decoded query
 * parameters to the configured driving-route URL, and the index-type pair reads and writes one
 * Redis key per channel.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.manage.DictionaryFeignClient;
import com.eltavel.nursingcarenewserver.manage.OrganFeignClient;
import com.eltavel.nursingcarenewserver.pojo.entity.HospitalConfig;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductHospitalReg;
import com.eltavel.nursingcarenewserver.pojo.enums.AppAreaEnum;
import com.eltavel.nursingcarenewserver.pojo.req.NursOrganDistanceReqVO;
import com.eltavel.nursingcarenewserver.pojo.res.AreaResVo;
import com.eltavel.nursingcarenewserver.pojo.res.OrganDistanceRespVO;
import com.eltavel.nursingcarenewserver.service.HospitalConfigService;
import com.eltavel.nursingcarenewserver.service.IOrganService;
import com.eltavel.nursingcarenewserver.service.ProductHospitalRegService;
import com.eltavel.nursingcarenewserver.utils.DistanceUtil;
import com.eltavel.nursingcarenewserver.utils.HttpUtils;
import com.eltavel.nursingcarenewserver.utils.RedisUtil;
import com.doctor.basedata.api.vo.DictionaryResp;
import com.doctoruser.api.pojo.vo.OrganBasicInfoReqVO;
import com.doctoruser.api.pojo.vo.OrganBasicInfoRespVO;
import com.ebaiyihui.framework.response.BaseResponse;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class OrganServiceImpl implements IOrganService {
    private static final Logger log = LoggerFactory.getLogger(OrganServiceImpl.class);

    @Resource
    private DictionaryFeignClient dictionaryFeignClient;
    @Resource
    private OrganFeignClient organFeignClient;
    @Resource
    private HospitalConfigService hospitalConfigService;
    @Resource
    private ProductHospitalRegService productHospitalRegService;
    @Resource
    private RedisUtil redisUtil;
    @Resource
    private HttpUtils httpUtils;
    /**
     * The driving-route endpoint comes from configs.mapDrivingUrl, and a public map service URL is
     * used when the property is unset.
     */
    @Value("${configs.mapDrivingUrl:https://apis.map.qq.com/ws/direction/v1/driving/}")
    private String mapDrivingUrl;

    /**
     * 获取区域列表信息
     */
    @Override
    public List<AreaResVo> getAreaList(String appCode) {
        // The enum supplies the area code, which is both part of the cache key and the parent code
        // for the dictionary lookup.
        AppAreaEnum appAreaEnum = AppAreaEnum.getAppAreaEnum(appCode);
        // 缓存key
        String key = appCode + "_area_" + appAreaEnum.getAreaCode();
        // The key is appCode + "_area_" + area code, so app "A1" with area "100" gives
        // "A1_area_100"; a null or empty cached list counts as a miss.
        List<AreaResVo> areaResVos = redisUtil.getCacheList(key);
        if (areaResVos != null && areaResVos.size() > 0) {
            return areaResVos;
        }
        // redis缓存中没有   则去对应的字典服务中查询
        BaseResponse<List<DictionaryResp>> baseResponse = dictionaryFeignClient.getDictionaryResByParentCode(appAreaEnum.getAreaCode());
        // A failed dictionary call throws BusinessException instead of returning an empty list.
        if (!baseResponse.isSuccess()) {
            log.error("获取区域信息失败");
            throw new BusinessException("获取区域列表信息失败");
        }
        List<DictionaryResp> data = baseResponse.getData();
        if(data != null && data.size() > 0){
            areaResVos = new ArrayList<>();
            for (DictionaryResp dictionaryResp : data){
                AreaResVo areaResVo = new AreaResVo(dictionaryResp.getDicCode(),dictionaryResp.getDicName());
                areaResVos.add(areaResVo);
            }
            // Only a non-empty result is cached. An empty or null dictionary result returns null
            // and caches nothing, so the next call queries the dictionary again.
            redisUtil.setCacheList(key,areaResVos);
            return areaResVos;
        }
        return null;
    }

    @Override
    public List<OrganDistanceRespVO> getOrganList(NursOrganDistanceReqVO organDistanceReqVO) {
        OrganBasicInfoReqVO organBasicInfoReqVO = new OrganBasicInfoReqVO();
        organBasicInfoReqVO.setAppCode(organDistanceReqVO.getAppCode());
        organBasicInfoReqVO.setArea(organDistanceReqVO.getAreaCode());
        organBasicInfoReqVO.setSearchParam(organDistanceReqVO.getOrganName());

        // The remote service does the organ search, using the app code, the area and the
        // organ-name text.
        BaseResponse<List<OrganBasicInfoRespVO>> baseResponse = organFeignClient.queryOrganBasicInfo(organBasicInfoReqVO);
        if (!baseResponse.isSuccess()) {
            log.error("获取平台机构信息失败");
            throw new BusinessException("获取平台机构信息失败,请重试");
        }

        List<OrganBasicInfoRespVO> datas = baseResponse.getData();
        // An empty platform list throws, but the filters below can still empty the list, and then
        // an empty result is returned.
        if (null == datas || datas.isEmpty()) {
            log.error("获取平台机构信息为空");
            throw new BusinessException("当前平台未查询到机构信息，请联系管理员配置");
        }

        //是否需要过虑机构
        if (null != organDistanceReqVO.getOrganIds() && organDistanceReqVO.getOrganIds().size() > 0) {
            // Requested organ ids are strings, so each organ's id is converted with String.valueOf
            // before the contains check.
            datas = datas.stream().filter(item -> organDistanceReqVO.getOrganIds().contains(String.valueOf(item.getOrganId()))).collect(Collectors.toList());
        }

        // The config is required even when no distance is computed, because its overKm becomes
        // maxDistance on every result.
        HospitalConfig config = hospitalConfigService.getConfigByAppCode(organDistanceReqVO.getAppCode());
        if(null == config){
            log.error("获取平台配置信息为空");
            throw new BusinessException("当前平台未配置核心数据信息，请联系管理员配置");
        }

        //是否需要处理 服务机构 关联
        if (StringUtils.isNotBlank(organDistanceReqVO.getViewId())){
            List<ProductHospitalReg> productHospitalRegs = productHospitalRegService.selectProductHospitalRegByViewId(organDistanceReqVO.getViewId());
            if(null == productHospitalRegs || productHospitalRegs.isEmpty()){
                log.error("未获取到服务关联机构信息");
                throw  new BusinessException("该服务没有关联服务机构信息，请选择其他服务！");
            }
            // Keeps only organs whose id equals the organId of at least one product-hospital link
            // for the view id.
            datas = datas.stream().filter(item -> productHospitalRegs.stream().anyMatch(productHospitalReg -> productHospitalReg.getOrganId().equals(item.getOrganId())))
                            .collect(Collectors.toList());
        }

        List<OrganDistanceRespVO> organDistanceRespVOS = new ArrayList<>();

        for (OrganBasicInfoRespVO organBasicInfoRespVO : datas) {
            // overKm is read with Double.parseDouble, so a non-numeric value throws
            // NumberFormatException and a null one throws NullPointerException.
            OrganDistanceRespVO organDistanceRespVO = OrganDistanceRespVO.builder().organId(organBasicInfoRespVO.getOrganId())
                    .logo(organBasicInfoRespVO.getLogo())
                    .organName(organBasicInfoRespVO.getOrganName())
                    .organCode(organBasicInfoRespVO.getOrganCode())
                    .level(organBasicInfoRespVO.getLevel())
                    .levelName(organBasicInfoRespVO.getLevelName())
                    .organAddress(organBasicInfoRespVO.getOrganAddress())
                    .appCode(organBasicInfoRespVO.getAppCode())
                    .longitude(organBasicInfoRespVO.getLongitude())
                    .latitude(organBasicInfoRespVO.getLatitude())
                    .maxDistance(Double.parseDouble(config.getOverKm()))
                    .build();

            //需要计算距离
            if (null != organDistanceReqVO.getLng() && null != organDistanceReqVO.getLat()) {
                // The DistanceUtil result is divided by 1000 and rounded half up to two decimals,
                // so 12345.6 becomes 12.35.
                double distance = DistanceUtil.distance(organDistanceReqVO.getLng(), organDistanceReqVO.getLat(), organBasicInfoRespVO.getLongitude(), organBasicInfoRespVO.getLatitude());
                organDistanceRespVO.setDistance(new BigDecimal(distance/ 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else {
                // Unless the caller sends both longitude and latitude, the distance is reported as
                // 0.
                organDistanceRespVO.setDistance(0d);
            }
            organDistanceRespVOS.add(organDistanceRespVO);
        }
        return organDistanceRespVOS;
    }

    @Override
    public Object driving(HttpServletRequest request) {
        // An absent or empty query string is rejected before any parsing.
        if (org.apache.commons.lang3.StringUtils.isEmpty(request.getQueryString())) {
            throw new BusinessException("参数不能为空");
        }
        // The query string is split into pairs first; each key and value is decoded on its own.
        String param = request.getQueryString();
        String[] params = param.split("&");
        // Pairs are sorted by their raw text, so "b=2&a=1" becomes ["a=1", "b=2"]; when a key
        // repeats, the pair that sorts last overwrites the earlier one in the map.
        Arrays.sort(params);
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i <params.length; i++) {
            String key = "";
            String value = "";
            key = URLDecoder.decode(params[i].split("=")[0]);
            // The single-argument URLDecoder.decode uses the platform default charset, and a pair
            // with nothing after its key, such as "a" or "a=", maps that key to an empty string.
            if (params[i].split("=").length>1){
                value= URLDecoder.decode(params[i].split("=")[1]);
                map.put(key,value);
            }else{
              map.put(key,"");
            }
        }
        // The decoded map and the configured URL are passed to httpUtils.get, and its result is
        // returned unchanged.
        return  httpUtils.get(mapDrivingUrl,map);
    }

    @Override
    public BaseResponse<String> getIndexTypeByChannel(String channel) {
        // setIndexTypeByChannel uses the same prefix, so both methods address one key per channel;
        // a null channel gives the literal suffix "null".
        String key = "HLZH_INDEX_TYPE_" + channel;
        Object cacheObject = redisUtil.getCacheObject(key);
        log.info("getIndexType: cacheObject for key [{}] is [{}]",key,cacheObject);
        // A missing or empty cache value falls back to "2".
        if (ObjectUtils.isEmpty(cacheObject)) {
            return BaseResponse.success("2");
        }
        return BaseResponse.success(cacheObject.toString());
    }

    @Override
    public BaseResponse<String> setIndexTypeByChannel(String indexType, String channel) {
        // The value is stored as given, and getIndexTypeByChannel returns its toString.
        redisUtil.setCacheObject("HLZH_INDEX_TYPE_"+channel,indexType);
        return BaseResponse.success("设置成功");
    }
}
