/*
 * Plain Lombok holder of an appointment's viewId with its archive and nursing summary text; none
 * of its fields is validated.
 */
package com.eltavel.nursingcarenewserver.pojo.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AppointmentEndServerVo {
    private String viewId;
    private String archives;
    private String nursingSummary;
}
