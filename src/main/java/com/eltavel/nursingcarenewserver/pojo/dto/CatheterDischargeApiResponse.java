package com.eltavel.nursingcarenewserver.pojo.dto;

import lombok.Data;

import java.util.List;

/**
 * 导管脱管信息响应DTO
 * @Description: 导管脱管信息响应DTO
 */
@Data
public class CatheterDischargeApiResponse {

    /**
     * 响应码，1为成功
     */
    private String code;

    /**
     * 响应体
     */
    private Body body;

    /**
     * 响应体内容
     */
    @Data
    public static class Body {
        /**
         * 导管出院记录
         */
        private List<Record> records;
    }

    /**
     * 导管出院记录
     */
    @Data
    public static class Record {
        /**
         * 患者姓名
         */
        private String patientName;

        /**
         * 身份证号
         */
        private String idCard;

        /**
         * 记录时间 yyyy-MM-dd HH:mm:ss
         */
        private String recordTime;

        /**
         * 护理记录项目ID
         */
        private String nursRecItemId;

        /**
         * 出院时间 yyyy-MM-dd HH:mm:ss
         */
        private String dischargeTime;

        /**
         * 导管名称
         */
        private String catheterName;

        /**
         * 导管评分
         */
        private String catheterScore;

        /**
         * 住院号
         */
        private String inHospNo;

        /**
         * 意识
         */
        private String consciousness;

        /**
         * 护士
         */
        private String nurse;

        /**
         * 性别
         */
        private String gender;

        /**
         * 措施
         */
        private String measures;
    }
}
