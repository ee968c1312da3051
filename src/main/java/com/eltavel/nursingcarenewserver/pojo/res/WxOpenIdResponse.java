/*
 * Maps a reply whose openId sits inside a nested data object, so readers go through
 * getData().getWxOpenid() and must handle a null data.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取微信openId返回值
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WxOpenIdResponse {
    private WxOpenIdData data;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class WxOpenIdData {
        /**
         * 微信openId
         */
        private String wxOpenid;
    }
}
