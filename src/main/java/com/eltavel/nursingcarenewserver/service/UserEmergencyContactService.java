/*
 * Persists emergency contacts through the MyBatis-Plus IService for UserEmergencyContact. It adds
 * lookups by user and by user plus priority, and deletion either by row id or by the owning user
 * and phone number together.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.dto.UserEmergencyContactDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.UserEmergencyContact;

import java.util.List;

/**
 * <p>
 * 紧急联系人 服务类
 * </p>
 */
public interface UserEmergencyContactService extends IService<UserEmergencyContact> {

    List<UserEmergencyContact> getEmergencyContactsByUserId(Long userId);

    List<UserEmergencyContact> getEmergencyContactsByUserIdAndPriority(Long userId, Integer priority);

    boolean addEmergencyContact(UserEmergencyContactDTO dto);

    boolean updateEmergencyContact(UserEmergencyContactDTO dto);

    boolean deleteEmergencyContactById(Long id);

    boolean deleteEmergencyContactByUserIdAndPhone(Long userId, String phoneNumber);
}
