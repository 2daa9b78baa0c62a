/*
 * Serves questionnaire records through MyBatis-Plus. The list methods build one QueryWrapper from
 * the pagination filters and add an ordering. They then either run a paged query, whose records
 * and total are stored back on the pagination object, or run an unpaged list. When a questionnaire
 * type is chosen, the type service's getListTree supplies that type's descendants, and treeIds
 * flattens them into the set of allowed type ids. Single reads, saves, updates and deletes go
 * straight to the inherited ServiceImpl methods, and a questionnaire's item rows are read through
 * the item service.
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
import com.zenrelix.questionnaire.mapper.OqQuestionnaireMapper;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnairePagination;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeInfoVO;
import com.zenrelix.questionnaire.service.OqQuestionnaireItemService;
import com.zenrelix.questionnaire.service.OqQuestionnaireService;
import com.zenrelix.questionnaire.service.OqQuestionnaireTypeService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OqQuestionnaireServiceImpl
        extends ServiceImpl<OqQuestionnaireMapper, OqQuestionnaireEntity>
        implements OqQuestionnaireService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used only by GetOqQuestionnaireItemList, so item rows are queried through their own service
     * rather than this class's mapper.
     */
    @Autowired
    private OqQuestionnaireItemService oqQuestionnaireItemService;

    /**
     * Supplies the type subtree that turns one chosen type into the list of type ids a
     * questionnaire may have.
     */
    @Autowired
    private OqQuestionnaireTypeService oqQuestionnaireTypeService;


    /**
     * Returns the requested page of enabled questionnaires (enabledMark = 1). Each non-empty
     * filter on the pagination object adds an AND condition. The page records are returned, and
     * the total row count is stored on the pagination object by setData.
     */
    @Override
    public List<OqQuestionnaireEntity> getList(OqQuestionnairePagination oqQuestionnairePagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireNum = 0;
        QueryWrapper<OqQuestionnaireEntity> oqQuestionnaireQueryWrapper = new QueryWrapper<>();
        //关系查询
        int oqQuestionnaireItemNum = 0;
        QueryWrapper<OqQuestionnaireItemEntity> oqQuestionnaireItemQueryWrapper = new QueryWrapper<>();
        //拼接条件
        oqQuestionnaireQueryWrapper.lambda().eq(OqQuestionnaireEntity::getEnabledMark,1);

        // Restricts the result to the given questionnaire ids.
        if (StringUtil.isNotEmpty(oqQuestionnairePagination.getIdsList())) {
            oqQuestionnaireNum ++;
            oqQuestionnaireQueryWrapper.lambda().in(OqQuestionnaireEntity::getId, oqQuestionnairePagination.getIdsList());
        }
        if (StringUtil.isNotEmpty(oqQuestionnairePagination.getKeyWord())) {
            oqQuestionnaireNum ++;
            // The code is matched exactly and the name by substring. Both are wrapped in one
            // and(...) group, so the OR cannot escape and widen the other AND conditions. For
            // example, keyword "Q1" matches code "Q1" or any name containing "Q1", and the
            // enabledMark filter still applies.
            oqQuestionnaireQueryWrapper.lambda().and(wq -> wq.eq(OqQuestionnaireEntity::getQuestCode, oqQuestionnairePagination.getKeyWord()).or().like(OqQuestionnaireEntity::getQuestName,oqQuestionnairePagination.getKeyWord()));
        }
        // Selecting a type also selects its descendants. If type T has child U, and U has child V,
        // the type ids allowed are T, U and V.
        if (StringUtil.isNotEmpty(oqQuestionnairePagination.getQuestionnaireTypeId())) {
            //递归查询子级数据，拼接ids
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(oqQuestionnairePagination.getQuestionnaireTypeId());
            // The chosen type id is always kept, so a type with no children still matches itself.
            // The ids of the getListTree result are joined at every depth.
            listTreeId.addAll(treeIds(oqQuestionnaireTypeService.getListTree(oqQuestionnairePagination.getQuestionnaireTypeId())));

            oqQuestionnaireNum ++;
            oqQuestionnaireQueryWrapper.lambda().in(OqQuestionnaireEntity::getQuestionnaireTypeId, listTreeId);
        }
        if (AllIdList.size()>0) {
            oqQuestionnaireQueryWrapper.lambda().in(OqQuestionnaireEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(oqQuestionnairePagination.getSidx())) {
            // With no sort field given, the newest questionnaires come first.
            oqQuestionnaireQueryWrapper.lambda().orderByDesc(OqQuestionnaireEntity::getCreatorTime);
        } else {
            // sidx names a Java field of the entity, not a column. The column name is read from
            // that field's @TableField value. For example, a field annotated
            // @TableField("QUEST_NAME") orders by QUEST_NAME.
            try {
                String sidx = oqQuestionnairePagination.getSidx();
                OqQuestionnaireEntity oqQuestionnaireEntity = new OqQuestionnaireEntity();
                Field declaredField = oqQuestionnaireEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // The sort value is compared case-insensitively, so "ASC" and "asc" both sort
                // ascending; any other value sorts descending.
                oqQuestionnaireQueryWrapper = "asc".equals(oqQuestionnairePagination.getSort().toLowerCase())?oqQuestionnaireQueryWrapper.orderByAsc(value):oqQuestionnaireQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An sidx that names no entity field is logged, and the query runs with no ORDER
                // BY.
                e.printStackTrace();
            }
        }
        //最终查询
        if(total > 0 && AllIdList.size() > 0 || total==0) {
            // The page number and page size come straight from the pagination object. For example,
            // currentPage 2 with pageSize 10 yields rows 11 to 20 of the filtered result.
            Page<OqQuestionnaireEntity> page = new Page<>(oqQuestionnairePagination.getCurrentPage(), oqQuestionnairePagination.getPageSize());
            IPage<OqQuestionnaireEntity> userIPage = this.page(page, oqQuestionnaireQueryWrapper);
            return oqQuestionnairePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OqQuestionnaireEntity> list = new ArrayList<>();
            return oqQuestionnairePagination.setData(list, list.size());
        }
    }

    /**
     * Finds every questionnaire whose code equals code or whose name equals name, disabled rows
     * included. An empty result means neither value is already taken.
     */
    @Override
    public List<OqQuestionnaireEntity> judgeRepeatByCodeAndName(String code, String name) {
        QueryWrapper<OqQuestionnaireEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().and(wrappers ->
                wrappers.eq(OqQuestionnaireEntity::getQuestCode, code)
                        .or().eq(OqQuestionnaireEntity::getQuestName, name)
        );
        return list(queryWrapper);
    }
    /**
     * Applies the same keyword, type-subtree and ordering rules as getList, but has no enabledMark
     * filter, so disabled questionnaires are returned too. A dataType of "0" returns one page and
     * records the total on the pagination object. Any other value, null included, returns every
     * matching row with no paging.
     */
    @Override
    public List<OqQuestionnaireEntity> getTypeList(OqQuestionnairePagination oqQuestionnairePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireNum = 0;
        QueryWrapper<OqQuestionnaireEntity> oqQuestionnaireQueryWrapper = new QueryWrapper<>();
        //关系查询
        int oqQuestionnaireItemNum = 0;
        QueryWrapper<OqQuestionnaireItemEntity> oqQuestionnaireItemQueryWrapper = new QueryWrapper<>();
        //拼接条件
        if(StringUtil.isNotEmpty(oqQuestionnairePagination.getKeyWord())) {
            oqQuestionnaireNum ++;
            oqQuestionnaireQueryWrapper.lambda().and(wq -> wq.eq(OqQuestionnaireEntity::getQuestCode, oqQuestionnairePagination.getKeyWord()).or().like(OqQuestionnaireEntity::getQuestName,oqQuestionnairePagination.getKeyWord()));
        }
        if (StringUtil.isNotEmpty(oqQuestionnairePagination.getQuestionnaireTypeId())) {
            //递归查询子级数据，拼接ids
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(oqQuestionnairePagination.getQuestionnaireTypeId());
            listTreeId.addAll(treeIds(oqQuestionnaireTypeService.getListTree(oqQuestionnairePagination.getQuestionnaireTypeId())));

            oqQuestionnaireNum ++;
            oqQuestionnaireQueryWrapper.lambda().in(OqQuestionnaireEntity::getQuestionnaireTypeId, listTreeId);
        }
        if (AllIdList.size()>0) {
            oqQuestionnaireQueryWrapper.lambda().in(OqQuestionnaireEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(oqQuestionnairePagination.getSidx())) {
            oqQuestionnaireQueryWrapper.lambda().orderByDesc(OqQuestionnaireEntity::getCreatorTime);
        } else {
            try {
                String sidx = oqQuestionnairePagination.getSidx();
                OqQuestionnaireEntity oqQuestionnaireEntity = new OqQuestionnaireEntity();
                Field declaredField = oqQuestionnaireEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                oqQuestionnaireQueryWrapper = "asc".equals(oqQuestionnairePagination.getSort().toLowerCase())?oqQuestionnaireQueryWrapper.orderByAsc(value):oqQuestionnaireQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //最终查询
        if("0".equals(dataType)) {
            // Only the "0" branch calls setData, so only then are the page results and total
            // written back to the pagination object.
            if(total > 0 && AllIdList.size() > 0 || total==0) {
                Page<OqQuestionnaireEntity> page = new Page<>(oqQuestionnairePagination.getCurrentPage(), oqQuestionnairePagination.getPageSize());
                IPage<OqQuestionnaireEntity> userIPage = this.page(page, oqQuestionnaireQueryWrapper);
                return oqQuestionnairePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OqQuestionnaireEntity> list = new ArrayList<>();
                return oqQuestionnairePagination.setData(list, list.size());
            }
        } else {
            // Runs the same filtered, ordered query unpaged. The pagination object is left
            // untouched.
            return this.list(oqQuestionnaireQueryWrapper);
        }
    }

    /**
     * Looks up one questionnaire by id, whether enabled or not. Null is returned when no row
     * matches.
     */
    @Override
    public OqQuestionnaireEntity getInfo(String id) {
        QueryWrapper<OqQuestionnaireEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OqQuestionnaireEntity entity) {
        this.save(entity);
    }


    /**
     * The id argument overwrites any id already on the entity, so the path id decides which row is
     * updated. The result is false when no row was changed.
     */
    @Override
    public boolean update(String id, OqQuestionnaireEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(OqQuestionnaireEntity entity) {
        if (entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns the item rows whose questId equals the given questionnaire id, in the order the
     * database returns them.
     */
    @Override
    public List<OqQuestionnaireItemEntity> GetOqQuestionnaireItemList(String id) {
        QueryWrapper<OqQuestionnaireItemEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(OqQuestionnaireItemEntity::getQuestId,id);
        return oqQuestionnaireItemService.list(queryWrapper);
    }

    /**
     * The ids of every node of a type tree, children at every depth included.
     */
    private static List<String> treeIds(List<OqQuestionnaireTypeInfoVO> tree) {
        // Walks the tree depth-first, adding each node before its children. For example, A with
        // children B (which holds C) and D gives A, B, C, D. An empty tree gives an empty list.
        List<String> ids = new ArrayList<>();
        for (OqQuestionnaireTypeInfoVO node : tree) {
            ids.add(node.getId());
            // recursionTree in the type service only sets children on nodes that have any, so a
            // leaf can carry null children. Recursion stops there.
            if (node.getChildren() != null) {
                ids.addAll(treeIds(node.getChildren()));
            }
        }
        return ids;
    }
}
