/*
 * Stand-in for the platform's task scheduling (the platform cannot be had): every bean method
 * annotated with @JsbosTask is scheduled by its cron when the bean is created.
 */
package com.zenrelix.common.annotation;

import lombok.extern.slf4j.Slf4j;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Slf4j
@Component
public class JsbosTaskScheduler implements BeanPostProcessor, DisposableBean {
    private final ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();

    public JsbosTaskScheduler() {
        scheduler.setThreadNamePrefix("jsbos-task-");
        scheduler.initialize();
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        ReflectionUtils.doWithMethods(AopUtils.getTargetClass(bean), method -> {
            JsbosTask task = method.getAnnotation(JsbosTask.class);
            if (task != null) {
                scheduler.schedule(() -> ReflectionUtils.invokeMethod(method, bean), new CronTrigger(task.cron()));
                log.info("scheduled task {} ({}) at {}", task.fullName(), beanName, task.cron());
            }
        });
        return bean;
    }

    @Override
    public void destroy() {
        scheduler.shutdown();
    }
}
