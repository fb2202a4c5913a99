package com.zenrelix.meetingroom.model.otmeetingroom;

/**
 * 会议室列表VO，字段与信息VO相同
 */
public class OtMeetingRoomListVO extends OtMeetingRoomInfoVO {
}
