/*
 * Stand-in for the platform's workflow.engine.util.ServiceAllUtil (the platform cannot be had):
 * sending a message stores one row per recipient in base_message, with the template id and the
 * title and content of the parameter map.
 */
package com.zenrelix.workflow.engine.util;

import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.system.message.model.message.SentMessageForm;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import java.util.Date;
import java.util.List;

@Component
public class ServiceAllUtil {
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public void sendMessage(List<SentMessageForm> forms) {
        for (SentMessageForm form : forms) {
            for (String userId : form.getToUserIds()) {
                jdbcTemplate.update("INSERT INTO base_message (id, template_id, title, content, to_user_id, send_time) VALUES (?, ?, ?, ?, ?, ?)",
                        RandomUtil.uuId(), form.getTemplateId(), form.getParameterMap().get("title"), form.getParameterMap().get("content"), userId, new Date());
            }
        }
    }
}
