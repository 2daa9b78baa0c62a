/*
 * Serves the REST endpoints for questionnaire answer rows: a paged list, single-row create, read,
 * update and delete, a batch save of a whole answer set, and per-question statistics. Every
 * handler goes through OqQuestionnaireOrderRangeItemService and uses JsonUtil to convert between
 * forms, entities and view objects. createResult also uses OqQuestionnaireOrderRangeService to
 * find or create the parent range row, sets its enabledMark to 0, and links every saved item to
 * that range's id. The current user from UserProvider supplies the creator ids and decides which
 * existing range a batch may join.
 */
package com.zenrelix.questionnaire.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeItemEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemCrForm;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemListVO;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemPagination;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemStatisticsVo;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemUpForm;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeItemService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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
 * 问卷调查结果
 */
@RestController
@Api(tags = "问卷调查结果", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqQuestionnaireOrderRangeItem")
public class OqQuestionnaireOrderRangeItemController {
    private static final Logger log = LoggerFactory.getLogger(OqQuestionnaireOrderRangeItemController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private OqQuestionnaireOrderRangeItemService oqQuestionnaireOrderRangeItemService;
    @Autowired
    private OqQuestionnaireOrderRangeService oqQuestionnaireOrderRangeService;
    @Autowired
    private OqQuestionnaireOrderService oqQuestionnaireOrderService;

    /**
     * 获取问卷调查结果列表
     *
     * @param oqQuestionnaireOrderRangeItemPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqQuestionnaireOrderRangeItemPagination oqQuestionnaireOrderRangeItemPagination) throws IOException {
        // The service applies the filters in the pagination object, and the same object is copied
        // into the response further down.
        List<OqQuestionnaireOrderRangeItemEntity> list = oqQuestionnaireOrderRangeItemService.getList(oqQuestionnaireOrderRangeItemPagination);
        List<OqQuestionnaireOrderRangeItemListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireOrderRangeItemListVO.class);
        if (StringUtil.isNotEmpty(listVO)) {
            for(OqQuestionnaireOrderRangeItemListVO vo:listVO){
                // Swaps the raw creator id for the display value that userSelectValue returns, so
                // the client never sees the stored id.
                vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
                //如果itemResult为多选的多值选中、返回将数组传到前端
                if (StringUtil.isNotEmpty(vo.getItemResult()) && vo.getItemResult().contains("[")) {
                    // A value containing "[" is read as a JSON array of strings and sent as
                    // itemResultArr. itemResult itself is then flattened: ["A","B"] loses its
                    // quotes to give [A,B], then its brackets to give A,B.
                    List<String> jsonToList = JsonUtil.getJsonToList(vo.getItemResult(), String.class);
                    vo.setItemResultArr(jsonToList);
                    //前端需要一个包含所有选中值
                    vo.setItemResult(vo.getItemResult().
                            replaceAll("\"", "")
                            .replace("[", "")
                            .replace("]", ""));
                }

                // 单选题、多选题按分号拆分选项内容返回前端
                if ("radio".equals(vo.getItemType()) || "multiSelect".equals(vo.getItemType())) {
                    if (StringUtil.isNotEmpty(vo.getItemText())) {
                        // Splits on the full-width semicolon, so an itemText of A；B；C becomes the
                        // option list [A, B, C]. An ASCII semicolon is not a separator.
                        String[] split = vo.getItemText().split("；");
                        List<String> questionItems = Arrays.asList(split);
                        vo.setQuestionItem(questionItems);
                    }
                }
            }
            // The response is built only when at least one row came back. It pairs the rows with
            // paging fields copied from the request object after getList has run.
            PageListVO vo = new PageListVO();
            vo.setList(listVO);
            PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeItemPagination, PaginationVO.class);
            vo.setPagination(page);
            return ActionResult.success(vo);
        }
        // With no rows, the response is a bare success that carries neither a list nor pagination.
        return ActionResult.success();
    }

    /**
     * 添加问卷调查结果
     *
     * @param oqQuestionnaireOrderRangeItemCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqQuestionnaireOrderRangeItemCrForm oqQuestionnaireOrderRangeItemCrForm) throws DataException {
        // The id is generated here, and the creator fields below are set after the form is copied.
        // Any id, creator or time in the request body is therefore overwritten.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        OqQuestionnaireOrderRangeItemEntity entity = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeItemCrForm, OqQuestionnaireOrderRangeItemEntity.class);
        entity.setId(mainId);
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        oqQuestionnaireOrderRangeItemService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 添加问卷调查结果
     *
     * @param map
     * @return
     */
    @PostMapping("/createResult")
    @DSTransactional
    public ActionResult createResult(@RequestBody @Valid Map<String, List<Object>> map) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The body must be {"data": [...]}. Each element is read twice: as a form, only to read
        // the first element's range and order ids, and as an entity, which is what gets saved.
        List<Object> data = map.get("data");

        List<OqQuestionnaireOrderRangeItemCrForm> jsonToList = JsonUtil.getJsonToList(data, OqQuestionnaireOrderRangeItemCrForm.class);
        List<OqQuestionnaireOrderRangeItemEntity> rangeItemList = JsonUtil.getJsonToList(data, OqQuestionnaireOrderRangeItemEntity.class);
        for (OqQuestionnaireOrderRangeItemEntity rangeItem : rangeItemList) {
            // Each incoming id is kept as itemId and replaced by a fresh uuid. An element sent
            // with id q1 is stored with itemId q1 and a new primary id, so saving the same
            // question again adds a new row.
            rangeItem.setItemId(rangeItem.getId());
            String mainId = RandomUtil.uuId();
            rangeItem.setId(mainId);
            rangeItem.setCreatorUserId(userInfo.getUserId());
            rangeItem.setCreatorTime(DateUtil.getNowDate());
        }

        // The first element decides the branch for the whole batch. A range id that is empty or
        // equal to the literal string "null" creates a new range. Any other value must match a
        // range owned by the current user, or the call fails before anything is written. data must
        // hold at least one element.
        if (jsonToList != null) {
            //判断传入的问卷范围id是否为空或者为null字符串
            if (!StringUtil.isEmpty(jsonToList.get(0).getQuestionnaireOrderRangeId()) && !"null".equals(jsonToList.get(0).getQuestionnaireOrderRangeId())) {
                //根据问卷范围id找到数据
                OqQuestionnaireOrderRangeEntity info = oqQuestionnaireOrderRangeService.getInfo(jsonToList.get(0).getQuestionnaireOrderRangeId());
                //只能提交自己的问卷范围
                if (info == null || !userInfo.getUserId().equals(info.getUserId())) {
                    return ActionResult.fail("创建失败，数据不存在");
                }
                //保存为草稿、未提交
                info.setEnabledMark(0);
                // The existing range is reset to enabledMark 0 before the items are added. Both
                // writes run under @DSTransactional, so a failure in saveBatch also undoes this
                // update.
                oqQuestionnaireOrderRangeService.update(info.getId(), info);

                // Every item in the batch is tied to the range that was looked up, whatever range
                // id the individual elements carried.
                rangeItemList.forEach(i -> i.setQuestionnaireOrderRangeId(info.getId()));
                oqQuestionnaireOrderRangeItemService.saveBatch(rangeItemList);
            }else{
                //保存为草稿、未提交
                OqQuestionnaireOrderRangeEntity oqQuestionnaireOrderRangeEntity = new OqQuestionnaireOrderRangeEntity();
                String mainId = RandomUtil.uuId();
                // The new range gets its own uuid. That same id is what the items are linked to
                // below.
                oqQuestionnaireOrderRangeEntity.setId(mainId);
                oqQuestionnaireOrderRangeEntity.setEnabledMark(0);
                // The order id comes from the first element only. The current user is recorded as
                // both creator and owner, and the later ownership check on resubmission depends on
                // that owner.
                oqQuestionnaireOrderRangeEntity.setQuestionnaireOrderId(jsonToList.get(0).getQuestionnaireOrderId());
                oqQuestionnaireOrderRangeEntity.setCreatorTime(DateUtil.getNowDate());
                oqQuestionnaireOrderRangeEntity.setCreatorUserId(userInfo.getUserId());
                oqQuestionnaireOrderRangeEntity.setUserId(userInfo.getUserId());
                oqQuestionnaireOrderRangeService.save(oqQuestionnaireOrderRangeEntity);

                // The range row is saved first, then the items that point at its id.
                rangeItemList.forEach(i -> i.setQuestionnaireOrderRangeId(mainId));
                oqQuestionnaireOrderRangeItemService.saveBatch(rangeItemList);
            }
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 获取问卷调查结果信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OqQuestionnaireOrderRangeItemInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored row as is, without the user or dictionary translation that detailInfo
        // applies.
        OqQuestionnaireOrderRangeItemEntity entity = oqQuestionnaireOrderRangeItemService.getInfo(id);
        OqQuestionnaireOrderRangeItemInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireOrderRangeItemInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取问卷调查结果详情信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqQuestionnaireOrderRangeItemInfoVO> detailInfo(@PathVariable("id") String id) {
        OqQuestionnaireOrderRangeItemEntity entity = oqQuestionnaireOrderRangeItemService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireOrderRangeItemInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireOrderRangeItemInfoVO.class);
        // itemType is replaced by the name getDicName looks up for it in the given dictionary, so
        // this response carries a display name where info returns the stored code.
        vo.setItemType(generaterSwapUtil.getDicName(vo.getItemType(), "435437180001719237"));
        return ActionResult.success(vo);
    }

    /**
     * 更新问卷调查结果
     *
     * @param id
     * @param oqQuestionnaireOrderRangeItemUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqQuestionnaireOrderRangeItemUpForm oqQuestionnaireOrderRangeItemUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The existing row is fetched only to confirm that it exists. The update is then built
        // from the form alone, with no creator fields copied from the stored row.
        OqQuestionnaireOrderRangeItemEntity entity = oqQuestionnaireOrderRangeItemService.getInfo(id);
        if (entity != null) {
            OqQuestionnaireOrderRangeItemEntity subentity = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeItemUpForm, OqQuestionnaireOrderRangeItemEntity.class);
            oqQuestionnaireOrderRangeItemService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除问卷调查结果
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The response is success whether or not a row with this id existed.
        OqQuestionnaireOrderRangeItemEntity entity = oqQuestionnaireOrderRangeItemService.getInfo(id);
        if (entity != null) {
            //删除主表
            oqQuestionnaireOrderRangeItemService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 统计问卷调查结果
     *
     * @param itemId 以逗号分隔的两个id
     * @return
     */
    @GetMapping("/statistics/{itemId}")
    @DSTransactional
    public ActionResult statistics(@PathVariable("itemId") String itemId) {
        // The path value must hold at least two comma-separated ids. The first two are passed to
        // statisticResultData in order, and any further ids are ignored: "a,b" gives ("a", "b").
        String[] split = itemId.split(",");
        List<String> list = Arrays.asList(split);
        OqQuestionnaireOrderRangeItemStatisticsVo itemStatistics = oqQuestionnaireOrderRangeItemService.statisticResultData(list.get(0), list.get(1));
        return ActionResult.success(itemStatistics);
    }

}
