package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class Entity implements Serializable {

    @SerializedName("ID")
    public int id;

    // Two distinct entities are equal when they have the same class and the same non-zero id.
    @Override
    public boolean equals(Object o) {
        // Identity comes first. An entity with id 0 then equals only itself, so two unsaved
        // objects never match.
        boolean result = super.equals(o);
        if (!result && o != null) {
            result = id != 0;
            if (result) {
                // This is an exact class check, so a subclass instance with the same id is not
                // equal.
                result = getClass() == o.getClass();
                if (result) {
                    Entity other = (Entity) o;
                    result = (id == other.id);
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
