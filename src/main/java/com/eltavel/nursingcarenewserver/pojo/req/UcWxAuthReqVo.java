/*
 * Carries a status, user id and user type; both short fields default to 0 when unset.
 */
package com.eltavel.nursingcarenewserver.pojo.req;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UcWxAuthReqVo {
    private short status;
    private String userId;
    private short userType;
}
