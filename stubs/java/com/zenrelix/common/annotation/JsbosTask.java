/*
 * Stand-in for the platform's common.annotation.JsbosTask (the platform cannot be had):
 * marks a bean method as a scheduled task; JsbosTaskScheduler runs it by its cron.
 */
package com.zenrelix.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsbosTask {
    String fullName();

    String description() default "";

    String cron();
}
