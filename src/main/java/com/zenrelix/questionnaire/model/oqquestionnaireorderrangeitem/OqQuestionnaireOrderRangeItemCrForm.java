package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问卷明细，工作流组成范围 - 明细 - 创建参数
 *
 */
@Data
public class OqQuestionnaireOrderRangeItemCrForm {

    /**
     * 工作流组成范围
     */
    @JsonProperty("questionnaireOrderRangeId")
    private String questionnaireOrderRangeId ;

    /**
     * 问卷实例
     */
    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;

    /**
     * 题目名称
     */
    @JsonProperty("itemName")
    private String itemName;

    /**
     * 题目类型
     */
    @JsonProperty("itemType")
    private String itemType;

    /**
     * 题目文本
     */
    @JsonProperty("itemText")
    private String itemText;

    /**
     * 题目结果
     */
    @JsonProperty("itemResult")
    private String itemResult;

    /**
     * 描述备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建用户Id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId ;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime ;

}
