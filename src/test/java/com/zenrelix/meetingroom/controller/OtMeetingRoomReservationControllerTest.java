/*
 * Drives the reservation endpoints through MockMvc against rooms and meetings seeded by the base
 * class. The tests cover conflict checks for one-off and regular meetings, list filtering by date
 * range, status and participant, a calendar view that expands regular meetings into occurrences,
 * the info and detail views, update with notification and expiry, approval and delete.
 * Notifications are checked in captured stdout, where the tests expect lines starting "Message to
 * [".
 */
package com.zenrelix.meetingroom.controller;

import com.zenrelix.common.util.DateUtil;
import com.zenrelix.meetingroom.MeetingRoomTestBase;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.system.CapturedOutput;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class OtMeetingRoomReservationControllerTest extends MeetingRoomTestBase {
    private static final String URL = "/api/OtMeetingRoom/OtMeetingRoomReservation";

    /**
     * Epoch milliseconds as text, the form getList's allDateScoped takes and the returned
     * startTime and endTime use; getCalendarList instead takes date-time text.
     */
    private static String ms(String dateTime) {
        return String.valueOf(DateUtil.stringToDate(dateTime).getTime());
    }

    /**
     * Returns an unclosed JSON object so callers can append more fields and the closing brace.
     */
    private String oneOff(String roomId, String start, String end) {
        return "{\"meetingTitle\":\"Plan\",\"meetingRoomId\":\"" + roomId + "\",\"meetingMode\":\"originary\",\"startTime\":\""
                + start + "\",\"endTime\":\"" + end + "\"";
    }

    @Test
    void createSavesDraftOrSubmittedAndRefusesOverlaps() throws Exception {
        String room = room("R", "lisi", 0).getId();
        String other = room("S", "lisi", 0).getId();
        // buttonFlag temporary is expected to store a draft (10); the next request without it
        // stores a submitted meeting (20).
        call(post(URL), oneOff(room, day(1, "09:00:00"), day(1, "10:00:00")) + ",\"buttonFlag\":\"temporary\"}")
                .andExpect(jsonPath("$.msg").value("创建成功！"));
        // Starts exactly when the 9–10 draft ends, so it is accepted.
        call(post(URL), oneOff(room, day(1, "10:00:00"), day(1, "11:00:00")) + "}");
        assertThat(reservationService.list()).extracting(OtMeetingRoomReservationEntity::getEnabledMark).containsExactlyInAnyOrder(10, 20);
        // 10:30–11:30 overlaps the 10–11 meeting and is refused with msg duplication, saving
        // nothing.
        call(post(URL), oneOff(room, day(1, "10:30:00"), day(1, "11:30:00")) + "}").andExpect(jsonPath("$.msg").value("duplication"));
        // 11–12 only touches the end of the 10–11 meeting and is accepted, making three stored
        // rows.
        call(post(URL), oneOff(room, day(1, "11:00:00"), day(1, "12:00:00")) + "}").andExpect(jsonPath("$.msg").value("创建成功！"));
        // A daily rule from today to three days ahead at 10:15–10:45; its occurrence tomorrow
        // clashes with the 10–11 meeting in the same room, while the other room is free.
        String daily = ",\"meetingMode\":\"regular\",\"repetitiveMode\":\"D\",\"repetitiveInterval\":\"1\","
                + "\"repetitiveStartTime\":\"10:15:00\",\"repetitiveEndTime\":\"10:45:00\"}";
        call(post(URL), oneOff(room, day(0, "00:00:00"), day(3, "00:00:00")) + daily).andExpect(jsonPath("$.msg").value("duplication"));
        call(post(URL), oneOff(other, day(0, "00:00:00"), day(3, "00:00:00")) + daily).andExpect(jsonPath("$.msg").value("创建成功！"));
        // Four rows: the draft, the 10–11 and 11–12 meetings, and the daily meeting in the other
        // room.
        assertThat(reservationService.count()).isEqualTo(4);
    }

    @Test
    void oneOffRefusedAgainstOccurrenceOfRegularMeeting() throws Exception {
        String room = room("R", "lisi", 0).getId();
        // Every second day from today at 14–15 up to day 7 gives occurrences on days 0, 2, 4 and
        // 6, so a one-off on day 2 clashes and one on day 1 does not.
        regular(room, 30, day(0, "00:00:00"), day(7, "00:00:00"), "D", "2", "14:00:00", "15:00:00");
        call(post(URL), oneOff(room, day(2, "14:30:00"), day(2, "15:30:00")) + "}").andExpect(jsonPath("$.msg").value("duplication"));
        call(post(URL), oneOff(room, day(1, "14:30:00"), day(1, "15:30:00")) + "}").andExpect(jsonPath("$.msg").value("创建成功！"));
    }

    @Test
    void listFiltersByDateScopeStatusAndParticipant() throws Exception {
        String room = room("R", "lisi", 0).getId();
        // a and b are approved one-offs on days 1 and 5, c an approved daily meeting from day -10
        // to day 10, and d and e drafts on day 1 that differ only in their contact.
        String a = meeting(room, 30, day(1, "09:00:00"), day(1, "10:00:00")).getId();
        String b = meeting(room, 30, day(5, "09:00:00"), day(5, "10:00:00")).getId();
        String c = regular(room, 30, day(-10, "00:00:00"), day(10, "00:00:00"), "D", "1", "08:00:00", "08:30:00").getId();
        String d = meeting(room, 10, day(1, "09:00:00"), day(1, "10:00:00")).getId();
        OtMeetingRoomReservationEntity e = meeting(room, 10, day(1, "09:00:00"), day(1, "10:00:00"));
        e.setContactsUserId("lisi");
        reservationService.updateById(e);
        // Range day 1 to day 2: the test expects exactly a then c with total 2, as b lies outside
        // the range and neither draft appears; list rows show participant names, the room name and
        // labels for mode and repetition.
        call(post(URL + "/getList"), "{\"allDateScoped\":[" + ms(day(1, "00:00:00")) + "," + ms(day(2, "00:00:00")) + "]}")
                .andExpect(jsonPath("$.data.list[*].id", contains(a, c)))
                .andExpect(jsonPath("$.data.list[0].participantsUserIds").value("李四,管理员"))
                .andExpect(jsonPath("$.data.list[0].meetingRoomName").value("R"))
                .andExpect(jsonPath("$.data.list[0].meetingModeName").value("原始会议"))
                .andExpect(jsonPath("$.data.list[1].repetitiveMode").value("每天"))
                .andExpect(jsonPath("$.data.pagination.total").value(2));
        // showMeetingType 1 keeps a, b and c, and 2 keeps only the one-offs a and b; an empty
        // request adds draft d but not e, whose contact is lisi.
        call(post(URL + "/getList"), "{\"showMeetingType\":\"1\"}").andExpect(jsonPath("$.data.list[*].id", containsInAnyOrder(a, b, c)));
        call(post(URL + "/getList"), "{\"showMeetingType\":\"2\"}").andExpect(jsonPath("$.data.list[*].id", containsInAnyOrder(a, b)));
        call(post(URL + "/getList"), "{}").andExpect(jsonPath("$.data.list[*].id", containsInAnyOrder(a, b, c, d)));
    }

    @Test
    void calendarListsEachOccurrenceByStart() throws Exception {
        String room = room("R", "lisi", 0).getId();
        // Every second day from day 0 at 9–10 plus a one-off on day 1 at 12–13.
        regular(room, 20, day(0, "00:00:00"), day(10, "00:00:00"), "D", "2", "09:00:00", "10:00:00");
        meeting(room, 20, day(1, "12:00:00"), day(1, "13:00:00"));
        // The range up to day 4 at 23:00 holds occurrences on days 0, 2 and 4, merged with the
        // one-off and sorted by start, each with its own end time.
        call(post(URL + "/getCalendarList"), "{\"allDateScoped\":[\"" + day(0, "00:00:00") + "\",\"" + day(4, "23:00:00") + "\"]}")
                .andExpect(jsonPath("$.data.list[*].startTime", contains(ms(day(0, "09:00:00")), ms(day(1, "12:00:00")),
                        ms(day(2, "09:00:00")), ms(day(4, "09:00:00")))))
                .andExpect(jsonPath("$.data.list[0].endTime").value(ms(day(0, "10:00:00"))));
    }

    @Test
    void emptyScopeGivesEmptyPageAndCalendarKeepsSameStart() throws Exception {
        // Two meetings at the same start in different rooms: the calendar must list both rather
        // than keep one per start time.
        String a = meeting(room("R", "lisi", 0).getId(), 20, day(1, "10:00:00"), day(1, "11:00:00")).getId();
        String b = meeting(room("S", "lisi", 0).getId(), 20, day(1, "10:00:00"), day(1, "11:00:00")).getId();
        // A range eighty days ahead matches nothing, so list and calendar both answer an empty
        // list with total 0.
        call(post(URL + "/getList"), "{\"allDateScoped\":[" + ms(day(80, "00:00:00")) + "," + ms(day(81, "00:00:00")) + "]}")
                .andExpect(jsonPath("$.data.list").isEmpty()).andExpect(jsonPath("$.data.pagination.total").value(0));
        call(post(URL + "/getCalendarList"), "{\"allDateScoped\":[\"" + day(80, "00:00:00") + "\",\"" + day(81, "00:00:00") + "\"]}")
                .andExpect(jsonPath("$.data.list").isEmpty()).andExpect(jsonPath("$.data.pagination.total").value(0));
        call(post(URL + "/getCalendarList"), "{\"allDateScoped\":[\"" + day(0, "00:00:00") + "\",\"" + day(2, "00:00:00") + "\"]}")
                .andExpect(jsonPath("$.data.list[*].id", containsInAnyOrder(a, b)));
    }

    @Test
    void meetingInMissingRoomIsListedWithoutRoomName() throws Exception {
        // The room id gone matches no stored room; both views are expected to list the meeting and
        // simply omit meetingRoomName.
        String id = meeting("gone", 20, day(1, "09:00:00"), day(1, "10:00:00")).getId();
        call(post(URL + "/getList"), "{}")
                .andExpect(jsonPath("$.data.list[*].id", contains(id))).andExpect(jsonPath("$.data.list[0].meetingRoomName").doesNotExist());
        call(post(URL + "/getCalendarList"), "{\"allDateScoped\":[\"" + day(0, "00:00:00") + "\",\"" + day(2, "00:00:00") + "\"]}")
                .andExpect(jsonPath("$.data.list[*].id", contains(id))).andExpect(jsonPath("$.data.list[0].meetingRoomName").doesNotExist());
    }

    @Test
    void infoKeepsStoredValuesWithRoom() throws Exception {
        String id = meeting(room("R", "lisi", 0).getId(), 20, day(1, "09:00:00"), day(1, "10:00:00")).getId();
        // info keeps stored codes (raw participants JSON, status "20", start as epoch ms) and
        // nests the room under ot_meeting_room; only the creator becomes a name.
        call(get(URL + "/" + id), "")
                .andExpect(jsonPath("$.data.participantsUserIds").value("[\"lisi\",\"admin\"]"))
                .andExpect(jsonPath("$.data.enabledMark").value("20"))
                .andExpect(jsonPath("$.data.startTime").value(ms(day(1, "09:00:00"))))
                .andExpect(jsonPath("$.data.creatorUserId").value("张三"))
                .andExpect(jsonPath("$.data.ot_meeting_room.name").value("R"));
    }

    @Test
    void detailShowsNames() throws Exception {
        // A weekly meeting over days 0 to 9 at 9–10, given two departments, two attached files and
        // meeting type 2 before the detail call.
        OtMeetingRoomReservationEntity meeting = regular(room("R", "lisi", 0).getId(), 20, day(0, "00:00:00"),
                day(9, "00:00:00"), "W", "1", "09:00:00", "10:00:00");
        meeting.setHostingDepartment("[\"office\",\"rnd\"]");
        meeting.setFilesPath("[{\"name\":\"agenda.pdf\"},{\"name\":\"notes.txt\"}]");
        meeting.setMeetingType("2");
        reservationService.updateById(meeting);
        // detail joins department and file names with commas in array order, turns type, mode,
        // repetition mode and status 20 into labels, and shows contact and participants as names.
        call(get(URL + "/detail/" + meeting.getId()), "")
                .andExpect(jsonPath("$.data.participantsUserIds").value("王五"))
                .andExpect(jsonPath("$.data.contactsUserId").value("管理员"))
                .andExpect(jsonPath("$.data.hostingDepartment").value("行政部,研发部"))
                .andExpect(jsonPath("$.data.filesPath").value("agenda.pdf,notes.txt"))
                .andExpect(jsonPath("$.data.meetingType").value("评审会"))
                .andExpect(jsonPath("$.data.meetingMode").value("周期会议"))
                .andExpect(jsonPath("$.data.repetitiveMode").value("每周"))
                .andExpect(jsonPath("$.data.enabledMark").value("已提交"))
                .andExpect(jsonPath("$.data.ot_meeting_room.name").value("R"));
    }

    @Test
    void updateKeepsCreatorNotifiesAndClosesEnded(CapturedOutput output) throws Exception {
        String room = room("R", "lisi", 0).getId();
        // The meeting starts one second after midnight today so it counts as today's meeting;
        // ended is a submitted meeting that finished yesterday.
        OtMeetingRoomReservationEntity meeting = meeting(room, 20, day(0, "00:00:01"), day(1, "00:00:00"));
        String ended = meeting(room, 20, day(-1, "09:00:00"), day(-1, "10:00:00")).getId();
        // The body changes the title, sets status 30 and participants to wangwu, and tries to make
        // lisi the creator.
        call(put(URL + "/" + meeting.getId()), oneOff(room, day(0, "00:00:01"), day(1, "00:00:00"))
                + ",\"enabledMark\":\"30\",\"participantsUserIds\":\"[\\\"wangwu\\\"]\",\"creatorUserId\":\"lisi\"}")
                .andExpect(jsonPath("$.msg").value("更新成功"));
        OtMeetingRoomReservationEntity stored = reservationService.getInfo(meeting.getId());
        assertThat(stored.getMeetingTitle()).isEqualTo("Plan");
        assertThat(stored.getEnabledMark()).isEqualTo(30);
        assertThat(stored.getCreatorUserId()).isEqualTo("zhangsan");
        assertThat(stored.getLastModifyUserId()).isEqualTo("admin");
        // The notice goes to the new participant list only.
        assertThat(output).contains("Message to [wangwu]").contains("title=您有一个会议需要参加");
        // The update request is also expected to expire the meeting that ended yesterday, setting
        // it to 50.
        assertThat(reservationService.getInfo(ended).getEnabledMark()).isEqualTo(50);
        call(put(URL + "/unknown"), "{}").andExpect(jsonPath("$.msg").value("更新失败，数据不存在"));
    }

    @Test
    void approvalSavesStatusAndNotifiesToday(CapturedOutput output) throws Exception {
        // This meeting starts today, so approving it to 30 is expected to notify lisi and admin
        // with the meeting title as content.
        String id = meeting(room("R", "lisi", 0).getId(), 20, day(0, "00:00:01"), day(1, "00:00:00")).getId();
        call(post(URL + "/acceptOrRejectApplications"), "{\"id\":\"" + id + "\",\"enabledMark\":\"30\"}")
                .andExpect(jsonPath("$.msg").value("更新成功！"));
        assertThat(reservationService.getInfo(id).getEnabledMark()).isEqualTo(30);
        assertThat(output).contains("Message to [lisi, admin]").contains("content=Review");
    }

    @Test
    void deleteRemovesReservation() throws Exception {
        String id = meeting(room("R", "lisi", 0).getId(), 20, day(1, "09:00:00"), day(1, "10:00:00")).getId();
        call(delete(URL + "/" + id), "").andExpect(jsonPath("$.msg").value("删除成功"));
        // After a successful delete no row remains for the id.
        assertThat(reservationService.getInfo(id)).isNull();
    }
}
