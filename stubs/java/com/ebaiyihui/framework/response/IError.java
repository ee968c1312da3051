/*
 * Stand-in for the maker's framework library (served by no registry): the error codes this
 * project names.
 */
package com.ebaiyihui.framework.response;

public enum IError {
    SYSYTEM_UNKNOW(9999, "系统未知错误"),
    PARAM_CHECK_FAILD(1001, "参数校验失败");

    private final Integer errCode;
    private final String msg;

    IError(Integer errCode, String msg) {
        this.errCode = errCode;
        this.msg = msg;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }
}
