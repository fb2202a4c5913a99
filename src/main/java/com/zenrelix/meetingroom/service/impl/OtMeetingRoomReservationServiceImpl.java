/*
 * Stores, queries and checks meeting-room reservations through MyBatis-Plus, and sends in-site
 * messages about them. getList and getTypeList build filtered, sorted and paged queries from a
 * pagination object. getListByDateScope first narrows getList to reservations that start inside a
 * time window: getRegularMeetingByTime expands repeating reservations into per-day occurrences
 * through getRegularMeetingTimeList. Conflict checks run judgeRegularTimeConflict into
 * judgeOriginaryTimeConflict, which compares against getNotExpireListByMeetingRoomId. Two
 * scheduled entry points close reservations whose end time has passed and send a daily reminder to
 * participants of the day's approved reservations.
 */
package com.zenrelix.meetingroom.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meetingroom.mapper.OtMeetingRoomReservationMapper;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationCrForm;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationListVO;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationPagination;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationUpForm;
import com.zenrelix.meetingroom.service.OtMeetingRoomReservationService;
import com.zenrelix.meetingroom.service.OtMeetingRoomService;
import com.zenrelix.meetingroom.utils.DateUtils;
import com.zenrelix.meetingroom.utils.MeetingConstants;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bound to the reservation mapper; the inherited ServiceImpl supplies the save,
 * list, page, getOne, updateById and updateBatchById calls used throughout.
 */
@Service
public class OtMeetingRoomReservationServiceImpl extends ServiceImpl<OtMeetingRoomReservationMapper, OtMeetingRoomReservationEntity> implements OtMeetingRoomReservationService {

    /**
     * Supplies the current user; its id decides draft visibility in getList and participant
     * matching in getMyselfMeetingList.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Used only by getOtMeetingRoom to read a room row by id.
     */
    @Autowired
    private OtMeetingRoomService otMeetingRoomService;
    /**
     * Read by sendMessage for the "meetingMessage" template id and the "qyhMobileUrl" prefix of
     * the message link.
     */
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Delivers the message forms built in sendMessage.
     */
    @Autowired
    private ServiceAllUtil serviceUtil;

    /**
     * Builds one query from every non-empty pagination filter, sorts it, then returns one page
     * through pagination.setData, which also receives the total row count. Conditions added
     * through lambda() are joined with AND.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getList(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination){
        // Needs a logged-in user; the id is used only by the draft condition when no status filter
        // is given.
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        // 分页
        int total = 0;
        int otMeetingRoomReservationNum = 0;
        QueryWrapper<OtMeetingRoomReservationEntity> otMeetingRoomReservationQueryWrapper = new QueryWrapper<>();
        int otMeetingRoomNum = 0;
        QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();


        // Filled by getListByDateScope with the ids found in the time window, turning that window
        // into an IN condition on the primary key.
        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getRegularMeetingIdList())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId,otMeetingRoomReservationPagination.getRegularMeetingIdList());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getEnabledMark())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,otMeetingRoomReservationPagination.getEnabledMark());
        }else{//我的会议展示会中申请草稿箱
            // Without a status filter, drafts are shown only to the user stored as their contact,
            // while every other status is shown to anyone. The and(...) wraps the OR in brackets
            // so it cannot loosen the other conditions.
            otMeetingRoomReservationQueryWrapper.lambda().and(query-> query.eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.DRAFT_ENABLEDMARK).eq(OtMeetingRoomReservationEntity::getContactsUserId,userId).or().ne(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.DRAFT_ENABLEDMARK));
        }
        // like matches the title text anywhere in the column, so "plan" also finds "yearly plan
        // review".
        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingTitle())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingTitle,otMeetingRoomReservationPagination.getMeetingTitle());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getHostingDepartment())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getHostingDepartment,otMeetingRoomReservationPagination.getHostingDepartment());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getHostingUserId())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getHostingUserId,otMeetingRoomReservationPagination.getHostingUserId());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingRoomId())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingRoomId,otMeetingRoomReservationPagination.getMeetingRoomId());
        }

        // Only the value "1" adds a condition (status equals PASS_ENABLEDMARK); any other
        // non-empty value changes nothing. Combined with an explicit enabledMark filter, both
        // equality conditions must hold.
        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getShowMeetingType())){
            otMeetingRoomReservationNum++;
            if(otMeetingRoomReservationPagination.getShowMeetingType().equals("1")){
                otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.PASS_ENABLEDMARK);
            }
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingMode())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingMode,otMeetingRoomReservationPagination.getMeetingMode());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingType())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingType,otMeetingRoomReservationPagination.getMeetingType());
        }

        // Also a contains match, so a partial time string such as "09" selects every start time
        // containing it.
        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getRepetitiveStartTime())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getRepetitiveStartTime,otMeetingRoomReservationPagination.getRepetitiveStartTime());
        }

        if(AllIdList.size() > 0){
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId,AllIdList);
        }
        // With no sort field named, the newest start time comes first.
        if(StringUtil.isEmpty(otMeetingRoomReservationPagination.getSidx())){
            otMeetingRoomReservationQueryWrapper.lambda().orderByDesc(OtMeetingRoomReservationEntity::getStartTime);
        }
        else{
            try {
                String sidx = otMeetingRoomReservationPagination.getSidx();
                // sidx must be a Java field name of the entity; the column name for ORDER BY is
                // read from that field's TableField annotation value, not from sidx itself.
                Field declaredField = OtMeetingRoomReservationEntity.class.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // Only "asc" in any letter case sorts ascending; every other sort value sorts
                // descending.
                otMeetingRoomReservationQueryWrapper = "asc".equals(otMeetingRoomReservationPagination.getSort().toLowerCase()) ? otMeetingRoomReservationQueryWrapper.orderByAsc(value) : otMeetingRoomReservationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is only printed, and the query then runs with no ORDER BY,
                // because the default ordering lives in the other branch.
                e.printStackTrace();
            }
        }
        if((total > 0 &&AllIdList.size() > 0) ||total == 0){
            // currentPage and pageSize come straight from the caller; resultPage holds that page's
            // records plus the total across all pages.
            Page<OtMeetingRoomReservationEntity> page = new Page<>(otMeetingRoomReservationPagination.getCurrentPage(), otMeetingRoomReservationPagination.getPageSize());
            IPage<OtMeetingRoomReservationEntity> resultPage = this.page(page, otMeetingRoomReservationQueryWrapper);
            return otMeetingRoomReservationPagination.setData(resultPage.getRecords(), resultPage.getTotal());
        }
        List<OtMeetingRoomReservationEntity> list =  new ArrayList<>();
        return otMeetingRoomReservationPagination.setData(list,list.size());

    }

    /**
     * Same filtering and sorting as getList, restricted to title, department, host, meeting type
     * and repetitive start time, with no status or draft condition.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getTypeList(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        // 分页
        int total = 0;
        int otMeetingRoomReservationNum = 0;
        QueryWrapper<OtMeetingRoomReservationEntity> otMeetingRoomReservationQueryWrapper = new QueryWrapper<>();
        int otMeetingRoomNum = 0;
        QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingTitle())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getMeetingTitle,otMeetingRoomReservationPagination.getMeetingTitle());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getHostingDepartment())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getHostingDepartment,otMeetingRoomReservationPagination.getHostingDepartment());
        }
        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getHostingUserId())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getHostingUserId,otMeetingRoomReservationPagination.getHostingUserId());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getMeetingType())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingType,otMeetingRoomReservationPagination.getMeetingType());
        }

        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getRepetitiveStartTime())){
            otMeetingRoomReservationNum++;
            otMeetingRoomReservationQueryWrapper.lambda().like(OtMeetingRoomReservationEntity::getRepetitiveStartTime,otMeetingRoomReservationPagination.getRepetitiveStartTime());
        }

        if(AllIdList.size() > 0){
            otMeetingRoomReservationQueryWrapper.lambda().in(OtMeetingRoomReservationEntity::getId,AllIdList);
        }
        // The default order here is the repetitive start time, newest first, instead of the start
        // time.
        if(StringUtil.isEmpty(otMeetingRoomReservationPagination.getSidx())){
            otMeetingRoomReservationQueryWrapper.lambda().orderByDesc(OtMeetingRoomReservationEntity::getRepetitiveStartTime);
        }
        else{
            try {
                String sidx = otMeetingRoomReservationPagination.getSidx();
                Field declaredField = OtMeetingRoomReservationEntity.class.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                otMeetingRoomReservationQueryWrapper = "asc".equals(otMeetingRoomReservationPagination.getSort().toLowerCase()) ? otMeetingRoomReservationQueryWrapper.orderByAsc(value) : otMeetingRoomReservationQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Only the exact string "0" returns a page; any other value, null included, returns every
        // matching row.
        if("0".equals(dataType)){
            if((total > 0 &&AllIdList.size() > 0) ||total == 0){
                Page<OtMeetingRoomReservationEntity> page = new Page<>(otMeetingRoomReservationPagination.getCurrentPage(), otMeetingRoomReservationPagination.getPageSize());
                IPage<OtMeetingRoomReservationEntity> resultPage = this.page(page, otMeetingRoomReservationQueryWrapper);
                return otMeetingRoomReservationPagination.setData(resultPage.getRecords(), resultPage.getTotal());
            }
            List<OtMeetingRoomReservationEntity> list =  new ArrayList<>();
            return otMeetingRoomReservationPagination.setData(list,list.size());
        }else {
            // Unpaged: the pagination object is not updated with data or a total on this path.
            return this.list(otMeetingRoomReservationQueryWrapper);
        }


    }

    /**
     * Returns null when no reservation has the id.
     */
    @Override
    public OtMeetingRoomReservationEntity getInfo(String id){
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OtMeetingRoomReservationEntity entity){
        this.save(entity);
    }

    /**
     * The path id overwrites any id already in the entity, so the row updated is the one named by
     * the caller; the result is true when a row was changed.
     */
    @Override
    public boolean update(String id, OtMeetingRoomReservationEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored instead of failing.
     */
    @Override
    public void delete(OtMeetingRoomReservationEntity entity){
        if (entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns null when no room has the id.
     */
    @Override
    public OtMeetingRoomEntity getOtMeetingRoom(String id){
        QueryWrapper<OtMeetingRoomEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomEntity::getId,id);
        return otMeetingRoomService.getOne(queryWrapper);
    }
    /**
     * Sends one in-site message form to all given users. The caller's title, content and relative
     * url travel in the parameter map; the template id and link prefix come from system
     * configuration.
     */
    @Override
    public void sendMessage(List<String> userId, String title, String content, String url) throws Exception {
        // Duplicate user ids are dropped keeping first-seen order, so ["a","b","a"] becomes
        // ["a","b"]; callers may pass repeats freely.
        List<String> collect = userId.stream().distinct().collect(Collectors.toList());
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(20);
        sentMessageForm.setToUserIds(collect);
        try {
            // If the config lookup throws BaseException it is only printed and the form goes out
            // with no template id.
            sentMessageForm.setTemplateId(sysConfigService.getConfigByKeyName("meetingMessage").getKeyValue());
        } catch (BaseException e) {
            e.printStackTrace();
        }
        // The form's own title and content are fixed literals; the caller's values reach the
        // template only through the "title" and "content" entries below.
        sentMessageForm.setTitle("站内信标题");
        sentMessageForm.setContent("站内信内容");
        sentMessageForm.setBodyText(new HashMap<>());
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        try {
            // The link is the configured prefix followed by url; if the lookup fails, the AppUrl
            // entry is left out and sending still continues.
            map.put("AppUrl", sysConfigService.getConfigByKeyName("qyhMobileUrl").getKeyValue() + url);
        } catch (BaseException e) {
            e.printStackTrace();
        }
        sentMessageForm.setParameterMap(map);
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
        // The form is wrapped in a one-element list because the sender takes a batch.
        serviceUtil.sendMessage(messageListAll);
    }

    /**
     * Returns the room's reservations whose status is PASS_ENABLEDMARK or "20"; both conflict
     * checks compare only against this set, so reservations in other statuses never block a room.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getNotExpireListByMeetingRoomId(String meetingRoomId){
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        List<String> arrayList = new ArrayList<>();
        arrayList.add(MeetingConstants.PASS_ENABLEDMARK);
        arrayList.add("20");

        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingRoomId, meetingRoomId).in(OtMeetingRoomReservationEntity::getEnabledMark, arrayList);

        return this.list(queryWrapper);
    }

    /**
     * Same two-status filter as getNotExpireListByMeetingRoomId, across all rooms;
     * getRegularMeetingByTime scans this list.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getNotExpireList(){
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        List<String> arrayList = new ArrayList<>();
        arrayList.add(MeetingConstants.PASS_ENABLEDMARK);
        arrayList.add("20");
        queryWrapper.lambda().in(OtMeetingRoomReservationEntity::getEnabledMark, arrayList);

        return this.list(queryWrapper);
    }
    /**
     * Returns the room's reservations in every status.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getListByMeetingRoomId(String meetingRoomId){
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingRoomId, meetingRoomId);
        return this.list(queryWrapper);
    }

    /**
     * Sets status 50 on every reservation in status 30 or 20 whose end time is earlier than now.
     */
    @Override
    public void scheduledupdateEnabledMark() {
        //将已经到时间的会议转到已结束状态
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        // The and(...) brackets the OR so the end-time condition below applies to both statuses.
        queryWrapper.lambda().and(query -> query.eq(OtMeetingRoomReservationEntity::getEnabledMark, 30).or().eq(OtMeetingRoomReservationEntity::getEnabledMark, 20));
        // Strictly earlier: a reservation ending exactly now stays in its status until the next
        // run.
        queryWrapper.lambda().lt(OtMeetingRoomReservationEntity::getEndTime, DateUtil.getNow());
        List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
        if(StringUtil.isNotEmpty(list)){
            for (OtMeetingRoomReservationEntity otMeetingRoomReservationEntity : list) {
                otMeetingRoomReservationEntity.setEnabledMark(50);
            }
            // One batch update by id; skipped when nothing matched.
            this.updateBatchById(list);

        }
    }

    /**
     * SneakyThrows lets the checked Exception declared by sendMessage escape without a throws
     * clause.
     */
    @SneakyThrows
    @Override
    public void scheduledMeetingMessage() {
        Date dayBegin = DateUtil.getDayBegin();//获取当前凌晨时间
        Date dayEnd = DateUtil.getDayEnd();//获取当天结束时间
        //查询今天有会议的人员
        OtMeetingRoomReservationPagination pagination = new OtMeetingRoomReservationPagination();
        List<String> dateList = new ArrayList<>();
        // getRegularMeetingByTime expects both bounds as epoch-millisecond strings, start first.
        dateList.add(String.valueOf(dayBegin.getTime()));
        dateList.add(String.valueOf(dayEnd.getTime()));

        pagination.setAllDateScoped(dateList);
        pagination.setCurrentPage(1L);
        // Page 1 with size 100, so only the first 100 matching reservations of the day, by start
        // time newest first, are read for participants.
        pagination.setPageSize(100L);
        pagination.setEnabledMark(MeetingConstants.PASS_ENABLEDMARK);//设置为通过状态
        pagination.setMenuId(MeetingConstants.MENU_ID);
        List<OtMeetingRoomReservationListVO> listByDateScope = this.getListByDateScope(pagination);
        List<String > userIds = new ArrayList<>();
        if(StringUtil.isNotEmpty(listByDateScope)){
            for (OtMeetingRoomReservationListVO reservationListVO : listByDateScope) {
                String ids = reservationListVO.getParticipantsUserIds();
                if (StringUtil.isEmpty(ids)) {
                    continue;
                }
                // Participants are stored as a JSON-style array; stripping quotes and brackets and
                // splitting on commas turns ["u1","u2"] into u1 and u2.
                ids = ids.replaceAll("\"", "").replace("[", "").replace("]","");
                String[] split = ids.split(",");
                List<String> jsonToList = JsonUtil.getJsonToList(split, String.class);
                userIds.addAll(jsonToList);
            }
        }
        //发送会议提醒站内信
        String url = "/#/pages/work-order/work-order-accept/index";
        // One message goes to all collected users; repeats from several meetings are removed in
        // sendMessage.
        this.sendMessage(userIds,"您有一个会议需要参加","content",url);
    }

    /**
     * Finds reservations starting in a time window and returns them as list view objects. When
     * allDateScoped is set, the matching ids become an IN filter for getList; the other pagination
     * filters still apply.
     */
    @Override
    public List<OtMeetingRoomReservationListVO> getListByDateScope(OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) {
       //查询所有时间段的数据
        //处理会议重复数据
        if(StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())){
            // When no reservation starts in the range, the result is empty.
            List<String> regularMeetingByTime = this.getRegularMeetingByTime(otMeetingRoomReservationPagination.getAllDateScoped());
            if(StringUtil.isNotEmpty(regularMeetingByTime)){
                // A repeating reservation with several occurrences in the window appears here more
                // than once; the IN condition still returns it once.
                otMeetingRoomReservationPagination.setRegularMeetingIdList(regularMeetingByTime);
            }else{
                return new ArrayList<>();
            }
        }
        List<OtMeetingRoomReservationEntity> list = this.getList(otMeetingRoomReservationPagination);
        // Entities are converted to view objects by a JSON round trip, so fields are copied by
        // matching names.
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        return listVO;
    }

    /**
     * Returns reservations in MEETING_MODE whose status is anything other than EXPIRE_ENABLEDMARK.
     */
    @Override
    public List<OtMeetingRoomReservationEntity> getNotExpireRegularList() {
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getMeetingMode, MeetingConstants.MEETING_MODE).ne(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.EXPIRE_ENABLEDMARK);
        return this.list(queryWrapper);
    }
    /**
     * Returns true as soon as the given single time span overlaps any live reservation in the same
     * room. The entity needs meetingRoomId, startTime and endTime set.
     */
    @Override
    public Boolean judgeOriginaryTimeConflict(OtMeetingRoomReservationEntity entity){
        //获取该会议室下所有未过期的会议
        List<OtMeetingRoomReservationEntity> notExpireMeetingList  = this.getNotExpireListByMeetingRoomId(entity.getMeetingRoomId());
        if(StringUtil.isEmpty(notExpireMeetingList)){
            return false;
        }else{
            for (OtMeetingRoomReservationEntity otMeetingEntity :notExpireMeetingList){
                // Reservations in MEETING_MODE are checked per occurrence: each expanded day gets
                // the stored repetitive start and end time of day attached.
                if(MeetingConstants.MEETING_MODE.equals(otMeetingEntity.getMeetingMode())){
                    //如果属于常规会议将常规会议转换成日常会议进行比较，再逐个进行比较（一一展现其时间）
                    OtMeetingRoomReservationCrForm crForm  = JsonUtil.getJsonToBean(otMeetingEntity, OtMeetingRoomReservationCrForm.class);
                    List<Date> dateList = this.getRegularMeetingTimeList(otMeetingEntity);
                    if(StringUtil.isNotEmpty(dateList)){
                        for (Date date : dateList) {
                            // The day text from daFormat, a space and the stored time of day are
                            // parsed together, e.g. the day followed by " 09:00" gives that day at
                            // nine o'clock.
                            Date startTime= DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveStartTime());
                            Date endTime=DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveEndTime());
                            //判断日常会议的起始时间可存在重叠
                            if(DateUtils.hasOverlap(entity.getStartTime(), entity.getEndTime(), startTime, endTime)){
                                return true;
                            }
                        }
                    }
                }else{
                    // Other reservations are compared by their own start and end time.
                    if(DateUtils.hasOverlap(otMeetingEntity.getStartTime(), otMeetingEntity.getEndTime(), entity.getStartTime(), entity.getEndTime())){
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * Expands the given repeating reservation into daily occurrences and checks each one against
     * the room's live reservations; true means at least one occurrence clashes.
     */
    @Override
    public Boolean judgeRegularTimeConflict(OtMeetingRoomReservationEntity entity){
        //获取该会议室下所有未过期的会议
        List<OtMeetingRoomReservationEntity> notExpireMeetingList  = this.getNotExpireListByMeetingRoomId(entity.getMeetingRoomId());
        // With no live reservations in the room there is nothing to clash with, so the expansion
        // is skipped.
        if(StringUtil.isEmpty(notExpireMeetingList)){
            return false;
        }else {
            OtMeetingRoomReservationCrForm crForm  = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationCrForm.class);
            List<Date> dateList = this.getRegularMeetingTimeList(entity);
            if(StringUtil.isNotEmpty(dateList)){
                for (Date date : dateList) {
                    Date startTime= DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveStartTime());
                    Date endTime=DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveEndTime());
                    // Each occurrence becomes a temporary single-span reservation in the same
                    // room, so judgeOriginaryTimeConflict compares it like any one-off booking.
                    OtMeetingRoomReservationEntity entityOne = new OtMeetingRoomReservationEntity();
                    entityOne.setStartTime(startTime);
                    entityOne.setEndTime(endTime);
                    entityOne.setMeetingRoomId(entity.getMeetingRoomId());
                    entityOne.setRepetitiveStartTime(entity.getRepetitiveStartTime());
                    entityOne.setRepetitiveEndTime(entity.getRepetitiveEndTime());
                    entityOne.setMeetingMode(MeetingConstants.ORIGINARY_MEETING);
                    // Each occurrence runs a fresh room query inside judgeOriginaryTimeConflict;
                    // the loop stops at the first clash.
                    if(this.judgeOriginaryTimeConflict(entityOne)){
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Lists the days a repeating reservation falls on between its start and end time, stepping by
     * repetitiveInterval. Only the day part is used by callers, which attach the repetitive time
     * of day themselves.
     */
    @Override
    public List<Date> getRegularMeetingTimeList(OtMeetingRoomReservationEntity entity){
        OtMeetingRoomReservationCrForm crForm  = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationCrForm.class);
        List<Date> dateList = new ArrayList<>();
        // repetitiveMode must not be null, since a switch on a null String throws
        // NullPointerException; repetitiveInterval must parse as an integer.
        switch (entity.getRepetitiveMode()){
            case "W":
                // This helper returns day strings, which are parsed back to Date one by one; the
                // "D" and "M" helpers return Date lists directly.
                List<String> dayOfWeekWithinDateInterval = DateUtils.getDayOfWeekWithinDateInterval(crForm.getStartTime(),crForm.getEndTime(),Integer.valueOf(crForm.getRepetitiveInterval()));
                for (String s : dayOfWeekWithinDateInterval) {
                    dateList.add(DateUtil.stringToDates(s));
                }
                break;
            case "D":
                dateList =  DateUtils.dateAddDaysBetweenDate(crForm.getStartTime(),crForm.getEndTime(),Integer.valueOf(crForm.getRepetitiveInterval()));
                break;
            case "M" :
                dateList =  DateUtils.dateMonthBetweenDate(crForm.getStartTime(),crForm.getEndTime(),Integer.valueOf(crForm.getRepetitiveInterval()));
                break;
            // An unrecognised mode yields an empty list, so such a reservation never conflicts and
            // never matches a time window.
            default:
                break;
        }
        return dateList;
    }
    /**
     * Returns the ids of reservations in status PASS_ENABLEDMARK or "20" that start inside the
     * window given as two epoch-millisecond strings. Repeating reservations are tested per
     * occurrence, the others by their own start time.
     */
    @Override
    public List<String> getRegularMeetingByTime(List<String> allDateScoped) {
        //将所有is_reapetive的会议转换成日常会议在比较，得出时间段之间的会议
        List<OtMeetingRoomReservationEntity> notExpireRegularList = this.getNotExpireList();
        // The list needs at least two entries, index 0 as the lower bound and index 1 as the
        // upper; non-numeric text throws NumberFormatException.
        Date fir=new Date(Long.valueOf(allDateScoped.get(0)));
        Date sec=new Date(Long.valueOf(allDateScoped.get(1)));
        List<String> list = new ArrayList<>();
        for (OtMeetingRoomReservationEntity reservationEntity : notExpireRegularList) {
            OtMeetingRoomReservationCrForm crForm  = JsonUtil.getJsonToBean( reservationEntity, OtMeetingRoomReservationCrForm.class);
            if(MeetingConstants.MEETING_MODE.equals(reservationEntity.getMeetingMode())){
                List<Date> regularMeetingTimeList = this.getRegularMeetingTimeList(reservationEntity);
                for (Date date : regularMeetingTimeList) {
                    Date startTime= DateUtil.stringToDate(DateUtil.daFormat(date) + " " + crForm.getRepetitiveStartTime());
                    // Both bounds are exclusive: with the window from a day's begin to its end, a
                    // ten o'clock occurrence matches, but one starting exactly at the lower bound
                    // does not.
                    if(startTime.after(fir)&&startTime.before(sec)){
                        // One id is added per matching occurrence, so a reservation repeating
                        // twice in the window appears twice.
                        list.add(reservationEntity.getId());
                    }
                }
            }else {
                if(reservationEntity.getStartTime().after(fir)&&reservationEntity.getStartTime().before(sec)){
                    list.add(reservationEntity.getId());
                }
            }
        }
        return list;
    }

    /**
     * Returns the ids of approved reservations, not user ids, in which the current user is a
     * participant.
     */
    @Override
    public List<String> getMyselfMeetingList() {
        //获取已通过的会议
        UserInfo userInfo = userProvider.get();
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getEnabledMark,MeetingConstants.PASS_ENABLEDMARK);
        // Loads every approved reservation and filters in memory by the current user's id from
        // userInfo.getUserId().
        List<OtMeetingRoomReservationEntity> list = this.list(queryWrapper);
        List<String> userIds = new ArrayList<>();
        for (OtMeetingRoomReservationEntity reservationEntity : list) {
            if(StringUtil.isNotEmpty(reservationEntity.getParticipantsUserIds())){
                // Here the participant field is parsed directly as a JSON array of strings.
                List<String> jsonToList = JsonUtil.getJsonToList(reservationEntity.getParticipantsUserIds(), String.class);
                // contains is an exact string comparison, so the stored id must equal the current
                // user id character for character.
                if(jsonToList.contains(userInfo.getUserId())){
                    userIds.add(reservationEntity.getId());
                }
            }
        }
        return userIds;
    }

    /**
     * Loads a reservation by the form's id and sets its status from the form's enabledMark, which
     * must parse as an integer.
     */
    @Override
    public OtMeetingRoomReservationEntity approveMeeting(OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) {
        QueryWrapper<OtMeetingRoomReservationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomReservationEntity::getId,otMeetingRoomReservationUpForm.getId());
        OtMeetingRoomReservationEntity one = this.getOne(queryWrapper);
        // An unknown id returns null instead of throwing.
        if (one == null) {
            return null;
        }
        // No update is issued here: the new status exists only on the returned entity until the
        // caller saves it.
        one.setEnabledMark(Integer.valueOf(otMeetingRoomReservationUpForm.getEnabledMark()));
        return one;
    }

}
