package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import lombok.Data;

import java.util.List;

/**
 * 答案统计信息数据结构
 */
@Data
public class AnswerStatisticsVO {
    /**
     * 题目id
     */
    private String itemId;
    /**
     * 问卷id
     */
    private String questId;
    /**
     * 题目名称
     */
    private String itemName;
    /**
     * 题目类型
     */
    private String itemType;
    /**
     * 题目标题
     */
    private String itemText;
    /**
     * 题目选项
     */
    private List<String> questionItem;
    /**
     * 回答人数
     */
    private Integer totalResponses;

    /**
     * 回答比例
     */
    private Double answerRate;
    /**
     * 统计信息
     */
    private List<QuestionnaireOrderRangeItemVO> orderRangeItemVOList;

}
