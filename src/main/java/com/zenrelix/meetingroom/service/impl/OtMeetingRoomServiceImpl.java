/*
 * Backs meeting room create, read, update, delete and listing on top of MyBatis-Plus ServiceImpl,
 * whose inherited save, updateById, removeById, getOne, page and list methods do the database
 * work. Both list methods build the same QueryWrapper from the pagination filters: name as a LIKE,
 * and responsible user and enabled mark as equality. They then add an ordering, either creator
 * time newest first or a caller-chosen column found by reflection. getList always pages its
 * result, while getTypeList pages only for data type "0" and otherwise returns every match.
 */
package com.zenrelix.meetingroom.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import com.zenrelix.meetingroom.mapper.OtMeetingRoomMapper;
import com.zenrelix.meetingroom.model.otmeetingroom.OtMeetingRoomPagination;
import com.zenrelix.meetingroom.service.OtMeetingRoomService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会议室管理
 */
@Service
public class OtMeetingRoomServiceImpl extends ServiceImpl<OtMeetingRoomMapper, OtMeetingRoomEntity> implements OtMeetingRoomService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<OtMeetingRoomEntity> getList(OtMeetingRoomPagination otMeetingRoomPagination){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingRoomNum = 0;
        QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(otMeetingRoomPagination.getName())) {
            otMeetingRoomNum++;
            // like wraps the value in wildcards on both sides, so the name "A" also matches "Room
            // A1".
            otMeetingRoomQueryWrapper.lambda().like(OtMeetingRoomEntity::getName, otMeetingRoomPagination.getName());
        }
        if (StringUtil.isNotEmpty(otMeetingRoomPagination.getResponsibleUserId())) {
            otMeetingRoomNum++;
            // Responsible user and enabled mark are exact matches, and each is joined to the other
            // filters by AND.
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getResponsibleUserId, otMeetingRoomPagination.getResponsibleUserId());
        }
        if (StringUtil.isNotEmpty(otMeetingRoomPagination.getEnabledMark())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getEnabledMark, otMeetingRoomPagination.getEnabledMark());
        }else{
            // With no enabled mark given, only rooms whose mark is "0" are listed; getTypeList has
            // no such default and then returns rooms of every mark.
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getEnabledMark, "0");
        }
        if(AllIdList.size()>0) {
            otMeetingRoomQueryWrapper.lambda().in(OtMeetingRoomEntity::getId, AllIdList);
        }
        if(StringUtil.isEmpty(otMeetingRoomPagination.getSidx())){
            // With no sort field given, the default order is newest creator time first.
            otMeetingRoomQueryWrapper.lambda().orderByDesc(OtMeetingRoomEntity::getCreatorTime);
        }else{
            try{
                // 获取实体列名
                String sidx = otMeetingRoomPagination.getSidx();
                // sidx must be the Java field name on OtMeetingRoomEntity, not a column name; that
                // field's TableField value supplies the column for ORDER BY, so a sidx of "name"
                // sorts by whatever column the name field is mapped to.
                Field declaredField = OtMeetingRoomEntity.class.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                // The sort text is compared case-insensitively, so "ASC" and "asc" both sort
                // ascending and any other value sorts descending; orderByAsc and orderByDesc
                // return the same wrapper, so the earlier filters are kept.
                otMeetingRoomQueryWrapper = "asc".equals(otMeetingRoomPagination.getSort().toLowerCase())?otMeetingRoomQueryWrapper.orderByAsc(value):otMeetingRoomQueryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                // An unknown sidx only prints the stack trace, and the query then runs with no
                // ORDER BY at all: neither the creator-time default nor a custom order is applied.
                e.printStackTrace();
            }
        }
        if((total>0 && AllIdList.size()>0) || total==0){
            // MyBatis-Plus counts pages from 1; page runs a count query as well as the limited
            // select, so resultPage.getTotal holds the full number of matches and not just this
            // page's size.
            Page<OtMeetingRoomEntity> page = new Page<>(otMeetingRoomPagination.getCurrentPage(), otMeetingRoomPagination.getPageSize());
            IPage<OtMeetingRoomEntity> resultPage = this.page(page, otMeetingRoomQueryWrapper);
            return otMeetingRoomPagination.setData(resultPage.getRecords(),resultPage.getTotal());
        }else{
            List<OtMeetingRoomEntity>  list = new ArrayList<>();
            return otMeetingRoomPagination.setData(list,list.size());
        }
    }

    @Override
    public List<OtMeetingRoomEntity> getTypeList(OtMeetingRoomPagination otMeetingRoomPagination,String dataType){
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingRoomNum = 0;
        QueryWrapper<OtMeetingRoomEntity> otMeetingRoomQueryWrapper = new QueryWrapper<>();
        if (StringUtil.isNotEmpty(otMeetingRoomPagination.getName())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().like(OtMeetingRoomEntity::getName, otMeetingRoomPagination.getName());
        }
        if (StringUtil.isNotEmpty(otMeetingRoomPagination.getResponsibleUserId())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getResponsibleUserId, otMeetingRoomPagination.getResponsibleUserId());
        }
        if (StringUtil.isNotEmpty(otMeetingRoomPagination.getEnabledMark())) {
            otMeetingRoomNum++;
            otMeetingRoomQueryWrapper.lambda().eq(OtMeetingRoomEntity::getEnabledMark, otMeetingRoomPagination.getEnabledMark());
        }
        if(AllIdList.size()>0) {
            otMeetingRoomQueryWrapper.lambda().in(OtMeetingRoomEntity::getId, AllIdList);
        }
        if(StringUtil.isEmpty(otMeetingRoomPagination.getSidx())){
            otMeetingRoomQueryWrapper.lambda().orderByDesc(OtMeetingRoomEntity::getCreatorTime);
        }else{
            try{
                // 获取实体列名
                String sidx = otMeetingRoomPagination.getSidx();
                Field declaredField = OtMeetingRoomEntity.class.getDeclaredField(sidx);
                declaredField.setAccessible(true);
                String value = declaredField.getAnnotation(TableField.class).value();
                otMeetingRoomQueryWrapper = "asc".equals(otMeetingRoomPagination.getSort().toLowerCase())?otMeetingRoomQueryWrapper.orderByAsc(value):otMeetingRoomQueryWrapper.orderByDesc(value);
            }catch (NoSuchFieldException e){
                e.printStackTrace();
            }
        }
        // Only dataType "0" gives paging; any other value, null included, skips the count and the
        // LIMIT and returns every matching room in the chosen order.
        if("0".equals(dataType)){
            if((total>0 && AllIdList.size()>0) || total==0){
                Page<OtMeetingRoomEntity> page = new Page<>(otMeetingRoomPagination.getCurrentPage(), otMeetingRoomPagination.getPageSize());
                IPage<OtMeetingRoomEntity> resultPage = this.page(page, otMeetingRoomQueryWrapper);
                return otMeetingRoomPagination.setData(resultPage.getRecords(),resultPage.getTotal());
            }else{
                List<OtMeetingRoomEntity>  list = new ArrayList<>();
                return otMeetingRoomPagination.setData(list,list.size());
            }
        }else{
            return this.list(otMeetingRoomQueryWrapper);
        }
    }

    @Override
    public OtMeetingRoomEntity getInfo(String id){
        QueryWrapper<OtMeetingRoomEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingRoomEntity::getId, id);
        // Returns null when no room has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OtMeetingRoomEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, OtMeetingRoomEntity entity){
        // The id argument replaces whatever id the entity carries, so the row that gets updated is
        // the one named by id; the result is false when no row matched.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(OtMeetingRoomEntity entity){
        // A null entity is ignored instead of causing a delete.
        if(entity!=null) {
            this.removeById(entity.getId());
        }
    }

}
