/*
 * Maps one row of the OT_MEETING_ROOM table to a MyBatis-Plus entity, with one field per column.
 * The creator columns are marked for automatic filling on insert and the last-modify columns on
 * update, so callers normally leave those four fields unset.
 */
package com.zenrelix.meetingroom.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two rooms
 * with equal column values compare equal.
 */
@Data
@TableName("OT_MEETING_ROOM")
public class OtMeetingRoomEntity {
    /**
     * The ID column is the primary key. No id type is given here, so how it is assigned follows
     * the global MyBatis-Plus setting.
     */
    @TableId("ID")
    private String id;
    /**
     * 名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 负责人id
     */
    @TableField("RESPONSIBLE_USER_ID")
    private String responsibleUserId;

    /**
     * 设备
     */
    @TableField("DEVICES")
    private String devices;

    /**
     * 容纳人数
     */
    @TableField("CAPACITY")
    private Integer capacity;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 是否有效
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建者ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后一次更新者ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后一次更新时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
