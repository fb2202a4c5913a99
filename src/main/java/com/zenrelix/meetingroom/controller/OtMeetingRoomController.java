/*
 * Exposes REST endpoints for meeting-room records: paged listing, create, two read views, update
 * and delete, all delegating persistence to OtMeetingRoomService. Read endpoints convert stored
 * user ids and the enabled mark into display names through GeneraterSwapUtil before returning view
 * objects. Writes stamp creator or last-modifier fields from the current user taken from
 * UserProvider. Create, update and delete run under @DSTransactional. Delete first asks
 * OtMeetingRoomReservationService for the room's reservations and refuses to remove a room that
 * still has any.
 */
package com.zenrelix.meetingroom.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.entity.OtMeetingRoomReservationEntity;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomCrForm;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomInfoVO;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomListVO;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomPagination;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomUpForm;
import com.zenrelix.meetingroom.service.OtMeetingRoomReservationService;
import com.zenrelix.meetingroom.service.OtMeetingRoomService;
import com.zenrelix.meetingroom.utils.MeetingConstants;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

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

@RestController
@Api(tags = "会议室信息", value = "meetingroom")
@RequestMapping("/api/meetingroom/OtMeetingRoom")
public class OtMeetingRoomController {
    private static final Logger log = LoggerFactory.getLogger(OtMeetingRoomController.class);

    /**
     * Turns stored user ids and dictionary values into display text for the list and detail
     * responses.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OtMeetingRoomService otMeetingRoomService;

    /**
     * Used only by delete, to check whether a room still has reservations.
     */
    @Autowired
    private OtMeetingRoomReservationService otMeetingRoomReservationService;

    /**
     * 列表
     *
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list (@RequestBody OtMeetingRoomPagination otMeetingRoomPagination) throws IOException {
        // The same pagination object is converted into the response's pagination after this call,
        // so any values the service sets on it while querying appear in the output.
        List<OtMeetingRoomEntity> list= otMeetingRoomService.getList(otMeetingRoomPagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (OtMeetingRoomEntity entity : list) {
            // The entities are overwritten in place before JSON conversion, so the list VOs carry
            // names rather than ids; the responsible field goes through the plural
            // userSelectValues, while creator and modifier take a single user each.
            entity.setResponsibleUserId(generaterSwapUtil.userSelectValues(entity.getResponsibleUserId()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(generaterSwapUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<OtMeetingRoomListVO> listVO=JsonUtil.getJsonToList(list,OtMeetingRoomListVO.class);
        for(OtMeetingRoomListVO otMeetingRoomVO:listVO){
            // The enabled mark is replaced by its dictionary name, looked up under the fixed
            // dictionary id passed as the second argument; the detail endpoint uses the same id.
            otMeetingRoomVO.setEnabledMark(generaterSwapUtil.getDicName(otMeetingRoomVO.getEnabledMark(),"442583353976160261"));
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(otMeetingRoomPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 创建
     *
     * @param otMeetingRoomCrForm
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OtMeetingRoomCrForm otMeetingRoomCrForm) throws DataException {
        // The primary key is generated here rather than taken from the request, so a client cannot
        // choose it.
        String mainId =  RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator id and time are set on the form before conversion so they are copied into the
        // entity together with the submitted fields.
        otMeetingRoomCrForm.setCreatorUserId(userInfo.getUserId());
        otMeetingRoomCrForm.setCreatorTime(DateUtil.getNow());
        OtMeetingRoomEntity entity=JsonUtil.getJsonToBean(otMeetingRoomCrForm,OtMeetingRoomEntity.class);
        entity.setId(mainId);
        otMeetingRoomService.save(entity);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     */
    @GetMapping("/{id}")
    public ActionResult<OtMeetingRoomInfoVO> info(@PathVariable("id") String id){
        // A missing record gives a failure result instead of an exception.
        OtMeetingRoomEntity entity = otMeetingRoomService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        // Unlike detailInfo, this view converts only creator and last-modifier ids; the
        // responsible user and enabled mark are returned as stored.
        OtMeetingRoomInfoVO vo=JsonUtil.getJsonToBean(entity,OtMeetingRoomInfoVO.class);
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime()!=null){
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        if(vo.getLastModifyTime()!=null){
            vo.setLastModifyTime(vo.getLastModifyTime());
        }
        return ActionResult.success(vo);
    }

    /**
     * 详情信息
     *
     * @param id 主键值
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OtMeetingRoomInfoVO> detailInfo(@PathVariable("id") String id){
        OtMeetingRoomEntity entity = otMeetingRoomService.getInfo(id);
        if(entity==null){
            return ActionResult.fail("数据不存在");
        }
        OtMeetingRoomInfoVO vo=JsonUtil.getJsonToBean(entity,OtMeetingRoomInfoVO.class);
        // This view converts every coded field into display text: responsible users, enabled mark,
        // creator and last modifier.
        vo.setResponsibleUserId(generaterSwapUtil.userSelectValues(vo.getResponsibleUserId()));
        vo.setEnabledMark(generaterSwapUtil.getDicName(vo.getEnabledMark(),"442583353976160261"));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        return ActionResult.success(vo);
    }




    /**
     * 修改
     *
     * @param id 主键值
     * @param otMeetingRoomUpForm
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OtMeetingRoomUpForm otMeetingRoomUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // The stored record is loaded first both to confirm it exists and to supply the creator
        // fields the rebuilt entity must keep.
        OtMeetingRoomEntity entity= otMeetingRoomService.getInfo(id);
        if(entity!=null){
            otMeetingRoomUpForm.setLastModifyUserId(userInfo.getUserId());
            otMeetingRoomUpForm.setLastModifyTime(DateUtil.getNow());
            // A fresh entity is built from the form, so its fields come from the request apart
            // from those set explicitly below.
            OtMeetingRoomEntity subentity = JsonUtil.getJsonToBean(otMeetingRoomUpForm,OtMeetingRoomEntity.class);
            // Creator id and time are copied from the stored record so an update keeps the
            // original creation stamp.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            otMeetingRoomService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        // An unknown id produces a failure result, whereas delete reports success in the same
        // case.
        return ActionResult.fail("更新失败，数据不存在");
    }



    /**
     * 删除
     *
     * @param id 主键值
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        OtMeetingRoomEntity entity= otMeetingRoomService.getInfo(id);
        if(entity!=null){
            // Reservations are looked up by the stored entity's id; if any exist, the method
            // returns a success result carrying MeetingConstants.DUPLICATION and the room is left
            // in place.
            List<OtMeetingRoomReservationEntity> listByMeetingRoomId = otMeetingRoomReservationService.getListByMeetingRoomId(entity.getId());
            if (listByMeetingRoomId.size()>0){
                return ActionResult.success(MeetingConstants.DUPLICATION);
            }
            otMeetingRoomService.delete(entity);
        }
        // Reached both after a deletion and when no record matched the id, so the caller gets the
        // same message in either case.
        return ActionResult.success("删除成功");
    }

}
