/*
 * Holds the filter criteria for querying meeting room reservations, plus the paging settings
 * inherited from Pagination. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.meetingroom.model.otmeetingroomreservation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 会议室预定表
 *
 */
@Data
public class OtMeetingRoomReservationPagination extends Pagination {

    /**
     * 会议标题
     **/
    private String meetingTitle;
    /**
     * 所属部门
     **/
    private String hostingDepartment;
    /**
     * 创建用户
     **/
    private String hostingUserId;
    /**
     * 预定类型
     **/
    private String meetingType;
    /**
     * 是否取消/过期
     **/
    private String enabledMark;
    private String meetingRoomId;
    private String repetitiveStartTime;
    private String menuId;
    /**
     * This list-valued filter is not initialised, so it stays null until set and readers must
     * handle null as well as empty.
     */
    private List<String> allDateScoped;
    /**
     * 模式
     **/
    private String meetingMode;
    /**
     * 查看模式
     **/
    private String showMeetingType;
    /**
     * This list is likewise null unless a caller sets it.
     */
    private List<String> regularMeetingIdList;


}
