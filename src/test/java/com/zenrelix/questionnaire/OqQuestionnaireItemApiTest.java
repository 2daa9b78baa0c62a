/*
 * Exercises the questionnaire item HTTP API and checks both the JSON replies and the stored rows,
 * using the request and query helpers inherited from ApiTestSupport. Before each test a template
 * questionnaire with code Q1 is created and its ID is read back into questId. createItem posts
 * items under that questionnaire and finds each new row again by its item text. The tests cover
 * reads with the parent questionnaire nested in, type display names, option lists split from the
 * item text, list filters, updates, and how deleting items affects the parent questionnaire.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqQuestionnaireItemApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqQuestionnaireItem";
    String questId;

    /**
     * Runs before each test so that every test has its own Q1 questionnaire. The create reply is
     * ignored, so the ID is looked up by the questionnaire code.
     */
    @BeforeEach
    void template() throws Exception {
        post("/api/questionnaire/OqQuestionnaire", Map.of("questCode", "Q1", "questName", "模板", "questionnaireTypeId", "t"));
        questId = value("SELECT ID FROM OQ_QUESTIONNAIRE WHERE QUEST_CODE = 'Q1'");
    }

    /**
     * Fails the test unless the create message is the success text. The row is then found by item
     * text, so the items within one test keep distinct texts to make the lookup match a single
     * row.
     */
    String createItem(String type, String text) throws Exception {
        assertThat(post(URL, Map.of("questId", questId, "itemType", type, "itemText", text)).path("msg").asText()).isEqualTo("创建成功");
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_ITEM WHERE ITEM_TEXT = ?", text);
    }

    @Test
    void createdItemReadsBackWithItsQuestionnaireAndTypeName() throws Exception {
        String id = createItem("radio", "是；否");

        JsonNode info = get(URL + "/" + id).path("data");
        // Info returns the stored type code and shows the creator by display name. The parent
        // questionnaire is nested under oq_questionnaire.
        assertThat(info.path("itemType").asText()).isEqualTo("radio");
        assertThat(info.path("creatorUserId").asText()).isEqualTo("管理员");
        assertThat(info.path("oq_questionnaire").path("questName").asText()).isEqualTo("模板");

        JsonNode detail = get(URL + "/detail/" + id).path("data");
        // Detail, unlike info, turns the type code into its display name, here radio becomes 单选题.
        assertThat(detail.path("itemType").asText()).isEqualTo("单选题");
        assertThat(detail.path("oq_questionnaire").path("questName").asText()).isEqualTo("模板");

        // An unknown ID gives the not-found message on both the info route and the detail route.
        assertThat(get(URL + "/unknown").path("msg").asText()).isEqualTo("数据不存在");
        assertThat(get(URL + "/detail/unknown").path("msg").asText()).isEqualTo("数据不存在");
    }

    @Test
    void itemCreatedWithItsQuestionnaireReadsItBack() throws Exception {
        // No questionnaire has the ID q-new; the nested oq_questionnaire map supplies one. Info
        // then returns its name, so create saves the nested questionnaire along with the item.
        post(URL, Map.of("questId", "q-new", "itemType", "radio", "itemText", "甲；乙", "oq_questionnaire", Map.of("questName", "新问卷")));
        String id = value("SELECT ID FROM OQ_QUESTIONNAIRE_ITEM WHERE QUEST_ID = 'q-new'");

        assertThat(get(URL + "/" + id).path("data").path("oq_questionnaire").path("questName").asText()).isEqualTo("新问卷");
    }

    @Test
    void updateChangesTheItemAndDeleteRemovesIt() throws Exception {
        String id = createItem("radio", "是；否");

        // Only itemType and itemText are sent. QUEST_ID still equals questId afterwards, which
        // shows that fields left out of the update keep their values.
        assertThat(put(URL + "/" + id, Map.of("itemType", "multiSelect", "itemText", "甲；乙")).path("msg").asText()).isEqualTo("更新成功");
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_QUESTIONNAIRE_ITEM WHERE ID = ?", id);
        assertThat(row.get("ITEM_TYPE")).isEqualTo("multiSelect");
        assertThat(row.get("ITEM_TEXT")).isEqualTo("甲；乙");
        assertThat(row.get("QUEST_ID")).isEqualTo(questId);
        // Updating an unknown ID returns the failure message instead of creating a row.
        assertThat(put(URL + "/unknown", Map.of("itemType", "radio")).path("msg").asText()).isEqualTo("更新失败，数据不存在");
        // This item points at q-none, which no questionnaire has. An update that carries a nested
        // questionnaire must still succeed for it.
        post(URL, Map.of("questId", "q-none", "itemType", "radio", "itemText", "丙；丁"));
        String orphan = value("SELECT ID FROM OQ_QUESTIONNAIRE_ITEM WHERE QUEST_ID = 'q-none'");
        assertThat(put(URL + "/" + orphan, Map.of("itemText", "丙", "oq_questionnaire", Map.of("questName", "无"))).path("msg").asText()).isEqualTo("更新成功");

        // Adds a second item under the same questionnaire. Deleting the first item leaves the
        // questionnaire in place, and deleting this last item removes the questionnaire too, as
        // the two counts below check.
        String other = createItem("scoring", "1-5");
        assertThat(delete(URL + "/" + id).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ITEM WHERE ID = ?", id)).isZero();
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE WHERE ID = ?", questId)).isEqualTo(1);
        delete(URL + "/" + other);
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE WHERE ID = ?", questId)).isZero();
    }

    @Test
    void listFiltersItemsAndGivesTypeNameQuestionnaireAndOptions() throws Exception {
        createItem("radio", "是；否");
        createItem("scoring", "1-5");
        createItem("multiSelect", "红；绿；蓝");

        // Both filters apply together, so of the three items only the multiSelect one is left,
        // giving total 1.
        JsonNode page = post(URL + "/getList", Map.of("questId", questId, "itemType", "multiSelect")).path("data");
        assertThat(page.path("pagination").path("total").asInt()).isEqualTo(1);
        JsonNode row = page.path("list").get(0);
        assertThat(row.path("itemTypeName").asText()).isEqualTo("多选题");
        assertThat(row.path("oq_questionnaire").path("questName").asText()).isEqualTo("模板");
        // The options are made by splitting the item text on the full-width semicolon, so 红；绿；蓝
        // gives three options.
        assertThat(row.path("questionItem").toString()).isEqualTo("[\"红\",\"绿\",\"蓝\"]");

        // The text filter matches part of the text: "-" matches only 1-5. That scoring item has no
        // option list, so its questionItem is null.
        JsonNode byText = post(URL + "/getList", Map.of("itemText", "-")).path("data").path("list");
        assertThat(byText.findValuesAsText("itemType")).containsExactly("scoring");
        assertThat(byText.get(0).path("questionItem").isNull()).isTrue();

        // Adds a second questionnaire named 其他 with one item, so that the questionnaire-name
        // filter has something to exclude.
        post("/api/questionnaire/OqQuestionnaire", Map.of("questCode", "Q2", "questName", "其他",
                "oqquestionnaireitemList", List.of(Map.of("itemType", "radio", "itemText", "甲；乙"))));
        // The filter on the parent questionnaire name matches part of the name. 模 matches 模板 but
        // not 其他, which leaves this test's three items, and a name that matches nothing gives
        // total 0 and an empty list.
        JsonNode byTemplate = post(URL + "/getList", Map.of("jsbos_oq_questionnaire_jsbos_questName", "模")).path("data");
        assertThat(byTemplate.path("pagination").path("total").asInt()).isEqualTo(3);
        assertThat(byTemplate.path("list").findValuesAsText("itemText")).containsExactlyInAnyOrder("是；否", "1-5", "红；绿；蓝");
        JsonNode noTemplate = post(URL + "/getList", Map.of("jsbos_oq_questionnaire_jsbos_questName", "无此模板")).path("data");
        assertThat(noTemplate.path("pagination").path("total").asInt()).isZero();
        assertThat(noTemplate.path("list")).isEmpty();
    }

    @Test
    void listByTemplateGivesAllItemsOfTheTemplate() throws Exception {
        createItem("radio", "是；否");
        createItem("scoring", "1-5");
        post("/api/questionnaire/OqQuestionnaire", Map.of("questCode", "Q2", "questName", "其他",
                "oqquestionnaireitemList", List.of(Map.of("itemType", "radio", "itemText", "甲；乙"))));

        // Only the items of questId come back, so the Q2 item is absent. questionItem is filled
        // for the radio item and null for the scoring item, as the loop checks by type.
        JsonNode list = get(URL + "/getListByTemplateId/" + questId).path("data");
        assertThat(list.findValuesAsText("itemTypeName")).containsExactlyInAnyOrder("单选题", "评分题");
        for (JsonNode item : list) {
            assertThat(item.path("questionItem").isNull()).isEqualTo(!"radio".equals(item.path("itemType").asText()));
        }
    }
}
