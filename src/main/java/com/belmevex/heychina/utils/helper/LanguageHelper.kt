/*
 * Holds a fixed table of languages and two lookup maps, and turns a language code into a row of
 * that table. getPositionCountryByLanguageCode finds the row index. It first handles zh and in,
 * which have no row of their own, then scans column 0 for an exact match. The two public methods
 * call it and read different columns of the row it finds. All data lives in the companion object,
 * so no setup call is needed before a lookup, but the hard-coded indices for zh and in tie the
 * code to the current row order of LIST_LANGUAGE. A code that finds no row gives an empty list or
 * an empty string rather than an exception.
 */
package com.belmevex.heychina.utils.helper

import android.content.Context
import java.util.Locale

/**
 * Every member sits in the companion object, so callers use LanguageHelper.someMethod(...)
 * directly. Instances carry no state of their own.
 */
class LanguageHelper {
    /**
     * The three tables are created once with the companion and shared by every caller for the life
     * of the process, so a change made through the public var below is seen everywhere.
     */
    companion object {
        /**
         * Each row has five strings. Column 0 is the language code the lookup matches. Column 1 is
         * the English language name. Column 2 is a locale-style tag, empty for many rows. Column 3
         * is a lowercase country key with underscores. Column 4 is an escaped character sequence.
         * Several rows share a column 3 value, such as spain or india. The property is a public
         * var, so other code can replace or reorder the array; the fixed positions 13, 14 and 37
         * used below stay correct only while the rows keep this order.
         */
        var LIST_LANGUAGE: Array<Array<String>> = arrayOf(
            arrayOf("af", "Afrikaans", "","south_africa", "\uD83C\uDDFF\uD83C\uDDE6"),
            arrayOf("sq", "Albanian", "","albania", "\uD83C\uDDE6\uD83C\uDDF1"),
            arrayOf("ar", "Arabic", "ar-SA","saudi_arabia", "\uD83C\uDDE6\uD83C\uDDEA"),
            arrayOf("hy", "Armenian", "","armenia", "\uD83C\uDDE6\uD83C\uDDF2"),
            arrayOf("az", "Azerbaijani", "","azerbaijan", "\uD83C\uDDE6\uD83C\uDDFF"),
            arrayOf("eu", "Basque", "","spain", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("be", "Belarusian", "","belarus", "\uD83C\uDDE7\uD83C\uDDFE"),
            arrayOf("bn", "Bengali", "","benin", "\uD83C\uDDE7\uD83C\uDDE9"),
            arrayOf("bs", "Bosnian", "","bosnia_and_herzegovina", "\uD83C\uDDE7\uD83C\uDDE6"),
            arrayOf("bg", "Bulgarian", "","bulgaria", "\uD83C\uDDE7\uD83C\uDDEC"),
            arrayOf("ca", "Catalan", "","spain", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("ceb", "Cebuano", "","philippines", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("ny", "Chichewa", "","malawi", "\uD83C\uDDF2\uD83C\uDDFC"),
            arrayOf("zh-CN", "Chinese Simplified", "zh-CN","china", "\uD83C\uDDE8\uD83C\uDDF3"),
            arrayOf("zh-TW", "Chinese Traditional", "zh-CN","china", "\uD83C\uDDF9\uD83C\uDDFC"),
            arrayOf("hr", "Croatian", "","croatia", "\uD83C\uDDED\uD83C\uDDF7"),
            arrayOf("cs", "Czech", "cs-CZ","czech_republic", "\uD83C\uDDE8\uD83C\uDDFF"),
            arrayOf("da", "Danish", "da-DK","denmark", "\uD83C\uDDE9\uD83C\uDDF0"),
            arrayOf("nl", "Dutch", "","netherlands", "\uD83C\uDDF3\uD83C\uDDF1"),
            arrayOf("en", "English", "en-US","united_kingdom", "\uD83C\uDFF4\uDB40\uDC67\uDB40\uDC62\uDB40\uDC65\uDB40\uDC6E\uDB40\uDC67\uDB40\uDC7F"),
            arrayOf("eo", "Esperanto", "","esperanto", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("et", "Estonian", "","estonia", "\uD83C\uDDEA\uD83C\uDDEA"),
            arrayOf("tl", "Filipino", "","philippines", "\uD83C\uDDF5\uD83C\uDDED"),
            arrayOf("fi", "Finnish", "fi-FI","finland", "\uD83C\uDDEB\uD83C\uDDEE"),
            arrayOf("fr", "French", "fr-CA","france", "\uD83C\uDDEB\uD83C\uDDF7"),
            arrayOf("gl", "Galician", "","spain", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("ka", "Georgian", "","georgia", "\uD83C\uDDEC\uD83C\uDDEA"),
            arrayOf("de", "German", "de-DE","germany", "\uD83C\uDDE9\uD83C\uDDEA"),
            arrayOf("gu", "Gujarati", "","india", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("el", "Greek", "el-GR","greece", "\uD83C\uDDEC\uD83C\uDDF7"),
            arrayOf("ht", "Haitian Creole", "","haiti", "\uD83C\uDDED\uD83C\uDDF9"),
            arrayOf("ha", "Hausa", "","niger", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("iw", "Hebrew", "he-IL","israel", "\uD83C\uDDEE\uD83C\uDDF1"),
            arrayOf("hi", "Hindi", "hi-IN","india", "\uD83C\uDDEE\uD83C\uDDF3"),
            arrayOf("hmn", "Hmong", "","china", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("hu", "Hungarian", "hu-HU","hungary", "\uD83C\uDDED\uD83C\uDDFA"),
            arrayOf("is", "Icelandic", "","iceland", "\uD83C\uDDEE\uD83C\uDDF8"),
            arrayOf("id", "Indonesian", "in_ID","indonesia", "\uD83C\uDDEE\uD83C\uDDE9"),
            arrayOf("ig", "Igbo", "","nigeria", "\uD83C\uDDFF\uD83C\uDDE6"),
            arrayOf("ga", "Irish", "","ireland", "\uD83C\uDDEE\uD83C\uDDEA"),
            arrayOf("it", "Italian", "it-IT","italy", "\uD83C\uDDEE\uD83C\uDDF9"),
            arrayOf("ja", "Japanese", "ja-JP","japan", "\uD83C\uDDEF\uD83C\uDDF5"),
            arrayOf("jw", "Javanese", "","indonesia", "\uD83C\uDDEE\uD83C\uDDE9"),
            arrayOf("kk", "Kazakh", "","kazakhstan", "\uD83C\uDDF0\uD83C\uDDFF"),
            arrayOf("km", "Khmer", "","cambodia", "\uD83C\uDDF0\uD83C\uDDED"),
            arrayOf("kn", "Kannada", "","india", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("ko", "Korean", "ko-KR","south_korea", "\uD83C\uDDF0\uD83C\uDDF7"),
            arrayOf("lo", "Lao", "","laos", "\uD83C\uDDF1\uD83C\uDDE6"),
            arrayOf("lv", "Latvian", "","latvia", "\uD83C\uDDF1\uD83C\uDDFB"),
            arrayOf("lt", "Lithuanian", "","lithuania", "\uD83C\uDDF1\uD83C\uDDF9"),
            arrayOf("mk", "Macedonian", "","macedonia", "\uD83C\uDDF2\uD83C\uDDF0"),
            arrayOf("mg", "Malagasy", "","madagascar", "\uD83C\uDDF2\uD83C\uDDEC"),
            arrayOf("ms", "Malay", "","malaysia", "\uD83C\uDDF2\uD83C\uDDFE"),
            arrayOf("ml", "Malayalam", "","india", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("mi", "Maori", "","new_zealand", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("mr", "Marathi", "","india", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("my", "Myanmar (Burmese)", "","myanmar", "\uD83C\uDDF2\uD83C\uDDF2"),
            arrayOf("mn", "Mongolian", "","mongolia", "\uD83C\uDDF2\uD83C\uDDF3"),
            arrayOf("ne", "Nepali", "","nepal", "\uD83C\uDDF3\uD83C\uDDF5"),
            arrayOf("no", "Norwegian", "no-NO","norway", "\uD83C\uDDF3\uD83C\uDDF4"),
            arrayOf("fa", "Persian", "","iran", "\uD83C\uDDEE\uD83C\uDDF7"),
            arrayOf("pl", "Polish", "pl-PL","poland", "\uD83C\uDDF5\uD83C\uDDF1"),
            arrayOf("pt", "Portuguese", "pt-BR","portugal", "\uD83C\uDDF5\uD83C\uDDF9"),
            arrayOf("pa", "Punjabi", "","pakistan", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("ro", "Romanian", "ro-RO","romania", "\uD83C\uDDF7\uD83C\uDDF4"),
            arrayOf("ru", "Russian", "ru-RU","russia", "\uD83C\uDDF7\uD83C\uDDFA"),
            arrayOf("sr", "Serbian", "","serbia", "\uD83C\uDDF7\uD83C\uDDF8"),
            arrayOf("st", "Sesotho", "","lesotho", "\uD83C\uDDF1\uD83C\uDDF8"),
            arrayOf("si", "Sinhala", "","sri_lanka", "\uD83C\uDDF1\uD83C\uDDF0"),
            arrayOf("sk", "Slovak", "sk-SK","slovakia", "\uD83C\uDDF8\uD83C\uDDF0"),
            arrayOf("sl", "Slovenian", "","slovenia", "\uD83C\uDDF8\uD83C\uDDEE"),
            arrayOf("so", "Somali", "","somalia", "\uD83C\uDDF8\uD83C\uDDF4"),
            arrayOf("es", "Spanish", "es-ES","spain", "\uD83C\uDDEA\uD83C\uDDF8"),
            arrayOf("su", "Sudanese", "","sudan", "\uD83C\uDDF8\uD83C\uDDE9"),
            arrayOf("sv", "Swedish", "sv-SE","sweden", "\uD83C\uDDF8\uD83C\uDDEA"),
            arrayOf("sw", "Swahili", "","tanzania", "\uD83C\uDDF0\uD83C\uDDEA"),
            arrayOf("ta", "Tamil", "","singapore", "\uD83C\uDFF3️‍\uD83C\uDF08"),
            arrayOf("te", "Telugu", "","india", "\uD83C\uDDEE\uD83C\uDDEA"),
            arrayOf("tg", "Tajik", "","tajikistan", "\uD83C\uDDF9\uD83C\uDDEF"),
            arrayOf("th", "Thai", "th-TH","thailand", "\uD83C\uDDF9\uD83C\uDDED"),
            arrayOf("tr", "Turkish", "tr-TR","turkey", "\uD83C\uDDF9\uD83C\uDDF7"),
            arrayOf("uk", "Ukrainian", "","ukraine", "\uD83C\uDDFA\uD83C\uDDE6"),
            arrayOf("ur", "Urdu", "","pakistan", "\uD83C\uDDF5\uD83C\uDDF0"),
            arrayOf("uz", "Uzbek", "","uzbekistan", "\uD83C\uDDFA\uD83C\uDDFF"),
            arrayOf("vi", "Vietnamese", "VN","vietnam", "\uD83C\uDDFB\uD83C\uDDF3"),
            arrayOf("cy", "Welsh", "","wales", "\uD83C\uDFF4\uDB40\uDC67\uDB40\uDC62\uDB40\uDC77\uDB40\uDC6C\uDB40\uDC73\uDB40\uDC7F"),
            arrayOf("yi", "Yiddish", "","sweden", "\uD83C\uDDEE\uD83C\uDDF1"),
            arrayOf("yo", "Yoruba", "","nigeria", "\uD83C\uDDF3\uD83C\uDDEC"),
            arrayOf("zu", "Zulu", "","south_africa", "\uD83C\uDDFF\uD83C\uDDE6"),
        )

        /**
         * Maps two-letter lowercase country codes to English country names, with mostly only the
         * first word capitalised. Keys are matched exactly, so an uppercase code such as US gives
         * null from get, as does any code missing from the list.
         */
        val mapCountryCode = mapOf(
            "ad" to "Andorra",
            "ae" to "United arab emirates",
            "af" to "Afghanistan",
            "ag" to "Antigua and barbuda",
            "ai" to "Anguilla",
            "al" to "Albania",
            "am" to "Armenia",
            "ao" to "Angola",
            "aq" to "Antarctica",
            "ar" to "Argentina",
            "as" to "American samoa",
            "at" to "Austria",
            "au" to "Australia",
            "aw" to "Aruba",
            "ax" to "Åland islands",
            "az" to "Azerbaijan",
            "ba" to "Bosnia and herzegovina",
            "bb" to "Barbados",
            "bd" to "Bangladesh",
            "be" to "Belgium",
            "bf" to "Burkina faso",
            "bg" to "Bulgaria",
            "bh" to "Bahrain",
            "bi" to "Burundi",
            "bj" to "Benin",
            "bl" to "Saint barthélemy",
            "bm" to "Bermuda",
            "bn" to "Brunei darussalam",
            "bo" to "Bolivia, plurinational state of",
            "bq" to "Bonaire, sint eustatius and saba",
            "br" to "Brazil",
            "bs" to "Bahamas",
            "bt" to "Bhutan",
            "bv" to "Bouvet island",
            "bw" to "Botswana",
            "by" to "Belarus",
            "bz" to "Belize",
            "ca" to "Canada",
            "cc" to "Cocos (keeling) islands",
            "cd" to "Congo, the democratic republic of the",
            "cf" to "Central african republic",
            "cg" to "Congo",
            "ch" to "Switzerland",
            "ci" to "Côte d'ivoire",
            "ck" to "Cook islands",
            "cl" to "Chile",
            "cm" to "Cameroon",
            "cn" to "China",
            "co" to "Colombia",
            "cr" to "Costa rica",
            "cu" to "Cuba",
            "cv" to "Cape verde",
            "cw" to "Curaçao",
            "cx" to "Christmas island",
            "cy" to "Cyprus",
            "cz" to "Czech republic",
            "de" to "Germany",
            "dj" to "Djibouti",
            "dk" to "Denmark",
            "dm" to "Dominica",
            "do" to "Dominican republic",
            "dz" to "Algeria",
            "ec" to "Ecuador",
            "ee" to "Estonia",
            "eg" to "Egypt",
            "eh" to "Western sahara",
            "er" to "Eritrea",
            "es" to "Spain",
            "et" to "Ethiopia",
            "fi" to "Finland",
            "fj" to "Fiji",
            "fk" to "Falkland islands (malvinas)",
            "fm" to "Micronesia, federated states of",
            "fo" to "Faroe islands",
            "fr" to "France",
            "ga" to "Gabon",
            "gb" to "United kingdom",
            "gd" to "Grenada",
            "ge" to "Georgia",
            "gf" to "French guiana",
            "gg" to "Guernsey",
            "gh" to "Ghana",
            "gi" to "Gibraltar",
            "gl" to "Greenland",
            "gm" to "Gambia",
            "gn" to "Guinea",
            "gp" to "Guadeloupe",
            "gq" to "Equatorial guinea",
            "gr" to "Greece",
            "gs" to "South georgia and the south sandwich islands",
            "gt" to "Guatemala",
            "gu" to "Guam",
            "gw" to "Guinea-bissau",
            "gy" to "Guyana",
            "hk" to "Hong kong",
            "hm" to "Heard island and mcdonald islands",
            "hn" to "Honduras",
            "hr" to "Croatia",
            "ht" to "Haiti",
            "hu" to "Hungary",
            "id" to "Indonesia",
            "ie" to "Ireland",
            "il" to "Israel",
            "im" to "Isle of man",
            "in" to "India",
            "io" to "British indian ocean territory",
            "iq" to "Iraq",
            "ir" to "Iran, islamic republic of",
            "is" to "Iceland",
            "it" to "Italy",
            "je" to "Jersey",
            "jm" to "Jamaica",
            "jo" to "Jordan",
            "jp" to "Japan",
            "ke" to "Kenya",
            "kg" to "Kyrgyzstan",
            "kh" to "Cambodia",
            "ki" to "Kiribati",
            "km" to "Comoros",
            "kn" to "Saint kitts and nevis",
            "kp" to "Korea, democratic people\'s republic of",
            "kr" to "Korea, republic of",
            "kw" to "Kuwait",
            "ky" to "Cayman islands",
            "kz" to "Kazakhstan",
            "la" to "Lao people\'s democratic republic",
            "lb" to "Lebanon",
            "lc" to "Saint lucia",
            "li" to "Liechtenstein",
            "lk" to "Sri lanka",
            "lr" to "Liberia",
            "ls" to "Lesotho",
            "lt" to "Lithuania",
            "lu" to "Luxembourg",
            "lv" to "Latvia",
            "ly" to "Libya",
            "ma" to "Morocco",
            "mc" to "Monaco",
            "md" to "Moldova, republic of",
            "me" to "Montenegro",
            "mf" to "Saint martin (french part)",
            "mg" to "Madagascar",
            "mh" to "Marshall islands",
            "mk" to "Macedonia, the former yugoslav republic of",
            "ml" to "Mali",
            "mm" to "Myanmar",
            "mn" to "Mongolia",
            "mo" to "Macao",
            "mp" to "Northern mariana islands",
            "mq" to "Martinique",
            "mr" to "Mauritania",
            "ms" to "Montserrat",
            "mt" to "Malta",
            "mu" to "Mauritius",
            "mv" to "Maldives",
            "mw" to "Malawi",
            "mx" to "Mexico",
            "my" to "Malaysia",
            "mz" to "Mozambique",
            "na" to "Namibia",
            "nc" to "New caledonia",
            "ne" to "Niger",
            "nf" to "Norfolk island",
            "ng" to "Nigeria",
            "ni" to "Nicaragua",
            "nl" to "Netherlands",
            "no" to "Norway",
            "np" to "Nepal",
            "nr" to "Nauru",
            "nu" to "Niue",
            "nz" to "New zealand",
            "om" to "Oman",
            "pa" to "Panama",
            "pe" to "Peru",
            "pf" to "French polynesia",
            "pg" to "Papua new guinea",
            "ph" to "Philippines",
            "pk" to "Pakistan",
            "pl" to "Poland",
            "pm" to "Saint pierre and miquelon",
            "pn" to "Pitcairn",
            "pr" to "Puerto rico",
            "ps" to "Palestine, state of",
            "pt" to "Portugal",
            "pw" to "Palau",
            "py" to "Paraguay",
            "qa" to "Qatar",
            "re" to "Réunion",
            "ro" to "Romania",
            "rs" to "Serbia",
            "ru" to "Russian federation",
            "rw" to "Rwanda",
            "sa" to "Saudi arabia",
            "sb" to "Solomon islands",
            "sc" to "Seychelles",
            "sd" to "Sudan",
            "se" to "Sweden",
            "sg" to "Singapore",
            "sh" to "Saint helena, ascension and tristan da cunha",
            "si" to "Slovenia",
            "sj" to "Svalbard and jan mayen",
            "sk" to "Slovakia",
            "sl" to "Sierra leone",
            "sm" to "San marino",
            "sn" to "Senegal",
            "so" to "Somalia",
            "sr" to "Suriname",
            "ss" to "South sudan",
            "st" to "Sao tome and principe",
            "sv" to "El salvador",
            "sx" to "Sint maarten (dutch part)",
            "sy" to "Syrian arab republic",
            "sz" to "Swaziland",
            "tc" to "Turks and caicos islands",
            "td" to "Chad",
            "tf" to "French southern territories",
            "tg" to "Togo",
            "th" to "Thailand",
            "tj" to "Tajikistan",
            "tk" to "Tokelau",
            "tl" to "Timor-leste",
            "tm" to "Turkmenistan",
            "tn" to "Tunisia",
            "to" to "Tonga",
            "tr" to "Turkey",
            "tt" to "Trinidad and tobago",
            "tv" to "Tuvalu",
            "tw" to "Taiwan, province of china",
            "tz" to "Tanzania, united republic of",
            "ua" to "Ukraine",
            "ug" to "Uganda",
            "um" to "United states minor outlying islands",
            "us" to "United states",
            "uy" to "Uruguay",
            "uz" to "Uzbekistan",
            "va" to "Holy see (vatican city state)",
            "vc" to "Saint vincent and the grenadines",
            "ve" to "Venezuela, bolivarian republic of",
            "vg" to "Virgin islands, british",
            "vi" to "Virgin islands, u.s.",
            "vn" to "Viet nam",
            "vu" to "Vanuatu",
            "wf" to "Wallis and futuna",
            "ws" to "Samoa",
            "ye" to "Yemen",
            "yt" to "Mayotte",
            "za" to "South africa",
            "zm" to "Zambia",
            "zw" to "Zimbabwe"
        )

        /**
         * Maps language codes to the language's name, mostly written in that language's own
         * script. Where a code appears in column 0 of LIST_LANGUAGE, it uses the same spelling
         * here, such as iw, jw, zh-CN and zh-TW, so a column 0 value can be looked up directly. A
         * code without a key, such as pa, yields null from get.
         */
        val mapLanguageCode = mapOf(
            "af" to "Afrikaans",
            "ar" to "عربى",
            "az" to "Azərbaycan",
            "be" to "беларускі",
            "bg" to "български",
            "bn" to "বাঙালি",
            "bs" to "Bosanski",
            "ca" to "Català",
            "ceb" to "Cebuano",
            "cs" to "čeština",
            "cy" to "Cymraeg",
            "da" to "dansk",
            "de" to "Deutsche",
            "el" to "Ελληνικά",
            "en" to "English",
            "eo" to "Esperanto",
            "es" to "Español",
            "et" to "Eesti keel",
            "eu" to "Euskal",
            "fa" to "فارسی",
            "fi" to "Suomalainen",
            "fr" to "français",
            "ga" to "Gaeilge",
            "gl" to "Galego",
            "gu" to "ગુજરાતી",
            "ha" to "Hausa",
            "hi" to "हिंदी",
            "hmn" to "Hmoob",
            "hr" to "Hrvatski",
            "ht" to "Kreyòl Ayisyen",
            "hu" to "Magyar",
            "hy" to "հայերեն",
            "id" to "bahasa Indonesia",
            "ig" to "Igbo",
            "is" to "Íslensku",
            "it" to "italiano",
            "iw" to "עברית",
            "ja" to "日本人",
            "jw" to "Jawa",
            "ka" to "ქართული",
            "kk" to "Қазақша",
            "km" to "ភាសាខ្មែរ",
            "kn" to "ಕನ್ನಡ",
            "ko" to "한국어",
            "la" to "Latine",
            "lo" to "ລາວ",
            "lt" to "Lietuvių",
            "lv" to "Latviešu valoda",
            "ma" to "Punjabi",
            "mg" to "Malagasy",
            "mi" to "Maori",
            "mk" to "Македонски",
            "ml" to "മലയാളം",
            "mn" to "Монгол хэл дээр",
            "mr" to "मराठी",
            "ms" to "Melayu",
            "mt" to "Malti",
            "my" to "မြန်မာ (ဗမာ)",
            "ne" to "नेपाली",
            "nl" to "Nederlands",
            "no" to "norsk",
            "ny" to "Chichewa",
            "pl" to "Polskie",
            "pt" to "Português",
            "ro" to "Română",
            "ru" to "русский",
            "si" to "සිංහල",
            "sk" to "slovenský",
            "sl" to "Slovenščina",
            "so" to "Somali",
            "sq" to "shqiptar",
            "sr" to "Српски",
            "st" to "Sesotho",
            "su" to "Sunda",
            "sv" to "svenska",
            "sw" to "Kiswahili",
            "ta" to "தமிழ்",
            "te" to "తెలుగు",
            "tg" to "Тоҷикӣ",
            "th" to "ไทย",
            "tl" to "Filipino",
            "tr" to "Türk",
            "uk" to "Українська",
            "ur" to "اردو",
            "uz" to "O'zbek",
            "vi" to "Tiếng Việt",
            "yi" to "Yiddish",
            "yo" to "Yorùbá",
            "zh-CN" to "简体中文",
            "zh-TW" to "繁體中文",
            "zu" to "Zulu"
        )

        /**
         * Returns the LIST_LANGUAGE index for a language code, or -1 when none matches. The
         * context is read only in the zh case, where the device configuration picks between the
         * simplified and traditional rows. Matching is exact and case-sensitive, so EN, en-US or
         * an empty string all give -1.
         */
        private fun getPositionCountryByLanguageCode(context: Context, languageCode: String): Int {
            // Stays -1 when nothing below matches; both public callers test for a negative value
            // before indexing the table.
            var position = -1
            // A bare zh has no row, because the table only has zh-CN and zh-TW, so the choice is
            // made from the current locale instead of the scan.
            if (languageCode == "zh") {
                // Only the primary locale of the resources' current configuration is looked at;
                // other locales in the user's list play no part.
                var config = context.resources.configuration
                // Locale.toString yields forms such as zh_CN, zh_TW, or with a script zh_CN_#Hans
                // or zh__#Hant. A string containing CN or Hans picks row 13; anything else, for
                // example zh_HK or zh__#Hant, picks row 14.
                var locale = config.locale.toString()
                // 13 is the zh-CN row, 14 the zh-TW row
                return if (locale.contains("CN") || locale.contains("Hans")) {
                    13
                } else {
                    // A device locale of just zh, with no region or script, contains neither
                    // marker and so also lands on the traditional row.
                    14
                }
            } else if (languageCode == "in") {
                // row of "id" (Indonesian)
                return 37
            }
            // Reached for every code except zh and in, which returned above. Only column 0 is
            // compared, never the tag in column 2, so passing en-US gives -1 even though the
            // English row carries that tag.
            LIST_LANGUAGE.forEach {
                // Plain String equality: the code must match the stored spelling exactly,
                // including hyphen and case, as in zh-CN.
                if (languageCode == it[0]) {
                    // indexOf compares arrays by reference, and each row is its own array, so this
                    // returns the index of this very row; for de that is 27.
                    position = LIST_LANGUAGE.indexOf(it)
                    // return@forEach leaves only the current lambda call, so the scan keeps going
                    // through the remaining rows. Column 0 holds no repeated code, so position
                    // still ends as the single matching index.
                    return@forEach
                }
            }
            // Zero is a valid result (the af row), so callers must test for a negative value, not
            // for zero.
            return position
        }

        /**
         * Takes a language code and returns two strings: the English language name from column 1
         * and the country key from column 3 with its first character upper-cased. For de, row 27
         * gives [German, Germany]. For af it gives [Afrikaans, South_africa], because only the
         * first character changes and the underscore stays. An unknown code returns an empty list,
         * so callers must check the size before reading elements.
         */
        fun getLanguageAndCountryNameByCountryCode(
            context: Context,
            languageCode: String
        ): List<String> {
            // For zh the row depends on the device locale read through context, so the same input
            // can give different results on different devices.
            val position = getPositionCountryByLanguageCode(context, languageCode)
            // Without this guard an unknown code would index the array with -1 and throw
            // ArrayIndexOutOfBoundsException.
            if (position < 0) return emptyList()

            // Locale.ROOT keeps the upper-casing of the first character independent of the device
            // language, so keys starting with i, such as india or italy, come out the same under
            // every locale.
            return listOf(
                LIST_LANGUAGE[position][1],
                LIST_LANGUAGE[position][3].capitalize(Locale.ROOT)
            )
        }

        /**
         * Returns column 2 of the matched row, a locale-style tag such as de-DE for de or in_ID
         * for in. Many rows leave that column empty, so an empty string comes back both for an
         * unknown code and for a known one such as af; the result alone cannot tell the two apart.
         */
        fun getCountryCodeByLanguageCode(
            context: Context,
            languageCode: String
        ): String {
            // Goes through the same lookup as the list method, so zh here also follows the device
            // locale and in maps to the Indonesian row at 37.
            val position = getPositionCountryByLanguageCode(context, languageCode)
            // Same -1 guard as above, giving an empty string instead of an exception on an
            // unmatched code.
            if (position < 0) return ""

            // The tag is returned exactly as stored, with no normalising, so its form is whatever
            // the row holds: fr-CA for fr, in_ID for in, VN for vi.
            return LIST_LANGUAGE[position][2]
        }
    }
}
