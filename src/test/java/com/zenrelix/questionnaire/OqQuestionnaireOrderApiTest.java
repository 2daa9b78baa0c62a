/*
 * Tests the questionnaire order API, where each order is a task built on a template. It covers
 * internal and public tasks, the member rows and messages an internal task creates, list filters,
 * info and detail, update, delete, duplicate checks, export and results. Before each test it adds
 * three organizations and four users: u1 and u2 in org1, u3 in org2 and u4 in org3, plus a
 * template Q1 with one radio item. internal() creates a task over org1 and org2, so its members
 * are u1, u2 and u3. The tests mark a member row as answered by setting its ENABLED_MARK to 0
 * directly in the database, and the counts, the order list and the result route then read that
 * mark.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqQuestionnaireOrderApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqQuestionnaireOrder";
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000. Task dates are sent as epoch milliseconds.
     */
    static final long DAY = 86_400_000L;
    /**
     * JUnit makes a new instance for each test method by default, so this value is fixed once per
     * test and shared by all dates in that test.
     */
    final long now = System.currentTimeMillis();
    String template;

    @BeforeEach
    void membersAndTemplate() throws Exception {
        addOrganize("org1", "一部");
        addOrganize("org2", "二部");
        addOrganize("org3", "三部");
        addUser("u1", "张三", "org1");
        addUser("u2", "李四", "org1");
        addUser("u3", "王五", "org2");
        addUser("u4", "赵六", "org3");
        template = createTemplate("Q1", List.of(Map.of("itemType", "radio", "itemText", "是；否")));
    }

    /**
     * Creates an internal task with the given code over org1 and org2, running from now for one
     * day.
     */
    String internal(String code) throws Exception {
        return createOrder(code, "internal", template, "[\"org1\",\"org2\"]", now, now + DAY);
    }

    @Test
    void internalTaskGivesEveryMemberARangeRowAndAMessage() throws Exception {
        // The questionnaireMessage setting supplies the template_id stamped on each message. The
        // next test shows that template_id is null when this setting is absent.
        jdbc.update("INSERT INTO base_sys_config (key_name, key_value) VALUES ('questionnaireMessage', 'tpl-1')");
        String order = internal("O1");

        // Each member of org1 and org2 gets one enabled row: u1 and u2 from org1 and u3 from org2,
        // while u4 in org3 gets none.
        assertThat(jdbc.queryForList("SELECT USER_ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE QUESTIONNAIRE_ORDER_ID = ? AND ENABLED_MARK = 1", String.class, order))
                .containsExactlyInAnyOrder("u1", "u2", "u3");
        List<Map<String, Object>> messages = jdbc.queryForList("SELECT * FROM base_message");
        assertThat(messages).extracting(m -> m.get("to_user_id")).containsExactlyInAnyOrder("u1", "u2", "u3");
        assertThat(messages).allSatisfy(m -> {
            assertThat(m.get("title")).isEqualTo("您有一个问卷调查待填写！");
            assertThat(m.get("content")).isEqualTo("您有一个问卷调查待填写！");
            assertThat(m.get("template_id")).isEqualTo("tpl-1");
        });
        // The stored creator is the raw admin ID, whereas the list and detail replies show a
        // display name.
        assertThat(value("SELECT CREATOR_USER_ID FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", order)).isEqualTo("admin");
    }

    @Test
    void messageHasNoTemplateWithoutTheSettingAndAPublicTaskGetsNoMembers() throws Exception {
        internal("O1");
        // There are three messages, one per member, and every one has a null template ID.
        assertThat(jdbc.queryForList("SELECT template_id FROM base_message", String.class)).hasSize(3).containsOnlyNulls();

        // A public task has no range, so it creates no member rows and no messages, and the
        // message count stays at the internal task's 3.
        String open = createOrder("O2", "public", template, null, now, now + DAY);
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE QUESTIONNAIRE_ORDER_ID = ?", open)).isZero();
        assertThat(count("SELECT COUNT(*) FROM base_message")).isEqualTo(3);
    }

    @Test
    void listGivesNamesFinishedCountAndTotal() throws Exception {
        String order = internal("O1");
        createOrder("O2", "public", template, null, now, now + DAY);
        // Marks u1 as answered, so finishPersonNumber counts 1 of the three members.
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET ENABLED_MARK = 0 WHERE USER_ID = 'u1'");

        // The template, type and enabled-mark filters together leave only the internal task; the
        // public task fails the type filter.
        JsonNode page = post(URL + "/getList", Map.of("questionnaireId", template, "orderType", "internal", "enabledMark", "1")).path("data");
        assertThat(page.path("pagination").path("total").asInt()).isEqualTo(1);
        JsonNode row = page.path("list").get(0);
        assertThat(row.path("id").asText()).isEqualTo(order);
        // The list replaces IDs with names: the template name, the organization names joined by
        // commas, the display name of the type and the display name of the creator.
        assertThat(row.path("questionnaireIdName").asText()).isEqualTo("模板Q1");
        assertThat(row.path("orderRange").asText()).isEqualTo("一部,二部");
        assertThat(row.path("orderType").asText()).isEqualTo("内部");
        assertThat(row.path("creatorUserId").asText()).isEqualTo("管理员");
        assertThat(row.path("finishPersonNumber").asInt()).isEqualTo(1);
        // With no filters, both tasks are counted.
        assertThat(post(URL + "/getList", Map.of()).path("data").path("pagination").path("total").asInt()).isEqualTo(2);
    }

    @Test
    void dateRangesIncludeTheWholeEndDay() throws Exception {
        // day1 is local midnight on the first day. Each task starts at 10:00 on successive days
        // and ends at midnight 5, 6 or 7 days after day1.
        long day1 = java.sql.Timestamp.valueOf("2030-03-01 00:00:00").getTime();
        createOrder("D1", "public", template, null, day1 + 10 * 3_600_000L, day1 + 5 * DAY);
        createOrder("D2", "public", template, null, day1 + DAY + 10 * 3_600_000L, day1 + 6 * DAY);
        createOrder("D3", "public", template, null, day1 + 2 * DAY + 10 * 3_600_000L, day1 + 7 * DAY);

        // The start-date range [day1, day1 + DAY] covers the whole of its end day. D2 starts at
        // 10:00 on day1 + DAY and is still kept, while D3, which starts a day later, is not.
        JsonNode byStart = post(URL + "/getList", Map.of("orderStartDate", List.of(String.valueOf(day1), String.valueOf(day1 + DAY)))).path("data").path("list");
        assertThat(byStart.findValuesAsText("orderCode")).containsExactlyInAnyOrder("D1", "D2");
        // The end-date range [day1 + 6 days, day1 + 7 days] keeps D2 and D3, whose ends fall on
        // those bounds. It drops D1, which ends a day before the range.
        JsonNode byEnd = post(URL + "/getList", Map.of("orderEndDate", List.of(String.valueOf(day1 + 6 * DAY), String.valueOf(day1 + 7 * DAY)))).path("data").path("list");
        assertThat(byEnd.findValuesAsText("orderCode")).containsExactlyInAnyOrder("D2", "D3");
    }

    @Test
    void keyWordMatchesTheExactCodeOrPartOfTheName() throws Exception {
        createOrder("K1", "public", template, null, now, now + DAY);
        createOrder("K10", "public", template, null, now, now + DAY);
        createOrder("X", "public", template, null, now, now + DAY);
        // K1 and K10 get a name that does not contain K1, while X gets a name that does.
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER SET ORDER_NAME = '其他' WHERE ORDER_CODE IN ('K1', 'K10')");
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER SET ORDER_NAME = '关于K1的调查' WHERE ORDER_CODE = 'X'");

        // K1 matches the code K1 exactly but not K10, and it matches X through its name.
        JsonNode list = post(URL + "/getList", Map.of("keyWord", "K1")).path("data").path("list");
        assertThat(list.findValuesAsText("orderCode")).containsExactlyInAnyOrder("K1", "X");
    }

    @Test
    void orderListGivesRunningPublicTasksAndTheUsersOwnMarkedWhenAnswered() throws Exception {
        // Before any task exists, the order list for a user answers with the msg empty.
        assertThat(call(HttpMethod.POST, URL + "/getOrderList", Map.of(), "u4").path("msg").asText()).isEqualTo("empty");

        String member = internal("O1");
        String open = createOrder("O2", "public", template, null, now, now + DAY);
        // A task whose dates lie in the past and whose mark is 0 is left out of u1's list.
        String expired = createOrder("O3", "public", template, null, now - 2 * DAY, now - DAY);
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER SET ENABLED_MARK = 0 WHERE ID = ?", expired);
        // u1 has only the internal task's row at this point, so this marks that row answered.
        String range = value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE USER_ID = 'u1'");
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET ENABLED_MARK = 0 WHERE ID = ?", range);

        // u1 sees the internal task it belongs to and the running public task. Only its own task
        // carries its row ID and completed true, because that row's mark is 0.
        JsonNode list = call(HttpMethod.POST, URL + "/getOrderList", Map.of(), "u1").path("data").path("list");
        assertThat(list.findValuesAsText("id")).containsExactlyInAnyOrder(member, open);
        for (JsonNode row : list) {
            boolean own = member.equals(row.path("id").asText());
            assertThat(row.path("questionnaireOrderRangeId").asText(null)).isEqualTo(own ? range : null);
            assertThat(row.path("completed").asText(null)).isEqualTo(own ? "true" : null);
        }
        // u2's row mark is still 1, so completed stays null, which findValuesAsText renders as the
        // text null.
        JsonNode other = call(HttpMethod.POST, URL + "/getOrderList", Map.of(), "u2").path("data").path("list");
        assertThat(other.findValuesAsText("completed")).containsOnly("null");
    }

    @Test
    void infoGivesTheDatesAsAPairAndDetailGivesNames() throws Exception {
        String order = internal("O1");

        JsonNode info = get(URL + "/" + order).path("data");
        // Info gives the template name as questionnaireName and the dates as a two-element array
        // of start and end milliseconds.
        assertThat(info.path("questionnaireName").asText()).isEqualTo("模板Q1");
        assertThat(info.path("orderStartAndEndDate").toString()).isEqualTo("[" + now + "," + (now + DAY) + "]");

        JsonNode detail = get(URL + "/detail/" + order).path("data");
        // Detail, like the list, shows organization names, the type display name and the creator
        // display name.
        assertThat(detail.path("orderRange").asText()).isEqualTo("一部,二部");
        assertThat(detail.path("orderType").asText()).isEqualTo("内部");
        assertThat(detail.path("creatorUserId").asText()).isEqualTo("管理员");
    }

    @Test
    void updateChangesTheTaskAndRefusesAnUnknownId() throws Exception {
        String order = internal("O1");

        // The end date is sent in milliseconds and comes back unchanged from the stored timestamp,
        // and the creator stays admin.
        assertThat(put(URL + "/" + order, Map.of("orderName", "改名", "orderEndDate", now + 3 * DAY)).path("msg").asText()).isEqualTo("更新成功");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", order);
        assertThat(row.get("ORDER_NAME")).isEqualTo("改名");
        assertThat(((java.sql.Timestamp) row.get("ORDER_END_DATE")).getTime()).isEqualTo(now + 3 * DAY);
        assertThat(row.get("CREATOR_USER_ID")).isEqualTo("admin");
        // Updating an unknown ID returns the failure message.
        assertThat(put(URL + "/unknown", Map.of("orderName", "x")).path("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    void deleteKeepsATaskWithMembers() throws Exception {
        String withMembers = internal("O1");
        String without = createOrder("O2", "public", template, null, now, now + DAY);

        // A task that has member rows is refused with msg duplication and stays in the table. The
        // public task has no rows and is deleted.
        assertThat(delete(URL + "/" + withMembers).path("msg").asText()).isEqualTo("duplication");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", withMembers)).isEqualTo(1);
        assertThat(delete(URL + "/" + without).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER WHERE ID = ?", without)).isZero();
    }

    @Test
    void judgeRepeatFindsTasksWhoseCodeOrNameIsTaken() throws Exception {
        internal("O1");
        // A taken code finds the task by its code. The taken name 任务O1, which internal("O1") gives
        // the task as the result test also shows, finds that single task.
        assertThat(get(URL + "/judgeRepeatByCodeAndName?code=O1&name=none").path("data").findValuesAsText("orderCode")).containsExactly("O1");
        assertThat(get(URL + "/judgeRepeatByCodeAndName?code=none&name=任务O1").path("data")).hasSize(1);
    }

    @Test
    void exportWritesTheChosenColumnsAndTemplateDownloadServesTheTemplate() throws Exception {
        internal("O1");

        // selectKey picks the columns in the order given, and dataType=1 is passed with it. The
        // reply holds a url that readWorkbook downloads and turns into rows of cell text.
        JsonNode vo = get(URL + "/Actions/Export?selectKey=orderCode,orderRange,creatorUserId&dataType=1").path("data");
        List<List<String>> rows = OqQuestionnaireApiTest.readWorkbook(mvc, vo.path("url").asText());
        // The export holds the header labels followed by one data row, with the range and the
        // creator given as names.
        assertThat(rows).containsExactly(List.of("问卷调查编码", "内部包含范围", "创建用户"), List.of("O1", "一部,二部", "管理员"));
        // Without selectKey the export answers with the prompt to choose fields.
        assertThat(get(URL + "/Actions/Export").path("msg").asText()).isEqualTo("请选择导出字段");

        JsonNode template = get(URL + "/templateDownload").path("data");
        // The downloaded template workbook has no rows.
        assertThat(OqQuestionnaireApiTest.readWorkbook(mvc, template.path("url").asText())).isEmpty();
    }

    @Test
    void resultListsTheMembersWhoAnswered() throws Exception {
        String order = internal("O1");
        // While no member has answered, the result data is null rather than an empty array.
        assertThat(get(URL + "/getQuestionnaireResult/" + order).path("data").isNull()).isTrue();

        // Marking u3 as answered makes u3 the single result, shown by name, together with the task
        // name and the template ID.
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ORDER_RANGE SET ENABLED_MARK = 0 WHERE USER_ID = 'u3'");
        JsonNode result = get(URL + "/getQuestionnaireResult/" + order).path("data");
        assertThat(result).hasSize(1);
        assertThat(result.get(0).path("userId").asText()).isEqualTo("王五");
        assertThat(result.get(0).path("questionnaireOrderName").asText()).isEqualTo("任务O1");
        assertThat(result.get(0).path("orderTemplateId").asText()).isEqualTo(template);
    }
}
