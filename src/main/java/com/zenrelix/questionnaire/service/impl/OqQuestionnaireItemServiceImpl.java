/*
 * Serves questionnaire items, which are rows tied to a parent questionnaire by questId, on top of
 * the MyBatis-Plus base service, adding filtered, sorted and paged listing plus plain single-row
 * operations. getList builds one item query from the pagination filters. When a template name is
 * given, it first asks the questionnaire service for matching parents and narrows the items to
 * theirs. getTypeList builds the same kind of query without the questId and template filters, and
 * can return an unpaged list. Both sort either by descending id or by a caller-named entity field,
 * mapped to its column through its TableField annotation.
 */
package com.zenrelix.questionnaire.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;
import com.zenrelix.questionnaire.mapper.OqQuestionnaireItemMapper;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemPagination;
import com.zenrelix.questionnaire.service.OqQuestionnaireItemService;
import com.zenrelix.questionnaire.service.OqQuestionnaireService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 问卷项
 *
 */
@Service
public class OqQuestionnaireItemServiceImpl extends ServiceImpl<OqQuestionnaireItemMapper, OqQuestionnaireItemEntity> implements OqQuestionnaireItemService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Parent questionnaire service, used to turn a template name into questionnaire ids and to
     * load a single parent questionnaire.
     */
    @Autowired
    private OqQuestionnaireService oqQuestionnaireService;

    /**
     * Filters are applied only when set: questId and itemType must match exactly, and itemText
     * matches as a substring; the template name keeps the items of the templates whose name contains
     * it. With no filters, every item is returned a page at a time.
     */
    @Override
    public List<OqQuestionnaireItemEntity> getList(OqQuestionnaireItemPagination oqQuestionnaireItemPagination) {
        String userId = userProvider.get().getUserId();
        // 数据权限范围
        List<String> AllIdList = new ArrayList<>();
        // total counts the parent-table filters in use; together with AllIdList it decides at the
        // end whether an empty result is returned without querying.
        int total = 0;
        int oqQuestionnaireItemNum = 0;
        QueryWrapper<OqQuestionnaireItemEntity> oqQuestionnaireItemQueryWrapper = new QueryWrapper<>();
        int oqQuestionnaireNum = 0;
        QueryWrapper oqQuestionnaireQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(oqQuestionnaireItemPagination.getQuestId())) {
            oqQuestionnaireItemNum++;
            oqQuestionnaireItemQueryWrapper.lambda().eq(OqQuestionnaireItemEntity::getQuestId, oqQuestionnaireItemPagination.getQuestId());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireItemPagination.getItemType())) {
            oqQuestionnaireItemNum++;
            oqQuestionnaireItemQueryWrapper.lambda().eq(OqQuestionnaireItemEntity::getItemType, oqQuestionnaireItemPagination.getItemType());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireItemPagination.getItemText())) {
            oqQuestionnaireItemNum++;
            // MyBatis-Plus like wraps the value in wildcards on both sides, so this is a substring
            // match on the item text.
            oqQuestionnaireItemQueryWrapper.lambda().like(OqQuestionnaireItemEntity::getItemText, oqQuestionnaireItemPagination.getItemText());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireItemPagination.getJsbos_oq_questionnaire_jsbos_questName())) {
            oqQuestionnaireNum++;
            // The column is named as a string because this wrapper is untyped; it is a substring
            // match on the questionnaire name.
            oqQuestionnaireQueryWrapper.like("QUEST_NAME", oqQuestionnaireItemPagination.getJsbos_oq_questionnaire_jsbos_questName());
        }
        // 子表条件: 模板名称匹配的模板下的问卷项
        if (oqQuestionnaireNum > 0) {
            // Two round trips: first the questionnaires whose name matches, then every item under
            // them, keeping only the item ids. For example, a name matching questionnaires A and B
            // yields the ids of all items of A and B.
            List<OqQuestionnaireEntity> oqQuestionnaireList = oqQuestionnaireService.list(oqQuestionnaireQueryWrapper);
            List<String> questIdList = oqQuestionnaireList.stream().map(OqQuestionnaireEntity::getId).collect(Collectors.toList());
            if (questIdList.size() > 0) {
                AllIdList = this.list(new QueryWrapper<OqQuestionnaireItemEntity>().lambda().in(OqQuestionnaireItemEntity::getQuestId, questIdList))
                        .stream().map(OqQuestionnaireItemEntity::getId).collect(Collectors.toList());
            }
            // Counted even when nothing matched, so an empty AllIdList after this means the filter
            // was set but found no items, which leads to an empty result below rather than an
            // unfiltered page.
            total += oqQuestionnaireNum;
        }
        // The id restriction is ANDed with the item filters above, so the page holds only items
        // under matching templates that also pass the questId, itemType and itemText filters.
        if (AllIdList.size() > 0) {
            oqQuestionnaireItemQueryWrapper.lambda().in(OqQuestionnaireItemEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(oqQuestionnaireItemPagination.getSidx())) {
            oqQuestionnaireItemQueryWrapper.lambda().orderByDesc(OqQuestionnaireItemEntity::getId);
        } else {  //按指定字段排序
            try {
                String sidx = oqQuestionnaireItemPagination.getSidx();
                //反射机制
                OqQuestionnaireItemEntity oqQuestionnaireItemEntity = new OqQuestionnaireItemEntity();
                // sidx must be the Java field name of the entity, not the column; the column comes
                // from that field's TableField value. If no field has that name, the exception is
                // printed and the query runs with no ordering at all.
                Field declaredField = oqQuestionnaireItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotationById = declaredField.getAnnotation(TableField.class);     //获取属性上的注解
                String value = annotationById.value();                       //获取值
                // Any sort value other than "asc", in any letter case, sorts descending.
                oqQuestionnaireItemQueryWrapper = "asc".equals(oqQuestionnaireItemPagination.getSort().toLowerCase()) ? (QueryWrapper<OqQuestionnaireItemEntity>) oqQuestionnaireItemQueryWrapper.orderByAsc(value) : (QueryWrapper<OqQuestionnaireItemEntity>) oqQuestionnaireItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //部门子部门
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<OqQuestionnaireItemEntity> page = new Page<>(oqQuestionnaireItemPagination.getCurrentPage(),
                    oqQuestionnaireItemPagination.getPageSize());
            IPage<OqQuestionnaireItemEntity> userIPage = this.page(page, oqQuestionnaireItemQueryWrapper);
            // The page records and the overall match count go to setData, whose returned list
            // becomes the result.
            return oqQuestionnaireItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OqQuestionnaireItemEntity> list = new ArrayList<>();
            return oqQuestionnaireItemPagination.setData(list, list.size());
        }
    }

    @Override
    public List<OqQuestionnaireItemEntity> getTypeList(OqQuestionnaireItemPagination oqQuestionnaireItemPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        // 数据权限范围
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireItemNum = 0;
        QueryWrapper<OqQuestionnaireItemEntity> oqQuestionnaireItemQueryWrapper = new QueryWrapper<>();
        int oqQuestionnaireNum = 0;
        QueryWrapper oqQuestionnaireQueryWrapper = new QueryWrapper<>();
        // Only itemType and itemText filter here; questId and the template name in the pagination
        // object are ignored.
        if (StringUtil.isNotEmpty(oqQuestionnaireItemPagination.getItemType())) {
            oqQuestionnaireItemNum++;
            oqQuestionnaireItemQueryWrapper.lambda().eq(OqQuestionnaireItemEntity::getItemType, oqQuestionnaireItemPagination.getItemType());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireItemPagination.getItemText())) {
            oqQuestionnaireItemNum++;
            oqQuestionnaireItemQueryWrapper.lambda().like(OqQuestionnaireItemEntity::getItemText, oqQuestionnaireItemPagination.getItemText());
        }
        // Nothing in this method fills AllIdList or raises total, so this id restriction is not
        // added and the guard below always takes the paged branch.
        if (AllIdList.size() > 0) {
            oqQuestionnaireItemQueryWrapper.lambda().in(OqQuestionnaireItemEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(oqQuestionnaireItemPagination.getSidx())) {
            oqQuestionnaireItemQueryWrapper.lambda().orderByDesc(OqQuestionnaireItemEntity::getId);
        } else {  //按指定字段排序
            try {
                String sidx = oqQuestionnaireItemPagination.getSidx();
                //反射机制
                OqQuestionnaireItemEntity oqQuestionnaireItemEntity = new OqQuestionnaireItemEntity();
                Field declaredField = oqQuestionnaireItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotationById = declaredField.getAnnotation(TableField.class);     //获取属性上的注解
                String value = annotationById.value();                       //获取值
                oqQuestionnaireItemQueryWrapper = "asc".equals(oqQuestionnaireItemPagination.getSort().toLowerCase()) ? (QueryWrapper<OqQuestionnaireItemEntity>) oqQuestionnaireItemQueryWrapper.orderByAsc(value) : (QueryWrapper<OqQuestionnaireItemEntity>) oqQuestionnaireItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType 为 "0" 时分页查询，否则返回全部
        if ("0".equals(dataType)) {
            //部门子部门
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OqQuestionnaireItemEntity> page = new Page<>(oqQuestionnaireItemPagination.getCurrentPage(),
                        oqQuestionnaireItemPagination.getPageSize());
                IPage<OqQuestionnaireItemEntity> userIPage = this.page(page, oqQuestionnaireItemQueryWrapper);
                return oqQuestionnaireItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OqQuestionnaireItemEntity> list = new ArrayList<>();
                return oqQuestionnaireItemPagination.setData(list, list.size());
            }
        } else {
            return this.list(oqQuestionnaireItemQueryWrapper);
        }
    }

    @Override
    public OqQuestionnaireItemEntity getInfo(String id) {
        QueryWrapper<OqQuestionnaireItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireItemEntity::getId, id);
        // getOne returns null when no row has this id.
        return  this.getOne(queryWrapper);
    }

    @Override
    public void create(OqQuestionnaireItemEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OqQuestionnaireItemEntity entity) {
        // The id argument overwrites any id already on the entity, so it alone decides which row
        // is changed; updateById returns false when no row was updated.
        entity.setId(id);
        return  this.updateById(entity);
    }

    @Override
    public List<OqQuestionnaireItemEntity> getListByTemplateId(String templateId) {
        QueryWrapper<OqQuestionnaireItemEntity> queryWrapper = new QueryWrapper<>();
        // The template id is compared with questId, so a template id here is the id of the parent
        // questionnaire.
        queryWrapper.lambda().eq(OqQuestionnaireItemEntity::getQuestId, templateId);
        return this.list(queryWrapper);
    }

    @Override
    public void delete(OqQuestionnaireItemEntity entity) {
        // A null entity is ignored; otherwise only its id is used to delete the row.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public OqQuestionnaireEntity getOqQuestionnaire(String id) {
        QueryWrapper<OqQuestionnaireEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireEntity::getId, id);
        // Looks the parent questionnaire up by its own id through the questionnaire service,
        // giving null when it does not exist.
        return oqQuestionnaireService.getOne(queryWrapper);
    }
}
