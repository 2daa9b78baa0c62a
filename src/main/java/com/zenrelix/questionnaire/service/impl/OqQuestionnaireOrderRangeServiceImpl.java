/*
 * Provides list, lookup, create, update and delete operations for OqQuestionnaireOrderRangeEntity
 * rows through the MyBatis-Plus ServiceImpl base, plus a lookup of the parent
 * OqQuestionnaireOrderEntity through OqQuestionnaireOrderService. getList and getTypeList build
 * the same query from the pagination object: optional user, order and creation-time filters, then
 * either a default id-descending order or a caller-chosen column. getList always pages the result
 * and writes records and total back into the pagination object, while getTypeList does that only
 * when dataType is "0" and otherwise returns every matching row. No state is shared between calls
 * beyond the injected services.
 */
package com.zenrelix.questionnaire.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.mapper.OqQuestionnaireOrderRangeMapper;
import com.zenrelix.questionnaire.model.oqquestionnaireorderrange.OqQuestionnaireOrderRangePagination;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 答卷关联试卷的详情表
 */
@Service
public class OqQuestionnaireOrderRangeServiceImpl extends ServiceImpl<OqQuestionnaireOrderRangeMapper, OqQuestionnaireOrderRangeEntity> implements OqQuestionnaireOrderRangeService{

    /**
     * Supplies the current user context that the list methods query before building filters.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used only by getOqQuestionnaireOrder to read the parent order row.
     */
    @Autowired
    private OqQuestionnaireOrderService oqQuestionnaireOrderService;

    /**
     * Filters, sorts and pages range rows, returning the current page's records after handing both
     * the records and the total count to the pagination object.
     */
    @Override
    public List<OqQuestionnaireOrderRangeEntity> getList(OqQuestionnaireOrderRangePagination oqQuestionnaireOrderRangePagination) {
        userProvider.get().getUserId();
        List<String> AllIdList =new ArrayList<>();
        int total = 0;
        int oqQuestionnaireOrderRangeNum = 0;
        QueryWrapper<OqQuestionnaireOrderRangeEntity> oqQuestionnaireOrderRangeQueryWrapper = new QueryWrapper<>();
        int oqQuestionnaireOrderNum = 0;
        //构建请求中的筛选条件 当前表:OqQuestionnaireOrderRange   父表：OqQuestionnaireOrder
        if(StringUtil.isNotEmpty(oqQuestionnaireOrderRangePagination.getUserId())) {
            oqQuestionnaireOrderRangeNum++;
            // The user id is matched with LIKE, so a partial id also selects rows whose user id
            // contains it.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().like(OqQuestionnaireOrderRangeEntity::getUserId, oqQuestionnaireOrderRangePagination.getUserId());
        }
        if(StringUtil.isNotEmpty(oqQuestionnaireOrderRangePagination.getOrderId())) {
            oqQuestionnaireOrderRangeNum++;
            // An order id filter also restricts to rows with enabledMark 0, so rows with any other
            // mark never appear when filtering by order.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId, oqQuestionnaireOrderRangePagination.getOrderId()).eq(OqQuestionnaireOrderRangeEntity::getEnabledMark,0);
        }
        // Expects a two-element list of millisecond timestamps given as strings; the first is the
        // inclusive start instant.
        if(StringUtil.isNotEmpty(oqQuestionnaireOrderRangePagination.getCreatorTime())) {
            oqQuestionnaireOrderRangeNum++;
            List<String> CreatorTimeList = oqQuestionnaireOrderRangePagination.getCreatorTime();
            Long fir=Long.valueOf(CreatorTimeList.get(0));
            Long sec=Long.valueOf(CreatorTimeList.get(1));
            // The upper bound is the second timestamp's calendar day at 23:59:59, so a range whose
            // two values fall on the same day covers that whole day rather than stopping at the
            // second instant.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().ge(OqQuestionnaireOrderRangeEntity::getCreatorTime, new Date(fir)).le(OqQuestionnaireOrderRangeEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //子表合并数据权限
        if (AllIdList.size() > 0) {
            oqQuestionnaireOrderRangeQueryWrapper.lambda().in(OqQuestionnaireOrderRangeEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(oqQuestionnaireOrderRangePagination.getSidx())) {
            // Without a sort field, the newest ids come first so paging stays stable.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().orderByDesc(OqQuestionnaireOrderRangeEntity::getId);
        }
        else {
            //子表/主表排序
            try {
                String sidx = oqQuestionnaireOrderRangePagination.getSidx();
                // The sort key must be a Java field name of the entity; reflection maps it to the
                // column name in its @TableField annotation, and that column string is passed to
                // the raw-column order methods.
                Field declaredField = OqQuestionnaireOrderRangeEntity.class.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                //升降序
                oqQuestionnaireOrderRangeQueryWrapper = "asc".equals(oqQuestionnaireOrderRangePagination.getSort().toLowerCase())?oqQuestionnaireOrderRangeQueryWrapper.orderByAsc(value):oqQuestionnaireOrderRangeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is only printed, leaving the query with no ORDER BY, so
                // pages may come back in database order.
                e.printStackTrace();
            }
        }
        // With total left at 0 as set above, the paged branch is the one taken.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbering and size come directly from the request; MyBatis-Plus issues a count
            // query and a limited select for this page.
            Page<OqQuestionnaireOrderRangeEntity> page = new Page<>(oqQuestionnaireOrderRangePagination.getCurrentPage(), oqQuestionnaireOrderRangePagination.getPageSize());
            IPage<OqQuestionnaireOrderRangeEntity> userIPage = this.page(page, oqQuestionnaireOrderRangeQueryWrapper);
            return oqQuestionnaireOrderRangePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<OqQuestionnaireOrderRangeEntity> list = new ArrayList<>();
            return oqQuestionnaireOrderRangePagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered and sorted query as getList; dataType then chooses between a paged
     * result and an unpaged list of every match.
     */
    @Override
    public List<OqQuestionnaireOrderRangeEntity> getTypeList(OqQuestionnaireOrderRangePagination oqQuestionnaireOrderRangePagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList =new ArrayList<>();
        int total = 0;
        int oqQuestionnaireOrderRangeNum = 0;
        QueryWrapper<OqQuestionnaireOrderRangeEntity> oqQuestionnaireOrderRangeQueryWrapper = new QueryWrapper<>();
        int oqQuestionnaireOrderNum = 0;
        QueryWrapper<OqQuestionnaireOrderEntity> oqQuestionnaireOrderQueryWrapper = new QueryWrapper<>();
        //构建请求中的筛选条件 当前表:OqQuestionnaireOrderRange   父表：OqQuestionnaireOrder
        if(StringUtil.isNotEmpty(oqQuestionnaireOrderRangePagination.getUserId())) {
            oqQuestionnaireOrderRangeNum++;
            // Substring match on user id, as in getList.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().like(OqQuestionnaireOrderRangeEntity::getUserId, oqQuestionnaireOrderRangePagination.getUserId());
        }
        if(StringUtil.isNotEmpty(oqQuestionnaireOrderRangePagination.getOrderId())) {
            oqQuestionnaireOrderRangeNum++;
            // Order filtering again also requires enabledMark 0.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().eq(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId, oqQuestionnaireOrderRangePagination.getOrderId()).eq(OqQuestionnaireOrderRangeEntity::getEnabledMark,0);
        }
        if(StringUtil.isNotEmpty(oqQuestionnaireOrderRangePagination.getCreatorTime())) {
            oqQuestionnaireOrderRangeNum++;
            List<String> CreatorTimeList = oqQuestionnaireOrderRangePagination.getCreatorTime();
            Long fir=Long.valueOf(CreatorTimeList.get(0));
            Long sec=Long.valueOf(CreatorTimeList.get(1));
            // Same day-end upper bound as in getList, so the second timestamp's whole day is
            // included.
            oqQuestionnaireOrderRangeQueryWrapper.lambda().ge(OqQuestionnaireOrderRangeEntity::getCreatorTime, new Date(fir)).le(OqQuestionnaireOrderRangeEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //子表合并数据权限
        if (AllIdList.size() > 0) {
            oqQuestionnaireOrderRangeQueryWrapper.lambda().in(OqQuestionnaireOrderRangeEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(oqQuestionnaireOrderRangePagination.getSidx())) {
            oqQuestionnaireOrderRangeQueryWrapper.lambda().orderByDesc(OqQuestionnaireOrderRangeEntity::getId);
        }
        else {
            //子表/主表排序
            try {
                String sidx = oqQuestionnaireOrderRangePagination.getSidx();
                // Same reflective mapping from field name to @TableField column as in getList.
                Field declaredField = OqQuestionnaireOrderRangeEntity.class.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                //升降序
                oqQuestionnaireOrderRangeQueryWrapper = "asc".equals(oqQuestionnaireOrderRangePagination.getSort().toLowerCase())?oqQuestionnaireOrderRangeQueryWrapper.orderByAsc(value):oqQuestionnaireOrderRangeQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Only the exact string "0" selects paging; null or any other value falls through to the
        // full list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OqQuestionnaireOrderRangeEntity> page = new Page<>(oqQuestionnaireOrderRangePagination.getCurrentPage(), oqQuestionnaireOrderRangePagination.getPageSize());
                IPage<OqQuestionnaireOrderRangeEntity> userIPage = this.page(page, oqQuestionnaireOrderRangeQueryWrapper);
                return oqQuestionnaireOrderRangePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OqQuestionnaireOrderRangeEntity> list = new ArrayList<>();
                return oqQuestionnaireOrderRangePagination.setData(list, list.size());
            }
        }else {
            // Returns all matching rows without paging and without writing anything to the
            // pagination object, so its total is not updated.
            return this.list(oqQuestionnaireOrderRangeQueryWrapper);
        }
    }

    /**
     * Returns the single row with this id, or null when none matches.
     */
    @Override
    public OqQuestionnaireOrderRangeEntity getInfo(String id) {
        QueryWrapper<OqQuestionnaireOrderRangeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OqQuestionnaireOrderRangeEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OqQuestionnaireOrderRangeEntity entity) {

        this.save(entity);
    }

    /**
     * The id argument overwrites any id carried in the entity, so the path id decides which row is
     * updated; the boolean reports whether updateById changed a row.
     */
    @Override
    public boolean update(String id, OqQuestionnaireOrderRangeEntity entity) {

        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OqQuestionnaireOrderRangeEntity entity) {

        // A null entity is ignored so deleting an already-missing record is a no-op.
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Reads the parent order row by its id through the order service, returning null if it does
     * not exist.
     */
    @Override
    public OqQuestionnaireOrderEntity getOqQuestionnaireOrder(String id){
            QueryWrapper<OqQuestionnaireOrderEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getId,id);
        return oqQuestionnaireOrderService.getOne(queryWrapper);
    }
}
