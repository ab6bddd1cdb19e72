/*
 * Holds string constants: library error and log messages, configuration and flag names, a MIME
 * type, an HTTP header name, a path separator and several short codes. Every field is public,
 * static and not final, so any code can read or reassign it, and a reassignment is seen by all
 * later readers.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling.Zboc;

/**
 * Has no methods or constructor of its own; fields are read through the class name.
 */
public class qdAiXFDBfBzl {
    public static String LbuuSYKZMyAq = "B2yPiDE3";
    public static String xYlRVWCOmbIh = "1.5.2-google_20241009";
    public static String OypY = "fire-sessions";
    public static String OTk = "zzd";
    public static String UyeEVfRIgkhZByL = "zzf";
    public static String HeICdjUKEDECJDe = "IABWebChromeClient";
    /**
     * Standard HTTP request header name.
     */
    public static String rGLXdSRIcc = "Authorization";
    public static String JrzIwkBgP = "GmsClient";
    public static String VhFPzJVLsPoNZ = "broadcast received for message";
    /**
     * MIME pattern matching any media type.
     */
    public static String zyuuAxg = "*/*";
    public static String XWxubdOupOyfvE = "gs";
    /**
     * A single path separator.
     */
    public static String uRJRMYnq = "/";
    public static String iuSjWWrJaEWfoe = "measurement.rb.attribution.uri_scheme";
    public static String PqnmBGKkkq = "ComioS1";
    /**
     * Message for calling remove on an iterator before next() or previous().
     */
    public static String xvkCg = "Call next() or previous() before removing element from the iterator.";
    public static String fyZdFLyMdJqrM = "AdImmersivePlayerView seek ";
    public static String WEUud = "MEASUREMENT_SERVICE_NOT_ENABLED";
    public static String grCfNTi = ", name=";
    public static String llBOLwcqQt = "enableOnBackInvokedCallbackState";
    public static String Byz = "gads:content_vertical_fingerprint_bits";
    public static String hiVBlFbvhWZq = "cores";
    public static String ZCykYOj = "pcm16bits";
    /**
     * MIME type for HEVC video.
     */
    public static String mCLwQHr = "video/hevc";
    public static String xAcRWxvnq = "summaryText";
    public static String idQ = "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.";
    public static String ALdjoSEaTqnfJt = "ScrollView can host only one direct child";
    public static String PToarYGtCFxkcaj = "readExifSegment: Byte Align MM";
    public static String BTzXU = "featureDisabled";
    public static String CepEdbAOVpKvXz = "Ad grouping: Has render_id, but not base64 encoded: ";
    public static String mkLPDy = "PE";
    public static String RJqnIBze = " for ";
    public static String Gjaz = "TB3-850F";
    public static String wxZmz = "verticalScrollBarEnabled";
    public static String gDHyVvZtWxuv = "showOverlay";
    public static String zqINJBEwTGcI = "id";
    public static String SHu = "r";
    public static String fefNMFEyMO = "LU";
    public static String agSRUVkWlkUrdgl = "timeProvider";
    public static String bYBYFUlhDWySuZZ = "HIDDEN";
    public static String AtwPiMLE = "google_analytics_adid_collection_enabled";
    public static String KJgAeqxaH = "TextInput.clearClient";
    /**
     * The text a JavaScript plain object gives when turned into a string.
     */
    public static String eGRMsZEPGdh = "[object Object]";
    public static String gRxJZck = "/topics/";
    public static String EKox = " to NetworkType";
    /**
     * Name of the Java primitive type.
     */
    public static String kwQpuYxuOBqaJVn = "double";
}
