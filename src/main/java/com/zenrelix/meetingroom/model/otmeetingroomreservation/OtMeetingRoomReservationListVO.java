package com.zenrelix.meetingroom.model.otmeetingroomreservation;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 会议室预约列表VO
 */
@Data
public class OtMeetingRoomReservationListVO{
    /**
     * 主键
     */
    private String id;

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
     * 主办人/主持人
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
     * 记录纪要人员
     */
    @JsonProperty("meetingMinutesOfficer")
    private String meetingMinutesOfficer;

    /**
     * 会议开始时间
     */
    @JsonProperty("startTime")
    private String startTime;

    /**
     * 会议结束时间
     */
    @JsonProperty("endTime")
    private String endTime;

    /**
     * 会议内容
     */
    @JsonProperty("description")
    private String description;

    /**
     * 准备工作
     */
    @JsonProperty("resourcePreparation")
    private String resourcePreparation;

    /**
     * 会议模式
     */
    @JsonProperty("meetingMode")
    private String meetingMode;

    /**
     * 会议模式名称
     */
    @JsonProperty("meetingModeName")
    private String meetingModeName;

    /**
     * 重复模式
     */
    @JsonProperty("repetitiveMode")
    private String repetitiveMode;

    /**
     * 重复开始日期
     */
    @JsonProperty("repetitiveStartTime")
    private String repetitiveStartTime;

    /**
     * 重复结束日期
     */
    @JsonProperty("repetitiveEndTime")
    private String repetitiveEndTime;

    /**
     * 上传的附件
     */
    @JsonProperty("filesPath")
    private String filesPath;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 创建人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;

    /**
     * 修改人员
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;

    /**
     * 会议室主键
     */
    @JsonProperty("meetingRoomId")
    private String meetingRoomId;

    /**
     * 会议室名称
     */
    @JsonProperty("meetingRoomName")
    private String meetingRoomName;

    /**
     * 流程状态
     */
    @JsonProperty("flowState")
    private Integer flowState;
}
