/*
 * End-to-end tests of the questionnaire template API. They cover creating a template with its
 * question items, the info and detail views, replacing items on update, soft delete, list filters
 * and paging, the duplicate lookup, Excel export and template download. Templates are built
 * through the category and template endpoints, then checked in the JSON and in OQ_QUESTIONNAIRE
 * and OQ_QUESTIONNAIRE_ITEM. Workbooks are fetched again through MockMvc from the returned URL and
 * read back with Apache POI.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class OqQuestionnaireApiTest extends ApiTestSupport {
    static final String URL = "/api/questionnaire/OqQuestionnaire";

    /**
     * Creates a category named 类型 plus the code and returns its ID; "0" as parentId marks a
     * top-level category in these tests.
     */
    String createType(String code, String parentId) throws Exception {
        post("/api/questionnaire/OqQuestionnaireType", Map.of("code", code, "name", "类型" + code, "parentId", parentId));
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_TYPE WHERE CODE = ?", code);
    }

    /**
     * Creates a template whose description is 描述 plus the code, asserts 创建成功, and returns the ID
     * found by questCode.
     */
    String createQuestionnaire(String code, String name, String typeId, List<Map<String, Object>> items) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("questCode", code);
        form.put("questName", name);
        form.put("questionnaireTypeId", typeId);
        form.put("description", "描述" + code);
        form.put("oqquestionnaireitemList", items);
        assertThat(post(URL, form).path("msg").asText()).isEqualTo("创建成功");
        return value("SELECT ID FROM OQ_QUESTIONNAIRE WHERE QUEST_CODE = ?", code);
    }

    /**
     * itemText holds the options; for radio and multiSelect they are separated by the full-width
     * ；.
     */
    static Map<String, Object> item(String name, String type, String text) {
        return Map.of("itemName", name, "itemType", type, "itemText", text);
    }

    /**
     * count reads ENABLED_MARK itself here, so 1 means the new template is enabled.
     */
    @Test
    void createSavesHeaderEnabledAndEachItemUnderIt() throws Exception {
        String type = createType("T", "0");
        String id = createQuestionnaire("Q1", "满意度调查", type, List.of(item("性别", "radio", "男；女"), item("打分", "scoring", "1-5")));

        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE WHERE ID = ?", id)).isEqualTo(1);
        // Items are tied to the template by QUEST_ID; their order is not checked.
        assertThat(jdbc.queryForList("SELECT ITEM_NAME FROM OQ_QUESTIONNAIRE_ITEM WHERE QUEST_ID = ?", String.class, id))
                .containsExactlyInAnyOrder("性别", "打分");
    }

    /**
     * Info keeps the IDs and adds item type names (radio 单选题, scoring 评分题). Detail replaces the
     * category ID with its name 类型T and gives radio items their options as an array.
     */
    @Test
    void infoGivesItemsWithTypeNamesAndDetailAlsoTypeNameAndOptions() throws Exception {
        String type = createType("T", "0");
        String id = createQuestionnaire("Q1", "满意度调查", type, List.of(item("性别", "radio", "男；女"), item("打分", "scoring", "1-5")));

        JsonNode info = get(URL + "/" + id).path("data");
        assertThat(info.path("questionnaireTypeId").asText()).isEqualTo(type);
        // creatorUserId carries the user's name here, not the ID admin.
        assertThat(info.path("creatorUserId").asText()).isEqualTo("管理员");
        assertThat(info.findValuesAsText("itemTypeName")).containsExactlyInAnyOrder("单选题", "评分题");

        JsonNode detail = get(URL + "/detail/" + id).path("data");
        assertThat(detail.path("questionnaireTypeId").asText()).isEqualTo("类型T");
        // 男；女 is split on ； into ["男","女"], while the scoring item's questionItem is null.
        for (JsonNode item : detail.path("oqquestionnaireitemList")) {
            if ("radio".equals(item.path("itemType").asText())) {
                assertThat(item.path("questionItem").toString()).isEqualTo("[\"男\",\"女\"]");
            } else {
                assertThat(item.path("questionItem").isNull()).isTrue();
            }
        }
    }

    /**
     * The update sends no creator fields, yet the row must keep admin and the original
     * CREATOR_TIME. The old items are deleted, not merged with the new ones.
     */
    @Test
    void updateReplacesTheItemsAndKeepsTheCreator() throws Exception {
        String type = createType("T", "0");
        String id = createQuestionnaire("Q1", "旧", type, List.of(item("一", "radio", "A；B"), item("二", "scoring", "")));
        Object createdAt = jdbc.queryForMap("SELECT CREATOR_TIME FROM OQ_QUESTIONNAIRE WHERE ID = ?", id).get("CREATOR_TIME");

        Map<String, Object> form = new HashMap<>();
        form.put("questName", "新");
        // Only item 三 is sent, so 一 and 二 must be gone afterwards.
        form.put("oqquestionnaireitemList", List.of(item("三", "multiSelect", "X；Y")));
        assertThat(put(URL + "/" + id, form).path("msg").asText()).isEqualTo("更新成功");

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM OQ_QUESTIONNAIRE WHERE ID = ?", id);
        assertThat(row.get("QUEST_NAME")).isEqualTo("新");
        assertThat(row.get("CREATOR_USER_ID")).isEqualTo("admin");
        assertThat(row.get("CREATOR_TIME")).isEqualTo(createdAt);
        assertThat(jdbc.queryForList("SELECT ITEM_NAME FROM OQ_QUESTIONNAIRE_ITEM WHERE QUEST_ID = ?", String.class, id)).containsExactly("三");
        // An unknown ID gives an explicit failure message here.
        assertThat(put(URL + "/unknown", form).path("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    /**
     * Only the template is soft-deleted: its row stays with ENABLED_MARK 0, which count reads as
     * zero, while its items are removed outright. The empty list shows that only enabled templates
     * are listed.
     */
    @Test
    void deleteDisablesTheTemplateAndRemovesItsItems() throws Exception {
        String id = createQuestionnaire("Q1", "问卷", createType("T", "0"), List.of(item("一", "radio", "A；B")));

        assertThat(delete(URL + "/" + id).path("msg").asText()).isEqualTo("删除成功");
        assertThat(count("SELECT ENABLED_MARK FROM OQ_QUESTIONNAIRE WHERE ID = ?", id)).isZero();
        assertThat(count("SELECT COUNT(*) FROM OQ_QUESTIONNAIRE_ITEM WHERE QUEST_ID = ?", id)).isZero();
        assertThat(post(URL + "/getList", Map.of()).path("data").path("list")).isEmpty();
    }

    @Test
    void listGivesEnabledTemplatesWithTypeAndCreatorNamesAndTotal() throws Exception {
        String type = createType("T", "0");
        String first = createQuestionnaire("Q1", "问卷一", type, List.of());
        createQuestionnaire("Q2", "问卷二", type, List.of());
        createQuestionnaire("Q3", "问卷三", type, List.of());

        // With pageSize 2 and three matching rows, total counts all three while list holds only
        // the first page.
        JsonNode page = post(URL + "/getList", Map.of("pageSize", 2)).path("data");
        assertThat(page.path("pagination").path("total").asInt()).isEqualTo(3);
        assertThat(page.path("list")).hasSize(2);
        // List rows show the category and creator names in the ID fields.
        assertThat(page.path("list").get(0).path("questionnaireTypeId").asText()).isEqualTo("类型T");
        assertThat(page.path("list").get(0).path("creatorUserId").asText()).isEqualTo("管理员");

        // idsList limits the list to the given template IDs.
        JsonNode byIds = post(URL + "/getList", Map.of("idsList", List.of(first))).path("data").path("list");
        assertThat(byIds.findValuesAsText("questCode")).containsExactly("Q1");
    }

    /**
     * keyWord ABC matches code ABC exactly and the name 含ABC的名称 by a part; ABCD is left out
     * because codes must match whole.
     */
    @Test
    void keyWordMatchesTheExactCodeOrPartOfTheName() throws Exception {
        String type = createType("T", "0");
        createQuestionnaire("ABC", "甲", type, List.of());
        createQuestionnaire("ABCD", "乙", type, List.of());
        createQuestionnaire("X1", "含ABC的名称", type, List.of());

        JsonNode list = post(URL + "/getList", Map.of("keyWord", "ABC")).path("data").path("list");
        assertThat(list.findValuesAsText("questCode")).containsExactlyInAnyOrder("ABC", "X1");
    }

    /**
     * A category filter includes descendants at any depth: root finds root, child and grandchild,
     * and child finds child and grandchild. Category O never shows up.
     */
    @Test
    void typeFilterTakesSubTypesAtEveryDepth() throws Exception {
        String root = createType("R", "0");
        String child = createType("C", root);
        String grandChild = createType("G", child);
        String other = createType("O", "0");
        createQuestionnaire("Q-root", "根", root, List.of());
        createQuestionnaire("Q-child", "子", child, List.of());
        createQuestionnaire("Q-grand", "孙", grandChild, List.of());
        createQuestionnaire("Q-other", "他", other, List.of());

        JsonNode list = post(URL + "/getList", Map.of("questionnaireTypeId", root)).path("data").path("list");
        assertThat(list.findValuesAsText("questCode")).containsExactlyInAnyOrder("Q-root", "Q-child", "Q-grand");
        JsonNode fromChild = post(URL + "/getList", Map.of("questionnaireTypeId", child)).path("data").path("list");
        assertThat(fromChild.findValuesAsText("questCode")).containsExactlyInAnyOrder("Q-child", "Q-grand");
    }

    /**
     * A template is returned if its code matches code or its name matches name: Q1 by code, Q2 by
     * the name 乙.
     */
    @Test
    void judgeRepeatFindsTemplatesWhoseCodeOrNameIsTaken() throws Exception {
        String type = createType("T", "0");
        createQuestionnaire("Q1", "甲", type, List.of());
        createQuestionnaire("Q2", "乙", type, List.of());

        assertThat(get(URL + "/judgeRepeatByCodeAndName?code=Q1&name=乙").path("data").findValuesAsText("questCode"))
                .containsExactlyInAnyOrder("Q1", "Q2");
    }

    /**
     * selectKey gives field keys in the wanted column order. The unknown key is dropped, so the
     * header has two cells: name, then code.
     */
    @Test
    void exportWritesTheChosenColumnsAndRowsToAFetchableWorkbook() throws Exception {
        String type = createType("T", "0");
        createQuestionnaire("Q1", "问卷一", type, List.of());
        createQuestionnaire("Q2", "问卷二", type, List.of());

        JsonNode vo = get(URL + "/Actions/Export?selectKey=questName,unknown,questCode&dataType=1").path("data");
        // The response holds a file name and a URL; the workbook itself is fetched from that URL.
        assertThat(vo.path("name").asText()).startsWith("表单信息").endsWith(".xlsx");

        List<List<String>> rows = readWorkbook(mvc, vo.path("url").asText());
        assertThat(rows.get(0)).containsExactly("问卷模板名称", "问卷模板代码");
        assertThat(rows.subList(1, rows.size())).containsExactlyInAnyOrder(List.of("问卷一", "Q1"), List.of("问卷二", "Q2"));

        // An empty selectKey is refused with a message instead of a file.
        assertThat(get(URL + "/Actions/Export?selectKey=").path("msg").asText()).isEqualTo("请选择导出字段");
    }

    @Test
    void templateDownloadGivesAFetchableTemplate() throws Exception {
        JsonNode vo = get(URL + "/templateDownload").path("data");
        assertThat(vo.path("name").asText()).isEqualTo("职员信息.xlsx");
        // The template's first sheet has no rows at all.
        assertThat(readWorkbook(mvc, vo.path("url").asText())).isEmpty();
    }

    /**
     * Fetches a workbook by its download URL and gives the text of its first sheet, row by row.
     */
    static List<List<String>> readWorkbook(org.springframework.test.web.servlet.MockMvc mvc, String url) throws Exception {
        byte[] bytes = mvc.perform(MockMvcRequestBuilders.get(url)).andReturn().getResponse().getContentAsByteArray();
        List<List<String>> rows = new ArrayList<>();
        // WorkbookFactory detects the format from the bytes, and try-with-resources closes the
        // workbook.
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(bytes))) {
            Sheet sheet = workbook.getSheetAt(0);
            // Iterating a sheet skips rows that were never created, and each row yields only its
            // existing cells, so an empty sheet gives an empty list.
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                // getStringCellValue throws on a numeric cell, so this works only because every
                // exported cell is text.
                row.forEach(cell -> cells.add(cell.getStringCellValue()));
                rows.add(cells);
            }
        }
        return rows;
    }
}
