// Stand-in for PRDownloader's error (com.downloader, not served): why a download failed.
package com.downloader;

/**
 * Holds only a message; PRDownloader's Error has getters.
 */
public final class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "download error: " + message;
    }
}
