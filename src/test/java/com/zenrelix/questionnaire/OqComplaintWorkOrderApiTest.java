/*
 * End-to-end tests of the complaint work order API. They cover numbering on create, reads that
 * turn codes into names, partial updates, list filters, the status life cycle with its history
 * rows, urging and delete. Each test starts with organization org1, user u1 and three dictionaries
 * (complaint type, priority, channel) whose codes the orders use. Every request is made as admin,
 * so created rows carry admin as creator and 管理员 as its display name. Results are checked both in
 * the JSON responses and in the order and history tables.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqComplaintWorkOrderApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqComplaintWorkOrder";

    @BeforeEach
    void dictionariesAndUsers() {
        addOrganize("org1", "一号楼");
        addUser("u1", "张三", null);
        // Dictionary tables are not in the cleaned list, so only rows with the test- prefix are
        // removed first. This keeps other seed rows and avoids duplicate keys on the inserts
        // below.
        jdbc.update("DELETE FROM base_dictionary_data WHERE dictionary_type_id LIKE 'test-%'");
        jdbc.update("DELETE FROM base_dictionary_type WHERE id LIKE 'test-%'");
        // Three dictionaries keyed by en_code supply the names the reads show: noise becomes 噪音,
        // leak 漏水, high 高 and phone 电话.
        jdbc.update("INSERT INTO base_dictionary_type (id, en_code, full_name) VALUES ('test-1', 'complaint', '投诉类型'),"
                + " ('test-2', 'priority', '优先级'), ('test-3', 'complaintWay', '投诉渠道')");
        jdbc.update("INSERT INTO base_dictionary_data (id, dictionary_type_id, en_code, full_name) VALUES ('test-d1', 'test-1', 'noise', '噪音'),"
                + " ('test-d2', 'test-1', 'leak', '漏水'), ('test-d3', 'test-2', 'high', '高'), ('test-d4', 'test-3', 'phone', '电话')");
    }

    /**
     * Creates an order with fixed codes and two attachments, asserts the create message, and
     * returns the ID found by title, so titles must differ within a test.
     */
    String create(String title, String type, String enabledMark) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("title", title);
        form.put("workOrderTypeId", type);
        form.put("contacts", "联系人" + title);
        form.put("location", "org1");
        form.put("putway", "phone");
        form.put("priority", "high");
        // Epoch milliseconds, matching the form's Long complaintTime.
        form.put("complaintTime", 1_765_000_000_000L);
        // Files are a JSON array of name/url objects; reads return just the names joined by
        // commas, a.png,b.pdf.
        form.put("files", "[{\"name\":\"a.png\",\"url\":\"/a\"},{\"name\":\"b.pdf\",\"url\":\"/b\"}]");
        // The initial status picks the first history phase: DRAFT gives draft, UNASSIGNED gives
        // submit.
        form.put("enabledMark", enabledMark);
        assertThat(post(URL, form).path("msg").asText()).isEqualTo("创建成功");
        return value("SELECT ID FROM OQ_COMPLAINT_WORK_ORDER WHERE TITLE = ?", title);
    }

    /**
     * Oldest first by creation time, with ID as a tie-break so the order is stable.
     */
    List<String> phases(String id) {
        return jdbc.queryForList("SELECT PHASE FROM OQ_COMPLAINT_WORK_ORDER_HISTORY WHERE WORK_ORDER_ID = ? ORDER BY CREATOR_TIME, ID", String.class, id);
    }

    /**
     * Codes come from the complaintCode numbering rule: prefix TS and a number that rises by one
     * per order.
     */
    @Test
    void createNumbersTheOrderByTheRuleAndRecordsItsFirstPhase() throws Exception {
        String draft = create("一", "noise", "DRAFT");
        String submitted = create("二", "noise", "UNASSIGNED");

        Map<String, Object> first = jdbc.queryForMap("SELECT * FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", draft);
        String secondCode = value("SELECT CODE FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", submitted);
        String firstCode = (String) first.get("CODE");
        assertThat(firstCode).startsWith("TS");
        // substring(2) drops TS, and comparing as numbers ignores zero padding, so TS0009 followed
        // by TS0010 passes.
        assertThat(Long.parseLong(secondCode.substring(2))).isEqualTo(Long.parseLong(firstCode.substring(2)) + 1);
        // The creator comes from the acting user, even though the form has no creator field.
        assertThat(first.get("CREATOR_USER_ID")).isEqualTo("admin");
        assertThat(first.get("CREATOR_TIME")).isNotNull();

        assertThat(phases(draft)).containsExactly("draft");
        // Each description is the creator's name 管理员 followed by 草稿 or 提交.
        assertThat(value("SELECT DESCRIPTION FROM OQ_COMPLAINT_WORK_ORDER_HISTORY WHERE WORK_ORDER_ID = ?", draft)).isEqualTo("管理员草稿");
        assertThat(phases(submitted)).containsExactly("submit");
        assertThat(value("SELECT DESCRIPTION FROM OQ_COMPLAINT_WORK_ORDER_HISTORY WHERE WORK_ORDER_ID = ?", submitted)).isEqualTo("管理员提交");
    }

    /**
     * Without the complaintCode rule the whole create fails, and neither the order nor its first
     * history row is written.
     */
    @Test
    void createWithoutANumberingRuleFailsAndWritesNothing() throws Exception {
        // The rule row is read first so the finally block can put it back for the other tests.
        Map<String, Object> rule = jdbc.queryForMap("SELECT * FROM base_bill_rule WHERE en_code = 'complaintCode'");
        jdbc.update("DELETE FROM base_bill_rule WHERE en_code = 'complaintCode'");
        try {
            JsonNode result = post(URL, Map.of("title", "无规则", "enabledMark", "DRAFT"));
            assertThat(result.path("code").asInt()).isNotEqualTo(200);
            assertThat(result.path("msg").asText()).startsWith("创建失败: ");
            assertThat(count("SELECT COUNT(*) FROM OQ_COMPLAINT_WORK_ORDER")).isZero();
            assertThat(count("SELECT COUNT(*) FROM OQ_COMPLAINT_WORK_ORDER_HISTORY")).isZero();
        } finally {
            // Only these four columns are restored; any other rule columns go back to their
            // defaults.
            jdbc.update("INSERT INTO base_bill_rule (en_code, prefix, digit, this_number) VALUES (?, ?, ?, ?)",
                    rule.get("en_code"), rule.get("prefix"), rule.get("digit"), rule.get("this_number"));
        }
    }

    /**
     * Info keeps codes in the original fields and adds *Name fields beside them, but puts the
     * user's name into executeUser. Detail instead puts the organization name into location
     * itself.
     */
    @Test
    void infoAndDetailGiveNamesBesideTheCodes() throws Exception {
        String id = create("一", "noise", "DRAFT");
        // Assigning and then executing moves the status to EVALUATED, which info shows as 待评价.
        post(URL + "/assignOrder", Map.of("id", id, "executeUser", "u1"));
        post(URL + "/executeOrder", Map.of("id", id, "result", "已处理"));

        JsonNode info = get(URL + "/" + id).path("data");
        assertThat(info.path("workOrderTypeId").asText()).isEqualTo("noise");
        assertThat(info.path("workOrderTypeName").asText()).isEqualTo("噪音");
        assertThat(info.path("putwayName").asText()).isEqualTo("电话");
        assertThat(info.path("priorityName").asText()).isEqualTo("高");
        assertThat(info.path("files").asText()).isEqualTo("a.png,b.pdf");
        assertThat(info.path("enabledMarkName").asText()).isEqualTo("待评价");
        assertThat(info.path("executeUser").asText()).isEqualTo("张三");
        assertThat(info.path("creatorUserName").asText()).isEqualTo("管理员");
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, not the value.
        assertThat(info.path("creatorTimeFormat").asText()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
        assertThat(info.path("executeTimeFormat").asText()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
        assertThat(info.path("location").asText()).isEqualTo("org1");

        assertThat(get(URL + "/detail/" + id).path("data").path("location").asText()).isEqualTo("一号楼");
    }

    /**
     * A PUT changes only the fields in the body; fields left out, such as workOrderTypeId, keep
     * their stored value.
     */
    @Test
    void updateChangesTheFieldsSentAndIgnoresAnUnknownId() throws Exception {
        String id = create("一", "noise", "DRAFT");

        assertThat(put(URL + "/" + id, Map.of("title", "新标题", "contacts", "钱七")).path("msg").asText()).isEqualTo("更新成功");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", id);
        assertThat(row.get("TITLE")).isEqualTo("新标题");
        assertThat(row.get("CONTACTS")).isEqualTo("钱七");
        assertThat(row.get("WORK_ORDER_TYPE_ID")).isEqualTo("noise");

        // The message for an unknown id is not checked; the count shows no row was added.
        put(URL + "/unknown", Map.of("title", "无"));
        assertThat(count("SELECT COUNT(*) FROM OQ_COMPLAINT_WORK_ORDER")).isEqualTo(1);
    }

    /**
     * Filters combine with AND. contacts matches any part of the text: 联系人 hits all three orders,
     * 人二 only 联系人二.
     */
    @Test
    void listPagesFilteredOrdersWithNamesAndTotal() throws Exception {
        create("一", "noise", "DRAFT");
        create("二", "leak", "DRAFT");
        create("三", "noise", "UNASSIGNED");

        // All three orders share location org1, but only 一 has type noise with status DRAFT; 二 is
        // leak and 三 is UNASSIGNED, so total is 1.
        JsonNode page = post(URL + "/getList", Map.of("workOrderTypeId", "noise", "location", "org1", "enabledMark", "DRAFT")).path("data");
        assertThat(page.path("pagination").path("total").asInt()).isEqualTo(1);
        JsonNode row = page.path("list").get(0);
        assertThat(row.path("title").asText()).isEqualTo("一");
        // Unlike info, list rows put the names into the code fields themselves.
        assertThat(row.path("workOrderTypeId").asText()).isEqualTo("噪音");
        assertThat(row.path("location").asText()).isEqualTo("一号楼");
        assertThat(row.path("priority").asText()).isEqualTo("高");
        assertThat(row.path("putway").asText()).isEqualTo("电话");
        assertThat(row.path("files").asText()).isEqualTo("a.png,b.pdf");

        assertThat(post(URL + "/getList", Map.of("contacts", "联系人")).path("data").path("pagination").path("total").asInt()).isEqualTo(3);
        assertThat(post(URL + "/getList", Map.of("contacts", "人二")).path("data").path("list").findValuesAsText("title")).containsExactly("二");
        // 一 and 二 were created as DRAFT, giving 2.
        assertThat(post(URL + "/getEnableMarkCount", Map.of("enabledMark", "DRAFT")).path("data").asInt()).isEqualTo(2);
    }

    /**
     * Status moves DRAFT, then UNASSIGNED on submit, EXECUTING on assign, EVALUATED on execute and
     * COMPLETED on evaluate, with one history row added per step.
     */
    @Test
    void lifeCycleMovesTheStatusAndWritesAHistoryRowPerStep() throws Exception {
        String id = create("一", "noise", "DRAFT");

        // Submitting is done by setting the status through updateEnabledMark.
        assertThat(post(URL + "/updateEnabledMark", Map.of("id", id, "enabledMark", "UNASSIGNED")).path("msg").asText()).isEqualTo("提交成功");
        assertThat(value("SELECT ENABLED_MARK FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", id)).isEqualTo("UNASSIGNED");

        post(URL + "/assignOrder", Map.of("id", id, "executeUser", "u1", "description", "请尽快处理"));
        Map<String, Object> assigned = jdbc.queryForMap("SELECT * FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", id);
        assertThat(assigned.get("ENABLED_MARK")).isEqualTo("EXECUTING");
        assertThat(assigned.get("EXECUTE_USER")).isEqualTo("u1");
        // The assign row stores the description sent with the request. The query has no id filter
        // because this test holds the only order.
        assertThat(value("SELECT DESCRIPTION FROM OQ_COMPLAINT_WORK_ORDER_HISTORY WHERE PHASE = 'assign'")).isEqualTo("请尽快处理");

        post(URL + "/executeOrder", Map.of("id", id, "result", "已修好"));
        Map<String, Object> executed = jdbc.queryForMap("SELECT * FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", id);
        assertThat(executed.get("ENABLED_MARK")).isEqualTo("EVALUATED");
        assertThat(executed.get("RESULT")).isEqualTo("已修好");
        assertThat(executed.get("EXECUTE_TIME")).isNotNull();

        // The pause makes a freshly taken time differ from the execute time, so the equality check
        // below shows that evaluate leaves EXECUTE_TIME alone.
        Thread.sleep(5);
        post(URL + "/evaluateOrder", Map.of("id", id, "evaluateGrade", 5, "evaluateDescription", "满意"));
        Map<String, Object> evaluated = jdbc.queryForMap("SELECT * FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", id);
        assertThat(evaluated.get("ENABLED_MARK")).isEqualTo("COMPLETED");
        assertThat(evaluated.get("EVALUATE_GRADE")).isEqualTo(5);
        assertThat(evaluated.get("EVALUATE_DESCRIPTION")).isEqualTo("满意");
        assertThat(evaluated.get("EXECUTE_TIME")).isEqualTo(executed.get("EXECUTE_TIME"));

        // Five steps give five rows, oldest first.
        assertThat(phases(id)).containsExactly("draft", "submit", "assign", "execute", "evaluate");
    }

    /**
     * The pauses give each history row its own CREATOR_TIME, so the newest-first order comes from
     * time rather than from ID.
     */
    @Test
    void historyListsTheStepsNewestFirstWithTheirTexts() throws Exception {
        String id = create("一", "noise", "DRAFT");
        Thread.sleep(5);
        post(URL + "/updateEnabledMark", Map.of("id", id, "enabledMark", "UNASSIGNED"));
        Thread.sleep(5);
        post(URL + "/assignOrder", Map.of("id", id, "executeUser", "u1", "description", "派给张三"));

        // The order id goes in the body as id. Rows come back newest first, each with a phase
        // name: assign 分派, submit 提交, draft 草稿.
        JsonNode history = post(URL + "/getListByWorkId", Map.of("id", id)).path("data");
        assertThat(history.findValuesAsText("phase")).containsExactly("assign", "submit", "draft");
        assertThat(history.findValuesAsText("phaseName")).containsExactly("分派", "提交", "草稿");
        // Every step was done by admin, so each creator name is 管理员.
        assertThat(history.findValuesAsText("creatorUserName")).containsOnly("管理员");
        assertThat(history.get(0).path("creatorTimeFormat").asText()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
    }

    /**
     * Delete reports success even for an unknown id, so the count, not the message, shows the row
     * is gone.
     */
    @Test
    void urgingAnswersItsMessageAndDeleteRemovesTheOrder() throws Exception {
        String id = create("一", "noise", "DRAFT");

        assertThat(post(URL + "/urgingWorkOrder", Map.of("id", id)).path("msg").asText()).isEqualTo("催办成功，请耐心等待！");
        assertThat(delete(URL + "/" + id).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT COUNT(*) FROM OQ_COMPLAINT_WORK_ORDER WHERE ID = ?", id)).isZero();
        assertThat(delete(URL + "/unknown").path("msg").asText()).isEqualTo("删除成功");
    }
}
