package com.zenrelix.meetingroom.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.sql.Time;
import java.util.Date;

/**
 * 会议预约
 */
@Data
@TableName("OT_MEETING_ROOM_RESERVATION")
public class OtMeetingRoomReservationEntity {

    /**
     * 主键ID
     */
    @TableId("ID")
    private String id;

    /**
     * 会议名称
     */
    @TableField("MEETING_TITLE")
    private String meetingTitle;

    /**
     * 会议类型
     */
    @TableField("MEETING_TYPE")
    private String meetingType;

    /**
     * 主持人
     */
    @TableField("HOSTING_USER_ID")
    private String hostingUserId;

    /**
     * 主办部门
     */
    @TableField("HOSTING_DEPARTMENT")
    private String hostingDepartment;

    /**
     * 联系人
     */
    @TableField("CONTACTS_USER_ID")
    private String contactsUserId;

    /**
     * 联系电话
     */
    @TableField("CONTACT_PHONE")
    private String contactPhone;

    /**
     * 会议室id
     */
    @TableField("MEETING_ROOM_ID")
    private String meetingRoomId;

    /**
     * 参会人员
     */
    @TableField("PARTICIPANTS_USER_IDS")
    private String participantsUserIds;

    /**
     * 会议纪要负责人
     */
    @TableField("MEETING_MINUTES_OFFICER")
    private String meetingMinutesOfficer;

    /**
     * 开始时间
     */
    @TableField("START_TIME")
    private Date startTime;

    /**
     * 结束时间
     */
    @TableField("END_TIME")
    private Date endTime;

    /**
     * 会议描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 周期间隔时长
     */
    @TableField("REPETITIVE_INTERVAL")
    private String repetitiveInterval;

    /**
     * 资源准备
     */
    @TableField("RESOURCE_PREPARATION")
    private String resourcePreparation;

    /**
     * 会议方式
     */
    @TableField("MEETING_MODE")
    private String meetingMode;

    /**
     * 周期方式
     */
    @TableField("REPETITIVE_MODE")
    private String repetitiveMode;

    /**
     * 周期开始时间
     */
    @TableField("REPETITIVE_START_TIME")
    private Time repetitiveStartTime;

    /**
     * 周期结束时间
     */
    @TableField("REPETITIVE_END_TIME")
    private Time repetitiveEndTime;

    /**
     * 附件路径
     */
    @TableField("FILES_PATH")
    private String filesPath;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
