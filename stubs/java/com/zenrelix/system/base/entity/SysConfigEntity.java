/*
 * Stand-in for the platform's system setting row (the platform cannot be had).
 */
package com.zenrelix.system.base.entity;

import lombok.Data;

@Data
public class SysConfigEntity {
    private String keyName;
    private String keyValue;
}
