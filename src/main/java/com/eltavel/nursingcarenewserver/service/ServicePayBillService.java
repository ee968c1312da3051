package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.ServicePayBill;

/**
 * <p>
 * 钱包账单表 服务类
 * </p>
 *
 */
public interface ServicePayBillService extends IService<ServicePayBill> {

}
