/*
 * Update body for a category, where the modify user and time arrive as strings, like the creator
 * fields.
 */
package com.zenrelix.questionnaire.model.oqquestionnairetype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 问卷模板分类 - 更新参数：创建参数加主键与修改人、修改时间
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OqQuestionnaireTypeUpForm extends OqQuestionnaireTypeCrForm {
    /**
     * Bound by its field name, since it carries no JsonProperty.
     */
    private String id;
    /** 修改用户 */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /** 修改时间 */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
