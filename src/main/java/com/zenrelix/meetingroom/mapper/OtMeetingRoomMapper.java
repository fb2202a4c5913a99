package com.zenrelix.meetingroom.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;

/**
 * 会议室表
 *
 */
public interface OtMeetingRoomMapper extends BaseMapper<OtMeetingRoomEntity> {
}
