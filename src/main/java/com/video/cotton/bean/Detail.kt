/*
 * Holds one video's details and the playback selection within it: which source (player), which
 * episode and which parse entry. The three index fields are the only selection state. The getters
 * derive the current items from those indices, reset an out-of-range source or episode index to 0,
 * and rewrite every item's select flag so only the chosen one is marked. Episode getters go
 * through curPlayer, so the source index is resolved first. nextSeries moves the episode index and
 * undoes the move when it runs past the list.
 */
package com.video.cotton.bean

import android.graphics.Color
import com.drake.logcat.LogCat
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.appendSpan
import com.drake.tooltip.toast

data class Detail(
        val area: List<String> = emptyList(),
        val actors: List<String> = emptyList(),
        val director: List<String> = emptyList(),
        val id: Int = 0,
        val pic: String = "",
        val players: List<Player> = emptyList(),
        val score: String = "",
        val year: String = "",
        val title: String = "",
        val blurb: String = "",
        val type_name: String = "",
        var type_id_1: Int = 0,
        var advert_switch:String = "off",
) {
    var parseIndex = 0
    var sourceIndex = 0
    var seriesIndex = 0

    val hasParse: Boolean
        get() = parseIndex < curPlayer.parseList.size

    val hasSeries: Boolean
        get() = seriesIndex < curPlayer.datas.size

    val hasSource: Boolean
        get() = sourceIndex < players.size

    /**
     * Resets an out-of-range sourceIndex to 0 and flags only the matching player as selected. When
     * players is empty it returns a new Player().
     */
    val curPlayer: Player
        get() {
            if (!hasSource) sourceIndex = 0
            var player = Player()
            for ((i, p) in players.withIndex()) {
                if (i == sourceIndex) {
                    p.selectSource = true
                    player = p
                } else p.selectSource = false
            }
            return player
        }

    val curSeries: SeriesData
        get() {
            // The episode index is checked against the current source's list, so a source switch
            // can send it back to the first episode.
            if (!this.hasSeries) this.seriesIndex = 0
            return curPlayer.datas[seriesIndex]
        }
    val curParse: Parse?
        get() {
            // Unlike the source and episode indices, an out-of-range parseIndex is not reset; the
            // result is simply null.
            var parse: Parse? = null
            if (hasParse) {
                parse = Parse()
                for ((i, p) in curPlayer.parseList.withIndex()) {
                    if (i == parseIndex) {
                        p.selectParse = true
                        parse = p
                    } else p.selectParse = false
                }
            }
            return parse
        }

    /**
     * 返回分集列表，选中激活
     */
    val seriesList: List<SeriesData>
        get() {
            for ((i, d) in curPlayer.datas.withIndex()) {
                d.select = if (i == this.seriesIndex) true else false
            }
            return curPlayer.datas
        }

    val seriesName: String?
        get() {
            return curSeries.text
        }

    val mActor: String
        get() {
            return "演员：" + (if (this.actors.isNotEmpty()) this.actors.joinToString(",") else "不详")
        }

    val mDirector: String
        get() {
            return "导演：" + (if (this.director.isNotEmpty()) this.director.joinToString(",") else "不详")
        }
    val tag: String
        get() {
            // For example, year "2020", type_name "电影" and area ["中国","香港"] give "2020/电影/中国/香港".
            // An empty area gives "2020/电影".
            val area1 = if (area.isNotEmpty()) "/${area.joinToString("/")}" else ""
            return "$year/$type_name$area1"
        }

    val flagName: CharSequence
        get() {
            val mArea = area.firstOrNull() ?: "未知"
            return "".appendSpan(score, ColorSpan(Color.parseColor("#FF7833")))
                .appendSpan(mArea)
        }

    val isShort: Boolean
        get() {
            return type_id_1 == 46
        }

    /**
     * 切换到指定剧集（小于 0 时切到下一集），切换成功返回 true
     */
    fun nextSeries(seriesIndex: Int = -1):Boolean {
        // Asking for the episode already playing shows a toast and changes nothing.
        if (this.seriesIndex == seriesIndex) {
            toast("正在播放当前集")
            return false
        }
        if (seriesIndex >= 0) {
            this.seriesIndex = seriesIndex
        } else {
            this.seriesIndex += 1
        }
        if (hasSeries) {
            for ((i, d) in curPlayer.datas.withIndex()) d.select =
                    i == this.seriesIndex
            LogCat.e("换集：${this.seriesIndex}")
            return true
        } else {
            // Past the end, the index steps back one. With 3 episodes, nextSeries() from 2 tries 3
            // and returns to 2. An explicit index of 10 leaves seriesIndex at 9.
            this.seriesIndex -= 1
            toast("没有下一集了")
        }
        return false
    }
}
