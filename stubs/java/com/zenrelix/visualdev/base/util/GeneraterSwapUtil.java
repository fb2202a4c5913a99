// Stand-in for the platform's GeneraterSwapUtil: turns stored ids and values into display names,
// looked up in the stand-in data (PlatformData).
package com.zenrelix.visualdev.base.util;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.PlatformData;
import com.zenrelix.common.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@Component
public class GeneraterSwapUtil {
    @Autowired
    private PlatformData platformData;

    /**
     * The user's name.
     */
    public String userSelectValue(String id) {
        return name("users", id);
    }

    /**
     * The names of the users of one id or a JSON array of ids, joined by ",".
     */
    public String userSelectValues(String ids) {
        return names("users", ids);
    }

    /**
     * The names of the organizations of one id or a JSON array of ids, joined by ",".
     */
    public String comSelectValues(String ids) {
        return names("organizations", ids);
    }

    /**
     * The name of the item with this value in the dictionary; the value itself when unknown.
     */
    public String getDicName(String value, String dictionaryId) {
        return name("dictionaries", dictionaryId, value);
    }

    /**
     * The names in a JSON array of uploaded files, joined by ",".
     */
    public String getFileNameInJson(String json) {
        if (StringUtil.isEmpty(json)) {
            return json;
        }
        return JsonUtil.getJsonToList(json, Map.class).stream()
                .map(file -> String.valueOf(file.get("name"))).collect(Collectors.joining(","));
    }

    private String names(String section, String ids) {
        if (StringUtil.isEmpty(ids)) {
            return ids;
        }
        List<String> list = ids.trim().startsWith("[") ? JsonUtil.getJsonToList(ids, String.class) : Collections.singletonList(ids);
        return list.stream().map(id -> name(section, id)).collect(Collectors.joining(","));
    }

    private String name(String... path) {
        String name = platformData.find(path);
        return name == null ? path[path.length - 1] : name;
    }
}
