package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.mapper.MaterialItemMapper;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;
import com.eltavel.nursingcarenewserver.service.MaterialItemService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 耗材项目 服务实现类
 * </p>
 */
@Service
public class MaterialItemServiceImpl extends ServiceImpl<MaterialItemMapper, MaterialItem> implements MaterialItemService {

}
