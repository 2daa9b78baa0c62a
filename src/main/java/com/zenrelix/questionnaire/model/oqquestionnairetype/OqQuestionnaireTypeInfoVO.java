package com.zenrelix.questionnaire.model.oqquestionnairetype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 问卷模板分类 - 信息，children 为下级分类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OqQuestionnaireTypeInfoVO extends OqQuestionnaireTypeListVO {
    /** 下级分类 */
    @JsonProperty("children")
    private List<OqQuestionnaireTypeInfoVO> children;
}
