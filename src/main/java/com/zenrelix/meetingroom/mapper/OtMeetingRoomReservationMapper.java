package com.zenrelix.meetingroom.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;

/**
 * 会议室预约表
 *
 */
public interface OtMeetingRoomReservationMapper extends BaseMapper<OtMeetingRoomReservationEntity> {
}
