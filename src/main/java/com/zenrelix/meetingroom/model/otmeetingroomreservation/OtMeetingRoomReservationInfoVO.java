/*
 * Carries one meeting room reservation as a JSON view object, with Lombok @Data generating the
 * accessors, equals, hashCode and toString that Jackson uses. Nearly every value is kept as a
 * plain String, including times and user or participant ids. Only the creation and modification
 * timestamps are Dates with a fixed format, and the related meeting room is nested as its own
 * model object.
 */
package com.zenrelix.meetingroom.model.otmeetingroomreservation;

import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * otMeetingRoomReservation
 */
@Data
public class OtMeetingRoomReservationInfoVO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("meetingTitle")
    private String meetingTitle;

    @JsonProperty("meetingType")
    private String meetingType;

    @JsonProperty("meetingRoomId")
    private String meetingRoomId;

    @JsonProperty("hostingUserId")
    private String hostingUserId;

    @JsonProperty("hostingDepartment")
    private String hostingDepartment;

    @JsonProperty("contactsUserId")
    private String contactsUserId;

    @JsonProperty("contactPhone")
    private String contactPhone;

    private String  repetitiveInterval;

    @JsonProperty("participantsUserIds")
    private String participantsUserIds;

    @JsonProperty("meetingMinutesOfficer")
    private String meetingMinutesOfficer;

    /**
     * Held as text, so Jackson passes it through unchanged with no date parsing or time zone
     * conversion, unlike creatorTime.
     */
    @JsonProperty("startTime")
    private String startTime;

    @JsonProperty("endTime")
    private String endTime;

    @JsonProperty("description")
    private String description;

    @JsonProperty("resourcePreparation")
    private String resourcePreparation;

    @JsonProperty("meetingMode")
    private String meetingMode;

    @JsonProperty("repetitiveMode")
    private String repetitiveMode;

    @JsonProperty("repetitiveStartTime")
    private String repetitiveStartTime;

    @JsonProperty("repetitiveEndTime")
    private String repetitiveEndTime;

    @JsonProperty("filesPath")
    private String filesPath;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Written and read as text in this pattern in GMT+8, whatever the server's default zone.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;

    /**
     * The annotation fixes the snake_case key, and the room model is serialized as a nested JSON
     * object.
     */
    @JsonProperty("ot_meeting_room")
    private OtMeetingRoomModel  ot_meeting_room;
}
