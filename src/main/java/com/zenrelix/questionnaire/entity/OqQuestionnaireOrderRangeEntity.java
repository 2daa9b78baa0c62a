/*
 * Maps one row of OQ_QUESTIONNAIRE_ORDER_RANGE, pairing an order ID with a user ID, as a
 * MyBatis-Plus entity with Lombok-generated accessors.
 */
package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 问卷下发范围
 *
 */
@Data
@TableName("OQ_QUESTIONNAIRE_ORDER_RANGE")
public class OqQuestionnaireOrderRangeEntity {
    @TableId("ID")
    private String id;

    /**
     * Plain String column with no declared join, so code that reads it must match it to an order's
     * ID.
     */
    @TableField("QUESTIONNAIRE_ORDER_ID")
    private String questionnaireOrderId;

    @TableField("USER_ID")
    private String userId;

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
}
