/*
 * Service contract for questionnaire item entities, extending MyBatis-Plus IService so that its
 * generic save, remove and query methods come with the ones declared here. It adds a paginated
 * list, a type-filtered list, id lookup, create, update and delete, plus lookups by template id
 * and of a questionnaire.
 */
package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqQuestionnaireEntity;
import com.zenrelix.questionnaire.entity.OqQuestionnaireItemEntity;
import com.zenrelix.questionnaire.model.oqquestionnaireitem.OqQuestionnaireItemPagination;

import java.util.List;

/**
 * 问卷题目表
 *
 */
public interface OqQuestionnaireItemService extends IService<OqQuestionnaireItemEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqQuestionnaireItemEntity> getList(OqQuestionnaireItemPagination pagination);

    /**
     * Takes the same pagination object as getList plus a separate type string.
     */
    List<OqQuestionnaireItemEntity> getTypeList(OqQuestionnaireItemPagination pagination, String type);

    /**
     *
     * @param id 主键值
     * @return
     */
    OqQuestionnaireItemEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqQuestionnaireItemEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OqQuestionnaireItemEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OqQuestionnaireItemEntity entity);

    /**
     * Looks items up by a template id instead of by pagination.
     */
    List<OqQuestionnaireItemEntity> getListByTemplateId(String templateId);

    /**
     * Returns a questionnaire entity, not an item entity, for the given id.
     */
    OqQuestionnaireEntity getOqQuestionnaire(String id);
}
