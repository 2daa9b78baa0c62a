/*
 * Runs the order-expiry job directly instead of waiting for its schedule. It then checks the
 * enabled flag in OQ_QUESTIONNAIRE_ORDER and the order list endpoint.
 */
package com.zenrelix.questionnaire;

import com.zenrelix.questionnaire.utils.QuestionnaireScheduledTask;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class QuestionnaireScheduledTaskTest extends ApiTestSupport {
    @Autowired
    private QuestionnaireScheduledTask scheduledTask;

    @Test
    void expiredTasksAreDisabledAndNoLongerOfferedWhileRunningOnesStay() throws Exception {
        long now = System.currentTimeMillis();
        String template = createTemplate("Q1", List.of());
        // The last two arguments are millisecond times. The first order's window ended a minute
        // ago, while the second runs from a day ago to a day ahead.
        String expired = createOrder("E", "public", template, null, now - 2 * 86_400_000L, now - 60_000L);
        String running = createOrder("R", "public", template, null, now - 86_400_000L, now + 86_400_000L);

        scheduledTask.scheduledupdateEnabledMark();

        // count reads the single ENABLED_MARK value, so zero means the order was disabled.
        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", expired)).isZero();
        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", running)).isEqualTo(1);
        // Only the running order is listed, so disabled orders are hidden.
        assertThat(call(HttpMethod.POST, "/api/questionnaire/OqQuestionnaireOrder/getOrderList", Map.of(), "admin")
                .path("data").path("list").findValuesAsText("id")).containsExactly(running);
    }
}
