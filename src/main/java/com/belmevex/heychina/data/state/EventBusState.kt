/*
 * Defines a closed set of twenty-one named states as an enum; each constant's ordinal follows its
 * declaration position, so reordering changes ordinals.
 */
package com.belmevex.heychina.data.state

enum class EventBusState {
    RESTART_APP,
    NOTIFICATION_REMINDER,
    HIDE_KEYBOARD,
    UPDATE_THEME,
    UPDATE_LOGIN,
    UPDATE_LESSON,
    UPDATE_USER,
    SYNC_USER_LEVEL,
    UPDATE_PRICE,
    SYNC_PREMIUM,
    ONLY_UPDATE_COUNT_DOWN,
    SETUP_PUSH_NOTIFICATION_SALE,
    SETUP_PUSH_NOTIFICATION_SALE_FIRST_INSTALL,
    ON_LOAD_ADS,
    ON_CLOSE_ADS,
    VOCABULARY_UPDATE,
    LOGOUT,
    QUERY_PURCHASE_DEVICE,
    UPGRADE_DOWNLOAD,
    GO_PREMIUM_SCREEN,
    SHOW_OVERLAY_SALE,
}
