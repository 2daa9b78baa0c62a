package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;

/**
 * 问卷调用记录-评分题
 */
public interface OqQuestionnaireOrderRangeMapper extends BaseMapper<OqQuestionnaireOrderRangeEntity> {

}
