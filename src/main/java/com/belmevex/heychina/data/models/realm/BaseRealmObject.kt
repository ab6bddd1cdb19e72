package com.belmevex.heychina.data.models.realm

import types.RealmObject

/**
 * Open, so Realm model subclasses inherit these two nullable string fields.
 */
open class BaseRealmObject : RealmObject {
    /**
     * Both fields start as null until assigned.
     */
    var key: String? = null
    var value: String? = null
}
