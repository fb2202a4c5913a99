/*
 * Calls the two scheduled jobs of MeetingScheduledTask directly rather than waiting for their
 * cron, checking expiry statuses in the database and reminder recipients in captured output.
 */
package com.zenrelix.meetingroom.utils;

import com.zenrelix.meetingroom.MeetingRoomTestBase;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;

import static org.assertj.core.api.Assertions.assertThat;

class MeetingScheduledTaskTest extends MeetingRoomTestBase {
    @Autowired
    private MeetingScheduledTask task;

    @Test
    void expiryClosesOnlyEndedMeetings() {
        String room = room("R", "lisi", 0).getId();
        // Approved and ended, approved and still running, and a draft that has ended: only the
        // first is expected to become 50.
        String ended = meeting(room, 30, day(-1, "09:00:00"), day(-1, "10:00:00")).getId();
        String running = meeting(room, 30, day(-1, "09:00:00"), day(1, "10:00:00")).getId();
        String draft = meeting(room, 10, day(-1, "09:00:00"), day(-1, "10:00:00")).getId();
        task.scheduledupdateEnabledMark();
        assertThat(reservationService.getInfo(ended).getEnabledMark()).isEqualTo(50);
        assertThat(reservationService.getInfo(running).getEnabledMark()).isEqualTo(30);
        assertThat(reservationService.getInfo(draft).getEnabledMark()).isEqualTo(10);
    }

    @Test
    void reminderGoesToTodaysParticipantsOnly(CapturedOutput output) {
        String room = room("R", "lisi", 0).getId();
        // A meeting tomorrow alone gives a reminder with an empty recipient list; captured output
        // accumulates, so the absence of lisi is checked before the second run.
        meeting(room, 30, day(1, "09:00:00"), day(1, "10:00:00"));
        task.scheduledMeetingMessage();
        assertThat(output).contains("Message to []").doesNotContain("lisi");
        // After a one-off today and a daily meeting are added, recipients are the one-off's lisi
        // and admin followed by the daily meeting's wangwu.
        meeting(room, 30, day(0, "00:00:01"), day(1, "00:00:00"));
        regular(room, 30, day(-3, "00:00:00"), day(3, "00:00:00"), "D", "1", "00:00:02", "00:30:00");
        task.scheduledMeetingMessage();
        assertThat(output).contains("Message to [lisi, admin, wangwu]");
    }
}
