/*
 * Holds one question row of a distributed questionnaire for list responses, which Jackson reads
 * and writes under the name in each @JsonProperty. A row carries its data both as lists
 * (questionItem, itemResultArr) and as flat strings (itemText, itemResult). creatorTime is written
 * as yyyy-MM-dd HH:mm:ss in the GMT+8 zone, whatever the server's default zone.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OqQuestionnaireOrderRangeItemListVO {
    private String id;
    /**
     * 发放问卷Id
     */
    @JsonProperty("questionnaireOrderRangeId")
    private String questionnaireOrderRangeId;
    /**
     * 问卷Id
     */
    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;
    /**
     * 题目
     */
    @JsonProperty("questionItem")
    private List<String> questionItem;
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
     * 填空题值
     */
    @JsonProperty("itemText")
    private String itemText;
    /**
     * 问卷调查字符串
     */
    @JsonProperty("itemResult")
    private String itemResult;
    /**
     * 题目Id
     */
    @JsonProperty("itemId")
    private String itemId;
    /**
     * 选项
     */
    @JsonProperty("itemResultArr")
    private List<String> itemResultArr;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建人用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
