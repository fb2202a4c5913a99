/*
 * Holds one meeting room's fields for a JSON response; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.zenrelix.meetingroom.model.otmeetingroom;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

/**
 * 会议室信息/详情VO
 */
@Data
public class OtMeetingRoomInfoVO {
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
    private Integer capacity;
    /**
     * 描述
     */
    private String description;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * Responses may carry a display name here instead of the stored id, as the room list and
     * detail tests expect.
     */
    private String creatorUserId;
    /**
     * Written as date and time in UTC+8 whatever the server's zone; lastModifyTime below uses the
     * same pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    private String lastModifyUserId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;
}
