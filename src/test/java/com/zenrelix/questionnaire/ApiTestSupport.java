/*
 * Base class for the API tests. It boots the whole application against the questionnaire_test
 * database, drives the controllers through MockMvc and checks rows directly with JdbcTemplate.
 * Before each test it empties the module tables and removes every user except admin, so no rows
 * carry over between tests. The verb helpers always act as admin, while call takes any user. The
 * create helpers go through the API, then read the new row's ID back by the code they sent.
 */
package com.zenrelix.questionnaire;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The real application on MariaDB (database questionnaire_test), called through MockMvc with the
 * X-User-Id header; every test starts from empty module tables and the stand-ins' seed.
 */
@SpringBootTest(properties = "DB_NAME=questionnaire_test")
@AutoConfigureMockMvc
public abstract class ApiTestSupport {
    /**
     * base_user is absent because its admin row must survive; cleanTables clears the other users
     * separately.
     */
    private static final String[] TABLES = {"OQ_QUESTIONNAIRE_TYPE", "OQ_QUESTIONNAIRE", "OQ_QUESTIONNAIRE_ITEM",
            "OQ_QUESTIONNAIRE_ORDER", "OQ_QUESTIONNAIRE_ORDER_RANGE", "OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM",
            "OQ_COMPLAINT_WORK_ORDER", "OQ_COMPLAINT_WORK_ORDER_HISTORY", "base_message", "base_user_relation",
            "base_organize", "base_sys_config"};

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    /**
     * A separate default ObjectMapper, used to write request bodies and parse responses.
     */
    protected final ObjectMapper mapper = new ObjectMapper();

    @BeforeEach
    void cleanTables() {
        for (String table : TABLES) {
            jdbc.update("DELETE FROM " + table);
        }
        // admin is kept because every helper acts as admin, and the tests expect its name 管理员 on
        // the rows they create.
        jdbc.update("DELETE FROM base_user WHERE id <> 'admin'");
    }

    /**
     * Calls the endpoint as the given user and returns the whole ActionResult.
     */
    protected JsonNode call(HttpMethod method, String url, Object body, String userId) throws Exception {
        // The header names the acting user on every request, including GET and DELETE, which have
        // no body.
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.request(method, url).header("X-User-Id", userId);
        // A String body is sent unchanged, so a test can post raw JSON; anything else is
        // serialized. With no body, no content type is set.
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON)
                    .content(body instanceof String ? (String) body : mapper.writeValueAsString(body));
        }
        // The HTTP status is not checked; tests assert on the ActionResult's code and msg instead.
        byte[] response = mvc.perform(request).andReturn().getResponse().getContentAsByteArray();
        // Decoded as UTF-8 explicitly, so Chinese messages compare correctly whatever charset the
        // response declares.
        return mapper.readTree(new String(response, StandardCharsets.UTF_8));
    }

    protected JsonNode post(String url, Object body) throws Exception {
        return call(HttpMethod.POST, url, body, "admin");
    }

    protected JsonNode put(String url, Object body) throws Exception {
        return call(HttpMethod.PUT, url, body, "admin");
    }

    protected JsonNode get(String url) throws Exception {
        return call(HttpMethod.GET, url, null, "admin");
    }

    protected JsonNode delete(String url) throws Exception {
        return call(HttpMethod.DELETE, url, null, "admin");
    }

    /**
     * One value of the module's tables, looked up by the test.
     */
    protected String value(String sql, Object... args) {
        // queryForObject needs exactly one row and throws on zero or several, so a lookup by code
        // fails fast if the create call inserted nothing.
        return jdbc.queryForObject(sql, String.class, args);
    }

    protected int count(String sql, Object... args) {
        // The Integer is unboxed, so a NULL result would throw. Tests also pass a plain column
        // select here, such as ENABLED_MARK, and read its one value as a number.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    protected void addUser(String id, String name, String orgId) {
        // INSERT IGNORE makes adding an existing id a no-op, but the organization link below is a
        // plain INSERT.
        jdbc.update("INSERT IGNORE INTO base_user (id, real_name) VALUES (?, ?)", id, name);
        if (orgId != null) {
            jdbc.update("INSERT INTO base_user_relation (user_id, object_id) VALUES (?, ?)", id, orgId);
        }
    }

    protected String createTemplate(String code, List<Map<String, Object>> items) throws Exception {
        // The template is named 模板 followed by the code.
        post("/api/questionnaire/OqQuestionnaire", Map.of("questCode", code, "questName", "模板" + code, "oqquestionnaireitemList", items));
        return value("SELECT ID FROM OQ_QUESTIONNAIRE WHERE QUEST_CODE = ?", code);
    }

    /**
     * Creates a task through the API; orgIds is the JSON array of an internal task's organizations.
     */
    protected String createOrder(String code, String type, String questionnaireId, String orgIds, long start, long end) throws Exception {
        // A HashMap is used because Map.of rejects null values, and orgIds may be null.
        Map<String, Object> form = new HashMap<>();
        form.put("questionnaireId", questionnaireId);
        form.put("orderName", "任务" + code);
        form.put("orderCode", code);
        form.put("orderType", type);
        form.put("orderRange", orgIds);
        // Start and end are epoch milliseconds.
        form.put("orderStartDate", start);
        form.put("orderEndDate", end);
        form.put("enabledMark", "1");
        post("/api/questionnaire/OqQuestionnaireOrder", form);
        return value("SELECT ID FROM OQ_QUESTIONNAIRE_ORDER WHERE ORDER_CODE = ?", code);
    }

    protected void addOrganize(String id, String name) {
        // Organization rows supply the names that location codes resolve to, e.g. org1 becomes 一号楼
        // in the complaint tests.
        jdbc.update("INSERT INTO base_organize (id, full_name) VALUES (?, ?)", id, name);
    }
}
