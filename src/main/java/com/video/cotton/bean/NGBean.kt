/*
 * Holds banners and named content sections, each section with its own models; every property has a
 * default, so any of these classes can be built with no arguments.
 */
package com.video.cotton.bean

data class NGBean(
    val banners: List<Banner> = emptyList(),
    val contents: List<Content> = emptyList(),
) {

    /**
     * Here ad and type are var, so they can change after construction; type defaults to 1.
     */
    data class Banner(
        val blurb: String = "",
        val class_name: String = "",
        val pic: String = "",
        val sub_title: String = "",
        val title: String = "",
        val url: String = "",
        var ad: Any? = null,
        var type: Int = 1
    )

    data class Content(
        val modelName: String = "",
        val modelType: Int = 0,
        val models: List<Model> = emptyList()
    ) {
        data class Model(
            val blurb: String = "",
            val class_name: String = "",
            val pic: String = "",
            val sub_title: String = "",
            val title: String = "",
            val type: Int = 0,
            val url: String = "",
            var ad: Any? = null
        )
    }
}
