/*
 * Mirrors the ot_meeting_room columns as plain strings, capacity and timestamps included, so a
 * room can be nested inside a reservation response.
 */
package com.zenrelix.meetingroom.model.otmeetingroom;

import lombok.Data;

/**
 * 会议室信息，随会议预约一起带出（ot_meeting_room）
 */
@Data
public class OtMeetingRoomModel {
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 负责人
     */
    private String responsibleUserId;
    /**
     * 设备
     */
    private String devices;
    /**
     * 容纳人数
     */
    private String capacity;
    /**
     * 描述
     */
    private String description;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * Timestamps are plain text here, unlike the Date fields of the info VO, so no JsonFormat
     * pattern applies to them.
     */
    private String creatorUserId;
    private String creatorTime;
    private String lastModifyUserId;
    private String lastModifyTime;
}
