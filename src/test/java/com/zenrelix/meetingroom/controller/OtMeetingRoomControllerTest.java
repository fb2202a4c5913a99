/*
 * Exercises the room endpoints end to end through MockMvc: paged, filtered and sorted listing with
 * display names, creation, info and detail lookups, update and delete. Rooms are seeded through
 * the base class with creator zhangsan, while requests record admin, so each test can tell seeded
 * values from values a request wrote.
 */
package com.zenrelix.meetingroom.controller;

import com.zenrelix.meetingroom.MeetingRoomTestBase;
import com.zenrelix.meetingroom.entity.OtMeetingRoomEntity;
import org.junit.jupiter.api.Test;

import java.util.Date;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

class OtMeetingRoomControllerTest extends MeetingRoomTestBase {
    private static final String URL = "/api/meetingroom/OtMeetingRoom";

    @Test
    void listFiltersOnePageWithNames() throws Exception {
        // The name filter matches by substring, so "lpha" hits all three Alpha rooms; the lisi
        // filter must not match the first room's JSON array, leaving Alpha Hall as the only hit.
        room("Alpha Room", "[\"lisi\",\"wangwu\"]", 1);
        room("Alpha Hall", "lisi", 1);
        room("Alpha Den", "wangwu", 1);
        room("Beta Room", "lisi", 1);
        // With one match and pageSize 1 the answer is page 1 with total 1, and the row shows
        // labels: status 1 as its text and user ids as display names.
        call(post(URL + "/getList"), "{\"name\":\"lpha\",\"responsibleUserId\":\"lisi\",\"enabledMark\":\"1\",\"pageSize\":1}")
                .andExpect(jsonPath("$.data.list[0].name").value("Alpha Hall"))
                .andExpect(jsonPath("$.data.list[0].responsibleUserId").value("李四"))
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("停用"))
                .andExpect(jsonPath("$.data.list[0].creatorUserId").value("张三"))
                .andExpect(jsonPath("$.data.pagination.currentPage").value(1))
                .andExpect(jsonPath("$.data.pagination.total").value(1));
        // Three Alpha rooms at two per page: page 2 holds one row while total still counts all
        // three, which relies on the pagination interceptor's count query.
        call(post(URL + "/getList"), "{\"name\":\"Alpha\",\"enabledMark\":\"1\",\"pageSize\":2,\"currentPage\":2}")
                .andExpect(jsonPath("$.data.list.length()").value(1))
                .andExpect(jsonPath("$.data.pagination.currentPage").value(2))
                .andExpect(jsonPath("$.data.pagination.total").value(3));
    }

    @Test
    void listWithoutStatusShowsOnlyStatusZero() throws Exception {
        // With no enabledMark in the request the test expects only status-0 rooms, so the status-1
        // room stays hidden.
        room("Open", "lisi", 0);
        room("Closed", "lisi", 1);
        call(post(URL + "/getList"), "{}")
                .andExpect(jsonPath("$.data.list[*].name", contains("Open")))
                .andExpect(jsonPath("$.data.list[0].enabledMark").value("启用"));
    }

    @Test
    void listSortsBySidx() throws Exception {
        room("B", "lisi", 0);
        room("A", "lisi", 0);
        room("C", "lisi", 0);
        // sidx names the column and sort the direction; inserting B, A, C shows that the order
        // comes from the sort, not from insertion.
        call(post(URL + "/getList"), "{\"sidx\":\"name\",\"sort\":\"asc\"}")
                .andExpect(jsonPath("$.data.list[*].name", contains("A", "B", "C")));
        call(post(URL + "/getList"), "{\"sidx\":\"name\",\"sort\":\"desc\"}")
                .andExpect(jsonPath("$.data.list[*].name", contains("C", "B", "A")));
    }

    @Test
    void createStoresRoomWithCreator() throws Exception {
        // capacity arrives as the string "8" and is expected to be stored as the integer 8, with
        // id and creator filled on the server.
        call(post(URL), "{\"name\":\"New\",\"responsibleUserId\":\"lisi\",\"capacity\":\"8\",\"enabledMark\":\"0\"}")
                .andExpect(jsonPath("$.msg").value("创建成功"));
        OtMeetingRoomEntity stored = roomService.list().get(0);
        assertThat(stored.getId()).isNotEmpty();
        assertThat(stored.getName()).isEqualTo("New");
        assertThat(stored.getCapacity()).isEqualTo(8);
        assertThat(stored.getCreatorUserId()).isEqualTo("admin");
        // Creation time must lie within five seconds of now, so the server has to stamp it.
        assertThat(stored.getCreatorTime()).isCloseTo(new Date(), 5000);
    }

    @Test
    void infoKeepsStoredValuesAndNamesCreator() throws Exception {
        String id = room("Info", "lisi", 0).getId();
        // info returns stored values unchanged, the raw id lisi and status "0", apart from the
        // creator, which becomes a display name.
        call(get(URL + "/" + id), "")
                .andExpect(jsonPath("$.data.responsibleUserId").value("lisi"))
                .andExpect(jsonPath("$.data.enabledMark").value("0"))
                .andExpect(jsonPath("$.data.creatorUserId").value("张三"));
        // An unknown id still answers HTTP 200, with code 400 and the not-found message in the
        // body.
        call(get(URL + "/unknown"), "").andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.msg").value("数据不存在"));
    }

    @Test
    void detailShowsNames() throws Exception {
        String id = room("Detail", "[\"lisi\",\"wangwu\"]", 0).getId();
        // detail turns the JSON array of responsible ids into names joined by a comma in array
        // order, and status 0 into its label.
        call(get(URL + "/detail/" + id), "")
                .andExpect(jsonPath("$.data.responsibleUserId").value("李四,王五"))
                .andExpect(jsonPath("$.data.enabledMark").value("启用"))
                .andExpect(jsonPath("$.data.creatorUserId").value("张三"));
        call(get(URL + "/detail/unknown"), "").andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.msg").value("数据不存在"));
    }

    @Test
    void updateKeepsCreatorAndRecordsModifier() throws Exception {
        OtMeetingRoomEntity room = room("Old", "lisi", 0);
        // The body tries to overwrite creator and creation time; the assertions expect both kept,
        // while the modifier and modify time come from the server.
        call(put(URL + "/" + room.getId()), "{\"name\":\"Renamed\",\"creatorUserId\":\"wangwu\",\"creatorTime\":\"2020-01-01 00:00:00\"}")
                .andExpect(jsonPath("$.msg").value("更新成功"));
        OtMeetingRoomEntity stored = roomService.getInfo(room.getId());
        assertThat(stored.getName()).isEqualTo("Renamed");
        assertThat(stored.getCreatorUserId()).isEqualTo("zhangsan");
        // A one-second tolerance lets the stored time differ from the in-memory value below whole
        // seconds.
        assertThat(stored.getCreatorTime()).isCloseTo(room.getCreatorTime(), 1000);
        assertThat(stored.getLastModifyUserId()).isEqualTo("admin");
        assertThat(stored.getLastModifyTime()).isCloseTo(new Date(), 5000);
        // An unknown id yields the update-failed, not-found message.
        call(put(URL + "/unknown"), "{\"name\":\"x\"}")
                .andExpect(jsonPath("$.msg").value("更新失败，数据不存在"));
    }

    @Test
    void deleteKeepsRoomWithReservations() throws Exception {
        // The booked room has only a draft reservation (status 10), yet the test expects even that
        // to block deletion.
        String free = room("Free", "lisi", 0).getId();
        String booked = room("Booked", "lisi", 0).getId();
        meeting(booked, 10, day(1, "09:00:00"), day(1, "10:00:00"));
        call(delete(URL + "/" + free), "").andExpect(jsonPath("$.msg").value("删除成功"));
        // Refusal answers msg duplication rather than a failure code, and the room stays stored,
        // as the assertions below check.
        call(delete(URL + "/" + booked), "").andExpect(jsonPath("$.msg").value("duplication"));
        assertThat(roomService.getInfo(free)).isNull();
        assertThat(roomService.getInfo(booked)).isNotNull();
    }
}
