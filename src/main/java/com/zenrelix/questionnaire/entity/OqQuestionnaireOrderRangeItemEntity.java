package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 问卷调用记录-评分题记录
 */
@Data
@TableName("OQ_QUESTIONNAIRE_ORDER_RANGE_ITEM")
public class OqQuestionnaireOrderRangeItemEntity {
    /**
     * 主键ID
     */
    @TableId("ID")
    private String id;
    /**
     * 调用记录ID
     */
    @TableField("QUESTIONNAIRE_ORDER_ID")
    private String questionnaireOrderId;
    /**
     * 父级记录ID
     */
    @TableField("QUESTIONNAIRE_ORDER_RANGE_ID")
    private String questionnaireOrderRangeId;
    /**
     * 评分问题
     */
    @TableField("ITEM_NAME")
    private String itemName;
    /**
     * 题目ID
     */
    @TableField("ITEM_ID")
    private String itemId;
    /**
     * 题型
     */
    @TableField("ITEM_TYPE")
    private String itemType;
    /**
     * 题型范围说明
     */
    @TableField("ITEM_TEXT")
    private String itemText;
    /**
     * 选择结果
     */
    @TableField("ITEM_RESULT")
    private String itemResult;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 填写用户
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 填写时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
}
