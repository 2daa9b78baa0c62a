/*
 * Shared string values for the questionnaire module: a code, a message template name, a message
 * title and a duplication marker.
 */
package com.zenrelix.questionnaire.utils;

public class QuestionnaireConstants {
    public static String QUESTIONNAIRE_CODE = "Questionnaire";
    public static String QUESTIONNAIRE_ORDER_MESSAGE_TEMPLATE = "InspectOrderMessage";
    public static String QUESTIONNAIRE_ORDER_MESSAGE_TITLE = "您有新的巡检任务";
    public static String DUPLICATION = "duplication";
}
