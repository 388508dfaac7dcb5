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
    var color: String? = null

    @JvmField
    var industry: String? = null

    /** A JSON string holding titleCoverImage and other image addresses. */
    @JvmField
    var detailImage: String? = null

    @Transient
    private var inner: ThemeDtoInner? = null

    /** The images of detailImage (empty when it is missing or no JSON). */
    fun getThemeDtoInner(): ThemeDtoInner {
        inner?.let { return it }
        val parsed = try {
            detailImage?.let { Gson().fromJson(it, ThemeDtoInner::class.java) }
        } catch (e: Exception) {
            null
        } ?: ThemeDtoInner()
        inner = parsed
        return parsed
    }

    /**
     * The images of a template.
     */
    class ThemeDtoInner {
        @JvmField
        var titleCoverImage: String? = null
    }
}
