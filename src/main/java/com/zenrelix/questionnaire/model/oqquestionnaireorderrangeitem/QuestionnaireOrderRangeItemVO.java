/*
 * Holds one answer's tally for a question item: the answer text, how many times it was given, the
 * respondent total and a ratio.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString for these fields.
 */
@Data
public class QuestionnaireOrderRangeItemVO {
    /**
     * 排名项id
     */
    private Long itemId;
    /**
     * 回答内容
     */
    private String answer;
    /**
     * 回答数量
     */
    private Integer answerCount;
    /**
     * 回答人数
     */
    private Integer totalResponses;
    /**
     * 回答比例
     */
    private Double answerRate;


}
