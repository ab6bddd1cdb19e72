/*
 * Picks a direction from the characters in the text. All-digit text is split by toHanzi at 亿 and
 * 万, recursing on each part, and the remaining groups of four digits are written with 千, 百 and 十.
 * Numeral text goes to toNumber, which adds up digits multiplied by their units.
 */
package com.belmevex.heychina.utils.helper

/**
 * Reads numbers both ways so spoken and written answers compare: digits give Chinese numerals
 * ("25" gives "二十五") and Chinese numerals give digits ("二十五" gives "25"). Anything else
 * gives "".
 */
object MiniHanziHelper {
    private const val DIGITS = "零一二三四五六七八九"
    private val units = mapOf('十' to 10L, '百' to 100L, '千' to 1000L, '万' to 10_000L, '亿' to 100_000_000L)

    fun getMean(text: String): String = when {
        // Digit strings too long for a Long fail toLongOrNull and give "".
        text.isNotEmpty() && text.all { it.isDigit() } -> text.toLongOrNull()?.let { toHanzi(it) } ?: ""
        text.isNotEmpty() && text.all { it in DIGITS || it in units || it == '两' } -> toNumber(text).toString()
        else -> ""
    }

    private fun toHanzi(n: Long): String {
        if (n < 10) return DIGITS[n.toInt()].toString()
        // Numbers from 10 to 19 drop the leading 一: 15 gives 十五 and 10 gives 十.
        if (n < 20) return "十" + (if (n % 10 == 0L) "" else DIGITS[(n % 10).toInt()].toString())
        for ((unit, value) in listOf('亿' to 100_000_000L, '万' to 10_000L)) {
            if (n >= value) {
                val rest = n % value
                return toHanzi(n / value) + unit + when {
                    rest == 0L -> ""
                    // A remainder with fewer digits than the unit needs a 零: 100005 gives 十 for
                    // 10, then 万, then 零五.
                    rest < value / 10 -> "零" + toHanzi(rest)
                    else -> toHanzi(rest)
                }
            }
        }
        val sb = StringBuilder()
        var zero = false
        for ((unit, value) in listOf("千" to 1000L, "百" to 100L, "十" to 10L, "" to 1L)) {
            val d = (n / value % 10).toInt()
            if (d == 0) {
                // A gap counts only after a digit has been written. So 1005 gives 一千零五, and the
                // trailing zero of 50 adds nothing, giving 五十.
                zero = sb.isNotEmpty()
            } else {
                if (zero) sb.append('零')
                sb.append(DIGITS[d]).append(unit)
                zero = false
            }
        }
        return sb.toString()
    }

    private fun toNumber(text: String): Long {
        var total = 0L
        var section = 0L
        var digit = 0L
        // Plain digit strings such as "二零二四" read digit by digit.
        if (text.none { it in units }) return text.fold(0L) { acc, c -> acc * 10 + if (c == '两') 2 else DIGITS.indexOf(c) }
        for (c in text) {
            when {
                c == '两' -> digit = 2
                c in DIGITS -> digit = DIGITS.indexOf(c).toLong()
                else -> {
                    val unit = units.getValue(c)
                    if (unit >= 10_000L) {
                        // At 万 or 亿, the section so far is multiplied and moved into the total: in
                        // 三万五千, 三 then 万 gives 30000, and 五千 adds 5000 to make 35000.
                        total += (section + digit) * unit
                        section = 0
                    } else {
                        // A unit with no digit before it counts as one, so 十五 reads as 10 plus 5,
                        // which is 15.
                        section += (if (digit == 0L) 1 else digit) * unit
                    }
                    digit = 0
                }
            }
        }
        return total + section + digit
    }
}
