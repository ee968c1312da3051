/*
 * Inherits BaseMapper CRUD for OrderInvoice rows and declares nothing else.
 */
package com.eltavel.nursingcarenewserver.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.OrderInvoice;

public interface OrderInvoiceMapper extends BaseMapper<OrderInvoice> {
}
