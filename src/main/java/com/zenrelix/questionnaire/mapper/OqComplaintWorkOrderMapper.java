package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderEntity;

/**
 * 投诉工单管理
 *
 */
public interface OqComplaintWorkOrderMapper extends BaseMapper<OqComplaintWorkOrderEntity> {

}
