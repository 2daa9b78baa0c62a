package com.zenrelix.questionnaire.model.oqquestionnairetype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 问卷模板分类 - 更新参数
 */
@Data
public class OqQuestionnaireTypeUpForm {
    private String id;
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
    /** 修改用户 */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /** 修改时间 */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
