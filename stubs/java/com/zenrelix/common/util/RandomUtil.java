// Stand-in for the platform's RandomUtil: new primary keys.
package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

public class RandomUtil {

    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
