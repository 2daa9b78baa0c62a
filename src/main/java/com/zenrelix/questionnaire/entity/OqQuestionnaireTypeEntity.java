package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 问卷模板分类，通过 parentId 组成树
 */
@Data
@TableName("OQ_QUESTIONNAIRE_TYPE")
public class OqQuestionnaireTypeEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 分类编码
     */
    @TableField("CODE")
    private String code;

    /**
     * 分类名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 上级分类
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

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
}
