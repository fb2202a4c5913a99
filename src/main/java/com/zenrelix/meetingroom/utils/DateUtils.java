/*
 * Expands repeating-meeting rules into concrete dates and tests two intervals for overlap. Each
 * expander parses its begin and end as epoch milliseconds, turns them into calendar dates in the
 * JVM's default zone, and walks forward up to and including the end date. The Dates it returns are
 * midnight of each day in that zone.
 */
package com.zenrelix.meetingroom.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 周期会议的日期规则与时间段重叠判断。起止日期为毫秒时间戳文本。
 */
public class DateUtils {

    /**
     * 两个时间段是否重叠；一个结束时另一个恰好开始不算重叠
     */
    public static boolean hasOverlap(Date start1, Date end1, Date start2, Date end2) {
        // Strict comparisons mean that touching ends do not overlap: 9:00–10:00 against
        // 10:00–11:00 gives false, while a second start of 9:59:59 gives true.
        return start1.before(end2) && start2.before(end1);
    }

    /**
     * 起止日期之间（含两端）星期为 weekday（1 = 周一 … 7 = 周日）的每一天，格式 yyyy-MM-dd
     */
    public static List<String> getDayOfWeekWithinDateInterval(String begin, String end, int weekday) {
        List<String> days = new ArrayList<>();
        LocalDate last = toLocalDate(end);
        for (LocalDate day = toLocalDate(begin); !day.isAfter(last); day = day.plusDays(1)) {
            if (day.getDayOfWeek().getValue() == weekday) {
                days.add(day.toString());
            }
        }
        return days;
    }

    /**
     * 开始日期及其后每隔 n 天的日期，至结束日期为止
     */
    public static List<Date> dateAddDaysBetweenDate(String begin, String end, int n) {
        List<Date> dates = new ArrayList<>();
        LocalDate last = toLocalDate(end);
        // With n = 10 from the 1st to the 31st the loop yields the 1st, 11th, 21st and 31st; n
        // must be positive for the loop to end.
        for (LocalDate day = toLocalDate(begin); !day.isAfter(last); day = day.plusDays(n)) {
            dates.add(toDate(day));
        }
        return dates;
    }

    /**
     * 开始日期及其后每隔 n 个月的同一天，至结束日期为止
     */
    public static List<Date> dateMonthBetweenDate(String begin, String end, int n) {
        List<Date> dates = new ArrayList<>();
        LocalDate first = toLocalDate(begin);
        LocalDate last = toLocalDate(end);
        // Each date is computed from the first rather than from the previous one, so a start on
        // the 31st clamps to the last day of a short month without drifting later months.
        for (int i = 0; !first.plusMonths((long) i * n).isAfter(last); i++) {
            dates.add(toDate(first.plusMonths((long) i * n)));
        }
        return dates;
    }

    private static LocalDate toLocalDate(String millis) {
        // The time of day is dropped, so every instant within one local day maps to that day.
        return Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Date toDate(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
