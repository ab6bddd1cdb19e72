/*
 * Gathers fixed text values (messages, map keys, method names and type names) into one singleton
 * so other code can read each from a single place. Every property is a @JvmField var, so Java
 * callers see it as a public static field of StringConstants with no getter, and Kotlin callers
 * reach it as StringConstants.name. The fields are mutable and not volatile, so any assignment
 * replaces the value for every later reader, and a write on one thread has no guaranteed
 * visibility on another.
 */
package app.constants

object StringConstants {
    @JvmField var protoTag: String = "protou"
    @JvmField var embeddedViewDetachedMessage: String =
        "Embedded view called removeView while detached from presentation"
    @JvmField var photographicSensitivityTag: String = "PhotographicSensitivity"
    @JvmField var webViewFeatureIsSupportedMethod: String =
        "dev.flutter.pigeon.webview_flutter_android.WebViewFeature.isFeatureSupported"
    /**
     * In a Kotlin string literal, \$ produces a literal dollar sign rather than starting a
     * template, so the stored value holds three dollar signs.
     */
    @JvmField var customTabsServiceName: String =
        "android\$support\$customtabs\$ICustomTabsService"
    @JvmField var fillUrlsKey: String = "fill_urls"
    /**
     * The trailing space keeps text appended directly after this prefix separated from the colon.
     */
    @JvmField var causePrefix: String = "Cause: "
    @JvmField var int64ListType: String = "INT64_LIST"
    @JvmField var emptyString: String = ""
    /**
     * Splitting this value on commas gives three entries: _f, _v and _cmp.
     */
    @JvmField var analyticsFieldNames: String = "_f,_v,_cmp"
    @JvmField var destroyMainThreadMessage: String =
        "destroy must be called on the main UI thread."
    @JvmField var purchaseOptionIdKey: String = "purchaseOptionId"
    @JvmField var expiredConfigsErrorMessage: String = "Error selecting expired configs"
    @JvmField var webChromeClientCastError: String =
        "null cannot be cast to non-null type io.flutter.plugins.webviewflutter.WebChromeClientProxyApi.WebChromeClientImpl"
    @JvmField var missingPropertiesMessage: String = "Missing required properties:"
    @JvmField var crashlyticsMarkerDeleteError: String =
        "Problem encountered deleting Crashlytics initialization marker."
    /**
     * Holds two %s placeholders, so String.format fills them left to right from two arguments and
     * throws MissingFormatArgumentException if given fewer.
     */
    @JvmField var disconnectedRangesMessage: String =
        "intersection is undefined for disconnected ranges %s and %s"
    @JvmField var technoIndustrialLabel: String = "Techno-Industrial"
    @JvmField var sgtmUploadEnabledKey: String = "sgtm_upload_enabled"
    @JvmField var locationHeader: String = "Location"
    @JvmField var legacyFallbackMessage: String =
        "Unable to collect necessary private methods. Fallback to legacy implementation."
    @JvmField var heightKey: String = "height"
    @JvmField var rawType: String = "RAW"
    @JvmField var serverSideVerificationMethod: String = "setServerSideVerificationOptions"
    @JvmField var netTypeKey: String = "net-type"
    @JvmField var maxInputSizeKey: String = "max-input-size"
    @JvmField var backgroundSendError: String = "Failed to send app backgrounded"
    @JvmField var creationTimestampKey: String = "creation_timestamp"
    @JvmField var sphericalVideoProcessorName: String = "SphericalVideoProcessor"
    @JvmField var googleAuthTokenKey: String = "google_auth_service_token"
    @JvmField var activeKey: String = "active"
    @JvmField var unknownKeysHint: String =
        "Use 'ignoreUnknownKeys = true' in 'Json {}' builder to ignore unknown keys."
    @JvmField var booleanCastError: String =
        "null cannot be cast to non-null type kotlin.Boolean"
    @JvmField var zip64NotSupportedMessage: String = "ZIP64 APK not supported"
    @JvmField var contentDispositionSuffix: String = "', contentDisposition='"
    @JvmField var gpsDestDistanceRefKey: String = "GPSDestDistanceRef"
    @JvmField var closeParenSuffix: String = ");"
    @JvmField var friendlyObstructionMethod: String = "isFriendlyObstructionFor"
    @JvmField var customTabsSessionExtra: String =
        "android.support.customtabs.extra.SESSION"
    @JvmField var gsppackKey: String = "gsppack"
    /**
     * The leading comma and space let this fragment sit between two concatenated values without
     * extra punctuation.
     */
    @JvmField var lenSeparator: String = ", len: "
    @JvmField var displayCountImpressionParam: String =
        "gads:bstar_display_count_impression_url_param:enabled"
}
