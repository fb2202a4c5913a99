// Stand-in for the platform's JsonUtil: copies objects, lists, arrays or JSON text into beans.
// Dates travel as epoch milliseconds; a Date is read from milliseconds or "yyyy-MM-dd HH:mm:ss".
package com.zenrelix.common.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .registerModule(new SimpleModule().addDeserializer(Date.class, new StdScalarDeserializer<Date>(Date.class) {
                @Override
                public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                    if (p.currentToken() == JsonToken.VALUE_NUMBER_INT) {
                        return new Date(p.getLongValue());
                    }
                    String text = p.getText().trim();
                    if (text.isEmpty()) {
                        return null;
                    }
                    return text.matches("\\d+") ? new Date(Long.parseLong(text)) : DateUtil.stringToDate(text);
                }
            }));

    public static <T> T getJsonToBean(Object obj, Class<T> clazz) {
        try {
            return MAPPER.readValue(toJson(obj), clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> List<T> getJsonToList(Object obj, Class<T> clazz) {
        try {
            return MAPPER.readValue(toJson(obj), MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String toJson(Object obj) throws IOException {
        return obj instanceof String ? (String) obj : MAPPER.writeValueAsString(obj);
    }
}
