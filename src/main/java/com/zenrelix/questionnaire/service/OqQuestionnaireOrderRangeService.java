/*
 * Service contract for questionnaire distribution member records, extending MyBatis-Plus IService.
 * It declares paginated and type-filtered lists, id lookup, create, update and delete, and a
 * lookup that returns an order entity.
 */
package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangePagination;

import java.util.List;

/**
 * 问卷分发成员
 *
 */
public interface OqQuestionnaireOrderRangeService extends IService<OqQuestionnaireOrderRangeEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqQuestionnaireOrderRangeEntity> getList(OqQuestionnaireOrderRangePagination pagination);

    /**
     * Takes the same pagination object as getList plus a separate type string.
     */
    List<OqQuestionnaireOrderRangeEntity> getTypeList(OqQuestionnaireOrderRangePagination pagination, String type);

    /**
     *
     * @param id 主键值
     * @return
     */
    OqQuestionnaireOrderRangeEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqQuestionnaireOrderRangeEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OqQuestionnaireOrderRangeEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OqQuestionnaireOrderRangeEntity entity);

    /**
     * Returns an order entity, not a range entity, for the given order id.
     */
    OqQuestionnaireOrderEntity getOqQuestionnaireOrder(String orderId);
}
