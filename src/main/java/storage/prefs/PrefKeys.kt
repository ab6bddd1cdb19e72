/*
 * Holds the preference key under which the user's country code is stored.
 */
package storage.prefs

/** Keys of the "HeyChina" preference file, as SharedPreferenceHelper writes them. */
object PrefKeys {
    const val COUNTRY_CODE = "COUNTRY_CODE"
}
