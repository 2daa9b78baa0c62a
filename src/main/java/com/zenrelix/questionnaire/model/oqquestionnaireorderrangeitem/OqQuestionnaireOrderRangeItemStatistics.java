package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import lombok.Data;

/**
 * 一个选项及其回答数量
 */
@Data
public class OqQuestionnaireOrderRangeItemStatistics {
    /** 选项 */
    private String name;
    /** 回答数量 */
    private Long value;
}
