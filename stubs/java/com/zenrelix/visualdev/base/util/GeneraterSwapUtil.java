/*
 * Stand-in for the platform's visualdev.base.util.GeneraterSwapUtil (the platform cannot be
 * had): swaps user, organization and dictionary ids for their names, read from the stand-in's
 * tables base_user, base_organize and base_dictionary_data. A value with no row stays as it is.
 */
package com.zenrelix.visualdev.base.util;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@Component
public class GeneraterSwapUtil {
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public String userSelectValue(String userId) {
        return nameOf("SELECT real_name FROM base_user WHERE id = ?", userId);
    }

    public String getDicName(String code, String dictionaryTypeId) {
        return nameOf("SELECT full_name FROM base_dictionary_data WHERE dictionary_type_id = ? AND en_code = ?", dictionaryTypeId, code);
    }

    /**
     * Organization names, comma-joined, for a JSON array or a comma list of ids.
     */
    public String comSelectValues(String orgIds) {
        return namesOf("SELECT full_name FROM base_organize WHERE id = ?", orgIds);
    }

    /**
     * User names, comma-joined, for one id, a JSON array or a comma list of ids.
     */
    public String userSelectValues(String userIds) {
        return namesOf("SELECT real_name FROM base_user WHERE id = ?", userIds);
    }

    private String namesOf(String sql, String ids) {
        if (StringUtil.isEmpty(ids)) {
            return ids;
        }
        List<String> list = ids.trim().startsWith("[") ? JsonUtil.getJsonToList(ids, String.class) : Arrays.asList(ids.split(","));
        return list.stream().map(id -> nameOf(sql, id.trim())).collect(Collectors.joining(","));
    }

    /**
     * The name the query finds for the last argument, or that argument itself.
     */
    private String nameOf(String sql, String... args) {
        String value = args[args.length - 1];
        if (StringUtil.isEmpty(value)) {
            return value;
        }
        List<String> names = jdbcTemplate.queryForList(sql, String.class, (Object[]) args);
        return names.isEmpty() ? value : names.get(0);
    }
}
