/*
 * Extends Pagination with the name, responsible-user and status filters used for listing, without
 * menuId, plus selectKey, json and dataType strings for an export request.
 */
package com.zenrelix.meetingroom.model.otmeetingroom;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class OtMeetingRoomPaginationExportModel extends Pagination {

    private String selectKey;
    private String json;
    /**
     * 导出数据类型
     */
    private String dataType;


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
}
