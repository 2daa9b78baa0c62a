/*
 * Stand-in for the platform's global exception handler (the platform cannot be had): an
 * exception that leaves a controller is answered as a failed ActionResult with its message.
 */
package com.zenrelix.common.handler;

import com.zenrelix.common.base.ActionResult;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@Slf4j
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(Exception.class)
    public ActionResult<Object> handle(Exception e) {
        log.error("request failed", e);
        return ActionResult.fail(e.getMessage());
    }
}
