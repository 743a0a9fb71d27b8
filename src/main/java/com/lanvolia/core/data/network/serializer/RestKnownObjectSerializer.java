/*
 * Base class for Gson adapters that work with a fixed set of classes. At construction it maps each
 * class's RemoteTypeName value to the class, so subclasses can look up a class by its remote name.
 */
package com.lanvolia.core.data.network.serializer;

import com.lanvolia.core.codec.StringUtils;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.HashMap;
import java.util.List;

abstract public class RestKnownObjectSerializer<T> implements JsonDeserializer<T>, JsonSerializer<T> {

    private HashMap<String, Class> typeByName;

    public RestKnownObjectSerializer() {
        typeByName = new HashMap<>();
        // This runs inside the superclass constructor, so a subclass's getKnownTypes must not rely
        // on its own instance fields, which are not set yet.
        for (Class type : getKnownTypes()) {
            String name = readTypeName(type);
            // Classes without the annotation give "" and are left out; if two classes share a
            // name, the later one in the list wins.
            if (!StringUtils.isEmpty(name)) {
                typeByName.put(name, type);
            }
        }
    }

    private String readTypeName(Class<T> clss) {
        RemoteTypeName annotation = clss.getAnnotation(RemoteTypeName.class);
        return annotation != null ? annotation.typeName() : "";
    }

    abstract protected List<Class> getKnownTypes();
}
