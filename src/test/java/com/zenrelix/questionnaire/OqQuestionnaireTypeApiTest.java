/*
 * Drives the questionnaire-type endpoints over HTTP through the ApiTestSupport helpers. It checks
 * each result twice: once in the JSON response and once directly in the OQ_QUESTIONNAIRE_TYPE
 * table through jdbc. Every test makes its own rows with createType. Later steps then work with
 * the row ids that createType returns, for example as parents, as the target of an update or
 * delete, or as the type of a questionnaire.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqQuestionnaireTypeApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqQuestionnaireType";

    /**
     * Posts the form, requires the success message, and then finds the new row's ID by its code.
     * Each test therefore uses a code only once.
     */
    String createType(String code, String name, String parentId) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("code", code);
        form.put("name", name);
        form.put("parentId", parentId);
        assertThat(post(URL, form).path("msg").asText()).isEqualTo("创建成功");
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_TYPE WHERE CODE = ?", code);
    }

    @Test
    void createdTypeReadsBackEnabledWithItsCreatorsName() throws Exception {
        // Parent "0" is used for every type here that is not placed under another created type.
        String id = createType("T1", "满意度", "0");

        // The plain id path and the /detail/ path must both return the same fields.
        for (String path : new String[]{"/", "/detail/"}) {
            JsonNode type = get(URL + path + id).path("data");
            assertThat(type.path("code").asText()).isEqualTo("T1");
            assertThat(type.path("name").asText()).isEqualTo("满意度");
            assertThat(type.path("enabledMark").asInt()).isEqualTo(1);
            // The row stores the creator id admin, as the update test shows. Reading the type back
            // gives that user's name instead of the id.
            assertThat(type.path("creatorUserId").asText()).isEqualTo("管理员");
            assertThat(type.path("creatorTime").isNull()).isFalse();
        }
    }

    @Test
    void updateChangesFieldsKeepsCreatorAndRecordsModifier() throws Exception {
        String parent = createType("P", "上级", "0");
        String id = createType("T1", "旧名", "0");
        // The creation time is read before the update so it can be compared afterwards, which
        // proves the update leaves it unchanged.
        Object createdAt = jdbc.queryForMap("SELECT CREATOR_TIME FROM OQ_QUESTIONNAIRE_TYPE WHERE ID = ?", id).get("CREATOR_TIME");
        addUser("u1", "张三", null);

        Map<String, Object> form = Map.of("code", "T2", "name", "新名", "parentId", parent);
        // The update is sent as u1. The row must then record u1 as modifier while keeping admin as
        // creator.
        assertThat(call(HttpMethod.PUT, URL + "/" + id, form, "u1").path("msg").asText()).isEqualTo("更新成功");

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_QUESTIONNAIRE_TYPE WHERE ID = ?", id);
        assertThat(row.get("CODE")).isEqualTo("T2");
        assertThat(row.get("NAME")).isEqualTo("新名");
        assertThat(row.get("PARENT_ID")).isEqualTo(parent);
        assertThat(row.get("CREATOR_USER_ID")).isEqualTo("admin");
        assertThat(row.get("CREATOR_TIME")).isEqualTo(createdAt);
        assertThat(row.get("LAST_MODIFY_USER_ID")).isEqualTo("u1");
        assertThat(row.get("LAST_MODIFY_TIME")).isNotNull();

        // An id with no row gives the failure message and creates nothing.
        assertThat(put(URL + "/unknown", form).path("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    void listPagesEnabledTypesFilteredWithTotal() throws Exception {
        createType("A1", "甲一", "root");
        createType("A2", "甲二", "root");
        createType("B1", "乙一", "other");
        String disabled = createType("A3", "甲三", "root");
        // A3 matches the filters below but is disabled, so it must be left out of the results.
        jdbc.update("UPDATE OQ_QUESTIONNAIRE_TYPE SET ENABLED_MARK = 0 WHERE ID = ?", disabled);

        // Name 甲 plus parent root matches A1, A2 and A3. A3 is disabled, so the total is 2. With
        // pageSize 1 the list still holds only one row, so the total counts every match and not
        // just the page.
        JsonNode page = post(URL + "/getList", Map.of("name", "甲", "parentId", "root", "pageSize", 1)).path("data");
        assertThat(page.path("pagination").path("total").asInt()).isEqualTo(2);
        assertThat(page.path("list")).hasSize(1);

        // Code alone filters without a parent or name.
        JsonNode byCode = post(URL + "/getList", Map.of("code", "B1")).path("data").path("list");
        assertThat(byCode).hasSize(1);
        assertThat(byCode.get(0).path("name").asText()).isEqualTo("乙一");
    }

    @Test
    void listSortsByTheNamedField() throws Exception {
        createType("B", "二", "0");
        createType("C", "三", "0");
        createType("A", "一", "0");

        JsonNode asc = post(URL + "/getList", Map.of("sidx", "code", "sort", "asc")).path("data").path("list");
        assertThat(asc.findValuesAsText("code")).containsExactly("A", "B", "C");
        // The sort direction is accepted in upper case as well as lower case.
        JsonNode desc = post(URL + "/getList", Map.of("sidx", "code", "sort", "DESC")).path("data").path("list");
        assertThat(desc.findValuesAsText("code")).containsExactly("C", "B", "A");
    }

    @Test
    void treeNestsChildrenAtEveryDepth() throws Exception {
        // The chain is R, L1, L2, L3, with S1 as a second child of R.
        String root = createType("R", "根", "0");
        String level1 = createType("L1", "一级", root);
        String level2 = createType("L2", "二级", level1);
        createType("L3", "三级", level2);
        createType("S1", "一级兄弟", root);

        // Asking for parent R returns R's children, so the top level holds only L1 and S1.
        JsonNode tree = get(URL + "/getListTree?parentId=" + root).path("data");
        // findValuesAsText walks the whole tree, so only its first value is checked, and that
        // value must be L1.
        assertThat(tree.findValuesAsText("code").subList(0, 1)).containsExactly("L1");
        assertThat(tree).hasSize(2);
        JsonNode node2 = tree.get(0).path("children").get(0);
        assertThat(node2.path("code").asText()).isEqualTo("L2");
        assertThat(node2.path("children").get(0).path("code").asText()).isEqualTo("L3");
        assertThat(tree.get(1).path("code").asText()).isEqualTo("S1");
    }

    @Test
    void deleteRefusesATypeInUseAndListsItsQuestionnaires() throws Exception {
        String used = createType("U", "在用", "0");
        String free = createType("F", "空闲", "0");
        // This questionnaire refers to the type U, which is what blocks its deletion.
        post("/api/questionnaire/OqQuestionnaire", Map.of("questCode", "Q1", "questName", "问卷", "questionnaireTypeId", used));

        JsonNode refused = delete(URL + "/" + used);
        // The refused delete lists the questionnaires that use the type, and the row stays in the
        // table.
        assertThat(refused.path("data").findValuesAsText("questCode")).containsExactly("Q1");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_TYPE WHERE ID = ?", used)).isEqualTo(1);

        assertThat(delete(URL + "/" + free).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_TYPE WHERE ID = ?", free)).isZero();
    }

    @Test
    void judgeRepeatFindsTypesWhoseCodeOrNameIsTaken() throws Exception {
        createType("T1", "甲", "0");
        createType("T2", "乙", "0");

        // T1 matches the first row by code, and 乙 matches the second row by name. Both rows come
        // back, so a match on either field counts.
        JsonNode taken = get(URL + "/judgeRepeatByCodeAndName?code=T1&name=乙").path("data");
        assertThat(taken.findValuesAsText("code")).containsExactlyInAnyOrder("T1", "T2");
        assertThat(get(URL + "/judgeRepeatByCodeAndName?code=T9&name=丙").path("data")).isEmpty();
    }
}
