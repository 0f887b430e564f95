/*
 * Shows a toast, then queues a titled download of an APK URL with the system DownloadManager,
 * which fetches it in the background.
 */
package com.jalmerio.storyh5;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

public class UpdateManager {
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void downloadApk(String title, String apkUrl, String toastStr) {
        Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
        // The Request constructor rejects URLs whose scheme is not http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl)).setTitle(title);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
