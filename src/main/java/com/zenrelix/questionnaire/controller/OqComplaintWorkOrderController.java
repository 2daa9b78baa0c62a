/*
 * Serves the REST endpoints under /api/questionnaire/OqComplaintWorkOrder for complaint work
 * orders: paged listing, create, read, update, status counts and changes, assign, execute,
 * evaluate, history lookup and delete. Each endpoint hands the request form to
 * OqComplaintWorkOrderService, or to OqComplaintWorkOrderHistoryService for history, and wraps the
 * result or a fixed message in ActionResult. The read endpoints then turn stored codes into
 * display text through BaseDataUtil before replying. Create, update and delete carry
 * @DSTransactional, so the service writes made inside one call commit or roll back together.
 */
package com.zenrelix.questionnaire.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqComplaintWorkOrderEntity;
import com.zenrelix.questionnaire.enums.TaskStatusEnum;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderCrForm;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderInfoVO;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderListVO;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderPagination;
import com.zenrelix.questionnaire.model.oqcomplaintworkorder.OqComplaintWorkOrderUpForm;
import com.zenrelix.questionnaire.service.OqComplaintWorkOrderHistoryService;
import com.zenrelix.questionnaire.service.OqComplaintWorkOrderService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 投诉工单表
 *
 */
@RestController
@Api(tags = "投诉工单表", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqComplaintWorkOrder")
public class OqComplaintWorkOrderController {

    private static final Logger log = LoggerFactory.getLogger(OqComplaintWorkOrderController.class);

    /**
     * Converts stored values into display text: dictionary codes under the keys "complaint",
     * "priority" and "complaintWay", location selections, user ids and file JSON.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OqComplaintWorkOrderService oqComplaintWorkOrderService;
    /**
     * Read only by getListByWorkId, which returns a work order's history records.
     */
    @Autowired
    private OqComplaintWorkOrderHistoryService oqComplaintWorkOrderHistoryService;


    /**
     * 列表
     *
     * @param oqComplaintWorkOrderPagination 分页查询对象
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqComplaintWorkOrderPagination oqComplaintWorkOrderPagination) throws IOException {
        // The service receives the same pagination object that is later copied into the
        // response, so getList must run first for anything it writes there to reach the client.
        List<OqComplaintWorkOrderEntity> list = oqComplaintWorkOrderService.getList(oqComplaintWorkOrderPagination);
        // Rewrites each entity in place, so in the list response fields such as workOrderTypeId,
        // priority and putway hold dictionary names rather than codes, unlike info, which keeps
        // the codes and fills separate *Name fields.
        for (OqComplaintWorkOrderEntity entity : list) {
            entity.setWorkOrderTypeId(baseDataUtil.getDictName(entity.getWorkOrderTypeId(), "complaint"));
            entity.setLocation(baseDataUtil.comSelectValues(entity.getLocation()));
            entity.setPriority(baseDataUtil.getDictName(entity.getPriority(), "priority"));
            entity.setPutway(baseDataUtil.getDictName(entity.getPutway(), "complaintWay"));
            // The files field is stored as JSON; the client receives only the file names that
            // getFileNameInJson extracts from it.
            String fileNames = baseDataUtil.getFileNameInJson(entity.getFiles());
            entity.setFiles(fileNames);
        }
        // Copies the already converted entities into list view objects by JSON conversion, so the
        // display names set above are what the client sees.
        List<OqComplaintWorkOrderListVO> listVO = JsonUtil.getJsonToList(list, OqComplaintWorkOrderListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The client receives the paging data as a PaginationVO built from the request object, not
        // the request object itself.
        PaginationVO page = JsonUtil.getJsonToBean(oqComplaintWorkOrderPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建
     *
     * @param oqComplaintWorkOrderCrForm 创建对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) throws DataException {
        // Any exception from the service, DataException included, propagates out of this method,
        // so the transaction rolls back and no success message is returned.
        oqComplaintWorkOrderService.create(oqComplaintWorkOrderCrForm);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OqComplaintWorkOrderInfoVO> info(@PathVariable("id") String id) {
        // A missing id yields a fail result with a message instead of an exception.
        OqComplaintWorkOrderEntity entity = oqComplaintWorkOrderService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqComplaintWorkOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OqComplaintWorkOrderInfoVO.class);
        // Keeps the raw codes on the VO and writes the names beside them, so a client can show a
        // name and still post the code back; location is left as stored, which is the one
        // conversion detailInfo adds.
        vo.setWorkOrderTypeName(baseDataUtil.getDictName(vo.getWorkOrderTypeId(), "complaint"));
        vo.setPutwayName(baseDataUtil.getDictName(vo.getPutway(), "complaintWay"));
        vo.setPriorityName(baseDataUtil.getDictName(vo.getPriority(), "priority"));
        vo.setFiles(baseDataUtil.getFileNameInJson(vo.getFiles()));
        // The status text comes from TaskStatusEnum using the stored enabledMark value.
        vo.setEnabledMarkName(TaskStatusEnum.getDescByStatus(vo.getEnabledMark()));
        // executeUser is overwritten with display names, so this field carries names rather than
        // ids in the response.
        vo.setExecuteUser(baseDataUtil.userSelectValues(vo.getExecuteUser()));
        // executeTime is checked for null before formatting, because an order that has not been
        // executed yet may not have one; creatorTime is formatted without this check.
        if(vo.getExecuteTime() != null){
            vo.setExecuteTimeFormat(DateUtil.dateFormat(vo.getExecuteTime()));
        }
        vo.setCreatorUserName(baseDataUtil.userSelectValues(vo.getCreatorUserId()));
        vo.setCreatorTimeFormat(DateUtil.dateFormat(vo.getCreatorTime()));
        return ActionResult.success(vo);
    }

    /**
     * 详情（地点转换为名称）
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqComplaintWorkOrderInfoVO> detailInfo(@PathVariable("id") String id) {
        OqComplaintWorkOrderEntity entity = oqComplaintWorkOrderService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqComplaintWorkOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OqComplaintWorkOrderInfoVO.class);
        vo.setWorkOrderTypeName(baseDataUtil.getDictName(vo.getWorkOrderTypeId(), "complaint"));
        // The one step not in info: location selections become names. The other conversions match
        // info, in a slightly different order.
        vo.setLocation(baseDataUtil.comSelectValues(vo.getLocation()));
        vo.setPriorityName(baseDataUtil.getDictName(vo.getPriority(), "priority"));
        vo.setPutwayName(baseDataUtil.getDictName(vo.getPutway(), "complaintWay"));
        vo.setFiles(baseDataUtil.getFileNameInJson(vo.getFiles()));
        vo.setEnabledMarkName(TaskStatusEnum.getDescByStatus(vo.getEnabledMark()));
        vo.setExecuteUser(baseDataUtil.userSelectValues(vo.getExecuteUser()));
        if(vo.getExecuteTime() != null){
            vo.setExecuteTimeFormat(DateUtil.dateFormat(vo.getExecuteTime()));
        }
        vo.setCreatorUserName(baseDataUtil.userSelectValues(vo.getCreatorUserId()));
        vo.setCreatorTimeFormat(DateUtil.dateFormat(vo.getCreatorTime()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                         主键
     * @param oqComplaintWorkOrderUpForm 修改对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqComplaintWorkOrderUpForm oqComplaintWorkOrderUpForm) throws DataException {
        // The id comes from the path and is passed separately from the form; matching the record
        // is left to the service.
        oqComplaintWorkOrderService.update(id, oqComplaintWorkOrderUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 获取流程状态数量
     * @param oqComplaintWorkOrderCrForm
     * @return
     */
    @PostMapping("/getEnableMarkCount")
    public ActionResult getEnableMarkCount(@RequestBody OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        // Returns whatever count structure the service builds from the form's filter fields,
        // unchanged.
        return ActionResult.success(oqComplaintWorkOrderService.getEnableMarkCount(oqComplaintWorkOrderCrForm));
    }

    /**
     * 修改状态
     * @param oqComplaintWorkOrderUpForm
     * @return
     */
    @PostMapping("/updateEnabledMark")
    public ActionResult updateEnabledMark(@RequestBody OqComplaintWorkOrderUpForm oqComplaintWorkOrderUpForm) {
        // Runs without @DSTransactional; the reply is a fixed message, so only an exception
        // signals failure.
        oqComplaintWorkOrderService.updateEnabledMark(oqComplaintWorkOrderUpForm);
        return ActionResult.success("提交成功");
    }

    /**
     * 催办工单（仅返回提示）
     * @param oqComplaintWorkOrderCrForm
     * @return
     */
    @PostMapping("/urgingWorkOrder")
    public ActionResult urgingWorkOrder(@RequestBody OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) throws Exception {
        // Returns a fixed prompt without reading the form or calling any service, as its Javadoc
        // says.
        return ActionResult.success("催办成功，请耐心等待！");
    }

    /**
     * 分派工单
     * @param oqComplaintWorkOrderCrForm
     * @return
     */
    @PostMapping("/assignOrder")
    public ActionResult assignOrder(@RequestBody OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        // Assign, execute and evaluate all take the create form and delegate to the service method
        // of the same name, replying with a fixed message when it returns normally.
        oqComplaintWorkOrderService.assignOrder(oqComplaintWorkOrderCrForm);
        return ActionResult.success("分派成功");
    }

    /**
     * 执行工单
     * @param oqComplaintWorkOrderCrForm
     * @return
     */
    @PostMapping("/executeOrder")
    public ActionResult executeOrder(@RequestBody OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        oqComplaintWorkOrderService.executeOrder(oqComplaintWorkOrderCrForm);
        return ActionResult.success("执行成功");
    }

    /**
     * 评价工单
     * @param oqComplaintWorkOrderCrForm
     * @return
     */
    @PostMapping("/evaluateOrder")
    public ActionResult evaluateOrder(@RequestBody OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        oqComplaintWorkOrderService.evaluateOrder(oqComplaintWorkOrderCrForm);
        return ActionResult.success("评价成功");
    }

    /**
     * 根据id获取工单历史列表
     * @param oqComplaintWorkOrderCrForm
     * @return
     */
    @PostMapping("/getListByWorkId")
    public ActionResult getListByWorkId(@RequestBody OqComplaintWorkOrderCrForm oqComplaintWorkOrderCrForm) {
        // Which field of the form identifies the work order is decided by the history service.
        return ActionResult.success(oqComplaintWorkOrderHistoryService.getListByWorkId(oqComplaintWorkOrderCrForm));
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is loaded first so the service delete receives the whole entity. An unknown
        // id skips deletion but still returns success, so repeating a delete is harmless for the
        // client.
        OqComplaintWorkOrderEntity entity = oqComplaintWorkOrderService.getInfo(id);
        if (entity != null) {
            oqComplaintWorkOrderService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
