package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 问卷问题
 *
 */
@Data
@TableName("OQ_QUESTIONNAIRE_ITEM")
public class OqQuestionnaireItemEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 调查问卷id
     */
    @TableField("QUEST_ID")
    private String questId;
    /**
     * 问题题目
     */
    @TableField("ITEM_NAME")
    private String itemName;
    /**
     * 问题类型
     */
    @TableField("ITEM_TYPE")
    private String itemType;
    /**
     * 问题内容
     */
    @TableField("ITEM_TEXT")
    private String itemText;
    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    /**
     * 创建用户
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * 修改用户
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
}
