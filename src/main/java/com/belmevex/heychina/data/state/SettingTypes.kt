/*
 * Enumerates twenty setting kinds with no fields or behavior; values() returns them in declaration
 * order.
 */
package com.belmevex.heychina.data.state

enum class SettingTypes {
    VERSION_APP,
    TITLE_ACCOUNT,
    LOG_OUT,
    TITLE_OVERVIEW,
    LANGUAGE_DEVICE,
    THEME_APP,
    DOWNLOAD_MANAGER,
    REMINDER,
    VOICE,
    POLICY,
    RELATED_APPS,
    TITLE_SUPPORT,
    FEEDBACK,
    TELL_FRIEND,
    RATE,
    ROUTE_LEARNING,
    DISPLAY,
    TITLE_APP_RELATED,
    FREQUENTLY_ASKED_QUESTIONS,
    BUBBLE_VIEW,
}
