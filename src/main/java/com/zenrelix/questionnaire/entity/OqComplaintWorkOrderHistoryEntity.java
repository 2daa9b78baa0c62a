package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 投诉工单历史
 */
@Data
@TableName("OQ_COMPLAINT_WORK_ORDER_HISTORY")
public class OqComplaintWorkOrderHistoryEntity {
    /**
     * 主键
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 关联工单
     */
    @TableField(value = "WORK_ORDER_ID")
    private String workOrderId;

    /**
     * 阶段
     */
    @TableField(value = "PHASE")
    private String phase;

    /**
     * 描述
     */
    @TableField(value = "DESCRIPTION")
    private String description;

    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
}
