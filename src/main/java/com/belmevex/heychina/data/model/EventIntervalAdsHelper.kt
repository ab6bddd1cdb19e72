/*
 * Carries a StateChange value plus optional, mutable type, tag and unit counter fields.
 */
package com.belmevex.heychina.data.model

class EventIntervalAdsHelper(
    val state: StateChange,
    var type: String? = null,
    var posUnit: Int? = null,
    var currentUnit: Int? = null,
    var totalUnit: Int? = null,
    var tag: String? = null
) {
    enum class StateChange {
        ON_INTERVAL_ADS,
        OFF_INTERVAL_ADS
    }
}
