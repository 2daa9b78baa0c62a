/*
 * Tests recording and reading answers to a task's items. Before each test it builds a template
 * with four items, one each of radio, multiSelect, scoring and text. It also creates two tasks on
 * that template: an internal one over org1, which gives u1 and u2 member rows, and a public one
 * with no rows. The helpers find item and member-row IDs by type and by user, build an answer
 * payload from them, and submit answers as a chosen user through createResult. The tests check who
 * may answer for a row, how answering marks rows, the answer list with options and parsed
 * multi-select results, plain create, read, update and delete, and counts per option.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqQuestionnaireOrderRangeItemApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqQuestionnaireOrderRangeItem";
    String template;
    String internalOrder;
    String publicOrder;

    @BeforeEach
    void tasks() throws Exception {
        addOrganize("org1", "一部");
        addUser("u1", "张三", "org1");
        addUser("u2", "李四", "org1");
        template = createTemplate("Q1", List.of(
                Map.of("itemName", "性别", "itemType", "radio", "itemText", "男；女"),
                Map.of("itemName", "爱好", "itemType", "multiSelect", "itemText", "读书；运动；音乐"),
                Map.of("itemName", "满意度", "itemType", "scoring", "itemText", "1-5"),
                Map.of("itemName", "建议", "itemType", "text", "itemText", "请填写")));
        long now = System.currentTimeMillis();
        internalOrder = createOrder("O1", "internal", template, "[\"org1\"]", now, now + 86_400_000L);
        publicOrder = createOrder("O2", "public", template, null, now, now + 86_400_000L);
    }

    /**
     * Each type occurs once in the template, so the type alone finds the item.
     */
    String item(String type) {
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_ITEM WHERE QUEST_ID = ? AND ITEM_TYPE = ?", template, type);
    }

    /**
     * Only the internal task has member rows at setup, so the lookup is limited to that task.
     */
    String range(String userId) {
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE USER_ID = ? AND QUESTIONNAIRE_ORDER_ID = ?", userId, internalOrder);
    }

    /**
     * A HashMap is used because rangeId is null for a public answer, and Map.of rejects null
     * values. The item ID goes under id, and the item's stored text is copied in.
     */
    Map<String, Object> answer(String type, String orderId, String rangeId, String result) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("id", item(type));
        answer.put("questionnaireOrderId", orderId);
        answer.put("questionnaireOrderRangeId", rangeId);
        answer.put("itemType", type);
        answer.put("itemText", value("SELECT ITEM_TEXT FROM OQ_QUESTIONNAIRE_ITEM WHERE ID = ?", item(type)));
        answer.put("itemResult", result);
        return answer;
    }

    /**
     * Wraps the answers under data and posts them as userId, because whether the answer is
     * accepted depends on who is calling.
     */
    JsonNode submit(String userId, Map<String, Object>... answers) throws Exception {
        return call(HttpMethod.POST, URL + "/createResult", Map.of("data", List.of(answers)), userId);
    }

    @Test
    void memberAnswerMarksTheMemberRowAnsweredAndSavesTheAnswersUnderIt() throws Exception {
        String range = range("u1");
        // u2 cannot answer on u1's row: the failure message comes back and the row's mark, read
        // here by count, stays 1.
        assertThat(submit("u2", answer("radio", internalOrder, range, "女")).path("msg").asText()).isEqualTo("创建失败，数据不存在");
        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE ID = ?", range)).isEqualTo(1);
        assertThat(submit("u1", answer("radio", internalOrder, range, "男"), answer("scoring", internalOrder, range, "4")).path("msg").asText())
                .isEqualTo("创建成功");

        // Answering sets only u1's row mark to 0; u2's row stays 1.
        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE ID = ?", range)).isZero();
        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE ID = ?", range("u2"))).isEqualTo(1);
        // Each answer becomes a row under the member row. It holds the result, the item ID taken
        // from the payload's id, and the submitting user as creator.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM WHERE QUESTIONNAIRE_ORDER_RANGE_ID = ?", range);
        assertThat(rows).extracting(r -> r.get("ITEM_RESULT")).containsExactlyInAnyOrder("男", "4");
        assertThat(rows).extracting(r -> r.get("ITEM_ID")).containsExactlyInAnyOrder(item("radio"), item("scoring"));
        assertThat(rows).extracting(r -> r.get("CREATOR_USER_ID")).containsOnly("u1");
    }

    @Test
    void publicAnswerMakesAnAnsweredRowForTheCallerFirst() throws Exception {
        // With no row ID on a public task, a row for u2 is made first, already marked 0, and the
        // answer is saved under it.
        submit("u2", answer("radio", publicOrder, null, "女"));

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_QUESTIONNAIRE_ORDER_RANGE WHERE QUESTIONNAIRE_ORDER_ID = ?", publicOrder);
        assertThat(row.get("USER_ID")).isEqualTo("u2");
        assertThat(row.get("ENABLED_MARK")).isEqualTo(0);
        assertThat(value("SELECT QUESTIONNAIRE_ORDER_RANGE_ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM WHERE ITEM_RESULT = '女'")).isEqualTo(row.get("ID"));
    }

    @Test
    void listGivesAnswersWithMultiSelectResultsAndOptions() throws Exception {
        String range = range("u1");
        // The multiSelect result is sent as a JSON array string.
        submit("u1", answer("multiSelect", internalOrder, range, "[\"读书\",\"音乐\"]"), answer("radio", internalOrder, range, "男"));

        // Filtered by row and type as that row's own user. The result comes back both joined by
        // commas and as an array, next to the item's options split from its text.
        JsonNode list = call(HttpMethod.POST, URL + "/getList", Map.of("questionnaireOrderRangeId", range, "itemType", "multiSelect"), "u1").path("data").path("list");
        assertThat(list).hasSize(1);
        assertThat(list.get(0).path("itemResult").asText()).isEqualTo("读书,音乐");
        assertThat(list.get(0).path("itemResultArr").toString()).isEqualTo("[\"读书\",\"音乐\"]");
        assertThat(list.get(0).path("questionItem").toString()).isEqualTo("[\"读书\",\"运动\",\"音乐\"]");
        assertThat(list.get(0).path("creatorUserId").asText()).isEqualTo("张三");

        // The userId and itemResult filters without a row ID match the single radio answer 男.
        assertThat(post(URL + "/getList", Map.of("userId", "u1", "itemResult", "男")).path("data").path("list")).hasSize(1);
        // A different user asking for u1's row gets null data.
        assertThat(call(HttpMethod.POST, URL + "/getList", Map.of("questionnaireOrderRangeId", range), "u2").path("data").isNull()).isTrue();
    }

    @Test
    void answerRowsAreCreatedReadUpdatedAndDeleted() throws Exception {
        // A plain create with no item ID or row ID succeeds and stamps admin and a creation time.
        assertThat(post(URL, Map.of("questionnaireOrderId", publicOrder, "itemType", "radio", "itemResult", "男")).path("msg").asText()).isEqualTo("创建成功");
        String id = value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM WHERE QUESTIONNAIRE_ORDER_ID = ?", publicOrder);
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM WHERE ID = ?", id);
        assertThat(row.get("CREATOR_USER_ID")).isEqualTo("admin");
        assertThat(row.get("CREATOR_TIME")).isNotNull();

        // Info returns the raw type, while detail returns its display name.
        assertThat(get(URL + "/" + id).path("data").path("itemType").asText()).isEqualTo("radio");
        assertThat(get(URL + "/detail/" + id).path("data").path("itemType").asText()).isEqualTo("单选题");

        assertThat(put(URL + "/" + id, Map.of("itemResult", "女")).path("msg").asText()).isEqualTo("更新成功");
        assertThat(value("SELECT ITEM_RESULT FROM OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM WHERE ID = ?", id)).isEqualTo("女");
        assertThat(put(URL + "/unknown", Map.of("itemResult", "女")).path("msg").asText()).isEqualTo("更新失败，数据不存在");

        assertThat(delete(URL + "/" + id).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM WHERE ID = ?", id)).isZero();
    }

    @Test
    void statisticsCountTheAnswersOfEachOption() throws Exception {
        // Gives the radio item options that match the results submitted below.
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_ITEM SET ITEM_TEXT = '满意；不满意' WHERE ID = ?", item("radio"));
        submit("u1", answer("radio", internalOrder, range("u1"), "满意"), answer("multiSelect", internalOrder, range("u1"), "[\"读书\",\"音乐\"]"),
                answer("scoring", internalOrder, range("u1"), "5"));
        submit("u2", answer("radio", internalOrder, range("u2"), "不满意"), answer("multiSelect", internalOrder, range("u2"), "[\"读书\"]"),
                answer("scoring", internalOrder, range("u2"), "3"));

        // Every option gets a count, and an option nobody chose counts 0. 读书 is chosen by both
        // users and 运动 by none, and scoring 1-5 expands to the keys 1 through 5, with 3 and 5
        // counted once each. A text item and an unknown ID give no entries.
        assertThat(statistics(item("radio"))).isEqualTo(Map.of("满意", 1, "不满意", 1));
        assertThat(statistics(item("multiSelect"))).isEqualTo(Map.of("读书", 2, "运动", 0, "音乐", 1));
        assertThat(statistics(item("scoring"))).isEqualTo(Map.of("1", 0, "2", 0, "3", 1, "4", 0, "5", 1));
        assertThat(statistics(item("text"))).isEmpty();
        assertThat(statistics("unknown")).isEmpty();
    }

    Map<String, Integer> statistics(String itemId) throws Exception {
        // The item ID and the task ID go in the path joined by a comma. Counts are read from the
        // itemStatistics name and value pairs, and itemText must hold as many entries as there are
        // counts.
        JsonNode vo = get(URL + "/statistics/" + itemId + "," + internalOrder).path("data");
        Map<String, Integer> counts = new HashMap<>();
        vo.path("itemStatistics").forEach(s -> counts.put(s.path("name").asText(), s.path("value").asInt()));
        assertThat(vo.path("itemText")).hasSize(counts.size());
        return counts;
    }
}
