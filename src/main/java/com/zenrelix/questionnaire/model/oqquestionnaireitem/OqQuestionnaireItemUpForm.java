/*
 * Form body for a questionnaire item, bound from JSON by the @JsonProperty names.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Unlike the list view, creatorTime here is a plain String with no date pattern, and the nested
 * questionnaire is an OqQuestionnaireModel, not the list VO.
 */
@Data
public class OqQuestionnaireItemUpForm {
    /**
     * 主键
     */
    private String id;

    /**
     * 类型
     */
    @JsonProperty("itemType")
    private String itemType;

    /**
     * 标题
     */
    @JsonProperty("itemText")
    private String itemText;

    /**
     * 创建者
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 调查问卷
     */
    @JsonProperty("oq_questionnaire")
    private OqQuestionnaireModel oq_questionnaire;

}
