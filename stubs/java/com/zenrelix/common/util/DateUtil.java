// Stand-in for the platform's DateUtil: dates as "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" texts.
package com.zenrelix.common.util;

import java.util.Date;

public class DateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String getNow() {
        return cn.hutool.core.date.DateUtil.format(new Date(), DATE_TIME);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static Date stringToDate(String text) {
        return cn.hutool.core.date.DateUtil.parse(text, DATE_TIME);
    }

    public static Date stringToDates(String text) {
        return cn.hutool.core.date.DateUtil.parse(text, DATE);
    }

    public static String daFormat(Date date) {
        return cn.hutool.core.date.DateUtil.format(date, DATE);
    }

    public static Date getDayBegin() {
        return cn.hutool.core.date.DateUtil.beginOfDay(new Date());
    }

    public static Date getDayEnd() {
        return cn.hutool.core.date.DateUtil.endOfDay(new Date());
    }
}
