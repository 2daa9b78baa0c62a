/*
 * Groups per-question statistics entries with a list of text values for one statistics response.
 */
package com.zenrelix.questionnaire.model.oqquestionnaireorderrangeitem;

import lombok.Data;

import java.util.List;

@Data
public class OqQuestionnaireOrderRangeItemStatisticsVo {
    private List<OqQuestionnaireOrderRangeItemStatistics> itemStatistics;
    private List<String> itemText;
}
