/*
 * Manages a user's emergency contacts: listing all of them or only those at one priority, adding,
 * updating, and deleting either by id or by user plus phone number. Each handler calls one
 * UserEmergencyContactService method and wraps its result in a success response. This includes the
 * Boolean that the write methods return, so a false result still arrives as a success response.
 */
package com.eltavel.nursingcarenewserver.controller;

import com.eltavel.nursingcarenewserver.pojo.dto.UserEmergencyContactDTO;
import com.eltavel.nursingcarenewserver.pojo.entity.UserEmergencyContact;
import com.eltavel.nursingcarenewserver.service.UserEmergencyContactService;
import com.ebaiyihui.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 紧急联系人 API
 */
@RestController
@RequestMapping("/emergency-contacts")
@Api(tags = "紧急联系人API")
public class UserEmergencyContactController {

    @Autowired
    private UserEmergencyContactService userEmergencyContactService;

    @ApiOperation("根据用户 ID 查询该用户的所有未删除紧急联系人")
    @GetMapping("/user")
    public BaseResponse<List<UserEmergencyContact>> getEmergencyContactsByUserId(@RequestParam Long userId) {
        // Entities are returned as they are, so the JSON mirrors the UserEmergencyContact fields.
        return BaseResponse.success(userEmergencyContactService.getEmergencyContactsByUserId(userId));
    }

    @ApiOperation("根据用户 ID 和优先级查询该用户的未删除紧急联系人")
    @GetMapping("/user/priority")
    public BaseResponse<List<UserEmergencyContact>> getEmergencyContactsByUserIdAndPriority(@RequestParam Long userId, @RequestParam Integer priority) {
        return BaseResponse.success(userEmergencyContactService.getEmergencyContactsByUserIdAndPriority(userId, priority));
    }

    @ApiOperation("添加紧急联系人")
    @PostMapping("/add")
    public BaseResponse<Boolean> addEmergencyContact(@RequestBody UserEmergencyContactDTO dto) {
        // The DTO has no @Validated, so field checks, if any, happen only inside the service.
        return BaseResponse.success(userEmergencyContactService.addEmergencyContact(dto));
    }

    @ApiOperation("更新紧急联系人信息")
    @PostMapping("/update")
    public BaseResponse<Boolean> updateEmergencyContact(@RequestBody UserEmergencyContactDTO dto) {
        // The Boolean from the service is wrapped as it is, so an update that reports false still
        // comes back inside a success response.
        return BaseResponse.success(userEmergencyContactService.updateEmergencyContact(dto));
    }

    @ApiOperation("根据 ID 逻辑删除紧急联系人")
    @GetMapping("/delete")
    public BaseResponse<Boolean> deleteEmergencyContactById(@RequestParam Long id) {
        // This delete is mapped to GET and needs only the contact id.
        return BaseResponse.success(userEmergencyContactService.deleteEmergencyContactById(id));
    }

    @ApiOperation("根据用户 ID 和电话号码逻辑删除紧急联系人")
    @GetMapping("/delete/userId/phone")
    public BaseResponse<Boolean> deleteEmergencyContactByUserIdAndPhone(@RequestParam Long userId, @RequestParam String phoneNumber) {
        // Both userId and phoneNumber are required, and together they select the contacts the
        // service deletes.
        return BaseResponse.success(userEmergencyContactService.deleteEmergencyContactByUserIdAndPhone(userId, phoneNumber));
    }
}
