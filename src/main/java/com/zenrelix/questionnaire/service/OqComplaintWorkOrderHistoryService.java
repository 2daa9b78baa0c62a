package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderHistoryEntity;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderCrForm;
import com.zenrelix.questionnaire.model.oqcomplaintworkorderhistory.OqComplaintWorkOrderHistoryEntityVO;

import java.util.List;

/**
 * 投诉工单操作历史
 *
 */
public interface OqComplaintWorkOrderHistoryService extends IService<OqComplaintWorkOrderHistoryEntity> {

    /**
     * 新建
     *
     * @param oqComplaintWorkOrderHistoryEntity
     */
    void create(OqComplaintWorkOrderHistoryEntity oqComplaintWorkOrderHistoryEntity);

    /**
     * 保存操作历史
     * @param workOrderId
     * @param opType
     * @param trace
     */
    void saveHistory(String workOrderId,String opType,String trace);

    /**
     * 历史记录查询
     * @param requestVO
     * @return
     */
    List<OqComplaintWorkOrderHistoryEntityVO> getListByWorkId(OqComplaintWorkOrderCrForm requestVO);


}
