package com.lanvolia.handheld.database2;

import c.aa;
import c.ac;

import e.b;
import e.b.a;
import e.b.f;
import e.b.n;
import e.b.u;

/**
 * Endpoints for exchanging the whole handheld database file and querying its server-side state;
 * all paths share one service prefix.
 */
public interface DatabaseService {

    @f(a = "mobile/LighthouseMobileSyncService.svc/mobile/DownloadHandheldDatabaseFile")
    @u
    b<ac> downloadDatabaseFile();

    @n(a = "mobile/LighthouseMobileSyncService.svc/mobile/UploadHandheldDatabaseFile")
    b<UploadDatabaseResponse> uploadDatabaseFile(@a aa body);

    @f(a = "mobile/LighthouseMobileSyncService.svc/mobile/GetHandheldDatabaseFileState")
    b<DatabaseFileStateResponse> getDatabaseFileState();

    @f(a = "mobile/LighthouseMobileSyncService.svc/mobile/GetDatabaseRecoveryState")
    b<DatabaseRecoveryStateResponse> getDatabaseRecoveryState();

}
