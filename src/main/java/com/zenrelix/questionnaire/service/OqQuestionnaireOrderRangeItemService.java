/*
 * Service contract for item records of a distributed questionnaire member, extending MyBatis-Plus
 * IService. It declares paginated and type-filtered lists, id lookup, create, update and delete,
 * plus a statistics query for one item.
 */
package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeItemEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemPagination;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemStatisticsVo;

import java.util.List;

/**
 * 分发成员问卷题目
 *
 */
public interface OqQuestionnaireOrderRangeItemService extends IService<OqQuestionnaireOrderRangeItemEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqQuestionnaireOrderRangeItemEntity> getList(OqQuestionnaireOrderRangeItemPagination pagination);

    /**
     * Takes the same pagination object as getList plus a separate type string.
     */
    List<OqQuestionnaireOrderRangeItemEntity> getTypeList(OqQuestionnaireOrderRangeItemPagination pagination, String type);

    /**
     *
     * @param id 主键值
     * @return
     */
    OqQuestionnaireOrderRangeItemEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqQuestionnaireOrderRangeItemEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OqQuestionnaireOrderRangeItemEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OqQuestionnaireOrderRangeItemEntity entity);

    /**
     * Builds one statistics view object for a single item within a single order. It is keyed by
     * both the order id and the item id rather than by a record's own id.
     */
    OqQuestionnaireOrderRangeItemStatisticsVo statisticResultData(String questionnaireOrderId, String itemId);
}
