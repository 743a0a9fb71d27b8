/*
 * Runs the database sync screen. On each pass it either shows the file state, downloads a fresh
 * database, merges a local file that is already there, or uploads. When a caller started it for a
 * result, it returns that result instead. Each step starts an async request, and the matching
 * onResponseSuccess overload picks the next step, so control moves between resolveDatabaseState,
 * the request callbacks and the user dialogs. The shared state is the DatabaseContext from
 * ContextRegistry, and the local file path comes from the current user. CPU, Wi-Fi and screen
 * locks are held only while the activity is resumed.
 */
package com.lanvolia.handheld.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvolia.core.codec.FileUtils;
import com.lanvolia.core.wakelock.LockUtil;
import com.lanvolia.core.data.DataRequest;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.DatabaseContext;
import com.lanvolia.handheld.contexts.UserContext;
import com.lanvolia.handheld.core.BaseDrawerActivity;
import com.lanvolia.handheld.database2.DatabaseFileStateRequest;
import com.lanvolia.handheld.database2.DatabaseFileStateResponse;
import com.lanvolia.handheld.database2.DatabaseRecoveryStateRequest;
import com.lanvolia.handheld.database2.DatabaseRecoveryStateResponse;
import com.lanvolia.handheld.database2.DownloadDatabaseParams;
import com.lanvolia.handheld.database2.DownloadDatabaseRequest;
import com.lanvolia.handheld.database2.UploadDatabaseRequest;
import com.lanvolia.handheld.database2.UploadDatabaseResponse;

import java.util.ArrayList;

public class DatabaseActivity extends BaseDrawerActivity implements DatabaseActionListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, DatabaseActivity.class);
    }

    /**
     * Opens the local file as the current database, stamped with its last-modified time. It then
     * goes on according to how the activity was started: upload mode goes straight to the
     * pending-upload check, a result caller gets RESULT_OK, and otherwise the file state is
     * reloaded.
     */
    private void importDatabase(String selectedFilePath) {
        DatabaseContext databaseContext = ContextRegistry.getInstance().getDatabaseContext();
        databaseContext.openDatabaseAt(selectedFilePath, FileUtils.lastModified(selectedFilePath));
        ContextRegistry.getInstance().getDatabaseContext().clear(this);
        if (isStartedForUpload()) {
            startUpload();
        } else if (wasStartedForResult()) {
            finishWithCode(Activity.RESULT_OK);
        } else {
            startSession();
        }
    }

    /**
     * Upload runs in two phases. With checkDatabase true, it first warns when the context has
     * tracked keys and goes on only after Yes. With false, it uploads at once. Cancel returns
     * result code -100 to a result caller and otherwise leaves the screen as it is.
     */
    private void checkPendingUpload(boolean checkDatabase) {

        if (checkDatabase) {

            DatabaseContext databaseContext = ContextRegistry.getInstance().getDatabaseContext();

            if (databaseContext.hasTrackedKeys()) {

                showDialog(getString(R.string.app_warning),
                        getString(R.string.database_incomplete_action_found),
                        getString(R.string.app_yes),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkPendingUpload(false);
                            }
                        },
                        getString(R.string.app_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (wasStartedForResult()) {
                                    finishWithCode(-100);
                                }
                            }
                        },
                        false);

            } else {
                checkPendingUpload(false);
            }
        } else {
            DatabaseContext databaseContext = ContextRegistry.getInstance().getDatabaseContext();
            UploadDatabaseRequest uploadDatabaseRequest = new UploadDatabaseRequest(this);

            // markDirty runs before the request, and only the upload success callback calls
            // reset(), so a failed upload leaves the mark in place.
            databaseContext.markDirty();
            databaseContext.clear(this);

            // The upload is named by the context's getName(), the same value that is backed up on
            // success.
            uploadDatabaseRequest.fileName = databaseContext.getName();
            uploadDatabaseRequest.execute();
        }
    }

    /**
     * Intent for upload mode. isStartedForUpload reads this extra and defaults to false for
     * intents from createIntent.
     */
    public static Intent createUploadIntent(Context context) {
        Intent uploadIntent = new Intent(context, DatabaseActivity.class);
        uploadIntent.putExtra("key_is_started_for_upload_key", true);
        return uploadIntent;
    }

    private boolean isStartedForUpload() {
        return getIntent().getBooleanExtra("key_is_started_for_upload_key", false);
    }

    /**
     * Per-user file path: for example, user id 7 and role id 2 give <external files
     * dir>/<username>_7_2.sqlite. Download, merge and rename all use this path.
     */
    private String getLocalDatabasePath() {
        UserContext userContext = ContextRegistry.getInstance().getUserContext();
        return String.format("%s/%s_%d_%d.sqlite",
                getExternalFilesDir(null),
                userContext.getUsername(),
                userContext.getUserId(),
                userContext.getRoleId());
    }

    /**
     * Closed context leads to prepareDatabase, open and dirty to the merge check, and open and
     * clean to the upload path.
     */
    private void resolveDatabaseState() {

        DatabaseContext databaseContext = ContextRegistry.getInstance().getDatabaseContext();

        if (!databaseContext.isOpen()) {
            prepareDatabase();
        } else if (databaseContext.isDirty()) {
            startMergeTask();
        } else {
            startUpload();
        }
    }

    private void startMergeTask() {
        new DatabaseRecoveryStateRequest(this).execute();
    }

    /**
     * Called only from resolveDatabaseState when no database is open. A leftover local file
     * triggers the merge check, and otherwise a fresh download starts.
     */
    private void prepareDatabase() {

        String databasePath = getLocalDatabasePath();

        if (!ContextRegistry.getInstance().getDatabaseContext().isOpen() && FileUtils.exists(databasePath)) {
            startMergeTask();
        } else {
            startDownload();
        }
    }

    /**
     * Backs up the current local path, then downloads into the same path with a .download suffix.
     * The success callback renames that file to the local path.
     */
    private void startDownload() {

        String databasePath = getLocalDatabasePath();

        DownloadDatabaseRequest downloadDatabaseRequest = new DownloadDatabaseRequest(this);

        FileUtils.backup(databasePath);
        downloadDatabaseRequest.fileName = databasePath + ".download";
        downloadDatabaseRequest.execute();
    }

    private void startUpload() {
        checkPendingUpload(true);
    }

    private void startSession() {
        new DatabaseFileStateRequest(this).execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_database;
    }

    /**
     * A plain launch with a clean context just shows the file state. A result caller or a dirty
     * context goes through resolveDatabaseState instead. For example, a result caller with a clean
     * open database ends up on the upload path.
     */
    @Override
    protected void onDataReady() {

        boolean showFileState = !wasStartedForResult() && !ContextRegistry.getInstance().getDatabaseContext().isDirty();

        if (showFileState) {
            startSession();
        } else {
            resolveDatabaseState();
        }
    }

    @Override
    public void startUpdate() {
        resolveDatabaseState();
    }

    @Override
    public void refreshState() {
        startSession();
    }

    @Override
    protected void onPause() {
        // Released before the superclass pause, balancing the acquire in onResume.
        LockUtil.releaseLocks(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LockUtil.acquireLocks(this, LockUtil.CPU_FLAG | LockUtil.WIFI_FLAG | LockUtil.SCREEN_FLAG);
    }

    /**
     * For a result caller, a failure ends the activity with result code 4000 and puts the
     * description under key_database_network_error. Otherwise the base class handles it.
     */
    @Override
    public void onResponseFailure(DataRequest request, int responseCode, String description) {
        if (wasStartedForResult()) {
            Intent intent = new Intent();
            intent.putExtra("key_database_network_error", description);
            setResult(4000, intent);
            finish();
        } else {
            super.onResponseFailure(request, responseCode, description);
        }
    }

    /**
     * Download finished: moves the downloaded file to the local path, opens it and clears module
     * state. It then finishes with RESULT_OK or reloads the file state.
     */
    public void onResponseSuccess(DownloadDatabaseParams response) {

        String databasePath = getLocalDatabasePath();

        FileUtils.rename(response.fileName, databasePath);

        ContextRegistry.getInstance().getDatabaseContext().openDatabase(databasePath);
        ContextRegistry.getInstance().clearModules(this);
        if (wasStartedForResult()) {
            finishWithCode(Activity.RESULT_OK);
        } else {
            startSession();
        }
    }

    public void onResponseSuccess(DatabaseFileStateResponse response) {
        // A null list is replaced with an empty one so the fragment always receives a list.
        if (response.processedFileList == null) {
            response.processedFileList = new ArrayList<>();
        }

        showFragment(DatabaseFileStateFragment.newInstance(response.queuedFileOfUser, response.processedFileList));
    }

    /**
     * Recovery disabled means a fresh download, and a dirty context imports the local file without
     * asking. Otherwise the user chooses between importing the file and the delete option, which
     * starts a download.
     */
    public void onResponseSuccess(DatabaseRecoveryStateResponse response) {

        final String databasePath = getLocalDatabasePath();

        if (!response.isRecoveryEnabled) {
            startDownload();
        } else if (ContextRegistry.getInstance().getDatabaseContext().isDirty()) {
            importDatabase(databasePath);
        } else {
            showDialog(getString(R.string.app_warning),
                    getString(R.string.database_merge_existing_database_warning),
                    getString(R.string.app_yes),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            importDatabase(databasePath);
                        }
                    },
                    getString(R.string.database_delete_existing_database),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startDownload();
                        }
                    },
                    false);
        }
    }

    /**
     * Upload done: backs up the file named by the context, resets the context and clears modules.
     * It then finishes with RESULT_OK or reloads the file state.
     */
    public void onResponseSuccess(UploadDatabaseResponse response) {
        FileUtils.backup(ContextRegistry.getInstance().getDatabaseContext().getName());
        ContextRegistry.getInstance().getDatabaseContext().reset();
        ContextRegistry.getInstance().clearModules(this);
        if (wasStartedForResult()) {
            finishWithCode(Activity.RESULT_OK);
        } else {
            startSession();
        }
    }
}
