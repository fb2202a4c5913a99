/*
 * Carries export request settings (a selection key, a JSON string and a data type) together with
 * reservation filters and inherited paging. Lombok @Data supplies the accessors.
 */
package com.zenrelix.meetingroom.model.otmeetingroomreservation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 会议室预定表
 *
 */
@Data
public class OtMeetingRoomReservationPaginationExportModel extends Pagination {
    /**
     * 功能主键
     **/
    private String selectKey;
    /**
     * 功能json
     **/
    private String json;
    /**
     * 数据类型
     **/
    private String dataType;

    /**
     * These fields are a subset of the filters in the reservation pagination query model.
     */
    private String meetingTitle;
    private String hostingDepartment;
    private String hostingUserId;
    private String meetingType;
    private String repetitiveStartTime;

}
