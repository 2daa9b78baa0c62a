/*
 * Carries one complaint work order's fields as a mutable bean that Jackson reads and writes by
 * property name. Raw codes such as putway, priority and enabledMark sit beside separate name
 * fields, and executeTime and creatorTime sit beside separate preformatted strings. Nothing in the
 * class fills a name or format field from its source, so every field is set on its own through its
 * setter. Equality and hashing cover all 31 fields with null-safe comparisons, so two instances
 * are equal only when every field matches, and toString prints the same fields in declaration
 * order.
 */
package com.zenrelix.questionnaire.model.oqcomplaintworkorder;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class OqComplaintWorkOrderInfoVO {
    @JsonProperty("id")
    private String id;
    @JsonProperty("workOrderTypeId")
    private String workOrderTypeId;
    /**
     * workOrderTypeName has no annotation, but its public getter and setter let Jackson's default
     * detection still map it under its Java name; no code here derives it from workOrderTypeId.
     */
    private String workOrderTypeName;
    @JsonProperty("code")
    private String code;
    @JsonProperty("title")
    private String title;
    @JsonProperty("contacts")
    private String contacts;
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    @JsonProperty("location")
    private String location;
    @JsonProperty("putway")
    private String putway;
    /**
     * putwayName is stored beside putway with no link between them in this class; callers fill it
     * separately, and it takes part in equals and hashCode like any other field.
     */
    private String putwayName;
    /**
     * complaintTime is a Long, unlike the Date-typed times below, so Jackson writes it as a bare
     * JSON number, and date settings aimed at Date fields do not apply to it.
     */
    @JsonProperty("complaintTime")
    private Long complaintTime;
    @JsonProperty("priority")
    private String priority;
    /**
     * Like putwayName, priorityName is never checked against or derived from priority here.
     */
    private String priorityName;
    /**
     * acceptUser and executeUser are plain strings with no check that they name existing users.
     */
    @JsonProperty("acceptUser")
    private String acceptUser;
    /**
     * acceptTime, startTime, executeTime and creatorTime are java.util.Date objects held by
     * reference; the getters return the same mutable instance, so changing it from outside also
     * changes this object's equality and hash.
     */
    @JsonProperty("acceptTime")
    private Date acceptTime;
    @JsonProperty("startTime")
    private Date startTime;
    @JsonProperty("executeUser")
    private String executeUser;
    @JsonProperty("executeTime")
    private Date executeTime;
    /**
     * executeTimeFormat is kept apart from executeTime: setting one never updates the other, so a
     * caller that changes the Date must also reset this string or the two will disagree.
     */
    @JsonProperty("executeTimeFormat")
    private String executeTimeFormat;
    @JsonProperty("result")
    private String result;
    /**
     * evaluateGrade is a boxed Integer that may be null when no grade is set; nothing in this
     * class limits its range.
     */
    @JsonProperty("evaluateGrade")
    private Integer evaluateGrade;
    @JsonProperty("evaluateDescription")
    private String evaluateDescription;
    @JsonProperty("note")
    private String note;
    @JsonProperty("remark")
    private String remark;
    /**
     * files is a single String; this class never parses it, so any list structure inside it is up
     * to the callers.
     */
    @JsonProperty("files")
    private String files;
    /**
     * enabledMark is a String, not a boolean, so callers compare it by text; its display
     * counterpart follows below.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * enabledMarkName has no annotation but is still bound through its public accessors, and it is
     * never derived from enabledMark here.
     */
    private String enabledMarkName;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * creatorUserName is stored beside creatorUserId with no lookup between them in this class.
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * creatorTimeFormat, like executeTimeFormat, is independent of its Date and must be reset by
     * the caller whenever creatorTime changes.
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    public String getId() {
        return this.id;
    }

    public String getWorkOrderTypeId() {
        return this.workOrderTypeId;
    }

    public String getWorkOrderTypeName() {
        return this.workOrderTypeName;
    }

    public String getCode() {
        return this.code;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContacts() {
        return this.contacts;
    }

    public String getContactsPhone() {
        return this.contactsPhone;
    }

    public String getLocation() {
        return this.location;
    }

    public String getPutway() {
        return this.putway;
    }

    public String getPutwayName() {
        return this.putwayName;
    }

    /**
     * Returns null when unset; assigning the result to a primitive long unboxes it and throws
     * NullPointerException.
     */
    public Long getComplaintTime() {
        return this.complaintTime;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getPriorityName() {
        return this.priorityName;
    }

    public String getAcceptUser() {
        return this.acceptUser;
    }

    public Date getAcceptTime() {
        return this.acceptTime;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public String getExecuteUser() {
        return this.executeUser;
    }

    public Date getExecuteTime() {
        return this.executeTime;
    }

    public String getExecuteTimeFormat() {
        return this.executeTimeFormat;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * Returns null when no grade is set; unboxing it to int throws NullPointerException.
     */
    public Integer getEvaluateGrade() {
        return this.evaluateGrade;
    }

    public String getEvaluateDescription() {
        return this.evaluateDescription;
    }

    public String getNote() {
        return this.note;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getFiles() {
        return this.files;
    }

    public String getEnabledMark() {
        return this.enabledMark;
    }

    public String getEnabledMarkName() {
        return this.enabledMarkName;
    }

    public String getCreatorUserId() {
        return this.creatorUserId;
    }

    public Date getCreatorTime() {
        return this.creatorTime;
    }

    public String getCreatorUserName() {
        return this.creatorUserName;
    }

    public String getCreatorTimeFormat() {
        return this.creatorTimeFormat;
    }

    @JsonProperty("id")
    public void setId(final String id) {
        this.id = id;
    }

    @JsonProperty("workOrderTypeId")
    public void setWorkOrderTypeId(final String workOrderTypeId) {
        this.workOrderTypeId = workOrderTypeId;
    }

    /**
     * Has no annotation, yet as a public setter it still lets Jackson bind a workOrderTypeName key
     * by default detection.
     */
    public void setWorkOrderTypeName(final String workOrderTypeName) {
        this.workOrderTypeName = workOrderTypeName;
    }

    @JsonProperty("code")
    public void setCode(final String code) {
        this.code = code;
    }

    @JsonProperty("title")
    public void setTitle(final String title) {
        this.title = title;
    }

    @JsonProperty("contacts")
    public void setContacts(final String contacts) {
        this.contacts = contacts;
    }

    @JsonProperty("contactsPhone")
    public void setContactsPhone(final String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    @JsonProperty("location")
    public void setLocation(final String location) {
        this.location = location;
    }

    @JsonProperty("putway")
    public void setPutway(final String putway) {
        this.putway = putway;
    }

    public void setPutwayName(final String putwayName) {
        this.putwayName = putwayName;
    }

    @JsonProperty("complaintTime")
    public void setComplaintTime(final Long complaintTime) {
        this.complaintTime = complaintTime;
    }

    @JsonProperty("priority")
    public void setPriority(final String priority) {
        this.priority = priority;
    }

    public void setPriorityName(final String priorityName) {
        this.priorityName = priorityName;
    }

    @JsonProperty("acceptUser")
    public void setAcceptUser(final String acceptUser) {
        this.acceptUser = acceptUser;
    }

    @JsonProperty("acceptTime")
    public void setAcceptTime(final Date acceptTime) {
        this.acceptTime = acceptTime;
    }

    @JsonProperty("startTime")
    public void setStartTime(final Date startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("executeUser")
    public void setExecuteUser(final String executeUser) {
        this.executeUser = executeUser;
    }

    @JsonProperty("executeTime")
    public void setExecuteTime(final Date executeTime) {
        // Stores the Date reference as given and leaves executeTimeFormat untouched.
        this.executeTime = executeTime;
    }

    @JsonProperty("executeTimeFormat")
    public void setExecuteTimeFormat(final String executeTimeFormat) {
        this.executeTimeFormat = executeTimeFormat;
    }

    @JsonProperty("result")
    public void setResult(final String result) {
        this.result = result;
    }

    @JsonProperty("evaluateGrade")
    public void setEvaluateGrade(final Integer evaluateGrade) {
        this.evaluateGrade = evaluateGrade;
    }

    @JsonProperty("evaluateDescription")
    public void setEvaluateDescription(final String evaluateDescription) {
        this.evaluateDescription = evaluateDescription;
    }

    @JsonProperty("note")
    public void setNote(final String note) {
        this.note = note;
    }

    @JsonProperty("remark")
    public void setRemark(final String remark) {
        this.remark = remark;
    }

    @JsonProperty("files")
    public void setFiles(final String files) {
        this.files = files;
    }

    @JsonProperty("enabledMark")
    public void setEnabledMark(final String enabledMark) {
        this.enabledMark = enabledMark;
    }

    /**
     * Like the other name setters, accepts any text without checking it against enabledMark.
     */
    public void setEnabledMarkName(final String enabledMarkName) {
        this.enabledMarkName = enabledMarkName;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(final String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    /**
     * Stores the reference as given and leaves creatorTimeFormat unchanged.
     */
    @JsonProperty("creatorTime")
    public void setCreatorTime(final Date creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("creatorUserName")
    public void setCreatorUserName(final String creatorUserName) {
        this.creatorUserName = creatorUserName;
    }

    @JsonProperty("creatorTimeFormat")
    public void setCreatorTimeFormat(final String creatorTimeFormat) {
        this.creatorTimeFormat = creatorTimeFormat;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof OqComplaintWorkOrderInfoVO)) return false;
        final OqComplaintWorkOrderInfoVO other = (OqComplaintWorkOrderInfoVO) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // demand its own type makes base-to-subclass comparisons false in both directions, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        // complaintTime and evaluateGrade are compared before the Strings; the order only changes
        // which mismatch ends the check, not the result.
        final Object this$complaintTime = this.getComplaintTime();
        final Object other$complaintTime = other.getComplaintTime();
        if (this$complaintTime == null ? other$complaintTime != null : !this$complaintTime.equals(other$complaintTime))
            return false;
        final Object this$evaluateGrade = this.getEvaluateGrade();
        final Object other$evaluateGrade = other.getEvaluateGrade();
        if (this$evaluateGrade == null ? other$evaluateGrade != null : !this$evaluateGrade.equals(other$evaluateGrade))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$workOrderTypeId = this.getWorkOrderTypeId();
        final Object other$workOrderTypeId = other.getWorkOrderTypeId();
        if (this$workOrderTypeId == null ? other$workOrderTypeId != null : !this$workOrderTypeId.equals(other$workOrderTypeId))
            return false;
        final Object this$workOrderTypeName = this.getWorkOrderTypeName();
        final Object other$workOrderTypeName = other.getWorkOrderTypeName();
        if (this$workOrderTypeName == null ? other$workOrderTypeName != null : !this$workOrderTypeName.equals(other$workOrderTypeName))
            return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$contacts = this.getContacts();
        final Object other$contacts = other.getContacts();
        if (this$contacts == null ? other$contacts != null : !this$contacts.equals(other$contacts)) return false;
        final Object this$contactsPhone = this.getContactsPhone();
        final Object other$contactsPhone = other.getContactsPhone();
        if (this$contactsPhone == null ? other$contactsPhone != null : !this$contactsPhone.equals(other$contactsPhone))
            return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$putway = this.getPutway();
        final Object other$putway = other.getPutway();
        if (this$putway == null ? other$putway != null : !this$putway.equals(other$putway)) return false;
        final Object this$putwayName = this.getPutwayName();
        final Object other$putwayName = other.getPutwayName();
        if (this$putwayName == null ? other$putwayName != null : !this$putwayName.equals(other$putwayName))
            return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        final Object this$priorityName = this.getPriorityName();
        final Object other$priorityName = other.getPriorityName();
        if (this$priorityName == null ? other$priorityName != null : !this$priorityName.equals(other$priorityName))
            return false;
        final Object this$acceptUser = this.getAcceptUser();
        final Object other$acceptUser = other.getAcceptUser();
        if (this$acceptUser == null ? other$acceptUser != null : !this$acceptUser.equals(other$acceptUser))
            return false;
        final Object this$acceptTime = this.getAcceptTime();
        final Object other$acceptTime = other.getAcceptTime();
        // Date.equals compares getTime values, so two distinct Date objects for the same
        // millisecond count as equal here.
        if (this$acceptTime == null ? other$acceptTime != null : !this$acceptTime.equals(other$acceptTime))
            return false;
        final Object this$startTime = this.getStartTime();
        final Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime))
            return false;
        final Object this$executeUser = this.getExecuteUser();
        final Object other$executeUser = other.getExecuteUser();
        if (this$executeUser == null ? other$executeUser != null : !this$executeUser.equals(other$executeUser))
            return false;
        final Object this$executeTime = this.getExecuteTime();
        final Object other$executeTime = other.getExecuteTime();
        if (this$executeTime == null ? other$executeTime != null : !this$executeTime.equals(other$executeTime))
            return false;
        final Object this$executeTimeFormat = this.getExecuteTimeFormat();
        final Object other$executeTimeFormat = other.getExecuteTimeFormat();
        if (this$executeTimeFormat == null ? other$executeTimeFormat != null : !this$executeTimeFormat.equals(other$executeTimeFormat))
            return false;
        final Object this$result = this.getResult();
        final Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        final Object this$evaluateDescription = this.getEvaluateDescription();
        final Object other$evaluateDescription = other.getEvaluateDescription();
        if (this$evaluateDescription == null ? other$evaluateDescription != null : !this$evaluateDescription.equals(other$evaluateDescription))
            return false;
        final Object this$note = this.getNote();
        final Object other$note = other.getNote();
        if (this$note == null ? other$note != null : !this$note.equals(other$note)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$files = this.getFiles();
        final Object other$files = other.getFiles();
        if (this$files == null ? other$files != null : !this$files.equals(other$files)) return false;
        final Object this$enabledMark = this.getEnabledMark();
        final Object other$enabledMark = other.getEnabledMark();
        if (this$enabledMark == null ? other$enabledMark != null : !this$enabledMark.equals(other$enabledMark))
            return false;
        final Object this$enabledMarkName = this.getEnabledMarkName();
        final Object other$enabledMarkName = other.getEnabledMarkName();
        if (this$enabledMarkName == null ? other$enabledMarkName != null : !this$enabledMarkName.equals(other$enabledMarkName))
            return false;
        final Object this$creatorUserId = this.getCreatorUserId();
        final Object other$creatorUserId = other.getCreatorUserId();
        if (this$creatorUserId == null ? other$creatorUserId != null : !this$creatorUserId.equals(other$creatorUserId))
            return false;
        final Object this$creatorTime = this.getCreatorTime();
        final Object other$creatorTime = other.getCreatorTime();
        if (this$creatorTime == null ? other$creatorTime != null : !this$creatorTime.equals(other$creatorTime))
            return false;
        final Object this$creatorUserName = this.getCreatorUserName();
        final Object other$creatorUserName = other.getCreatorUserName();
        if (this$creatorUserName == null ? other$creatorUserName != null : !this$creatorUserName.equals(other$creatorUserName))
            return false;
        final Object this$creatorTimeFormat = this.getCreatorTimeFormat();
        final Object other$creatorTimeFormat = other.getCreatorTimeFormat();
        if (this$creatorTimeFormat == null ? other$creatorTimeFormat != null : !this$creatorTimeFormat.equals(other$creatorTimeFormat))
            return false;
        // Reached only when all 31 fields matched.
        return true;
    }

    /**
     * A subclass that adds fields should override this to test for its own type; otherwise a base
     * instance could equal a subclass instance that has extra state.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OqComplaintWorkOrderInfoVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $complaintTime = this.getComplaintTime();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null:
        // with complaintTime null, 1*59+43 = 102.
        result = result * PRIME + ($complaintTime == null ? 43 : $complaintTime.hashCode());
        final Object $evaluateGrade = this.getEvaluateGrade();
        // Continuing the example, an evaluateGrade of 5 hashes to 5, giving 102*59+5 = 6023.
        result = result * PRIME + ($evaluateGrade == null ? 43 : $evaluateGrade.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $workOrderTypeId = this.getWorkOrderTypeId();
        result = result * PRIME + ($workOrderTypeId == null ? 43 : $workOrderTypeId.hashCode());
        final Object $workOrderTypeName = this.getWorkOrderTypeName();
        result = result * PRIME + ($workOrderTypeName == null ? 43 : $workOrderTypeName.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $contacts = this.getContacts();
        result = result * PRIME + ($contacts == null ? 43 : $contacts.hashCode());
        final Object $contactsPhone = this.getContactsPhone();
        result = result * PRIME + ($contactsPhone == null ? 43 : $contactsPhone.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $putway = this.getPutway();
        result = result * PRIME + ($putway == null ? 43 : $putway.hashCode());
        final Object $putwayName = this.getPutwayName();
        result = result * PRIME + ($putwayName == null ? 43 : $putwayName.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $priorityName = this.getPriorityName();
        result = result * PRIME + ($priorityName == null ? 43 : $priorityName.hashCode());
        final Object $acceptUser = this.getAcceptUser();
        result = result * PRIME + ($acceptUser == null ? 43 : $acceptUser.hashCode());
        final Object $acceptTime = this.getAcceptTime();
        result = result * PRIME + ($acceptTime == null ? 43 : $acceptTime.hashCode());
        final Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        final Object $executeUser = this.getExecuteUser();
        result = result * PRIME + ($executeUser == null ? 43 : $executeUser.hashCode());
        final Object $executeTime = this.getExecuteTime();
        result = result * PRIME + ($executeTime == null ? 43 : $executeTime.hashCode());
        final Object $executeTimeFormat = this.getExecuteTimeFormat();
        result = result * PRIME + ($executeTimeFormat == null ? 43 : $executeTimeFormat.hashCode());
        final Object $result = this.getResult();
        result = result * PRIME + ($result == null ? 43 : $result.hashCode());
        final Object $evaluateDescription = this.getEvaluateDescription();
        result = result * PRIME + ($evaluateDescription == null ? 43 : $evaluateDescription.hashCode());
        final Object $note = this.getNote();
        result = result * PRIME + ($note == null ? 43 : $note.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $files = this.getFiles();
        result = result * PRIME + ($files == null ? 43 : $files.hashCode());
        final Object $enabledMark = this.getEnabledMark();
        result = result * PRIME + ($enabledMark == null ? 43 : $enabledMark.hashCode());
        final Object $enabledMarkName = this.getEnabledMarkName();
        result = result * PRIME + ($enabledMarkName == null ? 43 : $enabledMarkName.hashCode());
        final Object $creatorUserId = this.getCreatorUserId();
        result = result * PRIME + ($creatorUserId == null ? 43 : $creatorUserId.hashCode());
        final Object $creatorTime = this.getCreatorTime();
        result = result * PRIME + ($creatorTime == null ? 43 : $creatorTime.hashCode());
        final Object $creatorUserName = this.getCreatorUserName();
        result = result * PRIME + ($creatorUserName == null ? 43 : $creatorUserName.hashCode());
        final Object $creatorTimeFormat = this.getCreatorTimeFormat();
        result = result * PRIME + ($creatorTimeFormat == null ? 43 : $creatorTimeFormat.hashCode());
        // Over 31 rounds of multiplying by 59 the value overflows int and wraps, which does no
        // harm because equal objects wrap the same way. Every field is mutable, so changing one
        // while the object is in a HashSet or is a HashMap key leaves it filed under its old hash.
        return result;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order, which differs from the equals order; null fields
        // print as "null", and Dates print through Date.toString in the JVM's default time zone.
        return "OqComplaintWorkOrderInfoVO(id=" + this.getId() + ", workOrderTypeId=" + this.getWorkOrderTypeId() + ", workOrderTypeName=" + this.getWorkOrderTypeName() + ", code=" + this.getCode() + ", title=" + this.getTitle() + ", contacts=" + this.getContacts() + ", contactsPhone=" + this.getContactsPhone() + ", location=" + this.getLocation() + ", putway=" + this.getPutway() + ", putwayName=" + this.getPutwayName() + ", complaintTime=" + this.getComplaintTime() + ", priority=" + this.getPriority() + ", priorityName=" + this.getPriorityName() + ", acceptUser=" + this.getAcceptUser() + ", acceptTime=" + this.getAcceptTime() + ", startTime=" + this.getStartTime() + ", executeUser=" + this.getExecuteUser() + ", executeTime=" + this.getExecuteTime() + ", executeTimeFormat=" + this.getExecuteTimeFormat() + ", result=" + this.getResult() + ", evaluateGrade=" + this.getEvaluateGrade() + ", evaluateDescription=" + this.getEvaluateDescription() + ", note=" + this.getNote() + ", remark=" + this.getRemark() + ", files=" + this.getFiles() + ", enabledMark=" + this.getEnabledMark() + ", enabledMarkName=" + this.getEnabledMarkName() + ", creatorUserId=" + this.getCreatorUserId() + ", creatorTime=" + this.getCreatorTime() + ", creatorUserName=" + this.getCreatorUserName() + ", creatorTimeFormat=" + this.getCreatorTimeFormat() + ")";
    }
}
