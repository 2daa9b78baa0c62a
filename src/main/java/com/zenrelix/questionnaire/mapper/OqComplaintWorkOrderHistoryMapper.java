/*
 * Declares a MyBatis-Plus mapper for the history entity, whose CRUD methods all come from
 * BaseMapper.
 */
package com.zenrelix.questionnaire.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderHistoryEntity;

public interface OqComplaintWorkOrderHistoryMapper extends BaseMapper<OqComplaintWorkOrderHistoryEntity> {
}
