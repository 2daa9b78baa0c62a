package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqQuestionnaireTypeEntity;

/**
 * 问卷类型
 */
public interface OqQuestionnaireTypeMapper extends BaseMapper<OqQuestionnaireTypeEntity> {
}
