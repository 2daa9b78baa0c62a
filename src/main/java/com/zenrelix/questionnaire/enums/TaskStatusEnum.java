/*
 * Maps each task state to an uppercase status code equal to its constant name plus a description,
 * and looks a code up case-insensitively to return that description.
 */
package com.zenrelix.questionnaire.enums;

public enum TaskStatusEnum {

    DRAFT("草稿","DRAFT"),
    UNASSIGNED("待分派","UNASSIGNED"),
    EXECUTING("进行中","EXECUTING"),
    COMPLETED("已完成","COMPLETED"),
    EVALUATED("待评价","EVALUATED"),
    ;

    private String status;//状态编码
    private String desc;//描述
    TaskStatusEnum(String desc,String status) {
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
        // Scans the constants in declaration order and returns the first match, so "executing"
        // finds EXECUTING; null or an unknown code falls through to null because
        // equalsIgnoreCase(null) is false.
        for (TaskStatusEnum item : values()) {
            if (item.getStatus().equalsIgnoreCase(status)) {
                return item.getDesc();
            }
        }
        return null;
    }
}
