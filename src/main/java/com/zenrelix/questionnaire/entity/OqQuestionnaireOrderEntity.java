/*
 * Maps one row of table OQ_QUESTIONNAIRE_ORDER to a MyBatis-Plus entity, with Lombok @Data
 * generating getters, setters, equals, hashCode and toString from all fields.
 */
package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 问卷下发
 *
 */
@Data
@TableName("OQ_QUESTIONNAIRE_ORDER")
public class OqQuestionnaireOrderEntity {
    /**
     * String primary key; no IdType is given, so the MyBatis-Plus global ID setting decides how it
     * is filled.
     */
    @TableId("ID")
    private String id;

    @TableField("QUESTIONNAIRE_ID")
    private String questionnaireId;

    @TableField("ORDER_NAME")
    private String orderName;

    @TableField("ORDER_CODE")
    private String orderCode;

    @TableField("ORDER_TYPE")
    private String orderType;

    @TableField("ORDER_RANGE")
    private String orderRange;

    @TableField("ORDER_START_DATE")
    private Date orderStartDate;

    @TableField("ORDER_END_DATE")
    private Date orderEndDate;

    @TableField("DESCRIPTION")
    private String description;

    /**
     * Integer rather than int, so an unset mark stays null, and a default MyBatis-Plus update
     * skips null fields instead of writing zero.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    @TableField("CREATOR_TIME")
    private Date creatorTime;

    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * Deletion user, time and mark exist only on this entity, not on the range entity.
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField("DELETE_MARK")
    private Integer deleteMark;
}
