/*
 * Builds Jackson ObjectMappers that ignore unknown JSON properties and close their input when
 * done, with optional root unwrapping. It also pulls a named top-level field out of a JSON string,
 * either as a node or as JSON text.
 */
package com.galrifen.popis_os.Utility;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class MyObjectMapper {
    /**
     * A new mapper is made on every call; nothing is cached.
     */
    public static ObjectMapper getMapper(boolean UnwrapRootValue) {
        ObjectMapper mapper = new ObjectMapper();

        mapper.configure(DeserializationFeature.UNWRAP_ROOT_VALUE, UnwrapRootValue);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        return mapper;
    }

    public static ObjectMapper getMapper() {
        return getMapper(false);
    }

    public static JsonNode getNode(ObjectMapper objectMapper, String str, String nodeWhichYouGetFromServer) {
        JsonNode root = null;
        try {
            root = objectMapper.readTree(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // path never returns null for a missing field; it gives a MissingNode instead. This method
        // returns null only when parsing fails with an IOException.
        return root != null ? root.path(nodeWhichYouGetFromServer) : null;
    }

    /**
     * If parsing fails, getNode returns null and this throws NullPointerException.
     */
    public static String getStringFromNode(ObjectMapper objectMapper, String str, String nodeWhichYouGetFromServer) {
        return getNode(objectMapper, str, nodeWhichYouGetFromServer).toString();
    }
}
