/*
 * Stand-in for the platform's system.permission.entity.UserRelationEntity (the platform cannot
 * be had): one user's membership of an organization.
 */
package com.zenrelix.system.permission.entity;

import lombok.Data;

@Data
public class UserRelationEntity {
    private String userId;
    private String objectId;
}
