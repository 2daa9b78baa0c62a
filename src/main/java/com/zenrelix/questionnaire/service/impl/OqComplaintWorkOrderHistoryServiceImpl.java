/*
 * Stores and reads the timeline entries of a complaint work order, each tying a work order id to a
 * phase code and a description. The work order service calls saveHistory on each step that changes
 * an order's state. getListByWorkId reads one order's entries newest first and turns each into a
 * view object carrying a readable phase name, creator name and formatted time.
 */
package com.zenrelix.questionnaire.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderHistoryEntity;
import com.zenrelix.questionnaire.enums.TaskHistoryStatusEnum;
import com.zenrelix.questionnaire.mapper.OqComplaintWorkOrderHistoryMapper;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderCrForm;
import com.zenrelix.questionnaire.model.oqcomplaintworkorderhistory.OqComplaintWorkOrderHistoryEntityVO;
import com.zenrelix.questionnaire.service.OqComplaintWorkOrderHistoryService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *工单历史
 */
@Service
public class OqComplaintWorkOrderHistoryServiceImpl extends ServiceImpl<OqComplaintWorkOrderHistoryMapper, OqComplaintWorkOrderHistoryEntity> implements OqComplaintWorkOrderHistoryService {
    /**
     * Resolves each entry's creator user id to a display name when history is listed.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Override
    public void create(OqComplaintWorkOrderHistoryEntity entity){
        save(entity);
    }

    /**
     * Each call inserts a new row and never updates one, so logging the same phase twice gives two
     * entries; the id is always a fresh RandomUtil.uuId, never one from the caller.
     */
    @Override
    public void saveHistory(String workOrderId, String phase, String description) {
        String mainId = RandomUtil.uuId();
        OqComplaintWorkOrderHistoryEntity historyEntity = new OqComplaintWorkOrderHistoryEntity();
        historyEntity.setId(mainId);
        historyEntity.setWorkOrderId(workOrderId);
        historyEntity.setPhase(phase);
        historyEntity.setDescription(description);
        this.save(historyEntity);
    }

    @Override
    public List<OqComplaintWorkOrderHistoryEntityVO> getListByWorkId(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        // The form's id is taken as the work order id; rows are ordered by creation time
        // descending, and an order with no history yields an empty list.
        List<OqComplaintWorkOrderHistoryEntity> list = this.list(Wrappers.<OqComplaintWorkOrderHistoryEntity>lambdaQuery()
                .eq(OqComplaintWorkOrderHistoryEntity::getWorkOrderId, oqComplaintWorkOrderCrForm.getId())
                .orderByDesc(OqComplaintWorkOrderHistoryEntity::getCreatorTime));
        List<OqComplaintWorkOrderHistoryEntityVO> historyEntityVOS = list.stream().map(o -> {
            OqComplaintWorkOrderHistoryEntityVO orderHistoryEntityVO = new OqComplaintWorkOrderHistoryEntityVO();
            // Same-named properties are copied first; the three display fields set after it add
            // the readable values the entity holds only as codes, ids or raw dates.
            BeanUtil.copyProperties(o, orderHistoryEntityVO);
            orderHistoryEntityVO.setPhaseName(TaskHistoryStatusEnum.getDescByStatus(o.getPhase()));
            orderHistoryEntityVO.setCreatorUserName(baseDataUtil.userSelectValues(o.getCreatorUserId()));
            orderHistoryEntityVO.setCreatorTimeFormat(DateUtil.dateFormat(o.getCreatorTime()));
            return orderHistoryEntityVO;
        }).collect(Collectors.toList());
        return historyEntityVOS;
    }
}
