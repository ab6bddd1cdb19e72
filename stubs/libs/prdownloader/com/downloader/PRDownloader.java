// Stand-in for PRDownloader (com.downloader, not served by the registry). It really downloads:
// download(url, dirPath, fileName).build().start(listener) fetches the url over HTTP(S) into
// dirPath/fileName on a background thread and reports completion or the error on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final AtomicInteger IDS = new AtomicInteger();
    private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    /**
     * The context is ignored and only the config's timeouts are used.
     */
    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, new File(dirPath, fileName));
        }
    }

    public static final class DownloadRequest {
        private final String url;
        private final File file;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        /** Starts the download and returns its id. */
        public int start(OnDownloadListener listener) {
            // The id only counts up per start, where PRDownloader derives it from url, folder and
            // file name, so a repeated request keeps its id.
            int id = IDS.incrementAndGet();
            Handler main = new Handler(Looper.getMainLooper());
            // There is no progress reporting, pause, resume or cancel here, and every start
            // fetches the file from scratch.
            EXECUTOR.execute(() -> {
                Error error = fetch();
                main.post(() -> {
                    if (error == null) listener.onDownloadComplete();
                    else listener.onError(error);
                });
            });
            return id;
        }

        private Error fetch() {
            HttpURLConnection connection = null;
            File part = new File(file.getPath() + ".part");
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.getConnectTimeout());
                connection.setReadTimeout(config.getReadTimeout());
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) return new Error("HTTP " + code);
                File dir = file.getParentFile();
                if (dir != null) dir.mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) >= 0) out.write(buffer, 0, read);
                }
                if (!part.renameTo(file)) return new Error("cannot write " + file);
                return null;
            } catch (Exception e) {
                part.delete();
                return new Error(String.valueOf(e));
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }
}
