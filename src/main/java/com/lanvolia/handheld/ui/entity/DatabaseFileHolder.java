/*
 * Renders one upload result as a list row: a colored status dot, a result message and the upload
 * start date. onBindItem casts the bound object to UploadResult. showSyncStatus then chooses
 * yellow or green depending on whether the processing produced a message.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.codec.DateUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.UploadResult;

public class DatabaseFileHolder extends ItemViewHolder {

    private View statusView;
    private BordaTextView uploadDateText;
    private BordaTextView resultText;

    public DatabaseFileHolder(View itemView) {
        super(itemView);

        statusView = itemView.findViewById(R.id.layout_entitiy_database_file_status_view);
        uploadDateText = (BordaTextView) itemView.findViewById(R.id.layout_entitiy_database_file_upload_date_text);
        resultText = (BordaTextView) itemView.findViewById(R.id.layout_entitiy_database_file_result_text);
    }

    protected void showSyncStatus(UploadResult item) {

        String status;
        // A non-empty processResultMessage is treated as an issue: the dot turns yellow and the
        // message is inserted into the result format string. A message that StringUtils.isEmpty
        // reports as empty gets the green dot and the fixed success string.
        if(!StringUtils.isEmpty(item.processResultMessage)){
            statusView.setBackground(getDrawableCompat(R.drawable.shape_circle_yellow));
            status =   String.format(getString(R.string.database_synchronization_result_format), item.processResultMessage);
        }else{
            statusView.setBackground(getDrawableCompat(R.drawable.shape_circle_green));
            status = getString(R.string.database_synchronization_result_success);
        }

        resultText.setText(status);
        uploadDateText.setText(DateUtils.formatDate(item.uploadStartTime));
    }

    @Override
    protected void onBindItem(Object item) {

        UploadResult uploadResult = (UploadResult) item;
        showSyncStatus(uploadResult);
    }
}
