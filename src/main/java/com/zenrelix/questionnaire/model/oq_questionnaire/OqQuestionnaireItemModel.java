/*
 * JSON-bound description of one questionnaire question, holding its ID, text, type code and
 * display name, range text and option strings, with Jackson property names matching the field
 * names.
 */
package com.zenrelix.questionnaire.model.oq_questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString.
 */
@Data
public class OqQuestionnaireItemModel {
    /**
     * 题目ID
     */
    @JsonProperty("questId")
    private String questId;
    /**
     * 题目说明
     */
    @JsonProperty("itemName")
    private String itemName;
    /**
     * 题型
     */
    @JsonProperty("itemType")
    private String itemType;
    /**
     * 题型名称
     */
    @JsonProperty("itemTypeName")
    private String itemTypeName;
    /**
     * 题型范围说明
     */
    @JsonProperty("itemText")
    private String itemText;
    /**
     * 选项信息
     */
    @JsonProperty("questionItem")
    private List<String> questionItem;
}
