/*
 * Plain holder pairing a doctor code with a patient code, with Lombok accessors and constructors.
 */
package com.eltavel.nursingcarenewserver.pojo.res;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PushConfigSignCodeDetailVO {

    private String doctorCode;

    private String patientCode;

}
