package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;

/**
 * <p>
 * 产品子项表 服务类
 * </p>
 *
 */
public interface ProductSubitemService extends IService<ProductSubitem> {

}
