/*
 * Stand-in for the platform's common.util.UserProvider (the platform cannot be had). Sign-in is
 * not rebuilt: the current user is the id in the X-User-Id request header, or the default user
 * of the settings outside a request or without the header; the name comes from base_user.
 */
package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import java.util.List;

@Component
public class UserProvider {
    public static final String USER_HEADER = "X-User-Id";

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Value("${config.default-user-id}")
    private String defaultUserId;

    public UserInfo get() {
        String userId = null;
        ServletRequestAttributes request = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (request != null) {
            userId = request.getRequest().getHeader(USER_HEADER);
        }
        if (StringUtil.isEmpty(userId)) {
            userId = defaultUserId;
        }
        List<String> names = jdbcTemplate.queryForList("SELECT real_name FROM base_user WHERE id = ?", String.class, userId);
        UserInfo userInfo = new UserInfo();
        userInfo.setId(userId);
        userInfo.setUserId(userId);
        userInfo.setUserName(names.isEmpty() ? null : names.get(0));
        return userInfo;
    }
}
