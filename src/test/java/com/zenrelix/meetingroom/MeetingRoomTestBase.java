/*
 * Shared base for the integration tests: it boots the whole application with MockMvc and captured
 * stdout, offers helpers that store rooms and reservations directly through the services, and
 * empties both tables after every test so each test starts with no rows. Timestamps are built
 * relative to today, so the expectations hold whatever day the tests run.
 */
package com.zenrelix.meetingroom;

import com.zenrelix.common.util.DateUtil;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meetingroom.service.OtMeetingRoomReservationService;
import com.zenrelix.meetingroom.service.OtMeetingRoomService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.sql.Time;
import java.time.LocalDate;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Runs the service against the test database and removes what each test stored.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
public abstract class MeetingRoomTestBase {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected OtMeetingRoomService roomService;
    @Autowired
    protected OtMeetingRoomReservationService reservationService;

    @AfterEach
    void cleanUp() {
        // remove with a null condition clears each table, so counts such as the four rows expected
        // in the reservation tests are not disturbed by earlier tests.
        roomService.remove(null);
        reservationService.remove(null);
    }

    protected ResultActions call(MockHttpServletRequestBuilder request, String json) throws Exception {
        // Every call must answer HTTP 200; business failures appear only in the JSON code and msg,
        // which the tests check on their own.
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(json)).andExpect(status().isOk());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text of today plus the given days at the given time.
     */
    protected static String day(int days, String time) {
        // LocalDate prints as yyyy-MM-dd, so day(1, "09:00:00") is tomorrow at nine in the JVM's
        // default zone, the same zone DateUtils uses.
        return LocalDate.now().plusDays(days) + " " + time;
    }

    protected OtMeetingRoomEntity room(String name, String responsibleUserId, int enabledMark) {
        OtMeetingRoomEntity room = new OtMeetingRoomEntity();
        room.setName(name);
        room.setResponsibleUserId(responsibleUserId);
        room.setEnabledMark(enabledMark);
        // The creator is fixed to zhangsan, while rows created or changed through the endpoints
        // record admin, which lets tests tell the two apart.
        room.setCreatorUserId("zhangsan");
        room.setCreatorTime(DateUtil.getNowDate());
        // save is expected to fill the generated id into this object, since callers read it back
        // with getId().
        roomService.save(room);
        return room;
    }

    /**
     * A stored one-off meeting of lisi and admin, with admin as contact.
     */
    protected OtMeetingRoomReservationEntity meeting(String roomId, int enabledMark, String start, String end) {
        // enabledMark is the status code: the tests expect 10 for a temporary save, 20 for a plain
        // submit, 30 as set through acceptOrRejectApplications and 50 after expiry.
        OtMeetingRoomReservationEntity meeting = new OtMeetingRoomReservationEntity();
        meeting.setMeetingTitle("Review");
        meeting.setMeetingRoomId(roomId);
        meeting.setMeetingMode("originary");
        meeting.setEnabledMark(enabledMark);
        meeting.setStartTime(DateUtil.stringToDate(start));
        meeting.setEndTime(DateUtil.stringToDate(end));
        // Participants are a JSON array of user ids in text form; list and detail views show them
        // as comma-joined names in this order.
        meeting.setParticipantsUserIds("[\"lisi\",\"admin\"]");
        meeting.setContactsUserId("admin");
        meeting.setCreatorUserId("zhangsan");
        meeting.setCreatorTime(DateUtil.getNowDate());
        reservationService.save(meeting);
        return meeting;
    }

    /**
     * A stored regular meeting between two dates, at the given time of day.
     */
    protected OtMeetingRoomReservationEntity regular(String roomId, int enabledMark, String begin, String end,
                                                     String mode, String interval, String from, String to) {
        // begin and end become the meeting's date range while from and to give the daily slot; the
        // row is stored by meeting() first and then rewritten with updateById, so it keeps its
        // generated id and creator fields.
        OtMeetingRoomReservationEntity meeting = meeting(roomId, enabledMark, begin, end);
        meeting.setMeetingMode("regular");
        meeting.setRepetitiveMode(mode);
        meeting.setRepetitiveInterval(interval);
        // Time.valueOf needs HH:mm:ss text and throws IllegalArgumentException otherwise.
        meeting.setRepetitiveStartTime(Time.valueOf(from));
        meeting.setRepetitiveEndTime(Time.valueOf(to));
        // Only wangwu takes part, so reminder tests can tell this meeting's recipients from the
        // one-off meetings' lisi and admin.
        meeting.setParticipantsUserIds("[\"wangwu\"]");
        reservationService.updateById(meeting);
        return meeting;
    }
}
