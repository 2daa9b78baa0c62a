/*
 * Exposes REST endpoints for listing, reading, creating, updating and deleting questionnaire
 * items, each linked to a questionnaire row through its questId. Reads go through
 * OqQuestionnaireItemService and are converted to view objects by JSON round-trips. They are then
 * enriched: GeneraterSwapUtil turns creator ids into display values and item types into dictionary
 * names, and radio or multiSelect items get their option text split into a list. Writes run under
 * @DSTransactional, so an item and its linked questionnaire are saved, updated or removed
 * together.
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
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireListVO;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnaireModel;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemCrForm;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemListVO;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemPagination;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemUpForm;
import com.zenrelix.questionnaire.service.OqQuestionnaireItemService;
import com.zenrelix.questionnaire.service.OqQuestionnaireService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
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
 * 问卷调查模板调查项
 *
 */
@Slf4j
@RestController
@Api(tags = "问卷调查模板调查项", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqQuestionnaireItem")
public class OqQuestionnaireItemController {

    /**
     * Turns stored user ids into display values and item type codes into dictionary names for the
     * responses.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Supplies the current user; create reads its user id to stamp the creator on new items.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OqQuestionnaireItemService oqQuestionnaireItemService;
    /**
     * Writes and looks up the questionnaire rows that items point to through questId.
     */
    @Autowired
    private OqQuestionnaireService oqQuestionnaireService;

    /**
     * 列表
     *
     * @param oqQuestionnaireItemPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqQuestionnaireItemPagination oqQuestionnaireItemPagination) throws IOException {
        // The creator id is swapped before the JSON conversion, so each converted VO already
        // carries the display value rather than the raw id.
        List<OqQuestionnaireItemEntity> list = oqQuestionnaireItemService.getList(oqQuestionnaireItemPagination);
        for (OqQuestionnaireItemEntity entity : list) {
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
        }
        List<OqQuestionnaireItemListVO> listVO = JsonUtil.getJsonToList(list,OqQuestionnaireItemListVO.class);
        for (OqQuestionnaireItemListVO oqQuestionnaireItemVO : listVO) {
            //调查项类型
            oqQuestionnaireItemVO.setItemTypeName(generaterSwapUtil.getDicName(oqQuestionnaireItemVO.getItemType(),"435437180001719237"));
            // Each row triggers its own questionnaire lookup by questId, so a page of n items
            // costs n extra reads; rows with no matching questionnaire leave oq_questionnaire
            // unset.
            OqQuestionnaireEntity oqQuestionnaireEntity = oqQuestionnaireItemService.getOqQuestionnaire(oqQuestionnaireItemVO.getQuestId());
            if (ObjectUtil.isNotEmpty(oqQuestionnaireEntity)) {
                oqQuestionnaireItemVO.setOq_questionnaire(JsonUtil.getJsonToBean(oqQuestionnaireEntity, OqQuestionnaireListVO.class));
            }


            // Only choice-type items carry options: their itemText holds the options separated by
            // the full-width semicolon, and other item types leave questionItem unset.
            if ("radio".equals(oqQuestionnaireItemVO.getItemType()) || "multiSelect".equals(oqQuestionnaireItemVO.getItemType())) {
//            按分号隔开

                if (StringUtil.isNotEmpty(oqQuestionnaireItemVO.getItemText())) {
                    // Splitting "A；B；C" gives ["A","B","C"], while an ASCII semicolon does not
                    // split, so "A;B" stays one option; Arrays.asList returns a fixed-size list
                    // backed by the array.
                    String[] split = oqQuestionnaireItemVO.getItemText().split("；");
                    List<String> questionItems = Arrays.asList(split);
                    oqQuestionnaireItemVO.setQuestionItem(questionItems);
                }
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination request object is converted into the response pagination, so the page
        // fields returned are the ones that object holds.
        PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnaireItemPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 列表
     *
     * @param templateId 模板主键
     * @return
     */
    @GetMapping("/getListByTemplateId/{templateId}")
    public ActionResult getListByTemplateId(@PathVariable("templateId") String templateId) {
        // Unlike list, this path keeps the raw creator id and attaches no questionnaire; it only
        // adds the type name and the split options.
        List<OqQuestionnaireItemEntity> listByTemplateId = oqQuestionnaireItemService.getListByTemplateId(templateId);
        List<OqQuestionnaireItemListVO> listVO = JsonUtil.getJsonToList(listByTemplateId, OqQuestionnaireItemListVO.class);
        if (StringUtil.isNotEmpty(listVO)) {
            for (OqQuestionnaireItemListVO oqQuestionnaireItemListVO : listVO) {
                oqQuestionnaireItemListVO.setItemTypeName(generaterSwapUtil.getDicName(oqQuestionnaireItemListVO.getItemType(),"435437180001719237"));


                if ("radio".equals(oqQuestionnaireItemListVO.getItemType()) || "multiSelect".equals(oqQuestionnaireItemListVO.getItemType())) {
//            按分号隔开

                    if (StringUtil.isNotEmpty(oqQuestionnaireItemListVO.getItemText())) {
                        // Same rule as in list: "A；B" becomes ["A","B"], and empty itemText leaves
                        // questionItem unset.
                        String[] split = oqQuestionnaireItemListVO.getItemText().split("；");
                        List<String> list = Arrays.asList(split);
                        oqQuestionnaireItemListVO.setQuestionItem(list);
                    }

                }


            }
        }


        return ActionResult.success(listVO);
    }

    /**
     * A fresh uuid becomes the item id; the creator id and time are set on the form before
     * conversion so they reach the entity through the JSON copy.
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqQuestionnaireItemCrForm oqQuestionnaireItemCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        oqQuestionnaireItemCrForm.setCreatorUserId(userInfo.getUserId());
        oqQuestionnaireItemCrForm.setCreatorTime(DateUtil.getNow());
        OqQuestionnaireItemEntity entity = JsonUtil.getJsonToBean(oqQuestionnaireItemCrForm, OqQuestionnaireItemEntity.class);
        entity.setId(mainId);
        oqQuestionnaireItemService.save(entity);
        // The nested questionnaire is saved as a new row whose id is the questId sent in the form,
        // which is what links item and questionnaire; an exception from this save also rolls back
        // the item insert.
        if (ObjectUtil.isNotEmpty(oqQuestionnaireItemCrForm.getOq_questionnaire())) {
            OqQuestionnaireEntity oq_questionnaireentity = JsonUtil.getJsonToBean(oqQuestionnaireItemCrForm.getOq_questionnaire(),
                    OqQuestionnaireEntity.class);

            oq_questionnaireentity.setId(entity.getQuestId());
            oqQuestionnaireService.save(oq_questionnaireentity);
        }
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OqQuestionnaireItemInfoVO> info(@PathVariable("id") String id) {
        OqQuestionnaireItemEntity entity = oqQuestionnaireItemService.getInfo(id);
        // A missing id returns a failure result rather than an exception.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireItemInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireItemInfoVO.class);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));

        // The questionnaire is fetched by the stored item's questId and converted as found.
        QueryWrapper<OqQuestionnaireEntity> queryWrapperOqQuestionnaire = new QueryWrapper<>();
        queryWrapperOqQuestionnaire.lambda().eq(OqQuestionnaireEntity::getId, entity.getQuestId());
        OqQuestionnaireEntity oq_questionnaireEntity = oqQuestionnaireService.getOne(queryWrapperOqQuestionnaire);
        vo.setOq_questionnaire(JsonUtil.getJsonToBean(oq_questionnaireEntity, OqQuestionnaireModel.class));

        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqQuestionnaireItemInfoVO> detailInfo(@PathVariable("id") String id) {
        OqQuestionnaireItemEntity entity = oqQuestionnaireItemService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireItemInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireItemInfoVO.class);
        QueryWrapper<OqQuestionnaireEntity> queryWrapperOqQuestionnaire = new QueryWrapper<>();
        queryWrapperOqQuestionnaire.lambda().eq(OqQuestionnaireEntity::getId, entity.getQuestId());
        OqQuestionnaireEntity oq_questionnaireEntity = oqQuestionnaireService.getOne(queryWrapperOqQuestionnaire);
        // When no questionnaire matches, detail substitutes an empty one, so the converted model
        // is an empty object rather than one built from null.
        if (ObjectUtil.isEmpty(oq_questionnaireEntity)) {
            oq_questionnaireEntity= new OqQuestionnaireEntity();
        }
        vo.setOq_questionnaire(JsonUtil.getJsonToBean(oq_questionnaireEntity, OqQuestionnaireModel.class));
        // Unlike list, detail overwrites itemType itself with the dictionary name, so clients of
        // this endpoint see the name in place of the code.
        vo.setItemType(generaterSwapUtil.getDicName(vo.getItemType(), "435437180001719237"));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));

        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqQuestionnaireItemUpForm oqQuestionnaireItemUpForm) throws DataException {
        userProvider.get();
        OqQuestionnaireItemEntity entity = oqQuestionnaireItemService.getInfo(id);
        if (entity != null) {
            // The form becomes the new entity, and the creator fields are copied from the stored
            // row so the update carries the stored creator values instead of the form's.
            OqQuestionnaireItemEntity subentity = JsonUtil.getJsonToBean(oqQuestionnaireItemUpForm, OqQuestionnaireItemEntity.class);
            //保留原单据中的字段值
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            oqQuestionnaireItemService.update(id, subentity);

            //编辑子表
            if (ObjectUtil.isNotEmpty(oqQuestionnaireItemUpForm.getOq_questionnaire())) {
                QueryWrapper<OqQuestionnaireEntity> queryWrapperOqQuestionnaire = new QueryWrapper<>();
                // The lookup uses the stored item's questId, not a questId from the form, so the
                // questionnaire touched is the one the item pointed to before this update.
                queryWrapperOqQuestionnaire.lambda().eq(OqQuestionnaireEntity::getId, entity.getQuestId());
                OqQuestionnaireEntity oq_questionnaireOneEntity = oqQuestionnaireService.getOne(queryWrapperOqQuestionnaire);
                // Only an existing questionnaire is updated; without one the item update stands alone.
                if (oq_questionnaireOneEntity != null) {
                    OqQuestionnaireEntity oq_questionnaireentity = JsonUtil.getJsonToBean(oqQuestionnaireItemUpForm.getOq_questionnaire(), OqQuestionnaireEntity.class);
                    // The id is forced to that questId, so updateById targets the existing row
                    // whatever id the form's questionnaire holds.
                    oq_questionnaireentity.setId(entity.getQuestId());
                    oqQuestionnaireService.updateById(oq_questionnaireentity);
                }
            }
            return ActionResult.success("更新成功");
        } else {
            // An unknown id gives a failure result and writes nothing.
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
        OqQuestionnaireItemEntity entity = oqQuestionnaireItemService.getInfo(id);
        if (entity != null) {
            // The item is removed before the item check below, so that check no longer sees this
            // item under questId.
            oqQuestionnaireItemService.delete(entity);

            QueryWrapper<OqQuestionnaireEntity> queryWrapperOqQuestionnaire = new QueryWrapper<>();
            queryWrapperOqQuestionnaire.lambda().eq(OqQuestionnaireEntity::getId, entity.getQuestId());
            // The questionnaire row whose id equals this item's questId goes with its last item
            // only, within the same transaction as the item delete; the other items keep it.
            if (oqQuestionnaireService.GetOqQuestionnaireItemList(entity.getQuestId()).isEmpty()) {
                oqQuestionnaireService.remove(queryWrapperOqQuestionnaire);
            }
        }
        // An id with no stored item still gets the success message, and nothing is deleted.
        return ActionResult.success("删除成功");
    }
}
