/*
 * Service contract for questionnaire template entities, extending MyBatis-Plus IService. It
 * declares paginated and type-filtered lists, a repeat check by code and name, id lookup, create,
 * update and delete, plus a query for a questionnaire's item entities.
 */
package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;
import com.zenrelix.questionnaire.model.oqquestionnaire.OqQuestionnairePagination;

import java.util.List;

/**
 * 问卷模板表
 *
 */
public interface OqQuestionnaireService extends IService<OqQuestionnaireEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqQuestionnaireEntity> getList(OqQuestionnairePagination pagination);

    /**
     * Returns a list of matches rather than a boolean, so the caller decides whether a code or
     * name is already taken.
     */
    List<OqQuestionnaireEntity>  judgeRepeatByCodeAndName(String questionnaireCode, String questionnaireName);

    /**
     * Takes the same pagination object as getList plus a separate type string.
     */
    List<OqQuestionnaireEntity> getTypeList(OqQuestionnairePagination pagination, String type);

    /**
     *
     * @param id 主键值
     * @return
     */
    OqQuestionnaireEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqQuestionnaireEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OqQuestionnaireEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OqQuestionnaireEntity entity);

    /**
     * Returns item entities for a questionnaire id. Its capitalised name must be used exactly as
     * spelled.
     */
    List<OqQuestionnaireItemEntity> GetOqQuestionnaireItemList(String id);
}
