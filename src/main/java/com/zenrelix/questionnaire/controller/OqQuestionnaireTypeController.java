/*
 * Serves the REST endpoints for questionnaire template categories: a tree by parent id, a paged
 * list, create, read, update, delete and a duplicate check on code and name. Every handler goes
 * through OqQuestionnaireTypeService and uses JsonUtil to convert between forms, entities and view
 * objects. GeneraterSwapUtil turns stored creator and modifier ids into display values before they
 * are returned. Deleting a category first asks OqQuestionnaireService whether any questionnaire
 * still references it, and refuses to remove it if one does.
 */
package com.zenrelix.questionnaire.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireTypeEntity;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeCrForm;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeListVO;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypePagination;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeUpForm;
import com.zenrelix.questionnaire.service.OqQuestionnaireService;
import com.zenrelix.questionnaire.service.OqQuestionnaireTypeService;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 问卷调查模板分类
 */
@RestController
@Api(tags = "问卷调查模板分类", value = "questionnaire")
@RequestMapping("/api/questionnaire/OqQuestionnaireType")
public class OqQuestionnaireTypeController {
    private static final Logger log = LoggerFactory.getLogger(OqQuestionnaireTypeController.class);

    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OqQuestionnaireTypeService oqQuestionnaireTypeService;
     @Autowired
     private OqQuestionnaireService oqQuestionnaireService;
    /**
     * 获取问卷调查模板分类树
     *
     * @param parentId
     * @return
     */
    @GetMapping("/getListTree")
    public ActionResult getListTree(@RequestParam String parentId) {
        // The tree is built entirely by the service, starting from the given parentId. parentId is
        // a required request parameter.
        List<OqQuestionnaireTypeInfoVO> listVO = oqQuestionnaireTypeService.getListTree(parentId);
        return ActionResult.success(listVO);
    }

    /**
     * 获取问卷调查模板分类列表
     *
     * @param oqQuestionnaireTypePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OqQuestionnaireTypePagination oqQuestionnaireTypePagination) throws IOException {
        List<OqQuestionnaireTypeEntity> list = oqQuestionnaireTypeService.getList(oqQuestionnaireTypePagination);
        for (OqQuestionnaireTypeEntity entity : list) {
            // The user ids are swapped on the entities before conversion, so the list VOs carry
            // display values rather than raw ids.
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(generaterSwapUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        // Unlike the answer-row list, this builds a paged response even when the list is empty.
        List<OqQuestionnaireTypeListVO> listVO = JsonUtil.getJsonToList(list, OqQuestionnaireTypeListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging fields are copied from the request object after getList has run with it.
        PaginationVO page = JsonUtil.getJsonToBean(oqQuestionnaireTypePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加问卷调查模板分类
     *
     * @param oqQuestionnaireTypeCrForm
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OqQuestionnaireTypeCrForm oqQuestionnaireTypeCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // The creator fields are written onto the form before it is copied, so they override
        // anything the client sent in those fields.
        oqQuestionnaireTypeCrForm.setCreatorUserId(userInfo.getUserId());
        oqQuestionnaireTypeCrForm.setCreatorTime(DateUtil.getNow());
        OqQuestionnaireTypeEntity entity = JsonUtil.getJsonToBean(oqQuestionnaireTypeCrForm, OqQuestionnaireTypeEntity.class);
        entity.setId(mainId);
        // New categories always start with enabledMark 1.
        entity.setEnabledMark(1);
        oqQuestionnaireTypeService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 获取问卷调查模板分类信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OqQuestionnaireTypeInfoVO> info(@PathVariable("id") String id) {
        OqQuestionnaireTypeEntity entity = oqQuestionnaireTypeService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OqQuestionnaireTypeInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireTypeInfoVO.class);
        // Both the creator and the last modifier are shown as display values. detailInfo below
        // returns the same view, built the same way.
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 获取问卷调查模板分类详情信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OqQuestionnaireTypeInfoVO> detailInfo(@PathVariable("id") String id) {
        OqQuestionnaireTypeEntity entity = oqQuestionnaireTypeService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        // Same lookup, null check and user translation as info.
        OqQuestionnaireTypeInfoVO vo = JsonUtil.getJsonToBean(entity, OqQuestionnaireTypeInfoVO.class);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 更新问卷调查模板分类
     *
     * @param id
     * @param oqQuestionnaireTypeUpForm
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OqQuestionnaireTypeUpForm oqQuestionnaireTypeUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        OqQuestionnaireTypeEntity entity = oqQuestionnaireTypeService.getInfo(id);
        if (entity != null) {
            // The modifier and modify time are set on the form before conversion, so the client
            // cannot supply them.
            oqQuestionnaireTypeUpForm.setLastModifyUserId(userInfo.getUserId());
            oqQuestionnaireTypeUpForm.setLastModifyTime(DateUtil.getNow());
            OqQuestionnaireTypeEntity subentity = JsonUtil.getJsonToBean(oqQuestionnaireTypeUpForm, OqQuestionnaireTypeEntity.class);
            //防止创建者、创建时间在修改时被替换
            subentity.setCreatorUserId(entity.getCreatorUserId());
            // The creator and creation time are copied back from the stored row. This keeps them
            // from being replaced by whatever the update form produced for those fields.
            subentity.setCreatorTime(entity.getCreatorTime());
            oqQuestionnaireTypeService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除问卷调查模板分类
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // A missing id falls through to a bare success with no data.
        OqQuestionnaireTypeEntity entity = oqQuestionnaireTypeService.getInfo(id);
        if (entity != null) {
            //先判断该分类下有无问卷
            List<OqQuestionnaireEntity> list = oqQuestionnaireService.list(Wrappers.<OqQuestionnaireEntity>lambdaQuery().eq(OqQuestionnaireEntity::getQuestionnaireTypeId, entity.getId()));
            if (list.isEmpty()) {
                //删除主表
                oqQuestionnaireTypeService.delete(entity);
                return ActionResult.success("删除成功");
            }else{
                // When questionnaires still reference the category, nothing is deleted. The call
                // still reports success, but its data is the list of those questionnaires, so
                // callers must check the payload to tell this case from a real deletion.
                return ActionResult.success(list);
            }
        }
        return ActionResult.success();
    }

    /**
     * 校验类型名称、code是否都存在
     *
     * @param code 编号
     * @param name 名称
     * @return
     */
    @GetMapping("/judgeRepeatByCodeAndName")
    public ActionResult judgeRepeatByCodeAndName(String code,String name) {
        // code and name are bound from request parameters of the same names and may be absent. The
        // response is the list of categories that judgeRepeatByCodeAndName returns, and the
        // service decides what counts as a match.
        List<OqQuestionnaireTypeEntity> oqQuestionnaireTypeEntities = oqQuestionnaireTypeService.judgeRepeatByCodeAndName(code,name);
        return ActionResult.success(oqQuestionnaireTypeEntities);
    }

}
