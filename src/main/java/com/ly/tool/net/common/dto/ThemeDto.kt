package com.ly.tool.net.common.dto

import com.google.gson.Gson

/**
 * A template of the PPT service's template list.
 */
class ThemeDto {
    @JvmField
    var templateIndexId: String? = null

    @JvmField
    var style: String? = null

    @JvmField
    var industry: String? = null

    /** JSON holding titleCoverImage and other image addresses. */
    @JvmField
    var detailImage: String? = null

    fun getThemeDtoInner(): ThemeDtoInner = try {
        Gson().fromJson(detailImage, ThemeDtoInner::class.java)
    } catch (e: Exception) {
        null
    } ?: ThemeDtoInner()

    class ThemeDtoInner {
        @JvmField
        var titleCoverImage: String? = null
    }
}
