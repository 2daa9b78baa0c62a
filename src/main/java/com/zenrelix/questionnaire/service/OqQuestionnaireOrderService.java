/*
 * Service contract for questionnaire order entities on top of MyBatis-Plus IService. Beyond list,
 * lookup and CRUD, it declares per-user order and range queries, batch lookup by ids, a
 * no-argument enabled-mark update, message sending and a finish count per order.
 */
package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderPagination;

import java.util.List;

/**
 * 问卷定单
 *
 */
public interface OqQuestionnaireOrderService extends IService<OqQuestionnaireOrderEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqQuestionnaireOrderEntity> getList(OqQuestionnaireOrderPagination pagination);

    List<OqQuestionnaireOrderEntity> getTypeList(OqQuestionnaireOrderPagination pagination, String type);
    /**
     * Returns a list rather than a boolean, so the caller decides what counts as a repeated code
     * or name.
     */
    List<OqQuestionnaireOrderEntity> judgeRepeatByCodeAndName(String orderCode, String orderName);

    /**
     *
     * @param id 主键值
     * @return
     */
    OqQuestionnaireOrderEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqQuestionnaireOrderEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OqQuestionnaireOrderEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OqQuestionnaireOrderEntity entity);

    List<OqQuestionnaireOrderEntity> getPublicOrderListByUserId(String userId);
    List<OqQuestionnaireOrderEntity> getPublicOrderByUserIdAndExpire(String userId, String enable);
    /**
     * Despite its name, this method returns range entities for a single user id, not order ids.
     */
    List<OqQuestionnaireOrderRangeEntity> getQuestionnaireOrderIdsByUserIds(String userId);
    /**
     * Takes a list of order ids and returns the matching order entities.
     */
    List<OqQuestionnaireOrderEntity> getOrderListByids(List<String> list);
    List<OqQuestionnaireOrderRangeEntity> getInternalListByUserId(String userId);


    /**
     * Takes no arguments, so the records it updates are chosen inside the implementation.
     */
    void scheduledupdateEnabledMark();
    /**
     * Takes a list of target user ids together with a single title and content.
     */
    void sendMessage(List<String>targetUserId, String title, String content);
    /**
     * Returns a boxed Integer, and unboxing it into an int throws NullPointerException if an
     * implementation returns null.
     */
    Integer getFinishCountByOrderId(String orderId);
    List<OqQuestionnaireOrderRangeEntity> getOrderRangeListByOrderId(String orderId);
}
