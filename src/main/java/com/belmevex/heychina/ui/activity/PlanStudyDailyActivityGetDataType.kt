/*
 * Captures the generic type List<PlanStudyDaily> so Gson can deserialize JSON into it.
 */
package com.belmevex.heychina.ui.activity

import com.belmevex.heychina.data.model.PlanStudyDaily
import com.google.gson.reflect.TypeToken

class PlanStudyDailyActivityGetDataType : TypeToken<List<PlanStudyDaily>>()
