package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 问卷
 *
 */
@Data
@TableName("OQ_QUESTIONNAIRE")
public class OqQuestionnaireEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 调查问卷编码
     */
    @TableField("QUEST_CODE")
    private String questCode;
    /**
     * 调查主题
     */
    @TableField("QUEST_NAME")
    private String questName;
    /**
     * 问卷类型
     */
    @TableField("QUESTIONNAIRE_TYPE_ID")
    private String questionnaireTypeId;
    /**
     * 调查描述
     */
    @TableField("DESCRIPTION")
    private String description;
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
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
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
