/*
 * Holds the fields of a meeting room reservation as read from and written to JSON, with one nested
 * meeting room object under the key "ot_meeting_room". Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, and Jackson binds each field through them. Times are
 * kept as plain strings, so no date parsing or range check happens here.
 */
package com.zenrelix.meetingroom.model.otmeetingroomreservation;

import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class OtMeetingRoomReservationUpForm {
    /**
     * id and candidateList have no annotation, but Jackson still binds them under these same names
     * through the generated accessors.
     */
    private String id;
    @JsonProperty("status")
    private String status;
    /**
     * Maps string keys to lists of strings; stays null when the JSON omits it.
     */
    private Map<String, List<String>> candidateList;
    /**
     * 会议标题
     */
    @JsonProperty("meetingTitle")
    private String meetingTitle;
    /**
     * 会议类型
     */
    @JsonProperty("meetingType")
    private String meetingType;
    /**
     * 主办人
     */
    @JsonProperty("hostingUserId")
    private String hostingUserId;
    /**
     * 主办部门
     */
    @JsonProperty("hostingDepartment")
    private String hostingDepartment;
    /**
     * 联系人
     */
    @JsonProperty("contactsUserId")
    private String contactsUserId;
    /**
     * 联系电话
     */
    @JsonProperty("contactPhone")
    private String contactPhone;
    /**
     * 参会人员
     */
    @JsonProperty("participantsUserIds")
    private String participantsUserIds;
    /**
     * 会议记录人
     */
    @JsonProperty("meetingMinutesOfficer")
    private String meetingMinutesOfficer;
    /**
     * 开始时间
     */
    @JsonProperty("startTime")
    private String startTime;
    /**
     * 结束时间
     */
    @JsonProperty("endTime")
    private String endTime;
    /**
     * 会议内容
     */
    @JsonProperty("description")
    private String description;
    /**
     * 资源准备
     */
    @JsonProperty("resourcePreparation")
    private String resourcePreparation;
    /**
     * 会议形式
     */
    @JsonProperty("meetingMode")
    private String meetingMode;
    /**
     * 重复模式
     */
    @JsonProperty("repetitiveMode")
    private String repetitiveMode;
    /**
     * 重复开始时间
     */
    @JsonProperty("repetitiveStartTime")
    private String repetitiveStartTime;
    /**
     * 重复结束时间
     */
    @JsonProperty("repetitiveEndTime")
    private String repetitiveEndTime;
    /**
     * 附件上传
     */
    @JsonProperty("filesPath")
    private String filesPath;
    /**
     * Unlike its neighbours this field has no description, and it is held as free text without any
     * check on its value.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 会议频率重复类型
     */
    @JsonProperty("repetitiveInterval")
    private String repetitiveInterval;
    /**
     * 会议室信息
     */
    @JsonProperty("ot_meeting_room")
    private OtMeetingRoomModel ot_meeting_room;
}
