package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;

/**
 * 问卷-题目
 */
public interface OqQuestionnaireItemMapper extends BaseMapper<OqQuestionnaireItemEntity> {
}
