// Stand-in for UpdateAppUtils (package update), which no registry serves. Own code with the
// members the app calls: update() shows the update dialog on the activity in front (title,
// content, 立即更新, and 暂不更新 unless forced); 立即更新 downloads apkUrl with OkHttp into the
// app's files dir (files/update/), reporting to the listener on the main thread. Installing the
// apk is the host's job and is not done here.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps one shared builder whose current settings update() copies into the dialog, so setters
 * called later do not change a dialog already shown. Unlike UpdateAppUtils, the UiConfig passed in
 * is stored but never read, so every dialog here is a plain AlertDialog whatever style was set.
 */
public class UpdateAppUtils {

    private static Application application;
    private static WeakReference<Activity> front = new WeakReference<>(null);
    private static UpdateAppUtils instance;

    private String apkUrl;
    private String updateTitle = "";
    private String updateContent = "";
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private UpdateDownloadListener listener;

    /** Remembers the application and, from now on, the activity in front. */
    public static void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (front.get() == activity) {
                    front = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static synchronized UpdateAppUtils getInstance() {
        if (instance == null) {
            instance = new UpdateAppUtils();
        }
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the update dialog on the activity in front; without init or an activity, nothing. */
    public void update() {
        Activity activity = front.get();
        if (application == null || activity == null || activity.isFinishing()) {
            return;
        }
        String url = apkUrl;
        UpdateConfig config = updateConfig;
        UpdateDownloadListener downloadListener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!config.isForce())
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, url, config, downloadListener));
        if (!config.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }

    private void download(Activity activity, String url, UpdateConfig config, UpdateDownloadListener downloadListener) {
        Handler main = new Handler(Looper.getMainLooper());
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        TextView text = new TextView(activity);
        AlertDialog progressDialog = null;
        if (config.isAlwaysShowDownLoadDialog() || config.isForce()) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            bar.setMax(100);
            text.setText("0%");
            layout.addView(bar);
            layout.addView(text);
            progressDialog = new AlertDialog.Builder(activity)
                    .setTitle("正在下载")
                    .setView(layout)
                    .setCancelable(!config.isForce())
                    .show();
        }
        AlertDialog shown = progressDialog;
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        File apk = new File(new File(application.getFilesDir(), "update"), "app_" + config.getServerVersionCode() + ".apk");
        new Thread(() -> {
            try {
                fetch(url, apk, percent -> main.post(() -> {
                    bar.setProgress(percent);
                    text.setText(percent + "%");
                    if (downloadListener != null) {
                        downloadListener.onDownload(percent);
                    }
                }));
                main.post(() -> {
                    if (shown != null) {
                        shown.dismiss();
                    }
                    if (downloadListener != null) {
                        downloadListener.onFinish();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (shown != null) {
                        shown.dismiss();
                    }
                    Toast.makeText(application, "下载失败", Toast.LENGTH_SHORT).show();
                    if (downloadListener != null) {
                        downloadListener.onError(e);
                    }
                });
            }
        }, "UpdateAppUtils").start();
    }

    private interface Progress {
        void percent(int percent);
    }

    /** Downloads url into apk; progress is reported each time the percentage changes. */
    private static void fetch(String url, File apk, Progress progress) throws IOException {
        File dir = apk.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        progress.percent(percent);
                    }
                }
            }
            if (last != 100) {
                progress.percent(100);
            }
        }
    }
}
