/*
 * Runtime-visible annotation placed on classes to attach a remote type name string, read through
 * reflection when building a name-to-class map.
 */
package com.lanvolia.core.data.network.serializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RemoteTypeName {
    String typeName();
}
