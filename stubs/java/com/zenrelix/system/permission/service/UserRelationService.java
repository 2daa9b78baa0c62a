/*
 * Stand-in for the platform's system.permission.service.UserRelationService (the platform cannot
 * be had): the users of organizations, read from base_user_relation.
 */
package com.zenrelix.system.permission.service;

import com.zenrelix.common.util.StringUtil;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Service
public class UserRelationService {
    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    public List<UserRelationEntity> getListByOrgId(List<String> orgIds) {
        if (StringUtil.isEmpty(orgIds)) {
            return new ArrayList<>();
        }
        return jdbcTemplate.query("SELECT user_id, object_id FROM base_user_relation WHERE object_id IN (:orgIds) ORDER BY user_id",
                Collections.singletonMap("orgIds", orgIds), new BeanPropertyRowMapper<>(UserRelationEntity.class));
    }
}
