/*
 * Serves the REST endpoints for questionnaire tasks (orders), built on the order, range,
 * questionnaire and user-relation services. Range rows tie a user to an order: create writes them
 * for "internal" orders with enabledMark 1. getOrderList and getQuestionnaireResult treat rows
 * with enabledMark 0 as completed, and delete refuses to remove an order that still has range
 * rows. Listing, detail and export methods first load entities, convert them to VOs or maps with
 * JsonUtil, then replace stored ids with display values through generaterSwapUtil. Export hands
 * the selected column keys to creatModelExcel, which writes an xlsx to the temporary path, uploads
 * it and returns a download token.
 */
package com.zenrelix.questionnaire.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderCrForm;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderListVO;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderPagination;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderPaginationExportModel;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderUpForm;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangeListVO;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;
import com.zenrelix.questionnaire.service.OqQuestionnaireService;
import com.zenrelix.questionnaire.service.OqQuestionnaireTypeService;
import com.zenrelix.questionnaire.utils.QuestionnaireConstants;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 问卷任务
 *
 */
@Slf4j
@RestController
@Api(tags = "问卷调查任务", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqQuestionnaireOrder")
public class OqQuestionnaireOrderController {

    /**
     * Used by the listing, detail, export and result methods to replace stored org, user and
     * order-type values with display text before they are returned.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Supplies the current user: the creator on new rows, the user whose orders getOrderList
     * gathers, and the user id inside download tokens.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserRelationService userRelationService;
    @Autowired
    private OqQuestionnaireOrderService oqQuestionnaireOrderService;
    @Autowired
    private OqQuestionnaireService oqQuestionnaireService;
    @Autowired
    private OqQuestionnaireTypeService oqQuestionnaireTypeService;
    @Autowired
    private OqQuestionnaireOrderRangeService oqQuestionnaireOrderRangeService;
    @Autowired
    private OrganizeService organizeService;


    /**
     * 问卷任务列表
     *
     * @param oqQuestionnaireOrderPagination 分页参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqQuestionnaireOrderPagination oqQuestionnaireOrderPagination) throws IOException {
        // The pagination object is converted into the response only after getList runs, so any
        // paging values the service writes back into it reach the client.
        List<OqQuestionnaireOrderEntity> list = oqQuestionnaireOrderService.getList(oqQuestionnaireOrderPagination);
        //处理id字段转名称，若没有需要轉的字段請刪除
        List<OqQuestionnaireOrderListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireOrderListVO.class);
        // Every row costs four extra service calls (questionnaire name, range, creator, finish
        // count), so the work grows with page size. The type name is resolved with the same
        // constant used in getOrderList and detailInfo.
        for (OqQuestionnaireOrderListVO oqQuestionnaireOrderVO : listVO) {
            oqQuestionnaireOrderVO.setQuestionnaireIdName(oqQuestionnaireService.getInfo(oqQuestionnaireOrderVO.getQuestionnaireId()).getQuestName());
            oqQuestionnaireOrderVO.setOrderRange(generaterSwapUtil.comSelectValues(oqQuestionnaireOrderVO.getOrderRange()));
            oqQuestionnaireOrderVO.setCreatorUserId(generaterSwapUtil.userSelectValue(oqQuestionnaireOrderVO.getCreatorUserId()));
            oqQuestionnaireOrderVO.setOrderType(generaterSwapUtil.getDicName(oqQuestionnaireOrderVO.getOrderType(), "436127844121187333"));
            // The finish count comes from the service per order id and is not taken from the
            // entity.
            oqQuestionnaireOrderVO.setFinishPersonNumber(oqQuestionnaireOrderService.getFinishCountByOrderId(oqQuestionnaireOrderVO.getId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnaireOrderPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 根据user获取问卷调查任务
     *
     * @param oqQuestionnaireOrderPagination 分页参数
     * @return
     */
    @PostMapping("/getOrderList")
    public ActionResult getOrderList(@RequestBody OqQuestionnaireOrderPagination oqQuestionnaireOrderPagination) throws IOException {
        // Gathers candidate orders from two sources: public orders that have not expired, and
        // orders the user is linked to through range rows. It then pages only within those ids.
        UserInfo userInfo = userProvider.get();
        List<OqQuestionnaireOrderEntity> orderEntityList = new ArrayList<>();
        // These range rows are kept because the loop below reuses them to attach the range id and
        // the completed flag to each order.
        List<OqQuestionnaireOrderRangeEntity> orderIdsByUserIds = oqQuestionnaireOrderService.getQuestionnaireOrderIdsByUserIds(userInfo.getUserId());
        List<OqQuestionnaireOrderEntity> notExpire = oqQuestionnaireOrderService.getPublicOrderByUserIdAndExpire(userInfo.getUserId(), "notExpire");
        orderEntityList.addAll(notExpire);
        // The id lookup runs only when the user has range rows, so a user with none sees only
        // public orders.
        if (StringUtil.isNotEmpty(orderIdsByUserIds)) {
            List<OqQuestionnaireOrderEntity> orderListByids = oqQuestionnaireOrderService.getOrderListByids(orderIdsByUserIds.stream().map(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId).collect(Collectors.toList()));
            orderEntityList.addAll(orderListByids);
        }
        // With no candidates the response data is the string "empty" instead of a PageListVO, so
        // clients must handle both shapes.
        if (StringUtil.isEmpty(orderEntityList)) {
            return ActionResult.success("empty");
        }
        // Setting idsList restricts getList to the candidates, so filters and paging apply only
        // inside them. For example, 2 public orders plus 3 assigned ones give at most 5 ids, and a
        // page size of 2 would return two of those.
        oqQuestionnaireOrderPagination.setIdsList(orderEntityList.stream().distinct().map(OqQuestionnaireOrderEntity::getId).collect(Collectors.toList()));
        List<OqQuestionnaireOrderEntity> list = oqQuestionnaireOrderService.getList(oqQuestionnaireOrderPagination);
        //处理id字段转名称，若没有需要轉的字段請刪除
        List<OqQuestionnaireOrderListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireOrderListVO.class);
        for (OqQuestionnaireOrderListVO oqQuestionnaireOrderVO : listVO) {
            oqQuestionnaireOrderVO.setOrderRange(generaterSwapUtil.comSelectValues(oqQuestionnaireOrderVO.getOrderRange()));
            oqQuestionnaireOrderVO.setCreatorUserId(generaterSwapUtil.userSelectValue(oqQuestionnaireOrderVO.getCreatorUserId()));
            oqQuestionnaireOrderVO.setOrderType(generaterSwapUtil.getDicName(oqQuestionnaireOrderVO.getOrderType(), "436127844121187333"));
            // Every range row is compared with each listed order. A matching row sets the range
            // id, and if several rows match, the last one wins. A match with enabledMark 0 also
            // sets completed to the string "true"; a match with enabledMark 1 only sets the range
            // id.
            for (OqQuestionnaireOrderRangeEntity oqQuestionnaireOrderRangeEntity : orderIdsByUserIds) {
                if (oqQuestionnaireOrderVO.getId().equals(oqQuestionnaireOrderRangeEntity.getQuestionnaireOrderId())) {
                    oqQuestionnaireOrderVO.setQuestionnaireOrderRangeId(oqQuestionnaireOrderRangeEntity.getId());
                }
                if (oqQuestionnaireOrderRangeEntity.getEnabledMark() == 0 && oqQuestionnaireOrderVO.getId().equals(oqQuestionnaireOrderRangeEntity.getQuestionnaireOrderId())) {
                    oqQuestionnaireOrderVO.setCompleted("true");
                }
            }
        }


        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnaireOrderPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param oqQuestionnaireOrderCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqQuestionnaireOrderCrForm oqQuestionnaireOrderCrForm) throws DataException {

        // The id is generated here so the range rows built below can point at this order through
        // questionnaireOrderId.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The creator is set on the form before conversion and again on the entity. The entity's
        // creator time is then overwritten with getNowDate, so the stored value comes from that
        // call.
        oqQuestionnaireOrderCrForm.setCreatorUserId(userInfo.getUserId());
        oqQuestionnaireOrderCrForm.setCreatorTime(DateUtil.getNow());
        OqQuestionnaireOrderEntity entity = JsonUtil.getJsonToBean(oqQuestionnaireOrderCrForm, OqQuestionnaireOrderEntity.class);
        entity.setId(mainId);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        oqQuestionnaireOrderService.save(entity);

        // Only the "internal" type expands into per-user range rows and messages. Any other type
        // saves just the order row.
        if ("internal".equals(oqQuestionnaireOrderCrForm.getOrderType())) {
            List<OqQuestionnaireOrderRangeEntity> orderRangeEntityList = new ArrayList<>();
            // orderRange holds a JSON array of organisation ids, which userRelationService turns
            // into the ids of the users related to them.
            List<String> OrderRange = JsonUtil.getJsonToList(oqQuestionnaireOrderCrForm.getOrderRange(), String.class);
            List<String> listByOrgId = userRelationService.getListByOrgId(OrderRange).stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            // When the organisations have no users, the order is still saved but no range rows or
            // messages are created.
            if (StringUtil.isNotEmpty(listByOrgId)) {

                for (String userId : listByOrgId) {
                    OqQuestionnaireOrderRangeEntity orderRangeEntity = new OqQuestionnaireOrderRangeEntity();
                    orderRangeEntity.setQuestionnaireOrderId(mainId);
                    orderRangeEntity.setCreatorUserId(userInfo.getUserId());
                    orderRangeEntity.setCreatorTime(DateUtil.getNowDate());
                    String orderRangeMainId = RandomUtil.uuId();
                    orderRangeEntity.setId(orderRangeMainId);
                    orderRangeEntity.setUserId(userId);
                    // 1 marks the assignment as not yet completed. The other methods treat 0 as
                    // completed.
                    orderRangeEntity.setEnabledMark(1);
                    orderRangeEntityList.add(orderRangeEntity);
                }
                // The batch save and the message both run inside the @DSTransactional boundary of
                // this method, after the order row is saved.
                oqQuestionnaireOrderRangeService.saveBatch(orderRangeEntityList);
                oqQuestionnaireOrderService.sendMessage(listByOrgId, "您有一个问卷调查待填写！", "您有一个问卷调查待填写！");
            }
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The download token joins the user id, the file name and "#Temporary" with '#'. If
        // building it throws, the error is only logged and success is returned with a VO that has
        // no URL.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出Excel
     *
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OqQuestionnaireOrderPaginationExportModel oqQuestionnaireOrderPaginationExportModel) throws IOException {
        // At least one column key is required, because creatModelExcel builds its columns only
        // from these keys.
        if (StringUtil.isEmpty(oqQuestionnaireOrderPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        OqQuestionnaireOrderPagination oqQuestionnaireOrderPagination = JsonUtil.getJsonToBean(oqQuestionnaireOrderPaginationExportModel, OqQuestionnaireOrderPagination.class);
        // getTypeList receives the pagination and the dataType from the export model, which choose
        // which rows are exported.
        List<OqQuestionnaireOrderEntity> list = oqQuestionnaireOrderService.getTypeList(oqQuestionnaireOrderPagination, oqQuestionnaireOrderPaginationExportModel.getDataType());
        //处理id字段转名称，若没有需要轉的字段請刪除
        for (OqQuestionnaireOrderEntity entity : list) {
            // Range and creator are converted on the entities before the VO conversion, so the
            // sheet shows display text. Order type is not converted here, so it is exported as
            // stored.
            entity.setOrderRange(generaterSwapUtil.comSelectValues(entity.getOrderRange()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<OqQuestionnaireOrderListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireOrderListVO.class);
        // Serialising with this pattern turns date fields into "yyyy-MM-dd HH:mm:ss" strings
        // before the rows become maps, so cells hold formatted text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are comma separated; "orderName,orderCode" yields two columns in that order.
        String[] keys = !StringUtil.isEmpty(oqQuestionnaireOrderPaginationExportModel.getSelectKey()) ? oqQuestionnaireOrderPaginationExportModel.getSelectKey().split(",") : new String[]{};

        UserInfo userInfo = userProvider.get();
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // A file that could not be written or stored leaves the download without its url.
        return vo.getUrl() != null ? ActionResult.success(vo) : ActionResult.fail("导出失败");
    }

    /**
     * Maps each known key to a Chinese header over the same map field. Unknown keys are skipped,
     * and column order follows the order of the keys.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //添加到excel映射字段
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {

                    case "questionnaireId": {
                        entitys.add(new ExcelExportEntity("调查模板", "questionnaireId"));
                        break;
                    }
                    case "orderName": {
                        entitys.add(new ExcelExportEntity("问卷调查标题", "orderName"));
                        break;
                    }
                    case "orderCode": {
                        entitys.add(new ExcelExportEntity("问卷调查编码", "orderCode"));
                        break;
                    }
                    case "orderRange": {
                        entitys.add(new ExcelExportEntity("内部包含范围", "orderRange"));
                        break;
                    }
                    case "orderStartDate": {
                        entitys.add(new ExcelExportEntity("有效期开始", "orderStartDate"));
                        break;
                    }
                    case "orderEndDate": {
                        entitys.add(new ExcelExportEntity("有效期结束", "orderEndDate"));
                        break;
                    }
                    case "enabledMark": {
                        entitys.add(new ExcelExportEntity("有效标志", "enabledMark"));
                        break;
                    }
                    case "description": {
                        entitys.add(new ExcelExportEntity("问卷调查描述", "description"));
                        break;
                    }
                    case "creatorUserId": {
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    }
                    case "creatorTime": {
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        //创建参数对象（用来设定excel得sheet得内容等信息）
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // This blank workbook is written only when no key matched a column. Otherwise it is
            // replaced by the exported one.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // The date and a UUID in the name keep exports on the same day from overwriting
                // each other in the temporary folder.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                //地址
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is passed through XSSEscape.escapePath before the file is opened.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The name and URL are set only after the write and the upload both succeed.
                    // Any exception therefore leaves the URL null, which Export reports as "导出失败".
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OqQuestionnaireOrderInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored orderRange and orderType unconverted, unlike detailInfo. Only the
        // creator and the questionnaire name are resolved.
        OqQuestionnaireOrderEntity entity = oqQuestionnaireOrderService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireOrderInfoVO.class);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setQuestionnaireName(oqQuestionnaireService.getInfo(vo.getQuestionnaireId()).getQuestName());
        // orderStartAndEndDate is filled only when both dates exist, as a two-element list [start,
        // end]. If either date is missing, the field is left unset.
        if (vo.getOrderStartDate() != null && vo.getOrderEndDate() != null) {
            List<Long> list = new ArrayList<>();
            list.add(vo.getOrderStartDate());
            list.add(vo.getOrderEndDate());
            vo.setOrderStartAndEndDate(list);
        }
        return ActionResult.success(vo);
    }

    /**
     * Same lookup as info, but it converts range, creator and order type to display text and does
     * not build the date pair.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqQuestionnaireOrderInfoVO> detailInfo(@PathVariable("id") String id) {
        OqQuestionnaireOrderEntity entity = oqQuestionnaireOrderService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireOrderInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireOrderInfoVO.class);
        vo.setQuestionnaireName(oqQuestionnaireService.getInfo(vo.getQuestionnaireId()).getQuestName());
        vo.setOrderRange(generaterSwapUtil.comSelectValues(vo.getOrderRange()));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setOrderType(generaterSwapUtil.getDicName(vo.getOrderType(), "436127844121187333"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                             主键
     * @param oqQuestionnaireOrderUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqQuestionnaireOrderUpForm oqQuestionnaireOrderUpForm) throws DataException {
        userProvider.get();
        OqQuestionnaireOrderEntity entity = oqQuestionnaireOrderService.getInfo(id);
        if (entity != null) {
            // The form replaces the row's fields, but creator id and time are copied from the
            // stored entity so the update keeps them. Range rows are not rebuilt when orderRange
            // changes.
            OqQuestionnaireOrderEntity subentity = JsonUtil.getJsonToBean(oqQuestionnaireOrderUpForm, OqQuestionnaireOrderEntity.class);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            oqQuestionnaireOrderService.update(id, subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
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
        // An unknown id still returns "删除成功". An order with any range rows is not deleted, and the
        // response is success carrying QuestionnaireConstants.DUPLICATION, so callers must inspect
        // the data to tell the cases apart.
        OqQuestionnaireOrderEntity entity = oqQuestionnaireOrderService.getInfo(id);
        if (entity != null) {
            List<OqQuestionnaireOrderRangeEntity> orderRangeListByOrderId = oqQuestionnaireOrderService.getOrderRangeListByOrderId(id);
            if (orderRangeListByOrderId.size() > 0) {
                return ActionResult.success(QuestionnaireConstants.DUPLICATION);
            }
            oqQuestionnaireOrderService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @GetMapping("/judgeRepeatByCodeAndName")
    @DSTransactional
    public ActionResult judgeRepeatByCodeAndName(String code, String name) {
        // Returns the matching entities rather than a boolean, leaving it to the client to decide
        // whether the code or name is taken.
        List<OqQuestionnaireOrderEntity> oqQuestionnaireOrderEntities = oqQuestionnaireOrderService.judgeRepeatByCodeAndName(code, name);
        return ActionResult.success(oqQuestionnaireOrderEntities);
    }

    /**
     * 查看问卷所有结果
     *
     * @param orderId 任务id
     */

    @GetMapping("/getQuestionnaireResult/{orderId}")
    @DSTransactional
    public ActionResult getQuestionnaireResult(@PathVariable("orderId") String orderId) {
        // Selects only this order's range rows with enabledMark 0, which is the completed state
        // written outside create.
        List<OqQuestionnaireOrderRangeEntity> rangeEntityList = oqQuestionnaireOrderRangeService.list(Wrappers.<OqQuestionnaireOrderRangeEntity>lambdaQuery().eq(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId, orderId).eq(OqQuestionnaireOrderRangeEntity::getEnabledMark, 0));
        List<OqQuestionnaireOrderRangeListVO> listVOList = JsonUtil.getJsonToList(rangeEntityList, OqQuestionnaireOrderRangeListVO.class);
        if (StringUtil.isNotEmpty(rangeEntityList)) {
            for (OqQuestionnaireOrderRangeListVO vo : listVOList) {
                // All rows share the same order id, so each lookup returns the same order. Name
                // and template id are set only if it still exists.
                OqQuestionnaireOrderEntity info = oqQuestionnaireOrderService.getInfo(vo.getQuestionnaireOrderId());
                if (info != null) {
                    vo.setQuestionnaireOrderName(info.getOrderName());
                    vo.setOrderTemplateId(info.getQuestionnaireId());
                }
                // userId is replaced by its display value, so the raw id is no longer in the
                // returned VO.
                vo.setUserId(generaterSwapUtil.userSelectValue(vo.getUserId()));
            }
            return ActionResult.success(listVOList);
        } else {
            // With no completed rows, success is returned without data, not an empty list.
            return ActionResult.success();
        }
    }


}
