package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.OrderInvoiceMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderInvoice;
import com.eltavel.nursingcarenewserver.service.OrderInvoiceService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 订单发票 服务实现类
 * </p>
 */
@Service
public class OrderInvoiceServiceImpl extends ServiceImpl<OrderInvoiceMapper, OrderInvoice> implements OrderInvoiceService {

}
