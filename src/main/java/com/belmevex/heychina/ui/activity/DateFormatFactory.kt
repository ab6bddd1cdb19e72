/*
 * Holds one lazily created day/month/year date formatter shared at package level.
 */
package com.belmevex.heychina.ui.activity

import java.text.SimpleDateFormat

val sdf: SimpleDateFormat by lazy { SimpleDateFormat("dd/MM/yyyy") }
