package com.zenrelix.questionnaire.model.oqquestionnairetype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 问卷模板分类 - 创建参数
 */
@Data
public class OqQuestionnaireTypeCrForm {
    /** 分类编码 */
    @JsonProperty("code")
    private String code;
    /** 分类名称 */
    @JsonProperty("name")
    private String name;
    /** 上级分类 */
    @JsonProperty("parentId")
    private String parentId;
    /** 创建用户 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonProperty("creatorTime")
    private String creatorTime;
}
