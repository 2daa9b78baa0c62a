/*
 * Stand-in for the platform's system.permission.service.AuthorizeService (the platform cannot be had):
 * the module injects it but never calls it.
 */
package com.zenrelix.system.permission.service;

import org.springframework.stereotype.Service;

@Service
public class AuthorizeService {
}
