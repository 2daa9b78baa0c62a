package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeItemEntity;

/**
 * 问卷调用记录-评分题记录
 */
public interface OqQuestionnaireOrderRangeItemMapper extends BaseMapper<OqQuestionnaireOrderRangeItemEntity> {

}
