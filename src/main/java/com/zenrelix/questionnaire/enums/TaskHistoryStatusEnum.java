/*
 * Maps each history step to a lowercase status code and a description, and turns a code back into
 * its description by a case-insensitive scan of the constants.
 */
package com.zenrelix.questionnaire.enums;

public enum TaskHistoryStatusEnum {

    DRAFT("草稿","draft"),
    SUBMIT("提交","submit"),
    EXECUTING("分派","assign"),
    COMPLETED("执行","execute"),
    EVALUATED("评价","evaluate"),
    ;

    private String status;//状态编码
    private String desc;//描述

    /**
     * Arguments come description first and code second, the reverse of the field order;
     * getDescByStatus matches on the second argument, so "ASSIGN" finds EXECUTING.
     */
    TaskHistoryStatusEnum(String desc,String status) {
        this.desc = desc;
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 根据状态编码返回描述
     *
     * @param status
     *            状态编码
     * @return 描述，未匹配时返回 null
     */
    public static String getDescByStatus(String status) {
        for (TaskHistoryStatusEnum item : values()) {
            if (item.getStatus().equalsIgnoreCase(status)) {
                return item.getDesc();
            }
        }
        return null;
    }
}
