/*
 * Stand-in for the platform's common.base.UserInfo (the platform cannot be had):
 * the signed-in user as UserProvider gives it.
 */
package com.zenrelix.common.base;

import lombok.Data;

@Data
public class UserInfo {
    private String id;
    private String userId;
    private String userName;
}
