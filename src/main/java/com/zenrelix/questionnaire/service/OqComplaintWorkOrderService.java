package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderEntity;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderCrForm;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderPagination;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderUpForm;

import java.util.List;

/**
 * 投诉工单表
 *
 */
public interface OqComplaintWorkOrderService extends IService<OqComplaintWorkOrderEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqComplaintWorkOrderEntity> getList(OqComplaintWorkOrderPagination pagination);

    /**
     * 列表
     *
     * @return
     */
    List<OqComplaintWorkOrderEntity> getTypeList(OqComplaintWorkOrderPagination pagination,String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OqComplaintWorkOrderEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqComplaintWorkOrderEntity entity);

    /**
     * 新建
     *
     * @param oqComplaintWorkOrderRegVO 实体对象
     */
    void create(OqComplaintWorkOrderCrForm oqComplaintWorkOrderRegVO);

    /**
     * 更新
     *
     * @param id     主键
     * @param oqComplaintWorkOrderRegVO 实体对象
     */
    void update(String id, OqComplaintWorkOrderUpForm oqComplaintWorkOrderRegVO);

    /**
     * 启用禁用
     *
     * @param oqComplaintWorkOrderRegVO 实体对象
     */
    void updateEnabledMark(OqComplaintWorkOrderUpForm oqComplaintWorkOrderRegVO);

    /**
     * 按启用标记统计工单数量
     *
     * @param oqComplaintWorkOrderRegVO 实体对象
     * @return
     */
    long getEnableMarkCount(OqComplaintWorkOrderCrForm oqComplaintWorkOrderRegVO);

    /**
     * 催促工单
     *
     * @param oqComplaintWorkOrderRegVO 实体对象
     * @return
     */
    long urgingWorkOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderRegVO) throws Exception;

    /**
     * 指派工单
     *
     * @param oqComplaintWorkOrderRegVO
     */
    void assignOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderRegVO);

    /**
     * 处理工单
     *
     * @param oqComplaintWorkOrderRegVO
     */
    void executeOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderRegVO);

    /**
     * 点评工单
     *
     * @param oqComplaintWorkOrderRegVO
     */
    void evaluateOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderRegVO);
}
