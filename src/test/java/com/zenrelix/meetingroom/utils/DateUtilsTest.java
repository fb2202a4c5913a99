/*
 * Unit tests of the recurrence and overlap helpers, run without a Spring context. Days go in as
 * epoch-millisecond text taken at 10:30 and come back as day strings, so the checks compare whole
 * days only.
 */
package com.zenrelix.meetingroom.utils;

import com.zenrelix.common.util.DateUtil;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

class DateUtilsTest {

    private static String ms(String date) {
        return String.valueOf(DateUtil.stringToDate(date + " 10:30:00").getTime());
    }

    private static List<String> days(List<Date> dates) {
        return dates.stream().map(DateUtil::daFormat).collect(Collectors.toList());
    }

    private static Date at(String time) {
        return DateUtil.stringToDate("2026-12-01 " + time);
    }

    @Test
    void recurrenceRulesGiveTheDatesOfTheRange() {
        // A four-week span starting on a Tuesday gives the four following Mondays, and the last
        // falls on the end date, showing the end is inclusive.
        assertThat(DateUtils.getDayOfWeekWithinDateInterval(ms("2026-12-01"), ms("2026-12-28"), 1))
                .containsExactly("2026-12-07", "2026-12-14", "2026-12-21", "2026-12-28");
        // Weekday 7 is Sunday; a Sunday start and a Sunday end are both included.
        assertThat(DateUtils.getDayOfWeekWithinDateInterval(ms("2026-12-06"), ms("2026-12-13"), 7))
                .containsExactly("2026-12-06", "2026-12-13");
        // Ten-day steps from the 1st land exactly on the 31st, which is kept.
        assertThat(days(DateUtils.dateAddDaysBetweenDate(ms("2026-12-01"), ms("2026-12-31"), 10)))
                .containsExactly("2026-12-01", "2026-12-11", "2026-12-21", "2026-12-31");
        // Two-month steps from the 15th: the fourth step would be a 15th past the end on the 14th,
        // so only three dates result.
        assertThat(days(DateUtils.dateMonthBetweenDate(ms("2026-11-15"), ms("2027-05-14"), 2)))
                .containsExactly("2026-11-15", "2027-01-15", "2027-03-15");
    }

    @Test
    void overlapExcludesMeetingsBackToBack() {
        // Back-to-back intervals do not overlap in either argument order; one second of overlap or
        // full containment does.
        assertThat(DateUtils.hasOverlap(at("09:00:00"), at("10:00:00"), at("10:00:00"), at("11:00:00"))).isFalse();
        assertThat(DateUtils.hasOverlap(at("10:00:00"), at("11:00:00"), at("09:00:00"), at("10:00:00"))).isFalse();
        assertThat(DateUtils.hasOverlap(at("09:00:00"), at("10:00:00"), at("09:59:59"), at("11:00:00"))).isTrue();
        assertThat(DateUtils.hasOverlap(at("09:00:00"), at("12:00:00"), at("10:00:00"), at("11:00:00"))).isTrue();
    }
}
