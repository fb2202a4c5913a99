/*
 * Declares two daily jobs through JsbosTask cron expressions; each logs one line and then hands
 * off to the reservation service, one to refresh meeting status and one to send meeting reminders.
 */
package com.zenrelix.meetingroom.utils;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.meetingroom.service.OtMeetingRoomReservationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MeetingScheduledTask {

    Logger logger = LoggerFactory.getLogger(MeetingScheduledTask.class);

    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;

    /**
     * 自动更新会议状态
     */
    @JsbosTask(fullName = "自动更新会议状态", description = "自动更新会议状态", cron = "0 0 22 ? * ?")
    public void scheduledupdateEnabledMark() {
        logger.info("自动更新会议状态");
        // The cron's first field is seconds, so this job runs every day at 22:00.
        otMeetingRoomReservationService.scheduledupdateEnabledMark();
    }


    /**
     * 每天进行会议提醒
     */
    @JsbosTask(fullName = "每天进行会议提醒", description = "每天进行会议提醒", cron = "0 30 8 ? * ?")
    public void scheduledMeetingMessage() {
        logger.info("每天进行会议提醒");
        // By the same cron layout, this job runs every day at 08:30.
        otMeetingRoomReservationService.scheduledMeetingMessage();
    }
}
