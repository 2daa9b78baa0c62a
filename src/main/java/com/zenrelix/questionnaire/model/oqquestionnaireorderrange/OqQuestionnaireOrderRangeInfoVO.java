/*
 * Detail view of one task range row, meaning one user's assignment to a questionnaire task. The
 * task's own fields are nested under the oq_questionnaire_order key, so the client gets the task
 * name with the row.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderModel;
import lombok.Data;

import java.util.Date;

/**
 * One range row with its task.
 */
@Data
public class OqQuestionnaireOrderRangeInfoVO {
    /**
     * Has no JsonProperty, so it is serialized as id through its getter.
     */
    private String id;
    /** 问卷任务id */
    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;
    /** 用户id */
    @JsonProperty("userId")
    private String userId;
    /** 有效标志，0 为已填写 */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /** 创建者id */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /** 问卷订单表 */
    @JsonProperty("oq_questionnaire_order")
    private OqQuestionnaireOrderModel oq_questionnaire_order;
}
