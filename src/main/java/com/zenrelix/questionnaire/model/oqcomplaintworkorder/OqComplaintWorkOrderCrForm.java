package com.zenrelix.questionnaire.model.oqcomplaintworkorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 投诉工单 - 创建参数，也承载分派、执行、评价与查询历史的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OqComplaintWorkOrderCrForm extends OqComplaintWorkOrderUpForm {
    /** 执行人 */
    @JsonProperty("executeUser")
    private String executeUser;
    /** 分派说明 */
    @JsonProperty("description")
    private String description;
    /** 处理结果 */
    @JsonProperty("result")
    private String result;
    /** 评价等级 */
    @JsonProperty("evaluateGrade")
    private Integer evaluateGrade;
    /** 评价描述 */
    @JsonProperty("evaluateDescription")
    private String evaluateDescription;
}
