package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderInvoice;

/**
 * <p>
 * 订单发票 服务类
 * </p>
 */
public interface OrderInvoiceService extends IService<OrderInvoice> {

}
