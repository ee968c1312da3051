/*
 * Follows a visit through service and its records: second payment rules, start, saved info, the
 * signed risk notice rendered to PDF, the end that closes the order, and the single later edit. It
 * also covers the pre-care evaluation endpoints, medical waste records and the two ratings,
 * patient of nurse and nurse of patient. Each rule is checked by calling an endpoint in the wrong
 * state and reading the msg or data text, then in the right state and reading the changed columns.
 */
package com.eltavel.nursingcarenewserver.appointments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.client.RestTemplate;

/**
 * The nurse serves a visit: start, record, risk notice, second payment, end, one later edit; the
 * pre-care evaluation, medical waste and the ratings both ways.
 */
@SuppressWarnings("unchecked")
class ServiceRecordTest extends AppointmentApi {

    @Test
    void nurseServesSignsEndsAndEditsOnce() throws Exception {
        String viewId = booked(1, slot());
        Map<String, Object> pay = Map.of("viewId", viewId, "secondPayAmount", 30.5, "secondPayRemark", "加换药");
        // Adding a second payment is refused before service starts and accepted only once the
        // visit is in service.
        assertEquals("不在服务中且未完成的预约单不允许添加费用", post(API + "/addSecondPayAmount", pay).get("msg"));
        grab(viewId, nurse1);
        // start returns the response text and moves the visit to 15.
        assertEquals("开始服务", start(viewId));
        assertEquals(15, appointment(viewId).get("status"));
        post(API + "/app/saveAppointmentInfo", Map.of("appointmentViewId", viewId, "archivesBefore", "b1.jpg", "nursingSummary", "换药顺利"));
        assertEquals("换药顺利", appointment(viewId).get("nursing_summary"));

        // the template, as services.sh puts it into the OSS stand-in; the signed PDF goes back there
        RestTemplate oss = new RestTemplate();
        // The template is read from the test classpath and uploaded under the path the risk notice
        // is rendered from, before saveRiskNotice is called.
        oss.put(STANDIN + "/cdn2019/yyy/prescription/template/TCHLPTPatientSign.html",
                new ClassPathResource("template/TCHLPTPatientSign.html").getInputStream().readAllBytes());
        assertEquals("保存成功", post(API + "/app/saveRiskNotice", Map.of("appointmentViewId", viewId, "signatureUrl", STANDIN + "/cdn2019/s.png")).get("data"));
        // The column keeps a URL under a fixed public host, while the file itself is read back
        // from STANDIN under the same file name.
        assertEquals("https://cdn2019.oss-cn-beijing.aliyuncs.com/hlzh_sign_" + viewId + ".pdf", appointment(viewId).get("risk_notice"));
        byte[] pdf = oss.getForObject(STANDIN + "/cdn2019/hlzh_sign_" + viewId + ".pdf", byte[].class);
        // A PDF file begins with the bytes "%PDF", so this shows a real PDF was written.
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));

        // The first addition succeeds; a repeat is refused because the amount is fixed once set,
        // and the detail shows 30.5 still unpaid with payFlag 0.
        assertEquals(true, post(API + "/addSecondPayAmount", pay).get("success"));
        assertEquals("此预约单已确定补收金额不可更改", post(API + "/addSecondPayAmount", pay).get("msg"));
        Map<String, Object> detail = (Map<String, Object>) get(API + "/secondPayDetail?viewId=" + viewId).get("data");
        assertEquals(List.of(30.5, 0), List.of(detail.get("secondPayAmount"), detail.get("payFlag")));

        // the last visit of the order ends it: finished, with its split record
        assertEquals("订单结束", end(viewId));
        assertEquals(List.of(20, 30), List.of(appointment(viewId).get("status"), orderOf(viewId).get("status")));
        // Exactly one split-account record is written for the finished order.
        assertEquals(1L, id("SELECT COUNT(*) FROM separate_account_record WHERE order_id=?", orderOf(viewId).get("id")));
        // After the end, saving info is refused, since photos are kept only while the visit is in
        // service.
        assertEquals("只有服务中的订单可以留存照片", post(API + "/app/saveAppointmentInfo", Map.of("appointmentViewId", viewId)).get("data"));

        // processRecord is a JSON string; on edit its videos array is copied into video_link while
        // the whole string goes to nursing_evaluation.process_record.
        String record = "{\"videos\":[\"1.mp4\"],\"sound\":[\"1.mp3\"]}";
        Map<String, Object> edit = Map.of("appointmentViewId", viewId, "archivesBefore", "b2.jpg", "archivesAfter", "a2.jpg",
                "nursingSummary", "补充", "processRecord", record);
        assertEquals("编辑成功", post(API + "/app/secondEditAppointInfo", edit).get("data"));
        // edit_times is 1 after the edit, and at that count a second edit is refused.
        assertEquals(List.of(1, "[\"1.mp4\"]"), List.of(appointment(viewId).get("edit_times"), appointment(viewId).get("video_link")));
        assertEquals(record, column("SELECT process_record FROM nursing_evaluation WHERE appointment_id=?", viewId));
        assertEquals("该订单已编辑过,不允许编辑", post(API + "/app/secondEditAppointInfo", edit).get("msg"));
    }

    @Test
    void preCareEvaluationRecordAndRejectionWithRefund() {
        String viewId = booked(1, slot());
        String api = "/api/v1/nursing-evaluation";
        // The evaluation is stored first; addRecord then copies the videos array of its JSON into
        // appointment.video_link.
        post(api + "/addEvaluation", Map.of("appointmentId", viewId, "serviceFlag", 0, "evaluation", "血压过高"));
        post(api + "/addRecord", Map.of("appointmentId", viewId, "processRecord", "{\"videos\":[\"2.mp4\"]}"));
        Map<String, Object> evaluation = (Map<String, Object>) get(api + "/getNursingEvaluation?appointmentViewId=" + viewId).get("data");
        assertEquals(List.of(0, "血压过高"), List.of(evaluation.get("serviceFlag"), evaluation.get("evaluation")));
        assertEquals("[\"2.mp4\"]", appointment(viewId).get("video_link"));
        // a visit booked before evaluations were kept gets its row with the record
        String older = booked(1, slot());
        // Removing the evaluation row makes addRecord create one rather than fail, and video_link
        // is still set.
        jdbc.update("DELETE FROM nursing_evaluation WHERE appointment_id=?", older);
        post(api + "/addRecord", Map.of("appointmentId", older, "processRecord", "{\"videos\":[\"3.mp4\"]}"));
        assertEquals("[\"3.mp4\"]", appointment(older).get("video_link"));

        // The refund follows the evaluation: the full 120.0, the visit cancelled (25), and a
        // cancel_reason row of type 4.
        assertEquals(true, get(api + "/doctor/evaluation/refund?appCode=" + app + "&appointmentViewId=" + viewId).get("success"));
        assertEquals(25, appointment(viewId).get("status"));
        assertEquals(List.of(120.0), refunds(viewId));
        assertEquals(4, column("SELECT type FROM cancel_reason WHERE appointment_id=?", viewId));
    }

    @Test
    void medicalWasteRecords() {
        String viewId = booked(1, slot());
        String api = "/api/v1/appointmentJunk";
        // Two records for one visit, the second with the later handleTime; the list returns it
        // first, so index 1 below is the first record.
        post(api + "/saveAppointmentJunk", Map.of("appointmentId", viewId, "handleTime", 1765700000, "handleName", "针头", "handlePosition", "回收点"));
        assertEquals("保存成功", post(api + "/saveAppointmentJunk",
                Map.of("appointmentId", viewId, "handleTime", 1765800000, "handleName", "纱布", "handlePosition", "回收点")).get("data"));
        List<Map<String, Object>> list = (List<Map<String, Object>>) post(api + "/selectListJunk", Map.of("appointmentId", viewId)).get("data");
        assertEquals(List.of("纱布", "针头"), list.stream().map(j -> j.get("handleName")).toList());

        // The id comes back as a string; after an edit and a read-back it is deleted, and a second
        // delete of the same id reports failure.
        String junkId = (String) list.get(1).get("id");
        assertEquals("修改成功", post(api + "/editJunkDetail", Map.of("id", junkId, "appointmentId", viewId, "handleTime", 1765900000,
                "handleName", "针头2", "handlePosition", "科室")).get("data"));
        assertEquals("针头2", ((Map<String, Object>) get(api + "/getAppointmentJunkDetail?id=" + junkId).get("data")).get("handleName"));
        assertEquals("删除成功", get(api + "/deleteAppointmentJunk?id=" + junkId).get("data"));
        assertEquals("删除失败", get(api + "/deleteAppointmentJunk?id=" + junkId).get("msg"));
    }

    @Test
    void patientAndNurseRateEachOther() {
        String viewId = inService(1);
        Map<String, Object> comment = Map.of("viewId", viewId, "appCode", app, "organId", "1", "doctorId", "" + nurse1,
                "doctorName", "李护士", "doctorScore", 4, "patientName", "患者", "paitientId", "1");
        String[] headers = {"appCode", app, "organId", "1"};
        // The patient's comment is refused until the visit has ended, then stored once, and a
        // second comment for the same visit is refused.
        assertEquals("只有服务结束的预约单可以评价", post(API + "/doctor/insert/comment", comment, headers).get("msg"));
        end(viewId);
        assertEquals(1, post(API + "/doctor/insert/comment", comment, headers).get("data"));
        assertEquals("当前预约单已经评论过了", post(API + "/doctor/insert/comment", comment, headers).get("msg"));
        Map<String, Object> page = (Map<String, Object>) post(API + "/doctor/list/comment", Map.of("doctorId", "" + nurse1, "pageNum", 1, "pageSize", 10)).get("data");
        Map<String, Object> rated = ((List<Map<String, Object>>) page.get("content")).get(0);
        // The list masks the middle character of the nurse name, so "李护士" is shown as "李*士".
        assertEquals(List.of(viewId, "李*士"), List.of(rated.get("admId"), rated.get("doctorName")));

        Map<String, Object> back = Map.of("appointmentId", viewId, "doctorId", "" + nurse1, "patientId", "1", "star", 4, "comment", "配合");
        // The nurse rates the patient through a separate endpoint, also once per visit, and the
        // patient's view then carries both ratings.
        assertEquals("评价成功", post("/api/v1/doctorComment/addComment", back).get("data"));
        assertEquals("该预约单已评价", post("/api/v1/doctorComment/addComment", back).get("msg"));
        Map<String, Object> view = (Map<String, Object>) get(API + "/get/appointment/to/user?appointmentViewId=" + viewId).get("data");
        assertEquals(4, ((Map<String, Object>) view.get("userEvaluationVO")).get("doctorScore"));
        assertEquals("配合", ((Map<String, Object>) view.get("doctorCommentDto")).get("comment"));
    }
}
