/*
 * Pager adapter whose pages show attached files as images. getLayoutId supplies the page layout,
 * and bindItem loads each file's URL into that layout's image view through the shared image
 * loader.
 */
package com.lanvolia.handheld.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvolia.core.ui.BasePagerAdapter;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.image.HandheldImageLoader;
import com.lanvolia.handheld.model.AttachedFile;

import java.util.List;

public class FileAdapter extends BasePagerAdapter {

    public FileAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(View view, Object item) {

        // The cast is unchecked, so the list passed to the constructor must hold only AttachedFile
        // objects.
        bindImage(view, (AttachedFile) item);
    }

    protected void bindImage(View view, AttachedFile file) {

        final ImageView imageView = view.findViewById(R.id.layout_entity_file_image);
        HandheldImageLoader.getInstance().display(getContext(), file.getFileUrl(), imageView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_entity_file;
    }

}
