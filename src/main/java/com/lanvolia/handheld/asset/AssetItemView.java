package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.AttachedFile;

public interface AssetItemView extends AppView {
    /**
     * Deleting a photo and making it the thumbnail are reported separately.
     */
    void deletePhoto(final AttachedFile item);

    void setThumbnailPhoto(final AttachedFile item);
}
