/*
 * Serves questionnaire type records, which form a tree linked by parentId. The list methods filter
 * by code, name and direct parent, apply an ordering, and then either page the result onto the
 * pagination object or return every match. getListTree builds the subtree below a parent in steps.
 * It first reads one level with getListByParentId and converts those rows to
 * OqQuestionnaireTypeInfoVO. It then lets recursionTree query and attach each node's children, one
 * query per node. Basic reads, saves, updates and deletes use the inherited ServiceImpl methods.
 */
package com.zenrelix.questionnaire.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireTypeEntity;
import com.zenrelix.questionnaire.mapper.OqQuestionnaireTypeMapper;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypePagination;
import com.zenrelix.questionnaire.service.OqQuestionnaireTypeService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OqQuestionnaireTypeServiceImpl
        extends ServiceImpl<OqQuestionnaireTypeMapper, OqQuestionnaireTypeEntity>
        implements OqQuestionnaireTypeService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * Returns the requested page of enabled types (enabledMark = 1), filtered by each non-empty
     * field on the pagination object. The page records are returned, and the total count is stored
     * on the pagination object by setData.
     */
    @Override
    public List<OqQuestionnaireTypeEntity> getList(OqQuestionnaireTypePagination oqQuestionnaireTypePagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireTypeNum = 0;
        QueryWrapper<OqQuestionnaireTypeEntity> oqQuestionnaireTypeQueryWrapper = new QueryWrapper<>();
        //拼接条件
        oqQuestionnaireTypeQueryWrapper.lambda().eq(OqQuestionnaireTypeEntity::getEnabledMark,1);
        // Code and name both match by substring. For example, "A1" matches codes "A1" and "XA10".
        if (StringUtil.isNotEmpty(oqQuestionnaireTypePagination.getCode())) {
            oqQuestionnaireTypeNum ++;
            oqQuestionnaireTypeQueryWrapper.lambda().like(OqQuestionnaireTypeEntity::getCode, oqQuestionnaireTypePagination.getCode());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireTypePagination.getName())) {
            oqQuestionnaireTypeNum ++;
            oqQuestionnaireTypeQueryWrapper.lambda().like(OqQuestionnaireTypeEntity::getName, oqQuestionnaireTypePagination.getName());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireTypePagination.getParentId())) {
            oqQuestionnaireTypeNum ++;
            // parentId is matched exactly, so only direct children are returned.
            oqQuestionnaireTypeQueryWrapper.lambda().eq(OqQuestionnaireTypeEntity::getParentId, oqQuestionnaireTypePagination.getParentId());
        }
        if (AllIdList.size()>0) {
            oqQuestionnaireTypeQueryWrapper.lambda().in(OqQuestionnaireTypeEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(oqQuestionnaireTypePagination.getSidx())) {
            // With no sort field given, types are ordered by id, descending.
            oqQuestionnaireTypeQueryWrapper.lambda().orderByDesc(OqQuestionnaireTypeEntity::getId);
        } else {
            // sidx must be the name of an entity field. That field's @TableField value supplies
            // the column used in ORDER BY. A sort value of "asc" in any letter case sorts
            // ascending; any other value sorts descending.
            try {
                String sidx = oqQuestionnaireTypePagination.getSidx();
                OqQuestionnaireTypeEntity oqQuestionnaireTypeEntity = new OqQuestionnaireTypeEntity();
                Field declaredField = oqQuestionnaireTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                oqQuestionnaireTypeQueryWrapper = "asc".equals(oqQuestionnaireTypePagination.getSort().toLowerCase())?oqQuestionnaireTypeQueryWrapper.orderByAsc(value):oqQuestionnaireTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown sidx is only logged, so the query still runs, just with no ORDER BY.
                e.printStackTrace();
            }
        }
        //最终查询
        if(total > 0 && AllIdList.size() > 0 || total==0) {
            // currentPage and pageSize select the slice. For example, page 3 of size 20 yields
            // rows 41 to 60.
            Page<OqQuestionnaireTypeEntity> page = new Page<>(oqQuestionnaireTypePagination.getCurrentPage(), oqQuestionnaireTypePagination.getPageSize());
            IPage<OqQuestionnaireTypeEntity> userIPage = this.page(page, oqQuestionnaireTypeQueryWrapper);
            return oqQuestionnaireTypePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OqQuestionnaireTypeEntity> list = new ArrayList<>();
            return oqQuestionnaireTypePagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same code, name, parentId and ordering rules as getList, without the enabledMark
     * filter. A dataType of "0" pages the result and writes the records and total to the
     * pagination object. Any other value returns all matches, unpaged.
     */
    @Override
    public List<OqQuestionnaireTypeEntity> getTypeList(OqQuestionnaireTypePagination oqQuestionnaireTypePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireTypeNum = 0;
        QueryWrapper<OqQuestionnaireTypeEntity> oqQuestionnaireTypeQueryWrapper = new QueryWrapper<>();
        //拼接条件
        if(StringUtil.isNotEmpty(oqQuestionnaireTypePagination.getCode())) {
            oqQuestionnaireTypeNum ++;
            oqQuestionnaireTypeQueryWrapper.lambda().like(OqQuestionnaireTypeEntity::getCode, oqQuestionnaireTypePagination.getCode());
        }
        if(StringUtil.isNotEmpty(oqQuestionnaireTypePagination.getName())) {
            oqQuestionnaireTypeNum ++;
            oqQuestionnaireTypeQueryWrapper.lambda().like(OqQuestionnaireTypeEntity::getName, oqQuestionnaireTypePagination.getName());
        }
        if(StringUtil.isNotEmpty(oqQuestionnaireTypePagination.getParentId())) {
            oqQuestionnaireTypeNum ++;
            oqQuestionnaireTypeQueryWrapper.lambda().eq(OqQuestionnaireTypeEntity::getParentId, oqQuestionnaireTypePagination.getParentId());
        }
        if (AllIdList.size()>0) {
            oqQuestionnaireTypeQueryWrapper.lambda().in(OqQuestionnaireTypeEntity::getId, AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(oqQuestionnaireTypePagination.getSidx())) {
            oqQuestionnaireTypeQueryWrapper.lambda().orderByDesc(OqQuestionnaireTypeEntity::getId);
        } else {
            try {
                String sidx = oqQuestionnaireTypePagination.getSidx();
                OqQuestionnaireTypeEntity oqQuestionnaireTypeEntity = new OqQuestionnaireTypeEntity();
                Field declaredField = oqQuestionnaireTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                oqQuestionnaireTypeQueryWrapper = "asc".equals(oqQuestionnaireTypePagination.getSort().toLowerCase())?oqQuestionnaireTypeQueryWrapper.orderByAsc(value):oqQuestionnaireTypeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        //最终查询
        if("0".equals(dataType)) {
            if(total > 0 && AllIdList.size() > 0 || total==0) {
                Page<OqQuestionnaireTypeEntity> page = new Page<>(oqQuestionnaireTypePagination.getCurrentPage(), oqQuestionnaireTypePagination.getPageSize());
                IPage<OqQuestionnaireTypeEntity> userIPage = this.page(page, oqQuestionnaireTypeQueryWrapper);
                return oqQuestionnaireTypePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OqQuestionnaireTypeEntity> list = new ArrayList<>();
                return oqQuestionnaireTypePagination.setData(list, list.size());
            }
        } else {
            // The unpaged branch never calls setData, so the pagination object keeps whatever
            // values it had.
            return this.list(oqQuestionnaireTypeQueryWrapper);
        }
    }

    /**
     * Fetches one type by id, or returns null when none matches. The enabled flag is not checked.
     */
    @Override
    public OqQuestionnaireTypeEntity getInfo(String id) {
        QueryWrapper<OqQuestionnaireTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireTypeEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OqQuestionnaireTypeEntity entity) {
        this.save(entity);
    }


    /**
     * The id argument replaces the entity's own id before updateById runs. The result is false
     * when no row was updated.
     */
    @Override
    public boolean update(String id, OqQuestionnaireTypeEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Returns the direct children of parentId, oldest first, whether enabled or not. getListTree
     * and recursionTree both build on this one-level query.
     */
    @Override
    public List<OqQuestionnaireTypeEntity> getListByParentId(String parentId) {
        QueryWrapper<OqQuestionnaireTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireTypeEntity::getParentId, parentId).orderByAsc(OqQuestionnaireTypeEntity::getCreatorTime);
        return list(queryWrapper);
    }
    /**
     * Returns the descendants of parentId, not the parent itself. The result is never null: an
     * empty list means the parent has no children. Every node costs one query. For example, a
     * parent with two children that each hold one leaf runs 1 + 2 + 2 = 5 queries.
     */
    @Override
    public List<OqQuestionnaireTypeInfoVO> getListTree(String parentId) {
        List<OqQuestionnaireTypeEntity> listByParentId = getListByParentId(parentId);
        if (!ObjectUtil.isEmpty(listByParentId)) {
            // The entity rows are copied into OqQuestionnaireTypeInfoVO objects through JsonUtil,
            // because only the VO carries a children list.
            List<OqQuestionnaireTypeInfoVO> listVO = JsonUtil.getJsonToList(listByParentId,OqQuestionnaireTypeInfoVO.class);
            //递归 获取每层对应的节点
            recursionTree(listVO);

            return listVO;
        }
        return new ArrayList<>();
    }

    /**
     * Lists every type whose code equals code or whose name equals name, disabled ones included.
     * An empty list means neither value is in use.
     */
    @Override
    public List<OqQuestionnaireTypeEntity> judgeRepeatByCodeAndName(String code, String name) {
        QueryWrapper<OqQuestionnaireTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().and(wrappers ->
                wrappers.eq(OqQuestionnaireTypeEntity::getCode, code)
                        .or().eq(OqQuestionnaireTypeEntity::getName, name)
        );
        return list(queryWrapper);
    }

    /**
     * Null is ignored. Otherwise the single row with the entity's id is removed.
     */
    @Override
    public void delete(OqQuestionnaireTypeEntity entity) {
        if (entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * 递归 对每层节点的修改子级节点
     * @param returnList
     */
    public void recursionTree( List<OqQuestionnaireTypeInfoVO> returnList) {
        // Fills in the tree in place, one level at a time. Each node's children are queried,
        // converted to VOs, attached, and then expanded the same way. The depth of the tree sets
        // the depth of the recursion.
        returnList.stream().forEach(
                item -> {
                    List<OqQuestionnaireTypeEntity> listChild = getListByParentId(item.getId());
                    // Nodes with no children are left as they are: setChildren is never called for
                    // them, and that is why callers check children for null.
                    if(!ObjectUtil.isEmpty(listChild)){
                        List<OqQuestionnaireTypeInfoVO> listVO = JsonUtil.getJsonToList(listChild,OqQuestionnaireTypeInfoVO.class);
                        //递归
                        item.setChildren(listVO);
                        recursionTree(listVO);
                    }
                }
        );
    }
}
