/*
 * Stamps audit times onto entities while MyBatis-Plus builds insert and update statements; as a
 * Spring component it is picked up and called by the framework on every such write.
 */
package com.eltavel.nursingcarenewserver.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

/**
 * Fills the Date fields marked @TableField(fill = ...): createTime on insert, updateTime on insert
 * and update. A field the caller has already set is left as it is.
 */
@Component
public class MyMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        // One Date object serves both fields, so a newly inserted row gets equal createTime and
        // updateTime.
        Date now = new Date();
        this.strictInsertFill(metaObject, "createTime", Date.class, now);
        this.strictInsertFill(metaObject, "updateTime", Date.class, now);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        // Each update takes a fresh timestamp, and createTime is never touched on update.
        this.strictUpdateFill(metaObject, "updateTime", Date.class, new Date());
    }
}
