package com.zenrelix.meetingroom.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationListVO;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationPagination;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationUpForm;

import java.util.Date;
import java.util.List;

/**
 * 会议预约管理
 */
public interface OtMeetingRoomReservationService extends IService<OtMeetingRoomReservationEntity> {
    /**
     * 会议预约管理列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    List<OtMeetingRoomReservationEntity> getList(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination);

    /**
     * 会议预约管理列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    List<OtMeetingRoomReservationEntity> getTypeList(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination, String dataType);

    /**
     * 会议预约管理信息
     *
     * @param id
     * @return
     */
    OtMeetingRoomReservationEntity getInfo(String id);

    /**
     * 删除会议预约管理
     *
     * @param entity
     */
    void delete(OtMeetingRoomReservationEntity entity);

    /**
     * 添加会议预约管理
     *
     * @param entity
     */
    void create(OtMeetingRoomReservationEntity entity);

    /**
     * 修改会议预约管理
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id,OtMeetingRoomReservationEntity entity);

    /**
     * 通过ID获取会议室
     * @param id
     * @return
     */
    OtMeetingRoomEntity getOtMeetingRoom(String id);

    /**
     * 发送消息提醒
     * @param userIds 目标用户Id
     * @param title 标题
     * @param content 内容
     * @param url 网址
     * @throws Exception
     */
    void sendMessage(List<String> userIds,String title, String content, String url) throws Exception;

    /**
     * 根据会议室id获取未过期列表（时间和状态）
     * @param id
     * @return
     */
    List<OtMeetingRoomReservationEntity> getNotExpireListByMeetingRoomId(String id);

    /**
     * 获取当前未过期的列表
     * @return
     */
    List<OtMeetingRoomReservationEntity> getNotExpireList();

    /**
     * 根据会议室id获取列表
     * @param meetingRoomId 会议室id
     * @return
     */
    List<OtMeetingRoomReservationEntity> getListByMeetingRoomId(String meetingRoomId);

    /**
     * Called by MeetingScheduledTask every day at 22:00 to update meeting statuses automatically.
     * The task only logs and delegates, so all status rules must live in the implementation.
     */
    void scheduledupdateEnabledMark();

    /**
     * Called by MeetingScheduledTask every day at 08:30 to send the daily meeting reminders. The
     * task passes no date, so the implementation must work out which meetings are due itself.
     */
    void scheduledMeetingMessage();

    /**
     * 根据时间分组获取会议预约管理列表
     *
     * @param otMeetingRoomReservationPagination
     * @return
     */
    List<OtMeetingRoomReservationListVO> getListByDateScope(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination);

    /**
     * 获取未过期的周期会议列表
     *
     * @return
     */
    List<OtMeetingRoomReservationEntity> getNotExpireRegularList();

    /**
     * 判断原始会议时间是否冲突
     *
     * @param entity
     * @return 是否冲突
     */
    Boolean judgeOriginaryTimeConflict(OtMeetingRoomReservationEntity entity);

    /**
     * 判断周期会议时间是否冲突
     *
     * @param entity
     * @return
     */
    Boolean judgeRegularTimeConflict(OtMeetingRoomReservationEntity entity);

    /**
     * 获取周期会议时间集合
     *
     * @param entity
     * @return
     */
    List<Date> getRegularMeetingTimeList(OtMeetingRoomReservationEntity entity);

    /**
     * 通过多个会议时间获取所有重叠的周期会议
     *
     * @param meetingTimeList
     * @return
     */
    List<String> getRegularMeetingByTime(List<String> meetingTimeList);

    /**
     * 获取自己的会议id集合
     *
     * @return
     */
    List<String> getMyselfMeetingList();

    /**
     * 会议节点审核
     *
     * @param otMeetingRoomReservationUpForm
     * @return
     */
    OtMeetingRoomReservationEntity approveMeeting(OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm);
}
