/*
 * Tests the API for a task's member rows, each of which links a user to a questionnaire order.
 * Before each test it adds u1 and u2 with no organization and a public task O1 on a template
 * without items, so no member rows exist until a test makes them. createRange posts a row for a
 * user under O1 and finds it again by user ID. The tests check reads with the task nested in, how
 * the row appears in the user's order list, update and delete, list filters by task, and creation
 * time.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqQuestionnaireOrderRangeApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqQuestionnaireOrderRange";
    String template;
    String order;

    @BeforeEach
    void task() throws Exception {
        addUser("u1", "张三", null);
        addUser("u2", "李四", null);
        template = createTemplate("Q1", List.of());
        long now = System.currentTimeMillis();
        // O1 is public, so creating it adds no member rows.
        order = createOrder("O1", "public", template, null, now, now + 86_400_000L);
    }

    /**
     * The lookup by user ID assumes the user has exactly one row. The update test moves the first
     * u1 row to u2 before it creates another row for u1.
     */
    String createRange(String userId) throws Exception {
        assertThat(post(URL, Map.of("userId", userId, "questionnaireOrderId", order)).path("msg").asText()).isEqualTo("创建成功");
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE USER_ID = ?", userId);
    }

    @Test
    void createdMemberRowNamesItsTask() throws Exception {
        String id = createRange("u1");

        JsonNode row = post(URL + "/getList", Map.of("userId", "u1")).path("data").path("list").get(0);
        // The list resolves the task to its name and template ID, and the user ID to the user's
        // name.
        assertThat(row.path("questionnaireOrderName").asText()).isEqualTo("任务O1");
        assertThat(row.path("orderTemplateId").asText()).isEqualTo(template);
        assertThat(row.path("userId").asText()).isEqualTo("张三");

        // The new row makes the public task show up with this row's ID. completed is null because
        // the row's mark is not 0.
        JsonNode offered = call(HttpMethod.POST, "/api/questionnaire/OqQuestionnaireOrder/getOrderList", Map.of(), "u1").path("data").path("list");
        assertThat(offered.findValuesAsText("questionnaireOrderRangeId")).containsExactly(id);
        assertThat(offered.findValuesAsText("completed")).containsExactly("null");

        // Info and detail are checked the same way. Both give the task ID, the task nested under
        // oq_questionnaire_order, and the creator's display name.
        for (String path : new String[]{"/", "/detail/"}) {
            JsonNode info = get(URL + path + id).path("data");
            assertThat(info.path("questionnaireOrderId").asText()).isEqualTo(order);
            assertThat(info.path("oq_questionnaire_order").path("orderName").asText()).isEqualTo("任务O1");
            assertThat(info.path("creatorUserId").asText()).isEqualTo("管理员");
        }
    }

    @Test
    void memberRowCreatedWithItsTaskReadsItBackAndListsWithoutAMissingOne() throws Exception {
        // No task has the ID o-new; the nested map supplies one, and info then returns its name.
        post(URL, Map.of("userId", "u1", "questionnaireOrderId", "o-new", "oq_questionnaire_order", Map.of("orderName", "新任务")));
        String id = value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE QUESTIONNAIRE_ORDER_ID = 'o-new'");
        assertThat(get(URL + "/" + id).path("data").path("oq_questionnaire_order").path("orderName").asText()).isEqualTo("新任务");

        // No task has the ID o-none, and an update that carries a nested task map still succeeds
        // for this row.
        post(URL, Map.of("userId", "u2", "questionnaireOrderId", "o-none"));
        String orphan = value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE QUESTIONNAIRE_ORDER_ID = 'o-none'");
        assertThat(put(URL + "/" + orphan, Map.of("userId", "u2", "oq_questionnaire_order", Map.of("orderName", "无"))).path("msg").asText()).isEqualTo("更新成功");
        // Both rows are listed: the o-new row shows its task name and the o-none row shows null.
        JsonNode list = post(URL + "/getList", Map.of()).path("data").path("list");
        assertThat(list.findValuesAsText("questionnaireOrderName")).containsExactlyInAnyOrder("新任务", "null");
    }

    @Test
    void updateChangesTheRowAndDeleteRemovesItWithItsTask() throws Exception {
        String id = createRange("u1");

        // The update moves the row from u1 to u2.
        assertThat(put(URL + "/" + id, Map.of("userId", "u2")).path("msg").asText()).isEqualTo("更新成功");
        assertThat(value("SELECT USER_ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE ID = ?", id)).isEqualTo("u2");
        assertThat(put(URL + "/unknown", Map.of("userId", "u2")).path("msg").asText()).isEqualTo("更新失败，数据不存在");

        // Adds a second row under the same task. Deleting it keeps the task, because id still
        // points to that task. Deleting id, the last row, then removes the task as well.
        String other = createRange("u1");
        delete(URL + "/" + other);
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", order)).isEqualTo(1);
        assertThat(delete(URL + "/" + id).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE ID = ?", id)).isZero();
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", order)).isZero();
    }

    @Test
    void listByTaskGivesTheMembersWhoAnsweredAndByCreationTimeItsWholeEndDay() throws Exception {
        createRange("u1");
        createRange("u2");
        // u2 has answered (mark 0) and u1 has not (mark 1).
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET ENABLED_MARK = 0 WHERE USER_ID = 'u2'");
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET ENABLED_MARK = 1 WHERE USER_ID = 'u1'");

        // Filtering by orderId gives only the answered row, u2's, shown by the user's name.
        JsonNode answered = post(URL + "/getList", Map.of("orderId", order)).path("data");
        assertThat(answered.path("list").findValuesAsText("userId")).containsExactly("李四");
        assertThat(answered.path("pagination").path("total").asInt()).isEqualTo(1);

        // u1's row is dated the evening of 2030-03-02 and u2's row the next morning.
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET CREATOR_TIME = '2030-03-02 18:00:00' WHERE USER_ID = 'u1'");
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET CREATOR_TIME = '2030-03-03 08:00:00' WHERE USER_ID = 'u2'");
        long start = java.sql.Timestamp.valueOf("2030-03-01 00:00:00").getTime();
        long end = java.sql.Timestamp.valueOf("2030-03-02 00:00:00").getTime();
        // The range ends at 2030-03-02 00:00 but covers that whole day. u1 at 18:00 that day is
        // kept, and u2 on 03-03 is not.
        JsonNode byTime = post(URL + "/getList", Map.of("creatorTime", List.of(String.valueOf(start), String.valueOf(end)))).path("data").path("list");
        assertThat(byTime.findValuesAsText("userId")).containsExactly("张三");
    }
}
