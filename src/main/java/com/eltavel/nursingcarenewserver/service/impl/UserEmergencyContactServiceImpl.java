/*
 * Reads, adds, edits and removes a user's emergency contacts; a contact counts as live while its
 * deleted column is 0. Listing by user appends one fixed contact that is built in memory and never
 * saved, then sorts the list by priority. Adding refuses a third live contact. Deleting by user
 * and phone only marks rows deleted, while deleting by id goes through removeById.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.UserEmergencyContactMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.UserEmergencyContactDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.UserEmergencyContact;
import com.eltavel.nursingcarenewserver.service.UserEmergencyContactService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class UserEmergencyContactServiceImpl extends ServiceImpl<UserEmergencyContactMapper, UserEmergencyContact> implements
		UserEmergencyContactService {
	@Resource
	private UserEmergencyContactMapper userEmergencyContactMapper;
	@Override
	public List<UserEmergencyContact> getEmergencyContactsByUserId(Long userId) {
		QueryWrapper<UserEmergencyContact> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("user_id", userId)
				.eq("deleted",0);
		List<UserEmergencyContact> userEmergencyContacts = list(queryWrapper);
		// An empty result is replaced by a new ArrayList so the fixed entry below can always be
		// added.
		if(CollectionUtils.isEmpty(userEmergencyContacts)){
			userEmergencyContacts = new ArrayList<>();
		}
		//mock虚假报警电话到紧急联系人返回
		UserEmergencyContact userEmergencyContact = new UserEmergencyContact();
		userEmergencyContact.setUserId(userId);
		userEmergencyContact.setContactName("报警电话");
		userEmergencyContact.setPhoneNumber("110");
		userEmergencyContact.setRelationship("其他");
		userEmergencyContact.setPriority(1);
		userEmergencyContacts.add(userEmergencyContact);
		// The sort is ascending by priority and stable, so the appended entry, with priority 1,
		// lands after any stored priority-1 contacts: stored priorities 2 and 1 give stored 1,
		// appended, stored 2. A stored contact with a null priority makes this comparator throw.
		userEmergencyContacts.sort(Comparator.comparing(UserEmergencyContact::getPriority));
		return userEmergencyContacts;
	}

	@Override
	public List<UserEmergencyContact> getEmergencyContactsByUserIdAndPriority(Long userId, Integer priority) {
		QueryWrapper<UserEmergencyContact> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("user_id", userId)
				.eq("priority", priority)
				.eq("deleted",0);
		// Unlike the user listing, this returns only stored live rows, with no appended entry, and
		// may be empty.
		return list(queryWrapper);
	}

	@Override
	public boolean addEmergencyContact(UserEmergencyContactDTO dto) {
		//判断用户是否已绑定两个紧急联系人
		QueryWrapper<UserEmergencyContact> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("user_id", dto.getUserId())
				.eq("deleted",0);
		List<UserEmergencyContact> userEmergencyContacts = list(queryWrapper);
		// Live contacts are counted before the insert, so a user who already has two gets a
		// RuntimeException; rows marked deleted do not count toward the limit.
		if(CollectionUtils.isNotEmpty(userEmergencyContacts) && userEmergencyContacts.size() >= 2){
			log.error("用户已绑定两个紧急联系人");
			throw new RuntimeException("用户仅支持绑定两个紧急联系人");
		}
		//已删除的紧急联系人的电话相同
		LambdaQueryWrapper<UserEmergencyContact> lambdaQueryWrapper=new LambdaQueryWrapper<>();
		lambdaQueryWrapper.eq(UserEmergencyContact::getUserId,dto.getUserId())
				.eq(UserEmergencyContact::getPhoneNumber,dto.getPhoneNumber())
				.eq(UserEmergencyContact::getDeleted,1);
		UserEmergencyContact userEmergencyContact = new UserEmergencyContact();
		userEmergencyContact.setUserId(dto.getUserId());
		userEmergencyContact.setContactName(dto.getContactName());
		userEmergencyContact.setRelationship(dto.getRelationship());
		userEmergencyContact.setPhoneNumber(dto.getPhoneNumber());
		userEmergencyContact.setPriority(dto.getPriority());
		// The new row is always created live, and the result is true when the insert reports at
		// least one affected row.
		userEmergencyContact.setDeleted(0);
		int insert = userEmergencyContactMapper.insert(userEmergencyContact);
		return insert>0;
	}

	@Override
	public boolean updateEmergencyContact(UserEmergencyContactDTO dto) {
		UserEmergencyContact userEmergencyContact = userEmergencyContactMapper.selectById(dto.getId());
		// An unknown id returns false after logging rather than throwing.
		if(null == userEmergencyContact){
			log.error("根据id查询紧急联系人失败");
			return false;
		}
		// Only these four editable fields are replaced; userId and the deleted flag keep their
		// stored values.
		userEmergencyContact.setContactName(dto.getContactName());
		userEmergencyContact.setRelationship(dto.getRelationship());
		userEmergencyContact.setPhoneNumber(dto.getPhoneNumber());
		userEmergencyContact.setPriority(dto.getPriority());
		return updateById(userEmergencyContact);
	}

	@Override
	public boolean deleteEmergencyContactById(Long id) {
		return removeById(id);
	}

	@Override
	public boolean deleteEmergencyContactByUserIdAndPhone(Long userId, String phoneNumber) {
		QueryWrapper<UserEmergencyContact> queryWrapper = new QueryWrapper<>();
		// Matches every row with this user and phone, including rows already marked deleted, and
		// sets deleted to 1 on all of them; the result is true when at least one row was updated.
		queryWrapper.eq("user_id", userId)
				.eq("phone_number", phoneNumber);
		//逻辑删除
		UserEmergencyContact userEmergencyContact = new UserEmergencyContact();
		userEmergencyContact.setDeleted(1);
		return this.update(userEmergencyContact,queryWrapper);
	}
}
