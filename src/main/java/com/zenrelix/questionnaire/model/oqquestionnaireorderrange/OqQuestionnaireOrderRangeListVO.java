/*
 * One row of the list result sent to clients. It carries the ids, the order name and template id
 * flat, and the order's list view nested under oq_questionnaire_order. creatorTime is a Date that
 * Jackson writes as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrange;

import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OqQuestionnaireOrderRangeListVO {
    private String id;
    /** 用户id */
    @JsonProperty("userId")
    private String userId;
    /** 问卷订单id */
    @JsonProperty("questionnaireOrderId")
    private String questionnaireOrderId;
    /** 问卷订单名称 */
    @JsonProperty("questionnaireOrderName")
    private String questionnaireOrderName;
    /** 订单模板id */
    @JsonProperty("orderTemplateId")
    private String orderTemplateId;
    /** 创建者id */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /** 问卷订单表 */
    @JsonProperty("oq_questionnaire_order")
    private OqQuestionnaireOrderListVO oq_questionnaire_order;
}
