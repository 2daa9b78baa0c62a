package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;

/**
 * 问卷列表
 */
public interface OqQuestionnaireMapper extends BaseMapper<OqQuestionnaireEntity> {
}
