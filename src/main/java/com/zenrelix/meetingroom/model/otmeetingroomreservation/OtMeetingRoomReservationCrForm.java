/*
 * Holds one meeting room reservation as a flat, mutable bean that Jackson fills from JSON and
 * writes back out, with no logic of its own. Every field is a String except candidateList, which
 * maps a String key to a list of Strings. Dates, times and IDs stay as raw text, so any parsing or
 * checking of them is left to whatever code reads the bean.
 */
package com.zenrelix.meetingroom.model.otmeetingroomreservation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class OtMeetingRoomReservationCrForm {
    /**
     * 开启工作流
     */
    @JsonProperty("status")
    private String status;
    /**
     * 候选人集合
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
     * 会议室id
     */
    @JsonProperty("meetingRoomId")
    private String meetingRoomId;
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
     * 参与人员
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
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 资源准备
     */
    @JsonProperty("resourcePreparation")
    private String resourcePreparation;
    /**
     * 会议方式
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
     * 附件
     */
    @JsonProperty("filesPath")
    private String filesPath;
    /**
     * 关联状态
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
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 功能按钮标识
     */
    @JsonProperty("buttonFlag")
    private String buttonFlag;
    /**
     * 重复间隔
     */
    @JsonProperty("repetitiveInterval")
    private String repetitiveInterval;
}
