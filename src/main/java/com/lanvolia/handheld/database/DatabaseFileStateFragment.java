/*
 * Shows the database sync state above a list of previous uploads. The arguments carry the queued
 * upload and the processed list. With no queued file, a card shows the open database's date and an
 * upload or download button. With a queued file, a card shows its start time and estimated
 * minutes. The button and a 30-second timer call back to the hosting DatabaseActionListener, which
 * reloads the state.
 */
package com.lanvolia.handheld.database;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.DateUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.DatabaseContext;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.UploadResult;
import com.lanvolia.handheld.model.UploadStatus;
import com.lanvolia.handheld.ui.entity.DatabaseFileHolder;

import java.io.Serializable;
import java.util.List;

public class DatabaseFileStateFragment extends BaseRecyclerFragment<UploadResult, DatabaseActionListener> {

    @BindView(R.id.fragment_database_file_state_current_file_card)
    protected CardView cardViewCurrentFile;

    @BindView(R.id.fragment_database_file_state_current_file_state_text)
    protected BordaTextView textViewCurrentFileState;

    @BindView(R.id.fragment_database_file_state_queued_file_card)
    protected CardView cardViewQueuedFile;

    @BindView(R.id.fragment_database_file_state_queued_file_state_text)
    protected BordaTextView textViewQueuedFileState;

    @BindView(R.id.fragment_database_file_state_update_file_button)
    protected BordaButton buttonUpdateDatabase;

    /**
     * Posts the delayed reload. It is created in setupViews and cleared in onPause.
     */
    private Handler handler;

    /**
     * Both values travel in the arguments bundle as Serializable, so the list's implementation
     * must itself be Serializable for the cast to hold.
     */
    public static Fragment newInstance(UploadStatus queuedFile, List<UploadResult> processedFileList) {

        Fragment fragment = new DatabaseFileStateFragment();

        Bundle args = new Bundle();
        args.putSerializable("key_queued_file_of_user", queuedFile);
        args.putSerializable("key_processed_files_of_user", (Serializable) processedFileList);

        fragment.setArguments(args);

        return fragment;
    }

    private UploadStatus getQueuedFile() {
        Bundle args = getArguments();
        return (UploadStatus) args.getSerializable("key_queued_file_of_user");
    }

    private List<UploadResult> getProcessedFiles() {
        Bundle args = getArguments();
        return (List<UploadResult>) args.getSerializable("key_processed_files_of_user");
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.database_no_previous_uploads_found;
    }

    @Override
    protected void setupViews() {

        UploadStatus queuedFile = getQueuedFile();

        super.setupViews();

        handler = new Handler();

        // No queued file: the button reads download, or upload when a database is open, and the
        // text shows the open database's formatted date. With no database open, an empty name is
        // passed through dashIfEmpty.
        if (queuedFile == null) {

            @StringRes int actionResId = R.string.database_download;
            String fileName = "";

            DatabaseContext databaseContext = ContextRegistry.getInstance().getDatabaseContext();
            if (databaseContext.isOpen()) {
                actionResId = R.string.database_upload;
                fileName = DateUtils.formatDate(databaseContext.getDate());
            }

            cardViewCurrentFile.setVisibility(View.VISIBLE);
            buttonUpdateDatabase.setText(getString(actionResId));
            textViewCurrentFileState.setText(String.format(getString(R.string.database_download_date_format), StringUtils.dashIfEmpty(fileName)));
        } else {
            // Only the queued card is made visible here, and the button text is left as the layout
            // sets it.
            cardViewQueuedFile.setVisibility(View.VISIBLE);
            textViewQueuedFileState.setText(String.format(getString(R.string.database_queued_file_state_format), DateUtils.formatDate(queuedFile.uploadStartTime), queuedFile.getEstimatedMinutes()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_database_file_state;
    }

    @Override
    protected BaseListAdapter<UploadResult> createAdapter() {
        // Rows come from the processed list in the arguments, and row clicks are ignored.
        return new BaseListAdapter<UploadResult>(getProcessedFiles()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_database_file;
            }

            @Override
            protected ItemViewHolder<UploadResult> createViewHolder(View view, int viewType) {
                return new DatabaseFileHolder(view);
            }

            @Override
            protected void onItemClicked(UploadResult model, View view, int index) {

            }
        };
    }

    @Override
    protected int getTitleResId() {
        return R.string.database_previous_uploads;
    }

    @OnClick
    protected void onUpdateDatabaseFileButtonClicked() {
        // In DatabaseActivity this runs resolveDatabaseState, which decides between download,
        // merge and upload.
        getController().startUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // While a file is queued, reload its state after a delay.
        if (getQueuedFile() != null) {

            // One-shot reload after 30 000 ms. Each reload asks the host for fresh state, and
            // further reloads are scheduled only from onResume.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getController().refreshState();
                }
            }, 1000 * 30);
        }
    }

    @Override
    public void onPause() {

        // Pending reloads are dropped on pause so none fire while the fragment is not resumed. The
        // null check covers a pause before setupViews has created the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onPause();
    }
}
