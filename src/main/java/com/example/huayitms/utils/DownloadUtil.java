package com.example.huayitms.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File downloads (device firmware).
 */
public class DownloadUtil {

    public static class DownloadOkHttp {

        private static DownloadOkHttp downloadOkHttp;
        private final OkHttpClient okHttpClient = new OkHttpClient();

        public static DownloadOkHttp get() {
            if (downloadOkHttp == null) {
                downloadOkHttp = new DownloadOkHttp();
            }
            return downloadOkHttp;
        }

        /**
         * Saves url into saveDir under the name at the end of the url. The listener is called on
         * OkHttp's worker thread.
         */
        public void download(final String url, final String saveDir, final OnDownloadListener listener) {
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                listener.onDownloadFailed();
                return;
            }
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onDownloadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        response.close();
                        listener.onDownloadFailed();
                        return;
                    }
                    File dir = new File(saveDir);
                    File file = new File(dir, getNameFromUrl(url));
                    try (InputStream is = body.byteStream()) {
                        if (!dir.exists() && !dir.mkdirs()) {
                            throw new IOException("cannot create " + saveDir);
                        }
                        long total = body.contentLength();
                        long sum = 0;
                        byte[] buf = new byte[4096];
                        int len;
                        try (OutputStream fos = new FileOutputStream(file)) {
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                if (total > 0) {
                                    listener.onDownloading((int) (sum * 100 / total));
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onDownloadFailed();
                        return;
                    }
                    listener.onDownloadSuccess(file.getAbsolutePath());
                }
            });
        }

        /** The file name at the end of the url. */
        public static String getNameFromUrl(String url) {
            return url.substring(url.lastIndexOf("/") + 1);
        }

        public interface OnDownloadListener {
            void onDownloadSuccess(String filePath);

            void onDownloading(int progress);

            void onDownloadFailed();
        }
    }
}
