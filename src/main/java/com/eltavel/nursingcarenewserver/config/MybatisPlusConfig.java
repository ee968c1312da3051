/*
 * Registers one MyBatis-Plus interceptor chain holding a MariaDB pagination step, so paged selects
 * get a LIMIT clause plus a separate query for the total row count.
 */
package com.eltavel.nursingcarenewserver.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus 分页插件，selectPage 据此分页
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // DbType.MARIADB selects the LIMIT dialect; the anonymous subclass changes only how the
        // total-count SQL is produced.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB) {
            // PageHelper brings jsqlparser 4.5, which prints this version's optimised count as
            // "COUNT()": count over the query as written instead
            @Override
            protected String autoCountSql(boolean optimizeCountSql, String sql) {
                // lowLevelCountSql wraps the whole statement as a subquery under SELECT COUNT(*),
                // so totals stay correct for joins, GROUP BY and ORDER BY at the cost of a heavier
                // count query.
                return lowLevelCountSql(sql);
            }
        });
        return interceptor;
    }
}
