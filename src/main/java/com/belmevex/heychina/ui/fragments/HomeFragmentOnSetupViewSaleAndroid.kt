/*
 * A Gson TypeToken for List<PercentSale>, which lets Gson rebuild a typed list despite type
 * erasure.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.response_api.sale.SaleOffJSONObject
import com.google.gson.reflect.TypeToken

private class HomeFragmentOnSetupViewSaleAndroid:
    TypeToken<List<SaleOffJSONObject.PercentSale>>() {}
