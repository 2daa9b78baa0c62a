package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 问卷题目
 */
@Data
public class OqQuestionnaireItemCrForm {

    /**
     * 调查问卷id
     */
    @JsonProperty("questId")
    private String questId;

    /**
     * 题目类型
     */
    @JsonProperty("itemType")
    private String itemType;

    /**
     * 题目内容
     */
    @JsonProperty("itemText")
    private String itemText;

    /**
     * 创建人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;


    /**
     * 所属问卷
     */
    @JsonProperty("oq_questionnaire")
    private OqQuestionnaireModel oq_questionnaire;
}
