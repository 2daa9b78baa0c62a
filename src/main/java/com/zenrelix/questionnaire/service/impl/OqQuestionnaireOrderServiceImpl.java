/*
 * Queries and maintains questionnaire orders and their per-user range rows through MyBatis-Plus.
 * It builds QueryWrapper conditions from a pagination form, from a user id or from fixed flags.
 * The two list methods share one pattern: each non-empty filter adds a condition, then ordering is
 * chosen from the form's sort column, then the wrapper runs either as a page or as a plain list; a
 * page's records and total go back through the form's setData. Range rows, read through the
 * injected range service, link users to orders and carry their own enabled mark, which the user
 * lookups and the finish count filter on. A batch method disables orders whose end date has
 * passed, and sendMessage pushes a templated in-site message to a de-duplicated set of users.
 */
package com.zenrelix.questionnaire.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireOrderRangeEntity;
import com.zenrelix.questionnaire.mapper.OqQuestionnaireOrderMapper;
import com.zenrelix.questionnaire.model.oqquestionnaireorder.OqQuestionnaireOrderPagination;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderRangeService;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Inherits save, list, page, getOne, updateById, updateBatchById and removeById from MyBatis-Plus
 * ServiceImpl, all bound to the order mapper and order entity.
 */
@Service
public class OqQuestionnaireOrderServiceImpl extends ServiceImpl<OqQuestionnaireOrderMapper, OqQuestionnaireOrderEntity> implements OqQuestionnaireOrderService {

	/**
	 * Supplies the current user, whose id both list methods read before building their conditions.
	 */
	@Autowired
	private UserProvider userProvider;
	@Autowired
	private AuthorizeService authorizeService;

	/**
	 * Data access for the order range table; every range query in this class goes through it.
	 */
	@Autowired
	private OqQuestionnaireOrderRangeService oqQuestionnaireOrderRangeService;

	/**
	 * Used only in sendMessage, to read the message template id stored under the
	 * questionnaireMessage key.
	 */
	@Autowired
	private SysConfigService sysConfigService;
	
	/**
	 * Dispatches the assembled message forms in sendMessage.
	 */
	@Autowired
	private ServiceAllUtil serviceUtil;
	
	@Autowired
	private MessageTemplateService messageTemplateService;

	/**
	 * Builds one AND-ed condition set from whichever form fields are non-empty and always returns
	 * a single page, so an empty form pages through all orders, newest first.
	 */
	@Override
	public List<OqQuestionnaireOrderEntity> getList(OqQuestionnaireOrderPagination oqQuestionnaireOrderPagination) {

		String userId = userProvider.get().getUserId();
		// 数据权限范围
		List<String> AllIdList = new ArrayList<>();
		int total = 0;

		int oqQuestionnaireOrderNum = 0;
		QueryWrapper<OqQuestionnaireOrderEntity> oqQuestionnaireOrderQueryWrapper = new QueryWrapper<>();

		int oqQuestionnaireOrderRangeNum = 0;
		QueryWrapper<OqQuestionnaireOrderRangeEntity> oqQuestionnaireOrderRangeQueryWrapper = new QueryWrapper<>();

		//所属问卷
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getQuestionnaireId())) {
			oqQuestionnaireOrderNum++;
			// Exact match on the questionnaire id, unlike the LIKE match used in getTypeList.
			oqQuestionnaireOrderQueryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getQuestionnaireId,oqQuestionnaireOrderPagination.getQuestionnaireId());
		}

		//通过IDList查询
		if(StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getIdsList()))
		{
			oqQuestionnaireOrderNum++;
			// Restricts the result to the given order ids, combined with the other filters by AND.
			oqQuestionnaireOrderQueryWrapper.lambda().in(OqQuestionnaireOrderEntity::getId,oqQuestionnaireOrderPagination.getIdsList());
		}

		//关键字（问卷编号、问卷名称）
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getKeyWord())) {
			oqQuestionnaireOrderNum++;
			// The and(...) wrapper parenthesises the OR, so a keyword matches an exact order code
			// or a substring of the order name without loosening the other filters; keyword abc
			// matches code abc or name xabcx.
			oqQuestionnaireOrderQueryWrapper.lambda().and(wq ->
							wq.eq(OqQuestionnaireOrderEntity::getOrderCode, oqQuestionnaireOrderPagination.getKeyWord()).or()
									.like(OqQuestionnaireOrderEntity::getOrderName, oqQuestionnaireOrderPagination.getKeyWord())
			);
		}

		//问卷类型
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderType())) {
			oqQuestionnaireOrderNum++;
			oqQuestionnaireOrderQueryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getOrderType, oqQuestionnaireOrderPagination.getOrderType());
		}

		//问卷开始时间
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderStartDate())) {
			oqQuestionnaireOrderNum++;
			// The form carries the range as two epoch-millisecond strings; fewer than two entries
			// throw IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
			List<String> OrderStartDateList = oqQuestionnaireOrderPagination.getOrderStartDate();
			Long fir = Long.valueOf(OrderStartDateList.get(0));
			Long sec = Long.valueOf(OrderStartDateList.get(1));
			// The lower bound is the first instant as given. The upper bound is rebuilt as the
			// calendar day of the second instant at 23:59:59, so an end picked at midnight still
			// includes every order starting on that day.
			oqQuestionnaireOrderQueryWrapper.lambda().ge(OqQuestionnaireOrderEntity::getOrderStartDate, new Date(fir));
			oqQuestionnaireOrderQueryWrapper.lambda().le(OqQuestionnaireOrderEntity::getOrderStartDate,
					DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
		}

		//问卷结束时间
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderEndDate())) {
			oqQuestionnaireOrderNum++;
			List<String> OrderEndDateList = oqQuestionnaireOrderPagination.getOrderEndDate();
			Long fir = Long.valueOf(OrderEndDateList.get(0));
			Long sec = Long.valueOf(OrderEndDateList.get(1));
			// Same two-timestamp rule as the start range, applied to the order end date.
			oqQuestionnaireOrderQueryWrapper.lambda().ge(OqQuestionnaireOrderEntity::getOrderEndDate, new Date(fir));
			oqQuestionnaireOrderQueryWrapper.lambda().le(OqQuestionnaireOrderEntity::getOrderEndDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
		}

		//是否启用
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getEnabledMark())) {
			oqQuestionnaireOrderNum++;
			oqQuestionnaireOrderQueryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getEnabledMark, oqQuestionnaireOrderPagination.getEnabledMark());
		}

		//权限查找
		if (AllIdList.size() > 0) {
			oqQuestionnaireOrderQueryWrapper.lambda().in(OqQuestionnaireOrderEntity::getId,AllIdList);
		}

		//排序
		if (StringUtil.isEmpty(oqQuestionnaireOrderPagination.getSidx())){
			// With no sort column, the newest orders come first by creator time.
			oqQuestionnaireOrderQueryWrapper.lambda().orderByDesc(OqQuestionnaireOrderEntity::getCreatorTime);
		} else {
			try {
				String sidx = oqQuestionnaireOrderPagination.getSidx();
				OqQuestionnaireOrderEntity oqQuestionnaireOrderEntity = new OqQuestionnaireOrderEntity();
				// The sort key must be a declared field name of the entity, and the database
				// column is read from its TableField annotation, so the form sends entity field
				// names while the SQL orders by the annotated column.
				Field declaredField  = oqQuestionnaireOrderEntity.getClass().getDeclaredField(sidx);
				declaredField.setAccessible(true);
				String value = declaredField.getAnnotation(TableField.class).value();
				// Only a sort value of asc, in any letter case, gives ascending order; any other
				// value sorts descending.
				oqQuestionnaireOrderQueryWrapper = "asc".equals(oqQuestionnaireOrderPagination.getSort().toLowerCase()) ? oqQuestionnaireOrderQueryWrapper.orderByAsc(value) : oqQuestionnaireOrderQueryWrapper.orderByDesc(value);
			} catch (NoSuchFieldException e){
				// An unknown field name only prints the stack trace, and the query then runs with
				// no ORDER BY at all rather than the creator-time default.
				e.printStackTrace();
			}
		}

		//数据总数及分页
		if ((total > 0 && AllIdList.size() > 0) || total == 0) {
			// Page number and size come straight from the form; MyBatis-Plus runs a count query
			// plus the limited select, and both records and total are handed to setData, whose
			// result is returned.
			Page<OqQuestionnaireOrderEntity> page = new Page<>(oqQuestionnaireOrderPagination.getCurrentPage(), oqQuestionnaireOrderPagination.getPageSize());
			IPage<OqQuestionnaireOrderEntity> userIPage = this.page(page, oqQuestionnaireOrderQueryWrapper);
			return oqQuestionnaireOrderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
		} else {
			List<OqQuestionnaireOrderEntity> list = new ArrayList<>();
			return oqQuestionnaireOrderPagination.setData(list, list.size());
		}
	}

	/**
	 * Same filter-and-sort pipeline as getList, but it matches questionnaire id, order name and
	 * order code by substring and has no keyword or id-list filter; dataType decides between a
	 * page and the full list.
	 */
	@Override
	public List<OqQuestionnaireOrderEntity> getTypeList(OqQuestionnaireOrderPagination oqQuestionnaireOrderPagination, String dataType) {

		String userId = userProvider.get().getUserId();
		// 数据权限范围
		List<String> AllIdList = new ArrayList<>();
		int total = 0;

		int oqQuestionnaireOrderNum = 0;
		QueryWrapper<OqQuestionnaireOrderEntity> oqQuestionnaireOrderQueryWrapper = new QueryWrapper<>();

		int oqQuestionnaireOrderRangeNum = 0;
		QueryWrapper<OqQuestionnaireOrderRangeEntity> oqQuestionnaireOrderRangeQueryWrapper = new QueryWrapper<>();
		//所属问卷
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getQuestionnaireId())) {
			oqQuestionnaireOrderNum++;
			// Here the questionnaire id is a LIKE match, so a partial id also selects orders.
			oqQuestionnaireOrderQueryWrapper.lambda().like(OqQuestionnaireOrderEntity::getQuestionnaireId,oqQuestionnaireOrderPagination.getQuestionnaireId());
		}

		//订单名称
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderName())) {
			oqQuestionnaireOrderNum++;
			oqQuestionnaireOrderQueryWrapper.lambda().like(OqQuestionnaireOrderEntity::getOrderName, oqQuestionnaireOrderPagination.getOrderName());
		}

		//订单编码
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderCode())) {
			oqQuestionnaireOrderNum++;
			oqQuestionnaireOrderQueryWrapper.lambda().like(OqQuestionnaireOrderEntity::getOrderCode, oqQuestionnaireOrderPagination.getOrderCode());
		}

		//问卷开始时间
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderStartDate())) {
			oqQuestionnaireOrderNum++;
			List<String> OrderStartDateList = oqQuestionnaireOrderPagination.getOrderStartDate();
			Long fir = Long.valueOf(OrderStartDateList.get(0));
			Long sec = Long.valueOf(OrderStartDateList.get(1));
			oqQuestionnaireOrderQueryWrapper.lambda().ge(OqQuestionnaireOrderEntity::getOrderStartDate, new Date(fir));
			oqQuestionnaireOrderQueryWrapper.lambda().le(OqQuestionnaireOrderEntity::getOrderStartDate,
					DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
		}

		//问卷结束时间
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getOrderEndDate())) {
			oqQuestionnaireOrderNum++;
			List<String> OrderEndDateList = oqQuestionnaireOrderPagination.getOrderEndDate();
			Long fir = Long.valueOf(OrderEndDateList.get(0));
			Long sec = Long.valueOf(OrderEndDateList.get(1));
			oqQuestionnaireOrderQueryWrapper.lambda().ge(OqQuestionnaireOrderEntity::getOrderEndDate, new Date(fir));
			oqQuestionnaireOrderQueryWrapper.lambda().le(OqQuestionnaireOrderEntity::getOrderEndDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
		}

		//是否启用
		if (StringUtil.isNotEmpty(oqQuestionnaireOrderPagination.getEnabledMark())) {
			oqQuestionnaireOrderNum++;
			oqQuestionnaireOrderQueryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getEnabledMark, oqQuestionnaireOrderPagination.getEnabledMark());
		}

		//权限查找
		if (AllIdList.size() > 0) {
			oqQuestionnaireOrderQueryWrapper.lambda().in(OqQuestionnaireOrderEntity::getId,AllIdList);
		}

		//排序
		if (StringUtil.isEmpty(oqQuestionnaireOrderPagination.getSidx())){
			oqQuestionnaireOrderQueryWrapper.lambda().orderByDesc(OqQuestionnaireOrderEntity::getCreatorTime);
		} else {
			try {
				String sidx = oqQuestionnaireOrderPagination.getSidx();
				OqQuestionnaireOrderEntity oqQuestionnaireOrderEntity = new OqQuestionnaireOrderEntity();
				Field declaredField  = oqQuestionnaireOrderEntity.getClass().getDeclaredField(sidx);
				declaredField.setAccessible(true);
				String value = declaredField.getAnnotation(TableField.class).value();
				oqQuestionnaireOrderQueryWrapper = "asc".equals(oqQuestionnaireOrderPagination.getSort().toLowerCase()) ? oqQuestionnaireOrderQueryWrapper.orderByAsc(value) : oqQuestionnaireOrderQueryWrapper.orderByDesc(value);
			} catch (NoSuchFieldException e){
				e.printStackTrace();
			}
		}

		// Only the string 0 returns a page through setData; any other value, including null,
		// returns every matching row without touching the form's paging data.
		if ("0".equals(dataType)) {
			//数据总数及分页
			if ((total > 0 && AllIdList.size() > 0) || total == 0) {
				Page<OqQuestionnaireOrderEntity> page = new Page<>(oqQuestionnaireOrderPagination.getCurrentPage(), oqQuestionnaireOrderPagination.getPageSize());
				IPage<OqQuestionnaireOrderEntity> userIPage = this.page(page, oqQuestionnaireOrderQueryWrapper);
				return oqQuestionnaireOrderPagination.setData(userIPage.getRecords(), userIPage.getTotal());
			} else {
				List<OqQuestionnaireOrderEntity> list = new ArrayList<>();
				return oqQuestionnaireOrderPagination.setData(list, list.size());
			}
		} else {
			return this.list(oqQuestionnaireOrderQueryWrapper);
		}
	}

	/**
	 * Returns the order with this id, or null when no row matches.
	 */
	@Override
	public OqQuestionnaireOrderEntity getInfo(String id) {
        QueryWrapper<OqQuestionnaireOrderEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getId, id);
		return this.getOne(queryWrapper);
	}

	@Override
	public void create(OqQuestionnaireOrderEntity entity) {
		this.save(entity);
	}

	/**
	 * Copies the given id onto the entity so the update targets that row whatever id the body
	 * carried; returns false when no row was updated.
	 */
	@Override
	public boolean update(String id, OqQuestionnaireOrderEntity entity) {
		entity.setId(id);
		return this.updateById(entity);
	}

	/**
	 * Collects orders the user may answer: public enabled orders plus orders linked to the user by
	 * an enabled range row. It then drops public orders in which the user already has any range
	 * row.
	 */
	@Override
	public List<OqQuestionnaireOrderEntity> getPublicOrderListByUserId(String userId) {
        QueryWrapper<OqQuestionnaireOrderEntity> queryWrapper = new QueryWrapper<>();

		//获取确定范围的订单id
		List<String> collect = oqQuestionnaireOrderRangeService.list(Wrappers.lambdaQuery(OqQuestionnaireOrderRangeEntity.class).eq(OqQuestionnaireOrderRangeEntity::getUserId, userId)
				.eq(OqQuestionnaireOrderRangeEntity::getEnabledMark, 1)).stream().map(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId).collect(Collectors.toList());

		//查询下公开的已启用订单
		queryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getOrderType,"public")
				.eq(OqQuestionnaireOrderEntity::getEnabledMark,1);

		//以上两类订单的并集
		if (StringUtil.isNotEmpty(collect)) {
			// or() yields (orderType = public AND enabledMark = 1) OR id IN (...), so range-linked
			// orders are kept whatever their own type or enabled mark. The IN clause is skipped
			// when the user has no enabled range rows, which avoids an empty IN list.
			queryWrapper.lambda().or().in(OqQuestionnaireOrderEntity::getId, collect);
		}

		//获取以上已启用订单
		List<OqQuestionnaireOrderEntity> list = this.list(queryWrapper);
		// Each public order costs one extra range query. Removing shifts later elements left and
		// i-- re-reads the same index: for [P1, P2, R1] with P1 removed at i = 0, i becomes -1,
		// then 0, and P2 is checked next.
		for (int i = 0; i < list.size(); i++) {
			if ("public".equals(list.get(i).getOrderType())) {
				//查询订单范围，是否有该用户,有就去除
				List<OqQuestionnaireOrderRangeEntity> userRangeList = oqQuestionnaireOrderRangeService.list(Wrappers.lambdaQuery(OqQuestionnaireOrderRangeEntity.class)
						.eq(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId, list.get(i).getId())
						.eq(OqQuestionnaireOrderRangeEntity::getUserId, userId));
				if (StringUtil.isNotEmpty(userRangeList)) {
					list.remove(list.get(i));
					i--;
				}
			}
		}
		return list;
	}

	/**
	 * Returns public orders with enabled mark 0 when expire is exactly the string expire; any
	 * other value, including null, returns public orders with enabled mark 1.
	 */
	@Override
	public List<OqQuestionnaireOrderEntity> getPublicOrderByUserIdAndExpire(String userId, String expire) {
        QueryWrapper<OqQuestionnaireOrderEntity> queryWrapper = new QueryWrapper<>();
		if ("expire".equals(expire)) {
			//查询下公开的过期订单
			queryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getOrderType,"public")
					.eq(OqQuestionnaireOrderEntity::getEnabledMark,0);
		} else {
			//查询下公开的未过期订单
			queryWrapper.lambda().eq(OqQuestionnaireOrderEntity::getOrderType,"public")
					.eq(OqQuestionnaireOrderEntity::getEnabledMark,1);
		}
		return this.list(queryWrapper);
	}

	/**
	 * Returns every range row of the user, enabled or not, unlike getInternalListByUserId.
	 */
	@Override
	public List<OqQuestionnaireOrderRangeEntity> getQuestionnaireOrderIdsByUserIds(String userId) {
        QueryWrapper<OqQuestionnaireOrderRangeEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().eq(OqQuestionnaireOrderRangeEntity::getUserId,userId);
		return oqQuestionnaireOrderRangeService.list(queryWrapper);
	}

	/**
	 * Fetches the orders whose ids are in the list; ids with no matching row are simply absent
	 * from the result.
	 */
	@Override
	public List<OqQuestionnaireOrderEntity> getOrderListByids(List<String> ids) {
		return this.list(Wrappers.lambdaQuery(OqQuestionnaireOrderEntity.class)
				.in(OqQuestionnaireOrderEntity::getId, ids));
	}

	/**
	 * Returns only the user's enabled range rows, the same rows getPublicOrderListByUserId uses to
	 * find range-linked orders.
	 */
	@Override
	public List<OqQuestionnaireOrderRangeEntity> getInternalListByUserId(String userId) {
		return oqQuestionnaireOrderRangeService.list(Wrappers.lambdaQuery(OqQuestionnaireOrderRangeEntity.class)
				.eq(OqQuestionnaireOrderRangeEntity::getUserId, userId)
				.eq(OqQuestionnaireOrderRangeEntity::getEnabledMark, 1));
	}

	/**
	 * Sets enabled mark 0 on every order whose end date is at or before now, including rows
	 * already at 0, and writes them back in one batch update by id.
	 */
	@Override
	public void scheduledupdateEnabledMark() {
		QueryWrapper<OqQuestionnaireOrderEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().le(OqQuestionnaireOrderEntity::getOrderEndDate,DateUtil.getNowDate());
		List<OqQuestionnaireOrderEntity> list = this.list(queryWrapper);
		for (OqQuestionnaireOrderEntity oqQuestionnaireOrderEntity : list) {
			oqQuestionnaireOrderEntity.setEnabledMark(0);
		}
		this.updateBatchById(list);
	}

	/**
	 * A null entity is ignored; otherwise the row is removed by the entity's id alone.
	 */
	@Override
	public void delete(OqQuestionnaireOrderEntity entity) {
		if (entity != null) {
			this.removeById(entity.getId());
		}
	}

	/**
	 * Returns every order whose code equals code or whose name equals name, so a non-empty result
	 * signals a clash on either value.
	 */
	@Override
	public List<OqQuestionnaireOrderEntity> judgeRepeatByCodeAndName(String code, String name) {
		QueryWrapper<OqQuestionnaireOrderEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().and(wrappers->
						wrappers.eq(OqQuestionnaireOrderEntity::getOrderCode,code).or()
								.eq(OqQuestionnaireOrderEntity::getOrderName,name)
		);
		return this.list(queryWrapper);
	}

	@Override
	public void sendMessage(List<String> userId, String title, String content) {
		//去除重复用户id
		List<String> collect = userId.stream().distinct().collect(Collectors.toList());

		SentMessageForm sentMessageForm = new SentMessageForm();
		// The form type is fixed at 10 for every message sent here.
		sentMessageForm.setType(10);
		sentMessageForm.setToUserIds(collect);
		try {
			// If the config lookup throws BaseException, the stack trace is printed and the form
			// is still sent, without a template id.
			sentMessageForm.setTemplateId(sysConfigService.getConfigByKeyName("questionnaireMessage").getKeyValue());
		} catch (BaseException e) {
			e.printStackTrace();
		}
		// Title and content on the form are fixed strings; the caller's title and content reach
		// the template through the parameter map under the keys title and content.
		sentMessageForm.setTitle("站内信标题");
		sentMessageForm.setContent("站内信内容");
		sentMessageForm.setBodyText(new HashMap<>());
		Map<String,String> map = new HashMap<>();
		map.put("title",title);
		map.put("content",content);
		sentMessageForm.setParameterMap(map);
		List<SentMessageForm> messageListAll = new ArrayList<>();
		// All recipients share one form, so a single send call covers the whole de-duplicated
		// list.
		messageListAll.add(sentMessageForm);
		serviceUtil.sendMessage(messageListAll);
	}

	/**
	 * Counts the order's range rows whose enabled mark is 0; an empty result gives 0, so the
	 * method returns a count rather than null.
	 */
	@Override
	public Integer getFinishCountByOrderId(String orderId) {
		QueryWrapper<OqQuestionnaireOrderRangeEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().eq(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId, orderId)
				.eq(OqQuestionnaireOrderRangeEntity::getEnabledMark, 0);
		List<OqQuestionnaireOrderRangeEntity> list = oqQuestionnaireOrderRangeService.list(queryWrapper);
		if (StringUtil.isNotEmpty(list)) {
			return list.size();
		}
		return 0;
	}

	/**
	 * Returns all range rows of the order, regardless of enabled mark.
	 */
	@Override
	public List<OqQuestionnaireOrderRangeEntity> getOrderRangeListByOrderId(String orderId) {
		QueryWrapper<OqQuestionnaireOrderRangeEntity> queryWrapper = new QueryWrapper<>();
		queryWrapper.lambda().eq(OqQuestionnaireOrderRangeEntity::getQuestionnaireOrderId, orderId);
		return oqQuestionnaireOrderRangeService.list(queryWrapper);
	}

}
