/*
 * Stand-in for the platform's system.base.service.SysConfigService (the platform cannot be had):
 * the system settings, read from base_sys_config.
 */
package com.zenrelix.system.base.service;

import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class SysConfigService {
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public SysConfigEntity getConfigByKeyName(String keyName) throws BaseException {
        List<SysConfigEntity> list = jdbcTemplate.query("SELECT key_name, key_value FROM base_sys_config WHERE key_name = ?",
                new BeanPropertyRowMapper<>(SysConfigEntity.class), keyName);
        if (list.isEmpty()) {
            throw new BaseException("系统配置不存在: " + keyName);
        }
        return list.get(0);
    }
}
