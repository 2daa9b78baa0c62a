/*
 * Stand-in for the platform's common.util.RandomUtil (the platform cannot be had):
 * new primary keys, time-ordered so that "id descending" lists the newest first.
 */
package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

public class RandomUtil {

    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
