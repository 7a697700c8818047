/*
 * Keeps the app's supported UI languages and turns the stored language code into a Locale for
 * resources. The code lives in UserManager. initAppLanguage fills it from the system locale on
 * first run, and applyLanguage maps it to a Locale, makes that the JVM default and returns a
 * Context whose resources use it. getStringForCurrentLanguage resolves a single string in that
 * language against the application context without changing any configuration. Unknown or missing
 * codes fall back to English throughout.
 */
package com.quasalor.ugphone.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import com.quasalor.ugphone.App
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.ui.bean.CountryVo
import java.util.ArrayList
import java.util.Locale

object LocalUtils {
    /**
     * These short codes are what UserManager stores. Some are not ISO language tags (cn, cht, jp,
     * ind), so each one is mapped to a Locale explicitly in the when blocks below.
     */
    const val codeEn: String = "en"
    const val codeCn: String = "cn"
    const val codeCht: String = "cht"
    const val codeJp: String = "jp"
    const val codeTh: String = "th"
    const val codeVi: String = "vi"
    const val codePt: String = "pt"
    const val codeKo: String = "ko"
    const val codeInd: String = "ind"
    const val codeEs: String = "es"
    const val codeDe: String = "de"
    const val codeFr: String = "fr"
    const val codeAr: String = "ar"
    const val codeRu: String = "ru"
    const val codeTr: String = "tr"
    const val codeBn: String = "bn"
    const val codePl: String = "pl"
    const val codeIt: String = "it"

    /**
     * getCountries returns this same list, so a caller that modifies it changes what every later
     * lookup here sees.
     */
    private val countries: ArrayList<CountryVo> = ArrayList()

    init {
        countries.add(CountryVo(codeEn, "English", ""))
        countries.add(CountryVo(codeCn, "简体中文", ""))
        countries.add(CountryVo(codeCht, "繁體中文", ""))
        countries.add(CountryVo(codeJp, "日本語", ""))
        countries.add(CountryVo(codeTh, "ไทย", ""))
        countries.add(CountryVo(codeVi, "Tiếng Việt", ""))
        countries.add(CountryVo(codePt, "Português", ""))
        countries.add(CountryVo(codeKo, "한국어", ""))
        countries.add(CountryVo(codeEs, "Español", ""))
        countries.add(CountryVo(codeInd, "Indonesia", ""))
        countries.add(CountryVo(codeDe, "German", ""))
        countries.add(CountryVo(codeFr, "French", ""))
        countries.add(CountryVo(codeAr, "Arabic", ""))
        countries.add(CountryVo(codeRu, "Russian", ""))
        countries.add(CountryVo(codeTr, "Turkish", ""))
        countries.add(CountryVo(codeBn, "Bengali", ""))
        countries.add(CountryVo(codePl, "Polish", ""))
        countries.add(CountryVo(codeIt, "Italian", ""))
    }
    /**
     * 获取国际化列表
     */
    fun getCountries(): MutableList<CountryVo> {
        return countries
    }

    /**
     * 获取当前选择的语言代码
     */
    fun getCurrentLanguageCode(): String {
        // A stored code that is not in countries, for example xx, falls back to en instead of
        // being returned.
        val lang = UserManager.getInstance().getLang() ?: codeEn
        countries.forEach { country ->
            if (country.code == lang)
                return country.code
        }
        return codeEn
    }

    /**
     * 获取当前选择的语言名称
     */
    fun getCurrentLanguageName(): String {
        // Returns the native display name, for example 简体中文 for cn; an unknown code gives English.
        val lang = UserManager.getInstance().getLang() ?: codeEn
        countries.forEach { country ->
            if (country.code == lang)
                return country.name
        }
        return "English"
    }

    /**
     * From API 24 the configuration holds a locale list whose first entry is the primary locale;
     * older versions expose a single locale.
     */
    fun getLocaleFromResources(res: Resources): Locale? {
        val config = res.configuration
        val systemLocale: Locale? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
        return systemLocale
    }

    /**
     * 获取当前语言的国际化字符串
     * @param id 字符串ID值
     */
    @Suppress("DEPRECATION")
    fun getStringForCurrentLanguage(id: Int): String {
        val lang = UserManager.getInstance().getLang() ?: codeEn
        // Mirrors the mapping in applyLanguage, so a new code has to be added to both; ind maps to
        // in, the legacy code Java uses for Indonesian.
        val locale: Locale = when (lang) {
            codeEn -> {
                Locale.ENGLISH
            }

            codeCn -> {
                Locale.SIMPLIFIED_CHINESE
            }

            codeCht -> {
                Locale.TRADITIONAL_CHINESE
            }

            codeJp -> {
                Locale.JAPAN
            }

            codeTh -> {
                Locale("th")
            }

            codeVi -> {
                Locale("vi")
            }

            codePt -> {
                Locale("pt")
            }

            codeKo -> {
                Locale("ko")
            }

            codeEs -> {
                Locale("es")
            }

            codeInd -> {
                Locale("in")
            }

            codeDe -> {
                Locale("de")
            }

            codeFr -> {
                Locale("fr")
            }

            codeAr -> {
                Locale("ar")
            }

            codeRu -> {
                Locale("ru")
            }

            codeTr -> {
                Locale("tr")
            }

            codeBn -> {
                Locale("bn")
            }

            codePl -> {
                Locale("pl")
            }

            codeIt -> {
                Locale("it")
            }

            else -> {
                Locale.ENGLISH
            }
        }
        // Strings are resolved against the application, not the caller's context.
        val activity: Context = App.instance
        // createConfigurationContext yields a separate context, so the application's own
        // configuration and the default Locale stay unchanged.
        return getLocalizedStringInContext(activity, id, locale)
    }

    @Suppress("DEPRECATION")
    private fun getResourceStringForLocale(context: Context, id: Int, targetLocale: Locale): String {
        val res: Resources = context.resources
        val am: AssetManager = res.assets
        val dm: DisplayMetrics = res.displayMetrics
        val conf = Configuration(res.configuration)
        Locale.setDefault(targetLocale)
        conf.locale = targetLocale
        val targetRes = Resources(am, dm, conf)
        val string = targetRes.getString(id)
        Resources(am, dm, res.configuration)
        return string
    }

    /**
     * Builds a short-lived context with only the locale changed, so density and the other settings
     * of context still apply to the lookup.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun getLocalizedStringInContext(context: Context, id: Int, locale: Locale): String {
        val conf = Configuration(context.resources.configuration)
        conf.setLocale(locale)
        val localizedContext = context.createConfigurationContext(conf)
        return localizedContext.resources.getString(id)
    }

    /**
     * Resources.getSystem reports the device locale, which no app-context locale override made by
     * applyLanguage affects.
     */
    fun getSystemLocale(): Locale {
        val systemLocale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0] else Resources.getSystem().configuration.locale
        return systemLocale
    }

    @Suppress("DEPRECATION")
    fun initAppLanguage(context: Context): Context {
        var language: String = UserManager.getInstance().getLang()
        // Detection runs only while no language is stored; once setLang saves a code, later
        // launches use that choice.
        if (language.isEmpty()) {
            val systemLocale = getSystemLocale()
            LogUtil.debug(LocalUtils::class.java.simpleName, "系统语言${systemLocale.language}")
            LogUtil.debug(LocalUtils::class.java.simpleName, "系统城市${systemLocale.country}")
            // Country checks come first, so zh_TW, zh_HK and zh_MO give cht and zh_CN gives cn,
            // and Thai is chosen by the TH country only. Locale.ENGLISH and Locale.JAPAN match
            // only a bare en and exactly ja_JP. en_US still ends as en through the final else,
            // while ja with another country or none also falls through to en.
            language = if (systemLocale.country == "TW" || systemLocale.country == "HK" || systemLocale.country == "MO") codeCht
            else if (systemLocale.country == "CN") codeCn
            else if (systemLocale == Locale.ENGLISH) codeEn
            else if (systemLocale == Locale.JAPAN) codeJp
            else if (systemLocale.country == "TH") codeTh
            else if (systemLocale.language == codeVi) codeVi
            else if (systemLocale.language == codePt) codePt
            else if (systemLocale.language == codeKo) codeKo
            else if (systemLocale.language == "in") codeInd
            else if (systemLocale.language == codeEs) codeEs
            else if (systemLocale.language == codeDe) codeDe
            else if (systemLocale.language == codeFr) codeFr
            else if (systemLocale.language == codeAr) codeAr
            else if (systemLocale.language == codeRu) codeRu
            else if (systemLocale.language == codeTr) codeTr
            else if (systemLocale.language == codeBn) codeBn
            else if (systemLocale.language == codePl) codePl
            else if (systemLocale.language == codeIt) codeIt
            else codeEn
            UserManager.getInstance().setLang(language)
        }
        LogUtil.error(LocalUtils::class.java.simpleName, "initAppLanguage>>>> ${UserManager.getInstance().getLang()}")
        // applyLanguage writes the code back through setLang, so the stored value ends up the same
        // as the one just read.
        return applyLanguage(context, UserManager.getInstance().getLang())
    }

    /**
     * 应用国家语言
     * @param context 需要修改语言的上下文
     * @param language 语言
     */
    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context, language: String?): Context {
        // A null or unrecognised code selects English.
        val locale: Locale = when (language) {
            codeEn -> {
                Locale.ENGLISH
            }

            codeCn -> {
                Locale.SIMPLIFIED_CHINESE
            }

            codeCht -> {
                Locale.TRADITIONAL_CHINESE
            }

            codeJp -> {
                Locale.JAPAN
            }

            codeTh -> {
                Locale("th")
            }

            codeVi -> {
                Locale("vi")
            }

            codePt -> {
                Locale("pt")
            }

            codeKo -> {
                Locale("ko")
            }

            codeInd -> {
                Locale("in")
            }

            codeEs -> {
                Locale("es")
            }

            codeDe -> {
                Locale("de")
            }

            codeFr -> {
                Locale("fr")
            }

            codeAr -> {
                Locale("ar")
            }

            codeRu -> {
                Locale("ru")
            }

            codeTr -> {
                Locale("tr")
            }

            codeBn -> {
                Locale("bn")
            }

            codePl -> {
                Locale("pl")
            }

            codeIt -> {
                Locale("it")
            }

            else -> {
                Locale.ENGLISH
            }
        }
        // This sets the process-wide default, which also changes default-locale formatting
        // elsewhere in the app, such as String.format and dates.
        Locale.setDefault(locale)

        val resources: Resources = context.resources

        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // The passed context is not modified; only the returned context resolves resources in the
        // new locale, so callers have to use it.
        val ncontext = context.createConfigurationContext(configuration)
        // The code is saved exactly as given, so an unknown code such as xx is stored unchanged
        // while English is shown; null stores en.
        UserManager.getInstance().setLang(language ?: codeEn)
        return ncontext
    }
}
