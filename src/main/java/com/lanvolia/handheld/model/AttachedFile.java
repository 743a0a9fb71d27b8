/*
 * Describes a file attached to some data record and builds the server address from which the file
 * is fetched.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import com.lanvolia.handheld.contexts.ContextRegistry;

/**
 * Bagli dosya.
 */
public class AttachedFile extends Entity {

    @SerializedName("DataType")
    public int dataType;


    @SerializedName("DataID")
    public int dataId;


    @SerializedName("FileName")
    public String fileName;

    /**
     * Uzanti. .png mesela.
     */
    @SerializedName("Extension")
    public String extension;

    @SerializedName("Size")
    public int size;


    @SerializedName("Category")
    public int category;

    public String getFileUrl () {

        // Builds the address from the server URL held by the application context plus this
        // entity's id; no other field goes into the address.
        return String.format("%1$s/Misc/ImageFile.ashx?fileID=%2$d", ContextRegistry.getInstance().getApplicationContext().getServerUrl(), Integer.valueOf(id));
    }
}
