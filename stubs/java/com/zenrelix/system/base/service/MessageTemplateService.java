/*
 * Stand-in for the platform's system.base.service.MessageTemplateService (the platform cannot be
 * had): the module injects it but never calls it.
 */
package com.zenrelix.system.base.service;

import org.springframework.stereotype.Service;

@Service
public class MessageTemplateService {
}
