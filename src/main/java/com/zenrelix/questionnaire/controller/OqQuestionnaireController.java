/*
 * Serves the REST endpoints for questionnaire templates: paged listing, create, update, soft
 * delete, two detail views, a code/name duplicate lookup and Excel export. Each template row has
 * child item rows linked by questId. Create, update and delete change both tables inside one
 * dynamic-datasource transaction. Read paths convert entities to view objects through JSON
 * mapping, then replace stored ids with display text: type ids become type names, creator ids
 * become user display values, and item types become dictionary names. Export maps the caller's
 * selected keys to columns, writes an xlsx to the temporary path, stores it and returns a download
 * url.
 */
package com.zenrelix.questionnaire.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;
import com.zenrelix.questionnaire.model.oq_questionnaire.OqQuestionnaireItemModel;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireCrForm;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireListVO;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnairePagination;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnairePaginationExportModel;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireUpForm;
import com.zenrelix.questionnaire.service.OqQuestionnaireItemService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;
import com.zenrelix.questionnaire.service.OqQuestionnaireService;
import com.zenrelix.questionnaire.service.OqQuestionnaireTypeService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 问卷调查模板
 */
@RestController
@Api(tags = "问卷调查模板", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqQuestionnaire")
public class OqQuestionnaireController {

    private static final Logger log = LoggerFactory.getLogger(OqQuestionnaireController.class);
    /**
     * Turns stored ids into display text: creator user ids through userSelectValue, and item type
     * codes through dictionary lookups.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    /**
     * Supplies the temporary file directory and the file storage type used when an export is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;

    /**
     * The questionnaire service handles the template rows and reads a template's items; the item
     * service saves and removes item rows; the type service resolves a type id to the name shown
     * in list and detail views.
     */
    @Autowired
    private OqQuestionnaireService oqQuestionnaireService;
    @Autowired
    private OqQuestionnaireItemService oqQuestionnaireItemService;
    @Autowired
    private OqQuestionnaireOrderService oqQuestionnaireOrderService;
    @Autowired
    private OqQuestionnaireTypeService oqQuestionnaireTypeService;

    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqQuestionnairePagination oqQuestionnairePagination) throws IOException {
        UserInfo userInfo = userProvider.get();
        // The pagination object passed to getList is later copied into the response's
        // PaginationVO, so paging fields come from that same object.
        List<OqQuestionnaireEntity> list = oqQuestionnaireService.getList(oqQuestionnairePagination);
        List<OqQuestionnaireListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireListVO.class);
        for (OqQuestionnaireListVO oqQuestionnaireVO : listVO) {
            // The questionnaireTypeId field is overwritten with the type's name, so in this
            // response it holds display text rather than an id.
            oqQuestionnaireVO.setQuestionnaireTypeId(oqQuestionnaireTypeService.getInfo(oqQuestionnaireVO.getQuestionnaireTypeId()).getName());
            oqQuestionnaireVO.setCreatorUserId(generaterSwapUtil.userSelectValue(oqQuestionnaireVO.getCreatorUserId()));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnairePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * The transaction spans the template save and every item save, so an exception while saving
     * any item rolls back the template row as well.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqQuestionnaireCrForm oqQuestionnaireCrForm) throws DataException {
        // The id is generated here rather than by the database, so each item in the loop below can
        // be given its questId before it is saved.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        oqQuestionnaireCrForm.setCreatorUserId(userInfo.getUserId());
        oqQuestionnaireCrForm.setCreatorTime(DateUtil.getNow());
        // The creator fields set on the form are set again on the entity below, this time with
        // getNowDate, after JSON conversion.
        OqQuestionnaireEntity entity = JsonUtil.getJsonToBean(oqQuestionnaireCrForm, OqQuestionnaireEntity.class);
        entity.setId(mainId);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        // Enabled mark 1 is the live state; delete sets it to 0 instead of removing the row.
        entity.setEnabledMark(1);
        oqQuestionnaireService.save(entity);

        // Each item arrives without a server id, gets a fresh uuid, and is tied to the new
        // template through questId before it is saved.
        List<OqQuestionnaireItemEntity> OqQuestionnaireItemList = JsonUtil.getJsonToList(oqQuestionnaireCrForm.getOqquestionnaireitemList(), OqQuestionnaireItemEntity.class);
        for (OqQuestionnaireItemEntity entitys : OqQuestionnaireItemList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setQuestId(entity.getId());
            entitys.setCreatorTime(DateUtil.getNowDate());
            entitys.setCreatorUserId(userInfo.getUserId());
            oqQuestionnaireItemService.save(entitys);
        }

        return ActionResult.success("创建成功");
    }


    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The url is built from the user id, the file name and the marker Temporary, joined by
        // '#', behind the DownloadModel prefix. If building it throws, the error is only logged
        // and success is still returned, with a vo that has no url.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            //下载模板名称
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(OqQuestionnairePaginationExportModel oqQuestionnairePaginationExportModel) throws IOException {
        // With no selected keys the export has no columns, so it stops before any query runs.
        if (StringUtil.isEmpty(oqQuestionnairePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }

        OqQuestionnairePagination oqQuestionnairePagination = JsonUtil.getJsonToBean(oqQuestionnairePaginationExportModel, OqQuestionnairePagination.class);
        // getTypeList receives the dataType from the export model in addition to the filters, so
        // the service decides which rows the export covers.
        List<OqQuestionnaireEntity> list = oqQuestionnaireService.getTypeList(oqQuestionnairePagination, oqQuestionnairePaginationExportModel.getDataType());
        for (OqQuestionnaireEntity entity : list) {
            // Creator ids are replaced with display values on the entities before JSON mapping, so
            // the exported creatorUserId column shows the readable value.
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<OqQuestionnaireListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireListVO.class);
        // Serializing with the pattern yyyy-MM-dd HH:mm:ss and then parsing back into maps gives
        // date fields as formatted strings. The map keys match the field names that the switch in
        // creatModelExcel looks up.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys = !StringUtil.isEmpty(oqQuestionnairePaginationExportModel.getSelectKey()) ? oqQuestionnairePaginationExportModel.getSelectKey().split(",") : new String[0];

        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // A file that could not be written or stored leaves the download without its url.
        return vo.getUrl() != null ? ActionResult.success(vo) : ActionResult.fail("导出失败");
    }

    /**
     * Builds columns in the order the keys arrive and ignores unknown keys. For keys
     * "questName,foo,creatorTime" there are two columns: the name column, then the time column. A
     * key listed twice adds its column twice. On any failure the error is logged and the returned
     * vo has neither name nor url.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();

        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "questCode":
                        entitys.add(new ExcelExportEntity("问卷模板代码", "questCode"));
                        break;
                    case "questName":
                        entitys.add(new ExcelExportEntity("问卷模板名称", "questName"));
                        break;
                    case "questionnaireTypeId":
                        entitys.add(new ExcelExportEntity("所属分类ID", "questionnaireTypeId"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("问卷模板描述", "description"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                    default:
                        break;
                }
            }
        }
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // An empty workbook is created first, so a file is still written when no key matched a
            // column.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // A date stamp plus a uuid keeps names distinct, for example
                // 表单信息20240101_<uuid>.xlsx.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file must be fully written before uploadFile copies it into storage under
                // the temporary folder; the url is set only after both steps succeed.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The finally block closes whichever workbook is current, either the empty one or
                // the one that exportExcel returned.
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

    @GetMapping("/{id}")
    public ActionResult<OqQuestionnaireInfoVO> info(@PathVariable("id") String id) {

        // A missing template fails the request before any item lookup runs.
        OqQuestionnaireEntity entity = oqQuestionnaireService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireInfoVO.class);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));

        // Items are read through the questionnaire service by template id. Each item's type code
        // is then given a display name from the dictionary with the fixed id shown.
        List<OqQuestionnaireItemEntity> OqQuestionnaireItemList = oqQuestionnaireService.GetOqQuestionnaireItemList(id);
        List<OqQuestionnaireItemModel> itemModelList = JsonUtil.getJsonToList(OqQuestionnaireItemList, OqQuestionnaireItemModel.class);
        for (OqQuestionnaireItemModel oqQuestionnaireItemModel : itemModelList) {
            oqQuestionnaireItemModel.setItemTypeName(generaterSwapUtil.getDicName(oqQuestionnaireItemModel.getItemType(),"435437180001719237"));
        }
        vo.setOqQuestionnaireItemList(itemModelList);
        return ActionResult.success(vo);
    }

    /**
     * Differs from info in three ways: the type id is replaced by the type's name, option text is
     * split into a list for choice items, and the creator is converted after the items are filled
     * in.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqQuestionnaireInfoVO> detailInfo(@PathVariable("id") String id) {

        OqQuestionnaireEntity entity = oqQuestionnaireService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireInfoVO.class);
        vo.setQuestionnaireTypeId(oqQuestionnaireTypeService.getInfo(vo.getQuestionnaireTypeId()).getName());

        List<OqQuestionnaireItemEntity> oqQuestionnaireItemList = oqQuestionnaireService.GetOqQuestionnaireItemList(id);
        List<OqQuestionnaireItemModel> oqQuestionnaireItemModelList = JsonUtil.getJsonToList(oqQuestionnaireItemList, OqQuestionnaireItemModel.class);
        for (OqQuestionnaireItemModel oqQuestionnaireItemModel : oqQuestionnaireItemModelList) {
            // Only radio and multiSelect items carry options. Their itemText is split on the
            // full-width semicolon, so "A；B；C" gives ["A","B","C"]. Empty text leaves questionItem
            // unset, and other item types keep only their raw text.
            if ("radio".equals(oqQuestionnaireItemModel.getItemType()) || "multiSelect".equals(oqQuestionnaireItemModel.getItemType())) {
                if (StringUtil.isNotEmpty(oqQuestionnaireItemModel.getItemText())) {
                    String[] split = oqQuestionnaireItemModel.getItemText().split("；");
                    // Arrays.asList gives a fixed-size list backed by the split array, so callers
                    // cannot add or remove options in it.
                    List<String> questionItems = Arrays.asList(split);
                    oqQuestionnaireItemModel.setQuestionItem(questionItems);
                }
            }
            oqQuestionnaireItemModel.setItemTypeName(generaterSwapUtil.getDicName(oqQuestionnaireItemModel.getItemType(),"435437180001719237"));
        }
        vo.setOqQuestionnaireItemList(oqQuestionnaireItemModelList);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }


    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqQuestionnaireUpForm oqQuestionnaireUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The existing row is loaded first so its creator user and time can be copied onto the
        // entity built from the form; the form does not supply them.
        OqQuestionnaireEntity entity = oqQuestionnaireService.getInfo(id);
        if (entity != null) {

            OqQuestionnaireEntity subentity = JsonUtil.getJsonToBean(oqQuestionnaireUpForm, OqQuestionnaireEntity.class);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            oqQuestionnaireService.update(id, subentity);
            // Items are replaced rather than merged: every item with this questId is removed, then
            // the form's list is inserted with new ids. Any ids sent with the items are dropped,
            // and an empty list leaves the template with no items.
            QueryWrapper<OqQuestionnaireItemEntity> OqQuestionnaireItemqueryWrapper = new QueryWrapper<>();
            OqQuestionnaireItemqueryWrapper.lambda().eq(OqQuestionnaireItemEntity::getQuestId, entity.getId());
            oqQuestionnaireItemService.remove(OqQuestionnaireItemqueryWrapper);
            List<OqQuestionnaireItemEntity> OqQuestionnaireItemList = JsonUtil.getJsonToList(oqQuestionnaireUpForm.getOqquestionnaireitemList(), OqQuestionnaireItemEntity.class);
            for (OqQuestionnaireItemEntity entitys : OqQuestionnaireItemList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuestId(entity.getId());
                oqQuestionnaireItemService.save(entitys);
            }

            return ActionResult.success("更新成功");

        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * Delete is soft for the template but hard for its items. The template row stays with enabled
     * mark 0, while its item rows are removed.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        OqQuestionnaireEntity entity = oqQuestionnaireService.getInfo(id);
        if (entity != null) {
            entity.setEnabledMark(0);
            oqQuestionnaireService.update(id, entity);
            QueryWrapper<OqQuestionnaireItemEntity> queryWrapperOqQuestionnaireItem = new QueryWrapper<>();
            queryWrapperOqQuestionnaireItem.lambda().eq(OqQuestionnaireItemEntity::getQuestId, entity.getId());
            oqQuestionnaireItemService.remove(queryWrapperOqQuestionnaireItem);
        }
        // Success is returned even when no template has the given id, so repeating a delete does
        // not fail.
        return ActionResult.success("删除成功");
    }


    /**
     * Returns the matching templates rather than a yes/no flag, so the caller decides from the
     * list whether a code or name is already in use.
     */
    @GetMapping("/judgeRepeatByCodeAndName")
    public ActionResult judgeRepeatByCodeAndName(String code, String name) {
        List<OqQuestionnaireEntity> oqQuestionnaireEntities = oqQuestionnaireService.judgeRepeatByCodeAndName(code, name);
        return ActionResult.success(oqQuestionnaireEntities);
    }
}
