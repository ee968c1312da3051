/*
 * Sends management-side alerts for nursing appointments: a new order awaiting review, a nurse
 * refusing an assigned order, and a nurse leaving one unhandled. Each public method only picks a
 * title and builds the message text. It then hands off to push, which fetches the platform's
 * manager user ids from PushParamUtil. push sends one title-and-content payload to all of those
 * users through GoEasyPushUtil.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.eltavel.nursingcarenewserver.pojo.req.GoEasyPushDataVo;
import com.eltavel.nursingcarenewserver.service.GoEasyPushService;
import com.eltavel.nursingcarenewserver.utils.GoEasyPushUtil;
import com.eltavel.nursingcarenewserver.utils.PushParamUtil;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Pushes operations-side (管理端) messages over GoEasy to every manager of the appCode, as listed by
 * the permission centre.
 */
@Service
public class GoEasyPushServiceImpl implements GoEasyPushService {

    private static final Logger log = LoggerFactory.getLogger(GoEasyPushServiceImpl.class);

    @Resource
    private PushParamUtil pushParamUtil;

    @Resource
    private GoEasyPushUtil goEasyPushUtil;

    /**
     * 护理预约待审核提醒
     */
    private static final String PUSH_TITLE_NEW_APPOINTMENT = "护理预约待审核提醒";

    private static final String NEW_APPOINTMENT_MSG = "您有一笔新的护理预约单，请及时处理";

    /**
     * 护士拒绝接单提醒
     */
    private static final String PUSH_TITLE_DOCTOR_REFUSE = "护士拒绝接单提醒";

    /**
     * 护士超时未接单提醒
     */
    private static final String PUSH_TITLE_DOCTOR_NOT_OPERATION = "护士超时未接单提醒";

    @Override
    public void manageNewAppointmentPush(String appCode) {
        push(appCode, PUSH_TITLE_NEW_APPOINTMENT, NEW_APPOINTMENT_MSG);
    }

    @Override
    public void manageDoctorRefuseAppointmentOrderPush(String appCode, String doctorName) {
        // The nurse name is joined by plain string concatenation, so a null name shows up in the
        // message as the text "null".
        push(appCode, PUSH_TITLE_DOCTOR_REFUSE, doctorName + "护士拒绝了分配的护理预约单，请及时重新分配");
    }

    @Override
    public void manageDoctorNotOperationAppointmentOrderPush(String appCode, String doctorName) {
        push(appCode, PUSH_TITLE_DOCTOR_NOT_OPERATION, doctorName + "护士超过1小时未处理分配的护理预约单，请及时处理");
    }

    private void push(String appCode, String title, String content) {
        // Manager ids are fetched again on every push, so a change to the manager list takes
        // effect with the next message. The id list is logged before sending.
        List<String> userIds = pushParamUtil.getManageUserIds(appCode);
        log.info("管理端推送:{},管理员:{}", title, userIds);
        GoEasyPushDataVo goEasyPushDataVo = new GoEasyPushDataVo();
        goEasyPushDataVo.setTitle(title);
        goEasyPushDataVo.setContent(content);
        goEasyPushUtil.goEasyPushData(userIds, goEasyPushDataVo);
    }
}
