package com.zenrelix.questionnaire.model.oqquestionnaire;

import com.zenrelix.questionnaire.model.oq_questionnaire.OqQuestionnaireItemModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 问卷信息
 */
@Data
public class OqQuestionnaireUpForm {
    /**
     * id
     */
	private String id;

    /**
     * 问卷编号
     */
    @JsonProperty("questCode")
    private String questCode;

    /**
     * 问卷名称
     */
    @JsonProperty("questName")
    private String questName;

    /**
     * 问卷类型
     */
    @JsonProperty("questionnaireTypeId")
    private String questionnaireTypeId;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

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
     * 问卷子单
     */
    @JsonProperty("oqquestionnaireitemList")
    private List<OqQuestionnaireItemModel>oqquestionnaireitemList;
}
