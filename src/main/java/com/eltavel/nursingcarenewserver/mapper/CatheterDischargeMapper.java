package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.CatheterDischarge;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 导管脱管Mapper
 */
@Mapper
public interface CatheterDischargeMapper extends BaseMapper<CatheterDischarge> {
    
    /**
     * 插入导管脱管记录
     *
     * @param record 记录
     * @return 影响行数
     */
    int insertCatheterDischarge(CatheterDischarge record);
    
    /**
     * 根据ID查询导管脱管记录
     *
     * @param id 主键ID
     * @return 记录
     */
    CatheterDischarge selectByPrimaryKey(@Param("id") Long id);
    
    /**
     * 根据就诊卡号查询导管脱管记录
     *
     * @param cardId 就诊卡号
     * @return 记录列表
     */
    List<CatheterDischarge> selectByCardId(@Param("cardId") String cardId);
    
    /**
     * 根据身份证号查询导管脱管记录
     *
     * @param idCard 身份证号
     * @return 记录列表
     */
    List<CatheterDischarge> selectByIdCard(@Param("idCard") String idCard);
    
    /**
     * 根据住院号查询导管脱管记录
     *
     * @param inHospNo 住院号
     * @return 记录列表
     */
    List<CatheterDischarge> selectByInHospNo(@Param("inHospNo") String inHospNo);
    
    /**
     * 更新导管脱管记录
     *
     * @param record 记录
     * @return 影响行数
     */
    int updateByPrimaryKey(CatheterDischarge record);
    
    /**
     * 更新推送消息状态
     *
     * @param id 记录ID
     * @param pushMsgStatus 推送状态
     * @return 影响行数
     */
    int updatePushMsgStatus(@Param("id") Long id, @Param("pushMsgStatus") Integer pushMsgStatus);
    
    /**
     * 按条件查询导管脱管记录
     *
     * @param query 查询条件
     * @return 记录列表
     */
    List<CatheterDischarge> selectByCondition(CatheterDischarge query);

    /**
     * 分页查询导管脱管记录（带分页参数）
     *
     * @param query 查询条件
     * @param offset 偏移量
     * @param limit 限制数量
     * @return 记录列表
     */
    List<CatheterDischarge> selectByPage(@Param("record") CatheterDischarge query, 
                                         @Param("offset") int offset, 
                                         @Param("limit") int limit);

    /**
     * 统计导管脱管记录数量
     *
     * @param query 查询条件
     * @return 记录数量
     */
    int countByCondition(CatheterDischarge query);
}
