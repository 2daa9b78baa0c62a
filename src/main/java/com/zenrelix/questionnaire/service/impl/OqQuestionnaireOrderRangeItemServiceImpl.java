/*
 * Reads and writes questionnaire range item rows through MyBatis-Plus, with the base ServiceImpl
 * supplying page, list, save, update and remove against the mapper's table. getList and
 * getTypeList build a QueryWrapper from whichever filters on the pagination object are non-empty.
 * They then order by id, or by a column found through a reflected entity field, and either page
 * the query or, in getTypeList, may return every match. getInfo, create, update and delete each
 * work on a single row keyed by id. statisticResultData takes an item's option list from the
 * questionnaire item service and counts the stored answers for each option within one order.
 */
package com.zenrelix.questionnaire.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeItemEntity;
import com.zenrelix.questionnaire.mapper.OqQuestionnaireOrderRangeItemMapper;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemPagination;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemStatistics;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem.OqQuestionnaireOrderRangeItemStatisticsVo;
import com.zenrelix.questionnaire.service.OqQuestionnaireItemService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeItemService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 问卷参与范围表
 */
@Service
public class OqQuestionnaireOrderRangeItemServiceImpl extends ServiceImpl<OqQuestionnaireOrderRangeItemMapper, OqQuestionnaireOrderRangeItemEntity> implements OqQuestionnaireOrderRangeItemService {

    /**
     * Supplies the current user; getList uses that user's id to restrict range-scoped queries to
     * rows the user created.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Used only by statisticResultData, to load the item definition whose type and text decide
     * which options get counted.
     */
    @Autowired
    private OqQuestionnaireItemService oqQuestionnaireItemService;

    /**
     * Each filter is added only when its pagination value is non-empty, so an empty pagination
     * object pages over the whole table ordered by id descending. The records and total of the
     * requested page are passed to the pagination object's setData, and its result is returned.
     */
    @Override
    public List<OqQuestionnaireOrderRangeItemEntity> getList(OqQuestionnaireOrderRangeItemPagination oqQuestionnaireOrderRangeItemPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireOrderRangeItemNum = 0;
        QueryWrapper<OqQuestionnaireOrderRangeItemEntity> oqQuestionnaireOrderRangeItemQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemName())){
            oqQuestionnaireOrderRangeItemNum += 1;
            // Item name, item text and item result use a LIKE match (substring), while the id and
            // type filters below use exact equality.
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().like(OqQuestionnaireOrderRangeItemEntity::getItemName, oqQuestionnaireOrderRangeItemPagination.getItemName());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemId())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getItemId, oqQuestionnaireOrderRangeItemPagination.getItemId());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getQuestionnaireOrderId())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getQuestionnaireOrderId, oqQuestionnaireOrderRangeItemPagination.getQuestionnaireOrderId());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getUserId())){
            oqQuestionnaireOrderRangeItemNum += 1;
            // The pagination's userId filters on the creator column, so it selects rows created by
            // that user, not rows belonging to them in any other sense.
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getCreatorUserId, oqQuestionnaireOrderRangeItemPagination.getUserId());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemType())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getItemType, oqQuestionnaireOrderRangeItemPagination.getItemType());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getQuestionnaireOrderRangeId())){
            oqQuestionnaireOrderRangeItemNum += 1;
            // Filtering by range id also adds a creator condition for the logged-in user, so
            // another user's rows in the same range are never returned by this filter.
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getQuestionnaireOrderRangeId, oqQuestionnaireOrderRangeItemPagination.getQuestionnaireOrderRangeId())
                    .eq(OqQuestionnaireOrderRangeItemEntity::getCreatorUserId, userId);
        }

        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemText())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().like(OqQuestionnaireOrderRangeItemEntity::getItemText, oqQuestionnaireOrderRangeItemPagination.getItemText());
        }

        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemResult())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().like(OqQuestionnaireOrderRangeItemEntity::getItemResult, oqQuestionnaireOrderRangeItemPagination.getItemResult());
        }

        //数据权限范围
        if (AllIdList.size() > 0){
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().in(OqQuestionnaireOrderRangeItemEntity::getId, AllIdList);
        }

        // 排序
        if(StringUtil.isEmpty(oqQuestionnaireOrderRangeItemPagination.getSidx())) {
            // With no sort field given, rows come newest-id first; both query methods use the same
            // default.
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().orderByDesc(OqQuestionnaireOrderRangeItemEntity::getId);
        }else{
            try {
                String sidx = oqQuestionnaireOrderRangeItemPagination.getSidx();
                OqQuestionnaireOrderRangeItemEntity oqQuestionnaireOrderRangeItemEntity=new OqQuestionnaireOrderRangeItemEntity();
                // sidx must be the Java field name declared on the entity class itself, not a
                // column name; inherited fields are not found by getDeclaredField.
                Field declaredField = oqQuestionnaireOrderRangeItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // The column name used in ORDER BY comes from the field's @TableField value, so
                // the field name given by the caller never reaches the SQL directly.
                String value = annotation.value();
                // The sort direction is matched case-insensitively, so "ASC" and "asc" give
                // ascending order; any other value, including "desc" or an unknown word, gives
                // descending.
                oqQuestionnaireOrderRangeItemQueryWrapper = "asc".equals(oqQuestionnaireOrderRangeItemPagination.getSort().toLowerCase())?oqQuestionnaireOrderRangeItemQueryWrapper.orderByAsc(value): oqQuestionnaireOrderRangeItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // If sidx names no declared field, the trace is printed and the query runs with no
                // ORDER BY at all; the default id ordering is not applied in that case.
                e.printStackTrace();
            }
        }

        if (total > 0 && AllIdList.size()>0 || total == 0) {
            // Page numbers and size come straight from the pagination object; MyBatis-Plus runs a
            // count query alongside the page query to fill getTotal.
            Page<OqQuestionnaireOrderRangeItemEntity> page = new Page<>(oqQuestionnaireOrderRangeItemPagination.getCurrentPage(), oqQuestionnaireOrderRangeItemPagination.getPageSize());
            IPage<OqQuestionnaireOrderRangeItemEntity> userIPage = this.page(page, oqQuestionnaireOrderRangeItemQueryWrapper);
            return oqQuestionnaireOrderRangeItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<OqQuestionnaireOrderRangeItemEntity> list=new ArrayList<>();
            return oqQuestionnaireOrderRangeItemPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same kind of query as getList, but only name, type, text and result can be
     * filtered, and there is no user-based condition. With dataType "0" the result is paged; any
     * other value, including null, returns every matching row unpaged, and the pagination object
     * is then left without data.
     */
    @Override
    public List<OqQuestionnaireOrderRangeItemEntity> getTypeList(OqQuestionnaireOrderRangeItemPagination oqQuestionnaireOrderRangeItemPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oqQuestionnaireOrderRangeItemNum = 0;
        QueryWrapper<OqQuestionnaireOrderRangeItemEntity> oqQuestionnaireOrderRangeItemQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemName())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().like(OqQuestionnaireOrderRangeItemEntity::getItemName, oqQuestionnaireOrderRangeItemPagination.getItemName());
        }
        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemType())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getItemType, oqQuestionnaireOrderRangeItemPagination.getItemType());
        }

        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemText())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().like(OqQuestionnaireOrderRangeItemEntity::getItemText, oqQuestionnaireOrderRangeItemPagination.getItemText());
        }

        if (StringUtil.isNotEmpty(oqQuestionnaireOrderRangeItemPagination.getItemResult())){
            oqQuestionnaireOrderRangeItemNum += 1;
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().like(OqQuestionnaireOrderRangeItemEntity::getItemResult, oqQuestionnaireOrderRangeItemPagination.getItemResult());
        }

        //数据权限范围
        if (AllIdList.size() > 0){
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().in(OqQuestionnaireOrderRangeItemEntity::getId, AllIdList);
        }

        // 排序
        if(StringUtil.isEmpty(oqQuestionnaireOrderRangeItemPagination.getSidx())) {
            oqQuestionnaireOrderRangeItemQueryWrapper.lambda().orderByDesc(OqQuestionnaireOrderRangeItemEntity::getId);
        }else{
            try {
                String sidx = oqQuestionnaireOrderRangeItemPagination.getSidx();
                OqQuestionnaireOrderRangeItemEntity oqQuestionnaireOrderRangeItemEntity=new OqQuestionnaireOrderRangeItemEntity();
                Field declaredField = oqQuestionnaireOrderRangeItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                oqQuestionnaireOrderRangeItemQueryWrapper = "asc".equals(oqQuestionnaireOrderRangeItemPagination.getSort().toLowerCase())?oqQuestionnaireOrderRangeItemQueryWrapper.orderByAsc(value): oqQuestionnaireOrderRangeItemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size()>0 || total == 0) {
                Page<OqQuestionnaireOrderRangeItemEntity> page = new Page<>(oqQuestionnaireOrderRangeItemPagination.getCurrentPage(), oqQuestionnaireOrderRangeItemPagination.getPageSize());
                IPage<OqQuestionnaireOrderRangeItemEntity> userIPage = this.page(page, oqQuestionnaireOrderRangeItemQueryWrapper);
                return oqQuestionnaireOrderRangeItemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<OqQuestionnaireOrderRangeItemEntity> list=new ArrayList<>();
                return oqQuestionnaireOrderRangeItemPagination.setData(list, list.size());
            }
        }else{
            // Here the pagination's page number and size are ignored, so the whole filtered and
            // sorted result set is loaded at once.
            return this.list(oqQuestionnaireOrderRangeItemQueryWrapper);
        }
    }

    /**
     * Looks a row up by exact id through getOne, returning null when no row matches.
     */
    @Override
    public OqQuestionnaireOrderRangeItemEntity getInfo(String id) {
        QueryWrapper<OqQuestionnaireOrderRangeItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireOrderRangeItemEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Persists the entity as given; any id generation or default columns come from the mapper and
     * entity configuration, not from this method.
     */
    @Override
    public void create(OqQuestionnaireOrderRangeItemEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overrides any id already set on the entity, so the row updated is always the one
     * named by the caller's id argument. The boolean reports whether updateById changed a row.
     */
    @Override
    public boolean update(String id, OqQuestionnaireOrderRangeItemEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Deletes by the entity's id; passing null does nothing and raises no error.
     */
    @Override
    public void delete(OqQuestionnaireOrderRangeItemEntity entity) {
        if (entity != null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Builds per-option answer counts for one item within one order. For radio and multiSelect
     * items the options come from the item text split on the full-width semicolon, so "A；B；C"
     * yields A, B and C. Scoring items always use the five options 1 to 5. Other types, or a
     * missing item, leave both lists empty, and an empty VO is returned.
     */
    @Override
    public OqQuestionnaireOrderRangeItemStatisticsVo statisticResultData(String itemId, String orderId) {
        OqQuestionnaireItemEntity info = oqQuestionnaireItemService.getInfo(itemId);
        List<OqQuestionnaireOrderRangeItemStatistics> statistics = new ArrayList<>();
        List<String> options = new ArrayList<>();
        if(info!=null){
            if("radio".equals(info.getItemType())||"multiSelect".equals(info.getItemType())){
                //单选多选
                if(StringUtil.isNotEmpty(info.getItemText())){
                    // Only the full-width semicolon splits options; text separated by an ASCII
                    // semicolon stays as one single option.
                    String[] split = info.getItemText().split("；");
                    options= Arrays.asList(split);
                }

            }else if("scoring".equals(info.getItemType())){
                String[] splitArr = {"1","2","3","4","5"};
                options=Arrays.asList(splitArr);
            }
            // The item type decides which of the two conditions below is active, and exactly one
            // of them applies to each option query.
            boolean multiSelect = "multiSelect".equals(info.getItemType());
            for (String result : options) {
                OqQuestionnaireOrderRangeItemStatistics itemStatistics = new OqQuestionnaireOrderRangeItemStatistics();
                // One query per option. A radio or scoring result counts for the option it equals;
                // a multiSelect result is a JSON array and counts once for each option quoted in it.
                List<OqQuestionnaireOrderRangeItemEntity> list=this.list(Wrappers.<OqQuestionnaireOrderRangeItemEntity>lambdaQuery()
                        .eq(OqQuestionnaireOrderRangeItemEntity::getItemId,itemId)
                        .eq(OqQuestionnaireOrderRangeItemEntity::getQuestionnaireOrderId,orderId)
                        .like(multiSelect,OqQuestionnaireOrderRangeItemEntity::getItemResult,"\""+result+"\"")
                        .eq(!multiSelect,OqQuestionnaireOrderRangeItemEntity::getItemResult,result));
                // Both branches set the option name, so every option gets an entry even when no
                // one chose it. For example, radio answers "A", "A" and "B" for options A, B and C
                // give A=2, B=1 and C=0.
                if(StringUtil.isNotEmpty(list)){
                    itemStatistics.setName(result);
                    itemStatistics.setValue((long)list.size());
                }else{
                    itemStatistics.setName(result);
                    itemStatistics.setValue(0L);
                }
                // Entries are appended in option order, matching the order of the itemText list
                // set on the VO below, so each count lines up with its option by position.
                statistics.add(itemStatistics);
            }
        }
        OqQuestionnaireOrderRangeItemStatisticsVo vo = new OqQuestionnaireOrderRangeItemStatisticsVo();
        vo.setItemStatistics(statistics);
        // The option list is returned as well, so the caller receives the option labels in the
        // same order as the counts.
        vo.setItemText(options);
        return vo;
    }
}
