/*
 * Gives BaseMapper CRUD for DoctorComment rows plus one custom query listing a doctor's comments.
 * The doctor ID is passed as a String, not a number.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.DoctorComment;

import java.util.List;

public interface DoctorCommentMapper extends BaseMapper<DoctorComment> {



    /**
     * 描述:
     * 〈查询一星评价〉
     *
     * @param doctorId
     * @return java.util.List<com.eltavel.nursingcarenewserver.pojo.entity.DoctorComment>
     */
   List<DoctorComment>findOneStarList(String doctorId);



}
