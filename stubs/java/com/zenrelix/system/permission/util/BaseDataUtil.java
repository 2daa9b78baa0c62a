/*
 * Stand-in for the platform's system.permission.util.BaseDataUtil (the platform cannot be had):
 * names of dictionary entries (by dictionary code), organizations and users, file names of an
 * uploaded-files JSON, and bill numbers from the numbering rules in base_bill_rule.
 */
package com.zenrelix.system.permission.util;

import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Component
public class BaseDataUtil {
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    public String getDictName(String code, String dictionaryTypeCode) {
        if (StringUtil.isEmpty(code)) {
            return code;
        }
        List<String> names = jdbcTemplate.queryForList("SELECT d.full_name FROM base_dictionary_data d JOIN base_dictionary_type t ON t.id = d.dictionary_type_id"
                + " WHERE t.en_code = ? AND d.en_code = ?", String.class, dictionaryTypeCode, code);
        return names.isEmpty() ? code : names.get(0);
    }

    public String comSelectValues(String orgIds) {
        return generaterSwapUtil.comSelectValues(orgIds);
    }

    public String userSelectValues(String userIds) {
        return generaterSwapUtil.userSelectValues(userIds);
    }

    /**
     * The names of the files in a JSON array such as [{"name":"a.png","url":"..."}], comma-joined.
     */
    public String getFileNameInJson(String filesJson) {
        if (StringUtil.isEmpty(filesJson)) {
            return filesJson;
        }
        List<Map> files = JsonUtil.getJsonToList(filesJson, Map.class);
        return files.stream().map(file -> String.valueOf(file.get("name"))).collect(Collectors.joining(","));
    }

    /**
     * Advances the counter of the numbering rule enCode and returns its prefix and the counter,
     * zero-padded to the rule's digits.
     */
    public String getBillNumber(String enCode, boolean isCache) throws DataException {
        int updated = jdbcTemplate.update("UPDATE base_bill_rule SET this_number = this_number + 1 WHERE en_code = ?", enCode);
        if (updated == 0) {
            throw new DataException("单据规则不存在: " + enCode);
        }
        Map<String, Object> rule = jdbcTemplate.queryForMap("SELECT prefix, digit, this_number FROM base_bill_rule WHERE en_code = ?", enCode);
        int digit = ((Number) rule.get("digit")).intValue();
        long number = ((Number) rule.get("this_number")).longValue();
        return rule.get("prefix") + String.format("%0" + digit + "d", number);
    }
}
