/*
 * Manages complaint work orders through their lifecycle, writing an entry through the history
 * service at each step that changes an order's state. Creation assigns a random id and a generated
 * bill number and logs a draft or submit entry. assignOrder, executeOrder and evaluateOrder each
 * set the status and their own columns in a single conditional update, then log their phase. The
 * list methods build one QueryWrapper from the optional filters in the pagination form plus an
 * ordering, then either page it or return every match.
 */
package com.zenrelix.questionnaire.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderEntity;
import com.zenrelix.questionnaire.enums.TaskHistoryStatusEnum;
import com.zenrelix.questionnaire.enums.TaskStatusEnum;
import com.zenrelix.questionnaire.mapper.OqComplaintWorkOrderMapper;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderCrForm;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderPagination;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderUpForm;
import com.zenrelix.questionnaire.service.OqComplaintWorkOrderHistoryService;
import com.zenrelix.questionnaire.service.OqComplaintWorkOrderService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *投诉工单
 */
@Service
public class OqComplaintWorkOrderServiceImpl extends ServiceImpl<OqComplaintWorkOrderMapper, OqComplaintWorkOrderEntity> implements OqComplaintWorkOrderService {
    /**
     * Supplies the current user; create and updateEnabledMark put its user name in front of the
     * history description.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * This service's own interface, injected back into itself; update reads the stored order
     * through it instead of calling getInfo directly.
     */
    @Autowired
    private OqComplaintWorkOrderService oqComplaintWorkOrderService;
    /**
     * Issues the next complaint code in create.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Receives one history entry from create, updateEnabledMark, assignOrder, executeOrder and
     * evaluateOrder; update and delete write none.
     */
    @Autowired
    private OqComplaintWorkOrderHistoryService workOrderHistoryService;
    /**
     * Each non-empty filter adds a condition and all are combined with AND: type, location and
     * status must match exactly, while contacts is a substring match. With no filters set, every
     * order is paged.
     */
    @Override
    public List<OqComplaintWorkOrderEntity> getList(OqComplaintWorkOrderPagination oqComplaintWorkOrderPagination) {
        //当前用户信息
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();


        int total = 0;
        int oqComplaintWorkOrderNum = 0;
        QueryWrapper<OqComplaintWorkOrderEntity> oqComplaintWorkOrderQueryWrapper = new QueryWrapper<>();

        //投诉工单类型
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getWorkOrderTypeId())  ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().eq(OqComplaintWorkOrderEntity::getWorkOrderTypeId, oqComplaintWorkOrderPagination.getWorkOrderTypeId());

        }
        //联系人
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getContacts())  ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().like(OqComplaintWorkOrderEntity::getContacts, oqComplaintWorkOrderPagination.getContacts());

        }
        //地点
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getLocation())  ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().eq(OqComplaintWorkOrderEntity::getLocation, oqComplaintWorkOrderPagination.getLocation());

        }
        //状态
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getEnabledMark()) ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().eq(OqComplaintWorkOrderEntity::getEnabledMark, oqComplaintWorkOrderPagination.getEnabledMark());

        }

        if (AllIdList.size() > 0) {
            oqComplaintWorkOrderQueryWrapper.lambda().in(OqComplaintWorkOrderEntity::getId, AllIdList);
        }


        // Without a sort key the largest ids come first. A sort key is treated as an entity field
        // name and mapped to the column named in that field's TableField annotation; a sort value
        // of "asc" in any letter case sorts ascending and any other value descending. A key that
        // is not a field of the entity is caught, and the query then runs with no ordering at all.
        if (StringUtils.isEmpty(oqComplaintWorkOrderPagination.getSidx())) {
            oqComplaintWorkOrderQueryWrapper.lambda().orderByDesc(OqComplaintWorkOrderEntity::getId);
        } else {
            try {
                String sidx = oqComplaintWorkOrderPagination.getSidx();

                //通过反射设置排序字段类型
                OqComplaintWorkOrderEntity oqComplaintWorkOrderEntity = new OqComplaintWorkOrderEntity();
                Field declaredField = oqComplaintWorkOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();

                oqComplaintWorkOrderQueryWrapper = "asc".equals(oqComplaintWorkOrderPagination.getSort().toLowerCase()) ? oqComplaintWorkOrderQueryWrapper.orderByAsc(value) : oqComplaintWorkOrderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come from the form; setData receives that page's records plus
            // the count of all matching rows, and its return value is what the caller gets.
            Page<OqComplaintWorkOrderEntity> page = new Page<>(oqComplaintWorkOrderPagination.getCurrentPage(), oqComplaintWorkOrderPagination.getPageSize());
            IPage<OqComplaintWorkOrderEntity> userIPage = this.page(page, oqComplaintWorkOrderQueryWrapper);
            return oqComplaintWorkOrderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OqComplaintWorkOrderEntity> list = new ArrayList<>();
            return oqComplaintWorkOrderPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same query as getList except that no status filter is applied; dataType then
     * decides whether the result is paged.
     */
    @Override
    public List<OqComplaintWorkOrderEntity> getTypeList(OqComplaintWorkOrderPagination oqComplaintWorkOrderPagination,String dataType) {
        //当前用户信息
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<String>();


        int total = 0;
        int oqComplaintWorkOrderNum = 0;
        QueryWrapper<OqComplaintWorkOrderEntity> oqComplaintWorkOrderQueryWrapper = new QueryWrapper<>();

        //投诉工单类型
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getWorkOrderTypeId())  ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().eq(OqComplaintWorkOrderEntity::getWorkOrderTypeId, oqComplaintWorkOrderPagination.getWorkOrderTypeId());

        }
        //联系人
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getContacts())  ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().like(OqComplaintWorkOrderEntity::getContacts, oqComplaintWorkOrderPagination.getContacts());

        }
        //地点
        if (StringUtils.isNotEmpty(oqComplaintWorkOrderPagination.getLocation())  ) {
            oqComplaintWorkOrderNum++;
            oqComplaintWorkOrderQueryWrapper.lambda().eq(OqComplaintWorkOrderEntity::getLocation, oqComplaintWorkOrderPagination.getLocation());

        }


        if (AllIdList.size() > 0) {
            oqComplaintWorkOrderQueryWrapper.lambda().in(OqComplaintWorkOrderEntity::getId, AllIdList);
        }


        if (StringUtils.isEmpty(oqComplaintWorkOrderPagination.getSidx())) {
            oqComplaintWorkOrderQueryWrapper.lambda().orderByDesc(OqComplaintWorkOrderEntity::getId);
        } else {
            try {
                String sidx = oqComplaintWorkOrderPagination.getSidx();

                //通过反射设置排序字段类型
                OqComplaintWorkOrderEntity oqComplaintWorkOrderEntity = new OqComplaintWorkOrderEntity();
                Field declaredField = oqComplaintWorkOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();

                oqComplaintWorkOrderQueryWrapper = "asc".equals(oqComplaintWorkOrderPagination.getSort().toLowerCase()) ? oqComplaintWorkOrderQueryWrapper.orderByAsc(value) : oqComplaintWorkOrderQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        // Only "0" pages the result; any other value, null included, returns every matching order
        // in one list with no page limit, so page number and size are ignored.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OqComplaintWorkOrderEntity> page = new Page<>(oqComplaintWorkOrderPagination.getCurrentPage(), oqComplaintWorkOrderPagination.getPageSize());
                IPage<OqComplaintWorkOrderEntity> userIPage = this.page(page, oqComplaintWorkOrderQueryWrapper);
                return oqComplaintWorkOrderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OqComplaintWorkOrderEntity> list = new ArrayList<>();
                return oqComplaintWorkOrderPagination.setData(list, list.size());
            }
        }else{//全部
            return this.list(oqComplaintWorkOrderQueryWrapper);
        }

    }

    /**
     * Returns the one order with this id, or null when none exists.
     */
    @Override
    public OqComplaintWorkOrderEntity getInfo(String id) {
        QueryWrapper<OqComplaintWorkOrderEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqComplaintWorkOrderEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        OqComplaintWorkOrderEntity entity = JsonUtil.getJsonToBean(oqComplaintWorkOrderCrForm, OqComplaintWorkOrderEntity.class);
        entity.setId(mainId);
        try {
            // The code comes from the bill number rule keyed "complaintCode"; a DataException
            // there is rethrown as an IllegalArgumentException whose message starts with the
            // creation-failed text, and neither history nor order is saved.
            String complaintCode  = baseDataUtil.getBillNumber("complaintCode",false);
            entity.setCode(complaintCode);
        } catch (DataException e) {
            throw new IllegalArgumentException("创建失败: " + e.getMessage());
        }
        //保存工单历史
        String phase = "";
        String description = "";
        // Only a form status equal to the draft status logs a draft entry; any other value, null
        // included, logs a submit entry. The description is the user name followed directly by the
        // phase text, with no separator.
        if(TaskStatusEnum.DRAFT.getStatus().equals(oqComplaintWorkOrderCrForm.getEnabledMark())){
            phase = TaskHistoryStatusEnum.DRAFT.getStatus();
            description = userInfo.getUserName()+TaskHistoryStatusEnum.DRAFT.getDesc();
        }else{
            phase = TaskHistoryStatusEnum.SUBMIT.getStatus();
            description = userInfo.getUserName()+TaskHistoryStatusEnum.SUBMIT.getDesc();
        }
        // The history row is written before the order row, and both use mainId, so the entry
        // already points at the id the order receives.
        workOrderHistoryService.saveHistory(mainId,phase,description);
        this.save(entity);
    }

    /**
     * Copies the form over the stored order with the given id, keeping that id even if the form
     * carries another; when no order has this id nothing is written and no error is raised, and no
     * history entry is recorded in either case.
     */
    @Override
    public void update(String id, OqComplaintWorkOrderUpForm oqComplaintWorkOrderUpForm) {
        //当前用户信息
        userProvider.get();
        OqComplaintWorkOrderEntity entity = oqComplaintWorkOrderService.getInfo(id);
        if(entity !=null){
            OqComplaintWorkOrderEntity subEntity = JsonUtil.getJsonToBean(oqComplaintWorkOrderUpForm, OqComplaintWorkOrderEntity.class);
            subEntity.setId(id);
            this.updateById(subEntity);
        }
    }

    /**
     * Sets only the status of the order named by the form's id, to the form's status value. The
     * history entry always uses the submit phase, whatever status was set.
     */
    @Override
    public void updateEnabledMark(OqComplaintWorkOrderUpForm oqComplaintWorkOrderUpForm) {
        UserInfo userInfo = userProvider.get();
        // If no row has the form's id nothing changes, yet the history entry below is still
        // written.
        this.update(Wrappers.<OqComplaintWorkOrderEntity>lambdaUpdate().set(OqComplaintWorkOrderEntity::getEnabledMark,oqComplaintWorkOrderUpForm.getEnabledMark())
                .eq(OqComplaintWorkOrderEntity::getId,oqComplaintWorkOrderUpForm.getId()));
        //保存工单历史
        String phase = TaskHistoryStatusEnum.SUBMIT.getStatus();
        String description = userInfo.getUserName()+TaskHistoryStatusEnum.SUBMIT.getDesc();
        workOrderHistoryService.saveHistory(oqComplaintWorkOrderUpForm.getId(),phase,description);
    }
    
    /**
     * Counts orders in the whole table whose status equals the form's status; no other filter
     * applies.
     */
    @Override
    public long getEnableMarkCount(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        return this.count(Wrappers.<OqComplaintWorkOrderEntity>lambdaQuery().eq(OqComplaintWorkOrderEntity::getEnabledMark, oqComplaintWorkOrderCrForm.getEnabledMark()));
    }

    @Override
    public long urgingWorkOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) throws Exception {
        return 0;
    }




    /**
     * Moves the order to the executing status and records the assignee in one update, then logs an
     * executing entry whose text is the form's description as given, without the user name prefix
     * that create adds.
     */
    @Override
    public void assignOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        this.update(Wrappers.<OqComplaintWorkOrderEntity>lambdaUpdate()
                .set(OqComplaintWorkOrderEntity::getEnabledMark,TaskStatusEnum.EXECUTING.getStatus())
                .set(OqComplaintWorkOrderEntity::getExecuteUser,oqComplaintWorkOrderCrForm.getExecuteUser())
                .eq(OqComplaintWorkOrderEntity::getId,oqComplaintWorkOrderCrForm.getId()));
        workOrderHistoryService.saveHistory(oqComplaintWorkOrderCrForm.getId(),TaskHistoryStatusEnum.EXECUTING.getStatus(),
                oqComplaintWorkOrderCrForm.getDescription());
    }

    /**
     * Sets the order's status to the evaluated value, stamps the execution time with the server's
     * current time and stores the result, then logs a completed entry with no description. Here
     * the status and the logged phase differ in the reverse way to evaluateOrder.
     */
    @Override
    public void executeOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        this.update(Wrappers.<OqComplaintWorkOrderEntity>lambdaUpdate()
                .set(OqComplaintWorkOrderEntity::getEnabledMark,TaskStatusEnum.EVALUATED.getStatus())
                .set(OqComplaintWorkOrderEntity::getExecuteTime,new Date())
                .set(OqComplaintWorkOrderEntity::getResult,oqComplaintWorkOrderCrForm.getResult())
                .eq(OqComplaintWorkOrderEntity::getId,oqComplaintWorkOrderCrForm.getId()));
        workOrderHistoryService.saveHistory(oqComplaintWorkOrderCrForm.getId(),TaskHistoryStatusEnum.COMPLETED.getStatus(),null);
    }

    @Override
    public void evaluateOrder(OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        // The order moves to COMPLETED while the history records EVALUATED. executeTime stays as
        // executeOrder set it.
        this.update(Wrappers.<OqComplaintWorkOrderEntity>lambdaUpdate()
                .set(OqComplaintWorkOrderEntity::getEnabledMark,TaskStatusEnum.COMPLETED.getStatus())
                .set(OqComplaintWorkOrderEntity::getEvaluateGrade,oqComplaintWorkOrderCrForm.getEvaluateGrade())
                .set(OqComplaintWorkOrderEntity::getEvaluateDescription,oqComplaintWorkOrderCrForm.getEvaluateDescription())
                .eq(OqComplaintWorkOrderEntity::getId,oqComplaintWorkOrderCrForm.getId()));
        // This entry carries no description, so when history is listed this step shows only its
        // phase name, creator and time.
        workOrderHistoryService.saveHistory(oqComplaintWorkOrderCrForm.getId(),TaskHistoryStatusEnum.EVALUATED.getStatus(),null);
    }
    /**
     * A null entity is ignored; otherwise the row is removed by the entity's id alone, and any
     * other fields it carries play no part.
     */
    @Override
    public void delete(OqComplaintWorkOrderEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

}
