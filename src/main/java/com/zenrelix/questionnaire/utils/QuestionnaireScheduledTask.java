/*
 * A scheduled job that logs a line and then hands off to the questionnaire order service's
 * scheduledupdateEnabledMark; the component keeps no state beyond its logger and injected service.
 */
package com.zenrelix.questionnaire.utils;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.questionnaire.service.OqQuestionnaireOrderService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QuestionnaireScheduledTask {
    Logger logger = LoggerFactory.getLogger(QuestionnaireScheduledTask.class);

    @Autowired
    private OqQuestionnaireOrderService oqQuestionnaireOrderService;

    /**
     * In seconds-first cron form, "0 0 0 * * ?" means 00:00:00 every day.
     */
    @JsbosTask(fullName = "自动更新问卷任务状态",description = "自动更新问卷任务状态",cron = "0 0 0 * * ?")
    public void scheduledupdateEnabledMark(){
        logger.info("自动更新问卷任务状态");
        oqQuestionnaireOrderService.scheduledupdateEnabledMark();
    }
}
