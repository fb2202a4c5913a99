/*
 * Holds the same four filters as the list query on top of Pagination; @Data's equals and hashCode
 * ignore the inherited paging fields.
 */
package com.zenrelix.meetingroom.model.otmeetingroom;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OtMeetingRoomPagination extends Pagination{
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
