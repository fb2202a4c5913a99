/*
 * Pairs the meeting room list filters with the paging settings inherited from Pagination; Lombok's
 * equals and hashCode compare only the four fields declared here.
 */
package com.zenrelix.meetingroom.model.otmeetingroom;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OtMeetingRoomListQuery extends Pagination {
    /**
     * 名称
     */
    private String name;
    /**
     * 负责人
     */
    private String responsibleUserId;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 菜单Id
     */
    private String menuId;
}
