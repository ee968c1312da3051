/*
 * Exposes only the generic MyBatis-Plus CRUD operations inherited for MaterialItem rows.
 */
package com.eltavel.nursingcarenewserver.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;

public interface MaterialItemService extends IService<MaterialItem> {

}
