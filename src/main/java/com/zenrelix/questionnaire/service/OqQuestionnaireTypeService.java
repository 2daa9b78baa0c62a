package com.zenrelix.questionnaire.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.questionnaire.entity.OqQuestionnaireTypeEntity;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypeInfoVO;
import com.zenrelix.questionnaire.model.oqquestionnairetype.OqQuestionnaireTypePagination;

import java.util.List;

/**
 * 问卷模板分类表
 *
 */
public interface OqQuestionnaireTypeService extends IService<OqQuestionnaireTypeEntity> {

    /**
     * 列表
     *
     * @return
     */
    List<OqQuestionnaireTypeEntity> getList(OqQuestionnaireTypePagination pagination);

    /**
     * Takes the same pagination as getList, plus a separate type string that the pagination object
     * does not carry. The lookups further down take a typeCode, even where the method name says
     * parent id, so pass the type code there.
     */
    List<OqQuestionnaireTypeEntity> getTypeList(OqQuestionnaireTypePagination pagination, String type);

    /**
     *
     * @param id 主键值
     * @return
     */
    OqQuestionnaireTypeEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OqQuestionnaireTypeEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OqQuestionnaireTypeEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OqQuestionnaireTypeEntity entity);

    /**
     *
     * @param typeCode 类别编号
     * @return
     */
    List<OqQuestionnaireTypeEntity> getListByParentId(String typeCode);

    /**
     * 得到树列表
     * @param typeCode
     * @return
     */
    List<OqQuestionnaireTypeInfoVO> getListTree(String typeCode);

    /**
     * 判断是否重复
     * @param code
     * @param name
     * @return
     */
    List<OqQuestionnaireTypeEntity> judgeRepeatByCodeAndName(String code, String name);
}
