/*
 * Serves the REST endpoints for questionnaire range rows, each of which points to an order row
 * through its questionnaireOrderId. Listing and reading return the range data together with the
 * linked order. Stored user ids are passed through generaterSwapUtil.userSelectValue before they
 * are returned. Create, update and delete run under @DSTransactional. Each writes the range row
 * first and then, when the request carries order data or the order is no longer referenced,
 * touches the order row whose id is the range row's questionnaireOrderId.
 */
package com.zenrelix.questionnaire.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderModel;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangeCrForm;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangeInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangeListVO;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangePagination;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangeUpForm;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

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
 * 调查问卷人员表
 */
@RestController
@Api(tags = "调查问卷人员表", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqQuestionnaireOrderRange")
public class OqQuestionnaireOrderRangeController {
	private static final Logger log = LoggerFactory.getLogger(OqQuestionnaireOrderRangeController.class);
    @Autowired
	private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OqQuestionnaireOrderRangeService oqQuestionnaireOrderRangeService;
	@Autowired
	private OqQuestionnaireOrderService oqQuestionnaireOrderService;
    /**
     * 列表
     *
     * @param oqQuestionnaireOrderRangePagination 列表查询条件
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqQuestionnaireOrderRangePagination oqQuestionnaireOrderRangePagination) throws IOException {
        // The same pagination object is converted to a PaginationVO at the end, so whatever page
        // data the service sets on it during this call is what the response carries.
        List<OqQuestionnaireOrderRangeEntity> list = oqQuestionnaireOrderRangeService.getList(oqQuestionnaireOrderRangePagination);
        for (OqQuestionnaireOrderRangeEntity entity : list){
            // The creator id is swapped on the entity before the JSON conversion, so the list VOs
            // inherit the swapped value without a second call.
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<OqQuestionnaireOrderRangeListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireOrderRangeListVO.class);
        for (OqQuestionnaireOrderRangeListVO oqQuestionnaireOrderRangeVO : listVO) {
             // One order lookup is made per row, so a page of 20 rows costs 20 getInfo calls on
             // top of the list query.
             OqQuestionnaireOrderEntity info = oqQuestionnaireOrderService.getInfo(oqQuestionnaireOrderRangeVO.getQuestionnaireOrderId());
             // A row whose order is missing is listed without the order's name and template.
             if (info != null) {
                 oqQuestionnaireOrderRangeVO.setQuestionnaireOrderName(info.getOrderName());
                 oqQuestionnaireOrderRangeVO.setOrderTemplateId(info.getQuestionnaireId());
             }
             // userId is swapped after the order lookup, which reads only questionnaireOrderId, so
             // the order of these steps does not affect the lookup.
             oqQuestionnaireOrderRangeVO.setUserId(generaterSwapUtil.userSelectValue(oqQuestionnaireOrderRangeVO.getUserId()));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
    /**
     * 添加
     *
     * @param oqQuestionnaireOrderRangeCrForm   实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqQuestionnaireOrderRangeCrForm oqQuestionnaireOrderRangeCrForm) throws DataException {
            // The id is generated up front and set on the saved range row.
            String mainId = RandomUtil.uuId();
            // Creator id and time are set on the form before conversion, so the JSON copy carries
            // them into the entity.
            UserInfo userInfo= userProvider.get();
            oqQuestionnaireOrderRangeCrForm.setCreatorUserId(userInfo.getUserId());
            oqQuestionnaireOrderRangeCrForm.setCreatorTime(DateUtil.getNow());
            OqQuestionnaireOrderRangeEntity entity = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeCrForm, OqQuestionnaireOrderRangeEntity.class);
            // The generated id is set after conversion, so any id sent in the form is overwritten.
            entity.setId(mainId);
            // A new member row starts at 1, not yet filled in, as the rows an internal task makes.
            entity.setEnabledMark(1);
            oqQuestionnaireOrderRangeService.save(entity);
             //附表
            if (ObjectUtil.isNotEmpty(oqQuestionnaireOrderRangeCrForm.getOq_questionnaire_order())) {
            OqQuestionnaireOrderEntity oq_questionnaire_orderentity = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeCrForm.getOq_questionnaire_order(), OqQuestionnaireOrderEntity.class);
            // The order takes the range row's questionnaireOrderId as its own id, which is the
            // link info, update and delete later follow.
            oq_questionnaire_orderentity.setId(entity.getQuestionnaireOrderId());
            // If this save throws, the transaction also rolls back the range row saved above.
            oqQuestionnaireOrderService.save(oq_questionnaire_orderentity);
        }
        return ActionResult.success("创建成功");
    }
    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OqQuestionnaireOrderRangeInfoVO> info(@PathVariable("id") String id) {
        OqQuestionnaireOrderRangeEntity entity = oqQuestionnaireOrderRangeService.getInfo(id);
        if (entity == null) {
            // A missing id yields a failed result rather than an empty VO.
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireOrderRangeInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireOrderRangeInfoVO.class);
        // The swap is done on the VO after conversion, so the entity itself keeps the stored id.
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        QueryWrapper<OqQuestionnaireOrderEntity> queryWrapperOqQuestionnaireOrder = new QueryWrapper<>();
        queryWrapperOqQuestionnaireOrder.lambda().eq(OqQuestionnaireOrderEntity::getId, entity.getQuestionnaireOrderId());
        // Unlike detailInfo, no empty order is substituted here; whatever getOne returns is passed
        // straight to the conversion.
        OqQuestionnaireOrderEntity oq_questionnaire_orderEntity = oqQuestionnaireOrderService.getOne(queryWrapperOqQuestionnaireOrder);
        vo.setOq_questionnaire_order(JsonUtil.getJsonToBean(oq_questionnaire_orderEntity, OqQuestionnaireOrderModel.class));
        return ActionResult.success(vo);
    }
	/**
     * 详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqQuestionnaireOrderRangeInfoVO> detailInfo(@PathVariable("id") String id) {
        OqQuestionnaireOrderRangeEntity entity = oqQuestionnaireOrderRangeService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireOrderRangeInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireOrderRangeInfoVO.class);
        QueryWrapper<OqQuestionnaireOrderEntity> queryWrapperOqQuestionnaireOrder = new QueryWrapper<>();
        queryWrapperOqQuestionnaireOrder.lambda().eq(OqQuestionnaireOrderEntity::getId, entity.getQuestionnaireOrderId());
        OqQuestionnaireOrderEntity oq_questionnaire_orderEntity = oqQuestionnaireOrderService.getOne(queryWrapperOqQuestionnaireOrder);
        // When no order matches, an empty one is used, so the detail VO always carries an order
        // object, with its fields unset.
        if (ObjectUtil.isEmpty(oq_questionnaire_orderEntity)){
            oq_questionnaire_orderEntity = new OqQuestionnaireOrderEntity();
        }
		vo.setOq_questionnaire_order(JsonUtil.getJsonToBean(oq_questionnaire_orderEntity, OqQuestionnaireOrderModel.class));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param oqQuestionnaireOrderRangeUpForm   实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqQuestionnaireOrderRangeUpForm oqQuestionnaireOrderRangeUpForm) throws DataException {
            userProvider.get();
            OqQuestionnaireOrderRangeEntity entity = oqQuestionnaireOrderRangeService.getInfo(id);
            if (entity != null) {
                // The form is copied into a fresh entity and is not merged with the stored row.
                OqQuestionnaireOrderRangeEntity subentity = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeUpForm, OqQuestionnaireOrderRangeEntity.class);
                // Creator id and time come from the stored row, so an update keeps the original
                // values whatever the form holds.
                subentity.setCreatorUserId(entity.getCreatorUserId());
                subentity.setCreatorTime(entity.getCreatorTime());
                // The path id is passed separately, so the row updated is the one named in the
                // URL.
                oqQuestionnaireOrderRangeService.update(id, subentity);
                if (ObjectUtil.isNotEmpty(oqQuestionnaireOrderRangeUpForm.getOq_questionnaire_order())) {
                    QueryWrapper<OqQuestionnaireOrderEntity> queryWrapperOqQuestionnaireOrder = new QueryWrapper<>();
                    // The lookup uses the questionnaireOrderId read before the update, so it
                    // targets the order this row pointed to before the request, even if the form
                    // changes that link.
                    queryWrapperOqQuestionnaireOrder.lambda().eq(OqQuestionnaireOrderEntity::getId, entity.getQuestionnaireOrderId());
                    OqQuestionnaireOrderEntity oq_questionnaire_orderOneEntity = oqQuestionnaireOrderService.getOne(queryWrapperOqQuestionnaireOrder);
                    // Only an existing order is updated; without one the range update stands alone.
                    if (oq_questionnaire_orderOneEntity != null) {
                        OqQuestionnaireOrderEntity oq_questionnaire_orderentity = JsonUtil.getJsonToBean(oqQuestionnaireOrderRangeUpForm.getOq_questionnaire_order(), OqQuestionnaireOrderEntity.class);
                        // The id is forced to that same order id, so updateById cannot reach a
                        // different order row.
                        oq_questionnaire_orderentity.setId(entity.getQuestionnaireOrderId());
                        oqQuestionnaireOrderService.updateById(oq_questionnaire_orderentity);
                    }
                }
                return ActionResult.success("更新成功");
            } else {
                // Nothing is written when the range row is missing.
                return ActionResult.fail("更新失败，数据不存在");
            }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id skips every removal, yet the method still reports success below.
        OqQuestionnaireOrderRangeEntity entity = oqQuestionnaireOrderRangeService.getInfo(id);
        if (entity != null) {
             // The range row and, once no other range row refers to it, the order row it
             // references are removed under one transaction, so a failure in the second removal
             // also undoes the first.
             oqQuestionnaireOrderRangeService.delete(entity);
              QueryWrapper<OqQuestionnaireOrderEntity> queryWrapperOqQuestionnaireOrder = new QueryWrapper<>();
              queryWrapperOqQuestionnaireOrder.lambda().eq(OqQuestionnaireOrderEntity::getId, entity.getQuestionnaireOrderId());
              // The check runs after the range row is deleted, so that row is not counted.
              // Example: with two range rows on one order, deleting the first leaves one reference
              // and keeps the order; deleting the second leaves none and removes it.
              if (oqQuestionnaireOrderService.getOrderRangeListByOrderId(entity.getQuestionnaireOrderId()).isEmpty()) {
                  oqQuestionnaireOrderService.remove(queryWrapperOqQuestionnaireOrder);
              }
        }
        // Success is returned whether or not a row was found and deleted.
        return ActionResult.success("删除成功");
    }
}
