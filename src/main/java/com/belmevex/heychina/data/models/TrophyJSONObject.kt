/*
 * Describes one trophy's progress as a JSON object: an id code, an achieved count, a requested
 * target and an update time. The companion holds the id codes, and isAchieved compares the two
 * counts. The toTrophyEntity extension copies these fields into a TrophyEntity.
 */
package com.belmevex.heychina.data.models

import util.AppUtils
import com.google.gson.annotations.SerializedName

data class TrophyJSONObject(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("achieved")
    val achieved: Int?,
    @SerializedName("request")
    val request: Int?,
    @SerializedName("updateTime")
    val updateTime: Long = AppUtils.getCurrentTime()
) {

    /**
     * Every code here is distinct. The values 1 to 71 each appear exactly once, the next group
     * runs 100 to 105, and 1000, 1001, 10000 and 10001 to 10007 stand apart. So any value maps
     * back to a single name.
     */
    companion object {
        // Mã các loại cúp
        const val STREAK = 1000
        const val PERCENT_CORRECT = 1001

        // Theo ngày trong tuần, T2 -> CN
        const val PROCESS_WEEK_T2 = 10001
        const val PROCESS_WEEK_T3 = 10002
        const val PROCESS_WEEK_T4 = 10003
        const val PROCESS_WEEK_T5 = 10004
        const val PROCESS_WEEK_T6 = 10005
        const val PROCESS_WEEK_T7 = 10006
        const val PROCESS_WEEK_CN = 10007

        const val CHIEC_BUNG_DOI = 8
        const val CUN_CON = 1
        const val CUN_DAY_THI = 2
        const val CUN_TRUONG_THANH = 3
        const val CUN_DAU_DAN = 4
        const val CUN_GIA_LANG = 5
        const val KHUC_XUONG_BAC = 6
        const val KHUC_XUONG_VANG = 7
        const val CUN_CHAM_CHI = 10
        const val CUN_THANG_THIEN = 9
        const val CUN_GUONG_MAU = 11
        const val CUN_TRANG_NGUYEN = 56
        const val CUN_TU_GIAC = 47

        const val LOA_PHUONG = 21
        const val NHA_SUU_TAM = 32
        const val THO_SAN = 33
        const val VUA_DANH_HIEU = 34
        const val CU_DEM = 35
        const val CUN_TAP_VIET = 36
        const val VO_O_LY = 37
        const val ONG_GIAO = 39
        const val THANH_DIEM_DANH = 40
        const val CUN_RAT_RANH = 12
        const val CUN_NHA_HANG_XOM = 13
        const val CUN_NHA_NGUOI_TA = 14
        const val CUN_NHA_MINH = 15
        const val CUN_VUOT_CAP = 16
        const val CHUYEN_GIA_VUOT_CAP = 17
        const val CUN_TAP_NOI = 18
        const val CUN_ME_NOI = 19
        const val CUN_BA_TAM = 20
        const val THONG_TAN_XA = 22
        const val BE_CAN_THAN = 23
        const val ANH_CAN_THAN = 24
        const val ONG_CAN_THAN = 25
        const val CUN_CAY_CUOC = 26
        const val SIEU_NANG_LUC = 27
        const val THE_HULK = 28
        const val MA_TOC_DO = 29
        const val THE_FLASH = 30
        const val VO_SACH_CHU_DEP = 31
        const val MAY_IN = 38
        const val TIA_CHOP_DEN = 41
        const val ANH_NANG_CUA_ANH = 42
        const val X_MEN = 43
        const val PREMIUM = 44
        const val NGUOI_GIOI_THIEU = 45
        const val _5_SAO = 46
        const val CHIEN_BINH_HSK1 = 48
        const val FAN_HAM_MO = 49
        const val FAN_CUONG = 50
        const val CON_NGHIEN = 51
        const val CUN_BO_NGO = 52
        const val ONG_VUA_THI_LAI = 53
        const val HUNG_THAN_THI_THU = 54
        const val CUN_TOT_NGHIEP = 55
        const val CUN_THANH_DONG = 57

        const val NGAO_LUU_LUONG = 58
        const val NGAO_DINH_LUU = 59
        const val NGAO_PHONG_SAT = 60
        const val NGAO_CO_NHIET = 61
        const val NGAO_HOT_SEARCH = 62
        const val NGAO_TRAM_TY = 63
        const val NGAO_NAO_TAN = 64
        const val NGAO_BUON_DUA = 65
        const val BACH_LIEN_NGAO = 67
        const val NGAO_KIM_CHU = 66
        const val TIEU_THIT_NGAO = 68
        const val NGAO_TAY_TRANG = 69
        const val NGAO_PHU_SOAI = 70
        const val NGAO_TU_SINH = 71

        /**
         * These are declared out of numeric order. Sorted by value they run TAN_BINH 100,
         * BINH_NHAT 101, THUONG_SI 102, DAI_UY 103, DAI_TA 104 and DAI_TUONG 105.
         */
        const val TAN_BINH = 100
        const val THUONG_SI = 102
        const val DAI_UY = 103
        const val BINH_NHAT = 101
        const val DAI_TA = 104
        const val DAI_TUONG = 105

        const val EXP = 10000
    }

    /**
     * Returns true only when both counts are present and achieved meets or passes request. For
     * example, 5 with request 5 gives true, 4 with request 5 gives false, and 0 with request 0
     * gives true.
     */
    fun isAchieved(): Boolean {
        request?.let { request ->
            achieved?.let { achieved ->
                return achieved >= request
            }
        }
        // Reached when request or achieved is null, because the inner return runs only when both
        // values are present.
        return false
    }
}
