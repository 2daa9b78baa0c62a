/*
 * MyBatis-Plus mapper for questionnaire call records: inherited CRUD plus one custom list query.
 */
package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderListVO;

import java.util.List;

/**
 * 问卷调用记录
 */
public interface OqQuestionnaireOrderMapper extends BaseMapper<OqQuestionnaireOrderEntity> {

    /**
     * No SQL annotation here, so MyBatis binds this method to a mapped statement by its name.
     */
    List<OqQuestionnaireOrderListVO> getQuestionnaireOrderList(String questionnaireId);

}
