/*
 * Carries a meeting room create or update request body, where each field is a String that Jackson
 * binds to the JSON key named in its annotation, so capacity, status and the creator and modifier
 * timestamps arrive as unparsed text.
 */
package com.zenrelix.meetingroom.model.otmeetingroom;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingRoomCrForm {
    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 负责人
     */
    @JsonProperty("responsibleUserId")
    private String responsibleUserId;
    /**
     * 设备
     */
    @JsonProperty("devices")
    private String devices;
    /**
     * 容量
     */
    @JsonProperty("capacity")
    private String capacity;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建者
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改者
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
}
