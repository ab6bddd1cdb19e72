/*
 * Captures List<PercentSale> as a Gson TypeToken, so the element type is kept for deserialization.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.data.response_api.sale.SaleOffJSONObject
import com.google.gson.reflect.TypeToken

private class HomeFragmentInitUiItemType : TypeToken<List<SaleOffJSONObject.PercentSale>>() {}
