package com.zenrelix.questionnaire.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 投诉工单
 */
@Data
@TableName("OQ_COMPLAINT_WORK_ORDER")
public class OqComplaintWorkOrderEntity {
    /**
     * 主键
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 工单类型主键
     */
    @TableField(value = "WORK_ORDER_TYPE_ID")
    private String workOrderTypeId;

    /**
     * 工单编码
     */
    @TableField(value = "CODE")
    private String code;

    /**
     * 标题
     */
    @TableField(value = "TITLE")
    private String title;

    /**
     * 渠道
     */
    @TableField(value = "PUTWAY")
    private String putway;

    /**
     * 描述
     */
    @TableField(value = "NOTE")
    private String note;

    /**
     * 所在位置
     */
    @TableField(value = "LOCATION")
    private String location;

    /**
     * 投诉时间
     */
    @TableField(value = "COMPLAINT_TIME")
    private Date complaintTime;

    /**
     * 优先级
     */
    @TableField(value = "PRIORITY")
    private String priority;

    /**
     * 受理人
     */
    @TableField(value = "ACCEPT_USER")
    private String acceptUser;

    /**
     * 受理截至时间
     */
    @TableField(value = "ACCEPT_TIME")
    private Date acceptTime;

    /**
     * 开始时间
     */
    @TableField(value = "START_TIME")
    private Date startTime;

    /**
     * 执行人
     */
    @TableField(value = "EXECUTE_USER")
    private String executeUser;

    /**
     * 执行截至时间
     */
    @TableField(value = "EXECUTE_TIME")
    private Date executeTime;

    /**
     * 处理结果
     */
    @TableField(value = "RESULT")
    private String result;

    /**
     * 评价等级
     */
    @TableField(value = "EVALUATE_GRADE")
    private Integer evaluateGrade;

    /**
     * 评价描述
     */
    @TableField(value = "EVALUATE_DESCRIPTION")
    private String evaluateDescription;

    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK")
    private String enabledMark;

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

    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除用户
     */
    @TableField(value = "DELETE_USER_ID", fill = FieldFill.DEFAULT)
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField(value = "DELETE_TIME", fill = FieldFill.DEFAULT)
    private Date deleteTime;

    /**
     * 删除标志
     */
    @TableField(value = "DELETE_MARK")
    private Integer deleteMark;

    /**
     * 联系人
     */
    @TableField(value = "CONTACTS")
    private String contacts;

    /**
     * 联系电话
     */
    @TableField(value = "CONTACTS_PHONE")
    private String contactsPhone;

    /**
     * 创建者部门
     */
    @TableField(value = "CREATE_ORGANIZE")
    private String createOrganize;

    /**
     * 发起人员部门
     */
    @TableField(value = "CREATE_NAME")
    private String createName;

    /**
     * 附件
     */
    @TableField(value = "FILES")
    private String files;

    /**
     * 备注
     */
    @TableField(value = "REMARK")
    private String remark;


}
