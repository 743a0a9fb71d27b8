/*
 * Shows a thumbnail of an attached file. onBindItem casts the item to AttachedFile, and
 * loadPreview hands its file URL and the image view to the shared HandheldImageLoader instance.
 */
package com.lanvolia.handheld.ui.entity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.image.HandheldImageLoader;
import com.lanvolia.handheld.model.AttachedFile;

public class FilePreviewHolder extends ItemViewHolder {

    /**
     * Kept from the constructor because the image loader's display call takes a context alongside
     * the target view.
     */
    private Context context;
    private ImageView previewImage;

    public FilePreviewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        previewImage = (ImageView) itemView.findViewById(R.id.layout_entity_file_preview_image);
    }

    protected void loadPreview(AttachedFile item){
        HandheldImageLoader.getInstance().display(context, item.getFileUrl(), previewImage);
    }

    @Override
    protected void onBindItem(Object item) {

        AttachedFile attachedFile = (AttachedFile) item;
        loadPreview(attachedFile);
    }
}
