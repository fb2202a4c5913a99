// Stand-in data of the platform (users, organizations, system settings, dictionaries), read from
// platform-data.json in stubs/resources; the other stand-ins look their answers up here.
package com.zenrelix.common.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.io.InputStream;

@Component
public class PlatformData {
    private final JsonNode data;

    public PlatformData() throws IOException {
        try (InputStream in = new ClassPathResource("platform-data.json").getInputStream()) {
            data = new ObjectMapper().readTree(in);
        }
    }

    /**
     * The text at the given path, such as ("dictionaries", dictionaryId, value); null when absent.
     */
    public String find(String... path) {
        JsonNode node = data;
        for (String key : path) {
            node = node.path(key);
        }
        return node.isValueNode() ? node.asText() : null;
    }
}
