package com.zenrelix.meetingroom.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomPagination;

import java.util.List;

/**
 * 会议室管理
 */
public interface OtMeetingRoomService extends IService<OtMeetingRoomEntity> {
    /**
     * 会议室管理列表
     * @param otMeetingRoomPagination
     * @return
     */
    List<OtMeetingRoomEntity> getList(OtMeetingRoomPagination otMeetingRoomPagination);

    /**
     * 会议室管理列表
     * @param otMeetingRoomPagination
     * @return
     */
    List<OtMeetingRoomEntity> getTypeList(OtMeetingRoomPagination otMeetingRoomPagination, String dataType);

    /**
     * 会议室管理信息
     * @param id
     * @return
     */
    OtMeetingRoomEntity getInfo(String id);

    /**
     * 删除会议室管理
     * @param entity
     */
    void delete(OtMeetingRoomEntity entity);

    /**
     * 添加会议室管理
     * @param entity
     */
    void create(OtMeetingRoomEntity entity);

    /**
     * 修改会议室管理
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id,OtMeetingRoomEntity entity);
}
