/*
 * Serves the REST endpoints for meeting room reservations: paged and calendar listing, create,
 * read, update, approval and delete. The two list endpoints first collect reservation ids from an
 * optional date scope and an optional "my meetings" filter, put them on the pagination object, and
 * then ask the reservation service for the page. Each list then replaces stored user, department,
 * dictionary and file values with display text through generaterSwapUtil, converts the rows to
 * view objects, and looks up each room name. The calendar list also expands recurring reservations
 * into one entry per occurrence. Create, update and approval persist through the reservation
 * service, and update and approval can notify participants of a meeting held today.
 */
package com.zenrelix.meetingroom.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomModel;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationCrForm;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationInfoVO;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationListVO;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationPagination;
import com.zenrelix.meetingroom.model.otmeetingroomreservation.OtMeetingRoomReservationUpForm;
import com.zenrelix.meetingroom.service.OtMeetingRoomReservationService;
import com.zenrelix.meetingroom.service.OtMeetingRoomService;
import com.zenrelix.meetingroom.utils.MeetingConstants;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.SneakyThrows;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 会议室预定信息
 */
@RestController
@Api(tags = "会议室预定信息", value = "OtMeetingRoom")
@RequestMapping("/api/OtMeetingRoom/OtMeetingRoomReservation")
public class OtMeetingRoomReservationController {

    private static final Logger log = LoggerFactory.getLogger(OtMeetingRoomReservationController.class);

    /**
     * Turns stored user ids, department ids, dictionary codes and file JSON into display text for
     * every read endpoint.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    /**
     * Supplies the current user, whose id is stamped as creator on create and as last modifier on
     * update.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;
    @Autowired
    private OtMeetingRoomService otMeetingRoomService;

    /**
     * 获取会议室预定信息列表
     *
     * @param otMeetingRoomReservationPagination 分页参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) throws IOException {
        // Ids from the date-scope lookup and from the "my meetings" lookup are added to this one
        // list, so an id found by both filters appears twice.
        List<String> idsList=new ArrayList<>();
        // The date scope goes to the service exactly as the client sent it; the calendar endpoint
        // instead converts it to millisecond strings first.
        if (StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())){
            List<String> regularMeetingByTime = otMeetingRoomReservationService.getRegularMeetingByTime(otMeetingRoomReservationPagination.getAllDateScoped());
            if (StringUtil.isNotEmpty(regularMeetingByTime)){
                idsList.addAll(regularMeetingByTime);
            }
        }
        if ("2".equals(otMeetingRoomReservationPagination.getShowMeetingType())){
            List<String> myselfMeetingList = otMeetingRoomReservationService.getMyselfMeetingList();
            if (StringUtil.isNotEmpty(myselfMeetingList)){
                idsList.addAll(myselfMeetingList);
            }
        }
        // The service's getList reads this list. When neither filter is set, the list is empty and
        // the narrowed check below lets the full query run.
        otMeetingRoomReservationPagination.setRegularMeetingIdList(idsList);
        // A date scope or "my meetings" that matches nothing gives an empty page, not every reservation.
        boolean narrowed = StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped()) || "2".equals(otMeetingRoomReservationPagination.getShowMeetingType());
        // On the short-cut branch, the page comes from setData with an empty list and a count of
        // 0, so the service query never runs.
        List<OtMeetingRoomReservationEntity> list = narrowed && idsList.isEmpty() ? otMeetingRoomReservationPagination.setData(new ArrayList<>(), 0) : otMeetingRoomReservationService.getList(otMeetingRoomReservationPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (OtMeetingRoomReservationEntity entity : list) {
            // Fields are translated on the entity before conversion, so the view objects built
            // below receive display text and not ids or codes.
            entity.setMeetingType(generaterSwapUtil.getDicName(entity.getMeetingType(),"442613235368067077"));
            entity.setHostingUserId(generaterSwapUtil.userSelectValues(entity.getHostingUserId()));
            entity.setHostingDepartment(generaterSwapUtil.comSelectValues(entity.getHostingDepartment()));
            entity.setContactsUserId(generaterSwapUtil.userSelectValues(entity.getContactsUserId()));
            entity.setParticipantsUserIds(generaterSwapUtil.userSelectValues(entity.getParticipantsUserIds()));
            entity.setMeetingMinutesOfficer(generaterSwapUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
            entity.setRepetitiveMode(generaterSwapUtil.getDicName(entity.getRepetitiveMode(),"442613995455643653"));
            entity.setResourcePreparation(generaterSwapUtil.getDicName(entity.getResourcePreparation(),"442951278029438981"));
            entity.setFilesPath(generaterSwapUtil.getFileNameInJson(entity.getFilesPath()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(generaterSwapUtil.userSelectValue(entity.getLastModifyUserId()));

        }
        // The view list is built by a JSON round trip from the translated entities. It has the
        // same order and size as the page.
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);

        // Each row with a room id triggers its own room query. A room that no longer exists leaves
        // the name unset and does not fail the request.
        for (OtMeetingRoomReservationListVO roomReservationListVO:listVO) {
             if(StringUtil.isNotEmpty(roomReservationListVO.getMeetingRoomId())){
                 QueryWrapper<OtMeetingRoomEntity> queryWrapperOtMeetingRoom=new QueryWrapper<>();
                 queryWrapperOtMeetingRoom.lambda().eq(OtMeetingRoomEntity::getId,roomReservationListVO.getMeetingRoomId());
                 OtMeetingRoomEntity meetingRoomEntity=otMeetingRoomService.getOne(queryWrapperOtMeetingRoom);
                 if (meetingRoomEntity != null) {
                     roomReservationListVO.setMeetingRoomName(meetingRoomEntity.getName());
                 }
             }
             // The raw meetingMode code is kept for the client, and its dictionary name goes into
             // a separate field.
             roomReservationListVO.setMeetingModeName(generaterSwapUtil.getDicName(roomReservationListVO.getMeetingMode(),"442613624519786501"));
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 获取会议室预定信息列表
     *
     * @param otMeetingRoomReservationPagination 分页参数
     * @return
     */
    @PostMapping("/getCalendarList")
    public ActionResult getCalendarList(@RequestBody OtMeetingRoomReservationPagination otMeetingRoomReservationPagination) throws IOException {
        // Builds the calendar view, in which every occurrence of a recurring reservation inside
        // the scope becomes its own entry, sorted by start time.
        List<String> idsList=new ArrayList<>();
        // Both bounds default to the current time, but they are only read when a date scope is
        // present, because the check further down short-circuits otherwise.
        Date fir=new Date();
        Date sec=new Date();
        if (StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped())){
            // The scope must hold at least two entries. Only the first and the second are used, as
            // the start and end bounds.
            fir= DateUtil.stringToDate(otMeetingRoomReservationPagination.getAllDateScoped().get(0));
            sec= DateUtil.stringToDate(otMeetingRoomReservationPagination.getAllDateScoped().get(1));
            List<String> time=new ArrayList<>();
            // The service receives each bound as epoch milliseconds in text form; for example, a
            // parsed bound whose getTime() is 1000 is sent as "1000".
            time.add(String.valueOf(fir.getTime()));
            time.add(String.valueOf(sec.getTime()));
            List<String> regularMeetingByTime = otMeetingRoomReservationService.getRegularMeetingByTime(time);
            if (StringUtil.isNotEmpty(regularMeetingByTime)){
                idsList.addAll(regularMeetingByTime);
            }
        }
        if ("2".equals(otMeetingRoomReservationPagination.getShowMeetingType())){
            List<String> myselfMeetingList = otMeetingRoomReservationService.getMyselfMeetingList();
            if (StringUtil.isNotEmpty(myselfMeetingList)){
                idsList.addAll(myselfMeetingList);
            }
        }
        otMeetingRoomReservationPagination.setRegularMeetingIdList(idsList);
        // A date scope or "my meetings" that matches nothing gives an empty page, not every reservation.
        boolean narrowed = StringUtil.isNotEmpty(otMeetingRoomReservationPagination.getAllDateScoped()) || "2".equals(otMeetingRoomReservationPagination.getShowMeetingType());
        // The same empty-page short cut as the plain list applies here.
        List<OtMeetingRoomReservationEntity> list = narrowed && idsList.isEmpty() ? otMeetingRoomReservationPagination.setData(new ArrayList<>(), 0) : otMeetingRoomReservationService.getList(otMeetingRoomReservationPagination);
        // Occurrences are gathered in a separate list and appended after the loop, because adding
        // to list while iterating it would break the for-each.
        List<OtMeetingRoomReservationEntity> occurrenceList=new ArrayList<>();
        //处理id字段转名称，若无需转或者为空可删除
        for (OtMeetingRoomReservationEntity entity : list) {
            // Unlike the plain list, repetitiveMode is not translated here, so occurrences copy
            // the raw value.
            entity.setMeetingType(generaterSwapUtil.getDicName(entity.getMeetingType(),"442613235368067077"));
            entity.setHostingUserId(generaterSwapUtil.userSelectValues(entity.getHostingUserId()));
            entity.setHostingDepartment(generaterSwapUtil.comSelectValues(entity.getHostingDepartment()));
            entity.setContactsUserId(generaterSwapUtil.userSelectValues(entity.getContactsUserId()));
            entity.setParticipantsUserIds(generaterSwapUtil.userSelectValues(entity.getParticipantsUserIds()));
            entity.setMeetingMinutesOfficer(generaterSwapUtil.userSelectValues(entity.getMeetingMinutesOfficer()));
            entity.setResourcePreparation(generaterSwapUtil.getDicName(entity.getResourcePreparation(),"442951278029438981"));
            entity.setFilesPath(generaterSwapUtil.getFileNameInJson(entity.getFilesPath()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(generaterSwapUtil.userSelectValue(entity.getLastModifyUserId()));

            // Only reservations whose mode equals MEETING_MODE are expanded. For the others the
            // service-computed dates are never requested.
            if (entity.getMeetingMode().equals(MeetingConstants.MEETING_MODE)){
                List<Date> regularMeetingTimeList = otMeetingRoomReservationService.getRegularMeetingTimeList(entity);
                if (regularMeetingTimeList.size()>0){
                    for (Date date:regularMeetingTimeList){
                        // Each occurrence carries the parent's id but only a few of its fields. In
                        // particular, repetitiveInterval is not copied, and the removeIf below
                        // depends on that.
                        OtMeetingRoomReservationEntity reservationEntity = new OtMeetingRoomReservationEntity();
                        reservationEntity.setId(entity.getId());
                        reservationEntity.setMeetingTitle(entity.getMeetingTitle());
                        reservationEntity.setRepetitiveMode(entity.getRepetitiveMode());
                        reservationEntity.setEnabledMark(entity.getEnabledMark());
                        // The date of the occurrence, as formatted by daFormat, is joined by a
                        // space to the parent's time-of-day text and parsed back. Every occurrence
                        // therefore shares the parent's clock times on its own day.
                        reservationEntity.setStartTime(DateUtil.stringToDate(DateUtil.daFormat(date)+" "+entity.getRepetitiveStartTime()));
                        reservationEntity.setEndTime(DateUtil.stringToDate(DateUtil.daFormat(date)+" "+entity.getRepetitiveEndTime()));
                        // With no scope, every occurrence is kept. Otherwise its start must lie
                        // strictly between the two bounds, so an occurrence starting exactly at
                        // either bound is dropped.
                        if (StringUtil.isEmpty(otMeetingRoomReservationPagination.getAllDateScoped())||reservationEntity.getStartTime().after(fir)&&reservationEntity.getStartTime().before(sec)){
                            occurrenceList.add(reservationEntity);
                        }
                    }
                }
            }
        }
        list.addAll(occurrenceList);
        // This drops every row with a non-empty repetitiveInterval, which includes the stored
        // recurring rows, while their generated occurrences, which have no interval, stay.
        list.removeIf(i->StringUtil.isNotEmpty(i.getRepetitiveInterval()));
        List<OtMeetingRoomReservationListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingRoomReservationListVO.class);
        for (OtMeetingRoomReservationListVO roomReservationListVO:listVO) {
            if(StringUtil.isNotEmpty(roomReservationListVO.getMeetingRoomId())){
                QueryWrapper<OtMeetingRoomEntity> queryWrapperOtMeetingRoom=new QueryWrapper<>();
                queryWrapperOtMeetingRoom.lambda().eq(OtMeetingRoomEntity::getId,roomReservationListVO.getMeetingRoomId());
                OtMeetingRoomEntity meetingRoomEntity=otMeetingRoomService.getOne(queryWrapperOtMeetingRoom);
                if (meetingRoomEntity != null) {
                    roomReservationListVO.setMeetingRoomName(meetingRoomEntity.getName());
                }
            }
            roomReservationListVO.setMeetingModeName(generaterSwapUtil.getDicName(roomReservationListVO.getMeetingMode(),"442613624519786501"));
        }
        // The TreeSet orders entries by start time and then by id. Two entries with the same start
        // time and the same id collapse into one; for example, reservation "a" occurring on two
        // days stays as two entries.
        ArrayList<OtMeetingRoomReservationListVO> sortedList=  listVO.stream().collect(
                Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(OtMeetingRoomReservationListVO::getStartTime).thenComparing(OtMeetingRoomReservationListVO::getId))), ArrayList::new)
        );
        // The pagination still describes the service page, not the expanded and deduplicated list.
        PageListVO vo = new PageListVO();
        vo.setList(sortedList);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomReservationPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param otMeetingRoomReservationCrForm 实体参数
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OtMeetingRoomReservationCrForm otMeetingRoomReservationCrForm) throws DataException {
        try {
            // The id is generated up front but assigned only after the conflict check passes, so a
            // rejected request saves nothing.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            otMeetingRoomReservationCrForm.setCreatorUserId(userInfo.getUserId());
            otMeetingRoomReservationCrForm.setCreatorTime(DateUtil.getNow());
            // A "temporary" button flag stores the reservation as a draft. Any other flag,
            // including null, stores the mark "20".
            if("temporary".equals(otMeetingRoomReservationCrForm.getButtonFlag())) {
                otMeetingRoomReservationCrForm.setEnabledMark(MeetingConstants.DRAFT_ENABLEDMARK);
            }else {
                otMeetingRoomReservationCrForm.setEnabledMark("20");
            }
            //转换对应的实体
            OtMeetingRoomReservationEntity entity = JsonUtil.getJsonToBean(otMeetingRoomReservationCrForm, OtMeetingRoomReservationEntity.class);
            // Recurring and one-off reservations use different conflict checks, chosen by whether
            // meetingMode equals MEETING_MODE.
            if(MeetingConstants.MEETING_MODE.equals(entity.getMeetingMode())){
                if(otMeetingRoomReservationService.judgeRegularTimeConflict(entity)){
                    // A conflict is reported with success status and the DUPLICATION payload, so
                    // callers must inspect the payload to tell it apart from a successful create.
                    return ActionResult.success(MeetingConstants.DUPLICATION);
                }
            }else{
                if(otMeetingRoomReservationService.judgeOriginaryTimeConflict(entity)){
                    return ActionResult.success(MeetingConstants.DUPLICATION);
                }
            }
            entity.setId(mainId);
            otMeetingRoomReservationService.save(entity);
            return ActionResult.success("创建成功！");
        } finally {
        }
    }

    /**
     * 获取
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingRoomReservationInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored values for editing. Only the creator and last modifier are translated
        // to names; all other ids and codes stay raw.
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingRoomReservationInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationInfoVO.class);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime()!=null) {
            vo.setCreatorTime(
                    vo.getCreatorTime());
        }
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getLastModifyTime()!=null) {
            vo.setLastModifyTime(
                    vo.getLastModifyTime());
        }
        QueryWrapper<OtMeetingRoomEntity> queryWrapperOtMeetingRoom=new QueryWrapper<>();
        queryWrapperOtMeetingRoom.lambda().eq(OtMeetingRoomEntity::getId,entity.getMeetingRoomId());
        // If the room is missing, the room model is built from a null result instead of a room.
        OtMeetingRoomEntity meetingRoomEntity=otMeetingRoomService.getOne(queryWrapperOtMeetingRoom);
        vo.setOt_meeting_room(JsonUtil.getJsonToBean(meetingRoomEntity,OtMeetingRoomModel.class));
        return ActionResult.success(vo);
    }


    /**
     * 获取
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingRoomReservationInfoVO> detailInfo(@PathVariable("id") String id) {
        // Returns the read-only view, in which meetingMode and enabledMark are themselves replaced
        // by their dictionary names, unlike in info.
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        OtMeetingRoomReservationInfoVO vo = JsonUtil.getJsonToBean(entity, OtMeetingRoomReservationInfoVO.class);
        QueryWrapper<OtMeetingRoomEntity> queryWrapperOtMeetingRoom=new QueryWrapper<>();
        queryWrapperOtMeetingRoom.lambda().eq(OtMeetingRoomEntity::getId,entity.getMeetingRoomId());
        OtMeetingRoomEntity meetingRoomEntity=otMeetingRoomService.getOne(queryWrapperOtMeetingRoom);
        // A missing room is replaced by a blank entity, so the response always carries a room
        // object with empty fields.
        if(ObjectUtil.isEmpty(meetingRoomEntity)){
            meetingRoomEntity = new OtMeetingRoomEntity();
        }
        vo.setOt_meeting_room(JsonUtil.getJsonToBean(meetingRoomEntity,OtMeetingRoomModel.class));
        vo.setMeetingType(generaterSwapUtil.getDicName(vo.getMeetingType(),"442613235368067077"));
        vo.setHostingUserId(generaterSwapUtil.userSelectValues(vo.getHostingUserId()));
        vo.setHostingDepartment(generaterSwapUtil.comSelectValues(vo.getHostingDepartment()));
        vo.setContactsUserId(generaterSwapUtil.userSelectValues(vo.getContactsUserId()));
        vo.setParticipantsUserIds(generaterSwapUtil.userSelectValues(vo.getParticipantsUserIds()));
        vo.setMeetingMinutesOfficer(generaterSwapUtil.userSelectValues(vo.getMeetingMinutesOfficer()));
        vo.setMeetingMode(generaterSwapUtil.getDicName(vo.getMeetingMode(),"442613624519786501"));
        vo.setRepetitiveMode(generaterSwapUtil.getDicName(vo.getRepetitiveMode(),"442613995455643653"));
        vo.setEnabledMark(generaterSwapUtil.getDicName(vo.getEnabledMark(),"442956288201064517"));
        vo.setFilesPath(generaterSwapUtil.getFileNameInJson(vo.getFilesPath()));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        vo.setResourcePreparation(generaterSwapUtil.getDicName(vo.getResourcePreparation(),"442951278029438981"));
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @param otMeetingRoomReservationUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    @SneakyThrows
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws DataException {
        try {
            UserInfo userInfo = userProvider.get();
            // The stored row is read to confirm it exists and to carry over the creator fields,
            // because the entity built from the form would not keep them otherwise.
            OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
            if(entity != null) {
                otMeetingRoomReservationUpForm.setLastModifyUserId(userInfo.getUserId());
                otMeetingRoomReservationUpForm.setLastModifyTime(DateUtil.getNow());
                //转换对应的实体
                OtMeetingRoomReservationEntity subentity = JsonUtil.getJsonToBean(otMeetingRoomReservationUpForm, OtMeetingRoomReservationEntity.class);
                subentity.setCreatorUserId(entity.getCreatorUserId());
                subentity.setCreatorTime(entity.getCreatorTime());
                // Notification is only considered for reservations that are not MEETING_MODE and
                // whose enabled mark, as text, equals PASS_ENABLEDMARK.
                if(!MeetingConstants.MEETING_MODE.equals(subentity.getMeetingMode())&&MeetingConstants.PASS_ENABLEDMARK.equals(String.valueOf(subentity.getEnabledMark()))){
                    //发送信息到参会人员
                    //当天会议发消息通知
                    List<String> userList = JsonUtil.getJsonToList(subentity.getParticipantsUserIds(), String.class);
                    // DateUtils.isSameDay compares era, year and day of year, so a meeting later
                    // today qualifies but one just after midnight tomorrow does not.
                    boolean sameDay = DateUtils.isSameDay(DateUtil.getNowDate(), subentity.getStartTime());
                    String url ="/#/pages/work-order/work-order-accept/index";
                    if (sameDay&&userList!=null){
                        otMeetingRoomReservationService.sendMessage(userList,"您有一个会议需要参加",
                                "content",url
                        );
                    }
                }
                // The update is written before scheduledupdateEnabledMark runs, so that call sees
                // the new values.
                otMeetingRoomReservationService.update(id, subentity);
                otMeetingRoomReservationService.scheduledupdateEnabledMark();
                return ActionResult.success("更新成功");
            }
            else{
                return ActionResult.fail("更新失败，数据不存在");
            }
        } finally {
        }
    }
    /**
     * 接受或拒绝申请
     *
     * @param otMeetingRoomReservationUpForm 实体对象
     * @return
     */
    @PostMapping("/acceptOrRejectApplications")
    @SneakyThrows
    public ActionResult acceptOrRejectApplications(@RequestBody OtMeetingRoomReservationUpForm otMeetingRoomReservationUpForm) throws IOException {
        try {
            // The service applies the decision and returns the entity to save. Null means the
            // reservation was not found, and nothing is written.
            OtMeetingRoomReservationEntity reservationEntity = otMeetingRoomReservationService.approveMeeting(otMeetingRoomReservationUpForm);
            if (reservationEntity == null) {
                return ActionResult.fail("更新失败，数据不存在");
            }
            // Only one-off reservations whose enabled mark equals 30 can trigger a notification;
            // all other results are saved without sending messages.
            if (MeetingConstants.ORIGINARY_MEETING.equals(reservationEntity.getMeetingMode())&&reservationEntity.getEnabledMark() == 30) {
                //已通过并且会议时间是当天
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal1.setTime(DateUtil.getNowDate());
                cal2.setTime(reservationEntity.getStartTime());
                // Same-day test by year and day of year. For example, 23:00 today and 01:00
                // tomorrow differ in day of year, so no message is sent.
                boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
                if (sameDay) {
                    // Participants are parsed here by string splitting rather than the JSON
                    // parsing used in update.
                    List<String> participantsUserIds = getParticipantsUserIds(reservationEntity.getParticipantsUserIds());
                    //参与人员
                    String url ="/#/pages/work-order/work-order-accept/index";
                    otMeetingRoomReservationService.sendMessage(participantsUserIds, "您有一个会议需要参加", reservationEntity.getMeetingTitle(), url
                    );
                }
            }
                // The entity returned by approveMeeting is saved in every case, whether or not a
                // message was sent.
                otMeetingRoomReservationService.update(reservationEntity.getId(),reservationEntity);
                return ActionResult.success("更新成功！");

        } finally {
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still returns success, so repeating a delete is
        // harmless to the client.
        OtMeetingRoomReservationEntity entity = otMeetingRoomReservationService.getInfo(id);
        if(entity != null) {
            otMeetingRoomReservationService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }




    /**
     * Turns a stored participant list into user ids without a JSON parser. Null or empty input
     * gives an empty list.
     */
    public List<String> getParticipantsUserIds(String ids){
        List<String> userIds=new ArrayList<>();
        if (StringUtil.isEmpty(ids)) {
            return userIds;
        }
        // Removes every double quote and the first "[" and "]", then splits on commas; for
        // example, ["u1","u2"] becomes u1,u2 and then the ids u1 and u2. Spaces after commas are
        // kept, so ["u1", "u2"] yields " u2" as the second id.
        ids=ids.replaceAll("\"","").replace("[","").replace("]","");
        String[] split = ids.split(",");
        List<String> jsonToList = JsonUtil.getJsonToList(split, String.class);
        userIds.addAll(jsonToList);
        return userIds;
    }

}
