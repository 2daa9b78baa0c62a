/*
 * Flat row of a questionnaire template category. The info view extends it with children to build
 * the tree, and both timestamps serialize as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.zenrelix.questionnaire.model.oqquestionnairetype;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问卷模板分类 - 列表行
 */
@Data
public class OqQuestionnaireTypeListVO {
    /**
     * Other categories point at this value through parentId, while the tests create top-level ones
     * with parentId "0".
     */
    private String id;
    /** 分类编码 */
    @JsonProperty("code")
    private String code;
    /** 分类名称 */
    @JsonProperty("name")
    private String name;
    /** 上级分类 */
    @JsonProperty("parentId")
    private String parentId;
    /** 有效标志 */
    @JsonProperty("enabledMark")
    private Integer enabledMark;
    /** 创建用户 */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /** 修改用户 */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /** 修改时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
}
