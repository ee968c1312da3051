/*
 * Catches exceptions thrown out of controllers and turns them into BaseResponse bodies, always
 * with HTTP 200, so clients must read failure from the body's code rather than the status. Spring
 * picks the most specific matching handler: a MethodArgumentNotValidException from request
 * validation goes to the parameter handler, and every other exception goes to the general one. A
 * BusinessException keeps its own code and description; any other exception becomes the generic
 * unknown-error response.
 */
package com.eltavel.nursingcarenewserver.config;

import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.ebaiyihui.framework.response.BaseResponse;
import com.ebaiyihui.framework.response.IError;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 全局异常处理类
 **/
@ControllerAdvice
public class GlobalDefaultExceptionHandler {
    /**
     * 日志记录
     */
    private static final Logger log = LoggerFactory.getLogger(GlobalDefaultExceptionHandler.class);
    /**
     * 日志信息构建
     */
    private static final Logger logger = LoggerFactory.getLogger(GlobalDefaultExceptionHandler.class);
    /**
     * 处理业务异常
     *
     * @param req,ex 请求
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)
    public BaseResponse handleException(HttpServletRequest req, Exception ex) {
        //记录全局异常信息
        logger.error("系统错误！uri:{},错误信息:{}", req.getRequestURI(), ex);
        //业务异常错误信息
        if(ex instanceof BusinessException){
            BusinessException businessException = (BusinessException)ex;
            // Passes the exception's code and description through with a null payload; a
            // BusinessException built with only a description shows code "500" here.
            return new BaseResponse(businessException.getCode(), businessException.getDesc(), null);
        }
        //系统未知异常
        return BaseResponse.error(IError.SYSYTEM_UNKNOW);
    }

    /**
     * 参数校验
     *
     * @param req,ex 请求
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseBody
    @ResponseStatus(HttpStatus.OK)

    public BaseResponse handleParamCheckExcepion(HttpServletRequest req, MethodArgumentNotValidException ex) {

        BindingResult bindingResult = ex.getBindingResult();
        StringBuilder paramErrorMsg = new StringBuilder();
        // With no binding errors the builder stays empty and an empty string is logged and
        // returned as the detail.
        if(bindingResult.hasErrors()){
            //非法数据校验错误
            List<ObjectError> allErrors = bindingResult.getAllErrors();
            for(ObjectError objectError : allErrors){
                String msg = objectError.getDefaultMessage();
                // Joins the default messages with commas and no leading separator: messages "name
                // is empty" and "age is invalid" yield "name is empty,age is invalid".
                if(paramErrorMsg.length() == 0){
                    paramErrorMsg.append(msg);
                    continue;
                }
                paramErrorMsg.append(',');
                paramErrorMsg.append(msg);
            }
        }
        logger.error("参数校验失败! uri:{},错误信息:{}", req.getRequestURI(), paramErrorMsg.toString());
        // The joined validation messages become the detail text of the parameter-check error
        // response.
        return BaseResponse.error(IError.PARAM_CHECK_FAILD, paramErrorMsg.toString());

    }

}
