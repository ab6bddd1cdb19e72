/*
 * Handles the in-house ads result. On success it caches the ads JSON, flags whether any top slot
 * is a rating action, and builds a sale banner whose title and description depend on first-install
 * and flash-sale timing. It then stores the banner as JSON in shared preferences. Both success and
 * error mark loading as done, so the splash flow can continue either way.
 */
package com.belmevex.heychina.ui.splash

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.ResourceApp
import com.belmevex.heychina.data.response_api.ads_inhouse.AdsInhouse
import com.belmevex.heychina.data.response_api.sale.SaleOffJSONObject
import com.belmevex.heychina.utils.helper.AppHelper
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SplashFragmentLoadSaleOffCallback(
    private val fragment: SplashFragment
) : (ResourceApp<AdsInhouse>) -> Unit {
    override fun invoke(it: ResourceApp<AdsInhouse>) {
        when (it) {
            is ResourceApp.Success -> {
                // All three values must be present; otherwise nothing is cached, but loading is
                // still marked done below.
                if (it.data != null && fragment.context != null && it.data.ads != null) {
                    fragment.sharedPref.adsInHouse = AppHelper.toJson(it.data)
                    val data = it.data.ads
                    val sale = SaleOffJSONObject()

                    // True if the single top slot, or any item in either top list, has the action
                    // "rating".
                    fragment.sharedPref.readyShowRatingFromAdsInHouse =
                        data.top1Android?.action == "rating"
                                ||
                                data.top2Android?.any { item -> item.action == "rating" } == true
                                ||
                                data.top1ListAndroid?.any { item -> item.action == "rating" } == true

                    // Only the push timestamp is divided by 1000, turning it from milliseconds
                    // into seconds to match server time.
                    val timeSincePushNotify = fragment.sharedPref.timeServer - fragment.sharedPref.timeStampPushNotify / 1000
                    // With server time 1000000 s and a push at 999000000 ms, the difference is
                    // 1000 s, which is within one day, so the flash sale shows. Zero or a negative
                    // difference never shows it.
                    val isShowFlashSale = timeSincePushNotify <= 1.toDuration(DurationUnit.DAYS).inWholeSeconds && timeSincePushNotify > 0

                    // Picks the first line of one of two string resources at random.
                    val title = if (Random.nextBoolean())
                        fragment.getString(R.string.des_premium_sale_1).split("\n").firstOrNull() ?: ""
                    else
                        fragment.getString(R.string.title_premium_sale_2).split("\n").firstOrNull() ?: ""
                    val isFirstInstall = fragment.sharedPref.timeSaleWhenFirstInstall > fragment.sharedPref.timeServer


                    sale.sale?.let { itSale ->
                        val firstPackageFlashSale = data.saleAndroid.takeWhile { item -> item.premium == "preforevermonths" }.first()
                        // A percent of "50" gives 50, which counts; text that does not parse
                        // becomes 0 and also counts.
                        val isTheFlashSale = (firstPackageFlashSale.percent.toIntOrNull() ?: 0) <= 60

                        // First install with a deep discount takes priority, then the flash-sale
                        // title, then the server's top title.
                        itSale.titleAndroid =
                            if (isFirstInstall && isTheFlashSale) {
                                fragment.getString(R.string.title_sale_first_install_app_banner)
                            } else {
                                if (isShowFlashSale) {
                                    title
                                } else {
                                    data.top1Android?.title
                                }
                            }

                        itSale.descriptionAndroid =
                            if (isFirstInstall && isTheFlashSale) {
                                fragment.getString(R.string.description_sale_first_install_app_banner)
                            } else {
                                data.top1Android?.description
                            }

                        itSale.active = 1
                        itSale.linkAndroid = fragment.getString(R.string.link_android)
                        itSale.saleAndroid = AppHelper.toJson(data.saleAndroid)
                        // Server times are in seconds; appending "000" turns them into milliseconds
                        itSale.startAndroid = data.startAndroid + "000"
                        itSale.endAndroid = data.endAndroid + "000"
                    }

                    // The serialised banner is stored even when the sale block above is skipped.
                    fragment.sharedPref.dataSaleOff = AppHelper.toJson(sale)

                }
                // Loading states fall through to the else branch without setting this flag.
                fragment.isDoneLoadCountryCode = true
            }
            is ResourceApp.Error -> {
                fragment.isDoneLoadCountryCode = true
            }
            else -> Unit
        }
    }

}
