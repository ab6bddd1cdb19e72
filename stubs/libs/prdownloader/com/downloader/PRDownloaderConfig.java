// Stand-in for PRDownloader's configuration (com.downloader, not served): connect and read timeouts.
package com.downloader;

public final class PRDownloaderConfig {
    private final int readTimeout;
    private final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only the two timeouts; PRDownloader's builder also sets user agent, HTTP client and database
     * use.
     */
    public static final class Builder {
        private int readTimeout = 20000;
        private int connectTimeout = 20000;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
