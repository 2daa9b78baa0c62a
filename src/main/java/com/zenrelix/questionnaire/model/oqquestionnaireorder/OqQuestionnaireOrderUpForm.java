/*
 * Holds the fields of a questionnaire order as sent in a JSON request body, mapped by Jackson from
 * keys that match the field names. Lombok generates its accessors, equality and string form.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all twelve fields.
 */
@Data
public class OqQuestionnaireOrderUpForm {
    /**
     * Has no JsonProperty annotation, so Jackson binds it through the generated accessor under the
     * name "id".
     */
    private String id;
    /**问卷id**/
    @JsonProperty("questionnaireId")
    private String questionnaireId;
    /**问卷名称**/
    @JsonProperty("orderName")
    private String orderName;
    /**问卷编码**/
    @JsonProperty("orderCode")
    private String orderCode;
    /**问卷范围**/
    @JsonProperty("orderRange")
    private String orderRange;
    /**开始时间**/
    @JsonProperty("orderStartDate")
    private Long orderStartDate;
    /**结束时间**/
    @JsonProperty("orderEndDate")
    private Long orderEndDate;
    /**有效标志**/
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**问卷分类**/
    @JsonProperty("orderType")
    private String orderType;
    /**备注**/
    @JsonProperty("description")
    private String description;
    /**创建人员ID**/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**创建时间**/
    @JsonProperty("creatorTime")
    private String creatorTime;

}
