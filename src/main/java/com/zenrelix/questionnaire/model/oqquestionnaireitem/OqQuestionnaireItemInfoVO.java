package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问卷题目
 */
@Data
public class OqQuestionnaireItemInfoVO {

    /**
     * id
     */
	@JsonProperty("id")
	private String id;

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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;


    /**
     * 所属问卷
     */
    @JsonProperty("oq_questionnaire")
    private OqQuestionnaireModel oq_questionnaire;
}
