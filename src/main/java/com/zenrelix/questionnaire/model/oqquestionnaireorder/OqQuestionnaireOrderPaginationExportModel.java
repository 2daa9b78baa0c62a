/*
 * Carries the criteria for a paginated export of questionnaire orders, adding nine string and list
 * fields to what Pagination already provides. Callers fill it through the setters and read it back
 * through the getters. Equality and hashing are built only from these nine fields, read through
 * their getters, so inherited Pagination fields do not affect either.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorder;

import com.zenrelix.common.base.Pagination;

import java.util.List;

public class OqQuestionnaireOrderPaginationExportModel extends Pagination{
    private String selectKey;
    private String json;
    private String dataType;
    private String questionnaireId;
    private String orderName;
    private String orderCode;
    /**
     * Start and end dates are lists of strings rather than single values; equality compares these
     * lists element by element, in order.
     */
    private List<String> orderStartDate;
    private List<String> orderEndDate;
    private String enabledMark;


    public String getSelectKey() {
        return selectKey;
    }

    public String getJson() {
        return json;
    }

    public String getDataType() {
        return dataType;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public List<String> getOrderStartDate() {
        return orderStartDate;
    }

    public List<String> getOrderEndDate() {
        return orderEndDate;
    }

    public String getEnabledMark() {
        return enabledMark;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * The list is stored by reference, not copied, so a caller's later changes to it show through
     * this model and through its hash.
     */
    public void setOrderStartDate(List<String> orderStartDate) {
        this.orderStartDate = orderStartDate;
    }

    public void setOrderEndDate(List<String> orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public void setEnabledMark(String enabledMark) {
        this.enabledMark = enabledMark;
    }

    /**
     * Walks the nine fields in declaration order and returns false at the first mismatch. Two
     * nulls count as equal, and a null never equals a non-null value.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OqQuestionnaireOrderPaginationExportModel)) return false;
        final OqQuestionnaireOrderPaginationExportModel other = (OqQuestionnaireOrderPaginationExportModel) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality even though instanceof passed.
        if (!other.canEqual(this)) return false;
        final Object this$selectKey = this.getSelectKey();
        final Object other$selectKey = other.getSelectKey();
        if (this$selectKey == null ? other$selectKey != null : !this$selectKey.equals(other$selectKey))
            return false;
        final Object this$json = this.getJson();
        final Object other$json = other.getJson();
        if (this$json == null ? other$json != null : !this$json.equals(other$json)) return false;
        final Object this$dataType = this.getDataType();
        final Object other$dataType = other.getDataType();
        if (this$dataType == null ? other$dataType != null : !this$dataType.equals(other$dataType)) return false;
        final Object this$questionnaireId = this.getQuestionnaireId();
        final Object other$questionnaireId = other.getQuestionnaireId();
        if (this$questionnaireId == null ? other$questionnaireId != null : !this$questionnaireId.equals(other$questionnaireId))
            return false;
        final Object this$orderName = this.getOrderName();
        final Object other$orderName = other.getOrderName();
        if (this$orderName == null ? other$orderName != null : !this$orderName.equals(other$orderName))
            return false;
        final Object this$orderCode = this.getOrderCode();
        final Object other$orderCode = other.getOrderCode();
        if (this$orderCode == null ? other$orderCode != null : !this$orderCode.equals(other$orderCode))
            return false;
        final Object this$orderStartDate = this.getOrderStartDate();
        final Object other$orderStartDate = other.getOrderStartDate();
        // List equality is order-sensitive, so ["a","b"] and ["b","a"] make two models unequal.
        if (this$orderStartDate == null ? other$orderStartDate != null : !this$orderStartDate.equals(other$orderStartDate))
            return false;
        final Object this$orderEndDate = this.getOrderEndDate();
        final Object other$orderEndDate = other.getOrderEndDate();
        if (this$orderEndDate == null ? other$orderEndDate != null : !this$orderEndDate.equals(other$orderEndDate))
            return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        return true;
    }

    /**
     * Subclasses that add state are expected to override this to accept only their own type, which
     * keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OqQuestionnaireOrderPaginationExportModel;
    }

    /**
     * Folds each field into a running value by multiplying by 59 and adding the field's hash,
     * using 43 for a null field. It reads the same fields as equals, so equal models get equal
     * hashes.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $selectKey = this.getSelectKey();
        // With selectKey and json both null, the running value goes from 1 to 1*59+43=102, then to
        // 102*59+43=6061.
        result = result * PRIME + ($selectKey == null ? 43 : $selectKey.hashCode());
        final Object $json = this.getJson();
        result = result * PRIME + ($json == null ? 43 : $json.hashCode());
        final Object $dataType = this.getDataType();
        result = result * PRIME + ($dataType == null ? 43 : $dataType.hashCode());
        final Object $questionnaireId = this.getQuestionnaireId();
        result = result * PRIME + ($questionnaireId == null ? 43 : $questionnaireId.hashCode());
        final Object $orderName = this.getOrderName();
        result = result * PRIME + ($orderName == null ? 43 : $orderName.hashCode());
        final Object $orderCode = this.getOrderCode();
        result = result * PRIME + ($orderCode == null ? 43 : $orderCode.hashCode());
        final Object $orderStartDate = this.getOrderStartDate();
        result = result * PRIME + ($orderStartDate == null ? 43 : $orderStartDate.hashCode());
        final Object $orderEndDate = this.getOrderEndDate();
        result = result * PRIME + ($orderEndDate == null ? 43 : $orderEndDate.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        // The arithmetic is plain int math, so large field hashes wrap around on overflow instead
        // of failing.
        return result;
    }

    /**
     * Null fields print as "null", and the two date lists print in the list's own bracketed form.
     */
    public String toString() {
        return "OqQuestionnaireOrderPaginationExportModel(selectKey=" + this.getSelectKey() + ", json=" + this.getJson() + ", dataType=" + this.getDataType() + ", questionnaireId=" + this.getQuestionnaireId() + ", orderName=" + this.getOrderName() + ", orderCode=" + this.getOrderCode() + ", orderStartDate=" + this.getOrderStartDate() + ", orderEndDate=" + this.getOrderEndDate() + ", enabledMark=" + this.getEnabledMark() + ")";
    }
}
