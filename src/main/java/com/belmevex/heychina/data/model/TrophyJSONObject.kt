/*
 * Defines trophy records that carry an id with current and total counts, plus named Int codes for
 * comparing against the id. The codes are plain compile-time constants, so any id outside them
 * simply matches none.
 */
package com.belmevex.heychina.data.model

/**
 * All three fields are nullable, so a caller comparing id with a code must handle null, which
 * equals no constant. Nothing here relates current to total.
 */
class TrophyJSONObject(val id: Int?, val current: Int?, val total: Int?) {
    /**
     * The values run from 1 to 33 and then from 42 to 57. No constant holds 34 through 41, and
     * every value is distinct.
     */
    companion object {
        const val CUN_CON : Int = 1
        const val CUN_DAY_THI : Int = 2
        const val CUN_TRUONG_THANH : Int = 3
        const val CUN_DAU_DAN : Int = 4
        const val CUN_GIA_LANG : Int = 5
        const val KHUC_XUONG_BAC : Int = 6
        const val KHUC_XUONG_VANG : Int = 7
        const val CHIEC_BUNG_DOI : Int = 8
        const val CUN_THANG_THIEN : Int = 9
        const val CUN_CHAM_CHI : Int = 10
        const val THANH_DIEM_DANH : Int = 11
        const val CUN_GUONG_MAU : Int = 12
        const val CUN_RAT_RANH : Int = 13
        const val VO_SACH_CHU_DEP : Int = 14
        const val CUN_NHA_HANG_XOM : Int = 15
        const val CUN_NHA_NGUOI_TA : Int = 16
        const val CUN_NHA_MINH : Int = 17
        const val VUOT_CAP : Int = 18
        const val CHUYEN_GIA_VUOT_CAP : Int = 19
        const val CUN_TAP_NOI : Int = 20
        const val CUN_ME_NOI : Int = 21
        const val CUN_BA_TAM : Int = 22
        const val LOA_PHUONG : Int = 23
        const val THONG_TAN_XA : Int = 24
        const val BE_CAN_THAN : Int = 25
        const val ANH_CAN_THAN : Int = 26
        const val ONG_CAN_THAN : Int = 27
        const val CUN_CAY_CUOC : Int = 28
        const val SIEU_NANG_LUC : Int = 29
        const val THE_HULK : Int = 30
        const val NHA_SUU_TAM : Int = 31
        const val THO_SAN : Int = 32
        const val VUA_DANH_HIEU : Int = 33
        /**
         * X_MEN is 43 while the next line's FAN_HAM_MO is 42, so these two sit out of numeric
         * order in the listing.
         */
        const val X_MEN : Int = 43
        const val FAN_HAM_MO : Int = 42
        const val ANH_NANG_CUA_ANH : Int = 44
        const val CON_NGHIEN : Int = 45
        const val CU_DEM : Int = 46
        const val CUN_TAP_VIET : Int = 47
        const val VO_O_LY : Int = 48
        const val MAY_IN : Int = 49
        const val ONG_GIAO : Int = 50
        const val MA_TOC_DO : Int = 51
        const val THE_FLASH : Int = 52
        const val TIA_CHOP_DEN : Int = 53
        const val CUN_TU_GIAC : Int = 54
        const val FAN_CUONG : Int = 55
        const val PREMIUM : Int = 56
        const val NGUOI_GIOI_THIEU : Int = 57
    }
}
