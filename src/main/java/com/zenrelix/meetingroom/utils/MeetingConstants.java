/*
 * Shared string constants of the meeting module: the meeting code, a menu id, the regular and
 * originary meeting modes, and the status codes for draft, passed and expired meetings.
 */
package com.zenrelix.meetingroom.utils;

public class MeetingConstants {

    public static String MEETING_CODE = "Meeting";
    public static String DUPLICATION = "duplication";
    public static String MENU_ID = "442655753262603589";

    /**
     * "regular": 周期会议  "originary": 原始会议
     */
    public static String MEETING_MODE = "regular";
    public static String ORIGINARY_MEETING = "originary";

    /**
     * 会议状态：草稿、已过期、已通过
     */
    public static String DRAFT_ENABLEDMARK = "10";
    public static String EXPIRE_ENABLEDMARK = "50";
    public static String PASS_ENABLEDMARK = "30";
}
