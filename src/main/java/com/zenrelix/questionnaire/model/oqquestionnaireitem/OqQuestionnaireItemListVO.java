/*
 * Holds one questionnaire item as a list row for JSON output. Lombok @Data generates the
 * accessors, and Jackson writes each field under its @JsonProperty name. creatorTime is written as
 * a "yyyy-MM-dd HH:mm:ss" string in GMT+8. The nested oq_questionnaire carries the parent
 * questionnaire's list data.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireitem;

import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OqQuestionnaireItemListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 标识
     */
    @JsonProperty("itemName")
    private String itemName;

    /**
     * 类型
     */
    @JsonProperty("itemType")
    private String itemType;

    /**
     * 类型
     */
    @JsonProperty("itemTypeName")
    private String itemTypeName;

    /**
     * 选项
     */
    @JsonProperty("questionItem")
    private List<String> questionItem;

    /**
     * 标题
     */
    @JsonProperty("itemText")
    private String itemText;

    /**
     * 答案
     */
    @JsonProperty("itemAnswer")
    private String itemAnswer;

    /**
     * Serialized as itemResult, beside itemAnswer; this class sets no link between the two.
     */
    @JsonProperty("itemResult")
    private String itemResult;

    /**
     * 创建者
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * A plain id string kept next to the nested oq_questionnaire; nothing here keeps the two
     * consistent.
     */
    @JsonProperty("questId")
    private String questId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date creatorTime;

    /**
     * 调查问卷
     */
    @JsonProperty("oq_questionnaire")
    private OqQuestionnaireListVO oq_questionnaire;

}
