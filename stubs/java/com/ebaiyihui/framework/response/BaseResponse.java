/*
 * Stand-in for the maker's framework library (served by no registry): the common response
 * envelope, with only the members this project calls. Success code "1", error code "0".
 */
package com.ebaiyihui.framework.response;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class BaseResponse<T> {

    public static final String SUCCESS_CODE = "1";
    public static final String ERROR_CODE = "0";

    private String code;
    private Integer errCode;
    private String msg;
    private T data;

    public BaseResponse(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public static <T> BaseResponse<T> success() {
        return new BaseResponse<>(SUCCESS_CODE, "success", null);
    }

    public static <T> BaseResponse<T> success(T data) {
        return new BaseResponse<>(SUCCESS_CODE, "success", data);
    }

    public static <T> BaseResponse<T> error(String msg) {
        return new BaseResponse<>(ERROR_CODE, msg, null);
    }

    public static <T> BaseResponse<T> error(IError error) {
        BaseResponse<T> response = new BaseResponse<>(ERROR_CODE, error.getMsg(), null);
        response.setErrCode(error.getErrCode());
        return response;
    }

    public static <T> BaseResponse<T> error(IError error, String msg) {
        BaseResponse<T> response = new BaseResponse<>(ERROR_CODE, msg, null);
        response.setErrCode(error.getErrCode());
        return response;
    }
}
