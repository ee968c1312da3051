package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.ServicePayBillMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.ServicePayBill;
import com.eltavel.nursingcarenewserver.service.ServicePayBillService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 护理开的账单表 服务实现类
 * </p>
 *
 */
@Service
public class ServicePayBillServiceImpl extends ServiceImpl<ServicePayBillMapper, ServicePayBill> implements ServicePayBillService {

}
