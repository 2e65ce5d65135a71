/*
 * Gives one shared access point to the ObjectBox store. Each xxxBox() opens the box for one
 * entity, and the find and query helpers filter on key fields, matching strings case-sensitively.
 * The save helpers update the existing row for a key instead of adding a duplicate, and
 * replaceAllRules swaps a set of rules together with their linked rows. boxStore must be assigned
 * before any of these are called.
 */
package app.data

import com.drake.logcat.LogCat
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBCollectData_
import com.video.cotton.bean.DBContentRule
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.bean.DBDownVideo_
import com.video.cotton.bean.DBHeader
import com.video.cotton.bean.DBHistory
import com.video.cotton.bean.DBHistory_
import com.video.cotton.bean.DBListRule
import com.video.cotton.bean.DBParam
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBRule_
import com.video.cotton.bean.DBSearchRule
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBook_
import com.video.cotton.bean.novel.rule.DBRuleBean
import com.video.cotton.bean.novel.rule.DBRuleBean_
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

object BoxStoreHolder {
    /**
     * Every accessor dereferences this with !!, so a call made before assignment throws
     * NullPointerException.
     */
    var boxStore: BoxStore? = null

    fun ruleBeanBox(): Box<DBRuleBean> = boxStore!!.boxFor(DBRuleBean::class.java)
    fun findRuleBeanByHost(host: String?): DBRuleBean? {
        return ruleBeanBox().query().run {
            equal(DBRuleBean_.host, host, QueryBuilder.StringOrder.CASE_SENSITIVE)
            build()
        }.findFirst()
    }

    fun bookBox2(): Box<DBBook> = boxStore!!.boxFor(DBBook::class.java)
    fun queryBooksByBookId(bookId: String): List<DBBook> {
        return bookBox2().query().run {
            equal(DBBook_.bookId, bookId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            build()
        }.find()
    }

    fun downVideoBox(): Box<DBDownVideo> = boxStore!!.boxFor(DBDownVideo::class.java)

    /** 查询下载视频 */
    fun findDownVideo(id: String, index: Int): DBDownVideo? {
        return downVideoBox().query().run {
            // Download rows are keyed by a combined task id, so id "v9" with index 2 looks up
            // "v9-2".
            equal(DBDownVideo_.taskId, "$id-$index", QueryBuilder.StringOrder.CASE_SENSITIVE)
            build()
        }.findFirst()
    }

    fun collectDataBox(): Box<DBCollectData> = boxStore!!.boxFor(DBCollectData::class.java)

    fun findCollectData(id: String): DBCollectData? {
        return collectDataBox().query().run {
            equal(DBCollectData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            build()
        }.findFirst()
    }

    fun videoDataBox(): Box<DBVideoData> = boxStore!!.boxFor(DBVideoData::class.java)

    fun findVideoData(id: String): DBVideoData? {
        return videoDataBox().query().run {
            equal(DBVideoData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            // Only rows flagged as records match, so a video row with isRecord false is not found
            // here and saveVideoData then puts newData unchanged.
            equal(DBVideoData_.isRecord, true)
            build()
        }.findFirst()
    }

    fun historyBox(): Box<DBHistory> = boxStore!!.boxFor(DBHistory::class.java)
    fun queryHistoryByTag(tag: Int): List<DBHistory> {
        return historyBox().query().run {
            equal(DBHistory_.tag, tag.toLong())
            // Rows are sorted newest first by createTime, and find(0, 10) keeps at most the ten
            // most recent entries.
            orderDesc(DBHistory_.createTime)
            build()
        }.find(0, 10)
    }

    /**
     * Removes every history entry with the given tag.
     */
    fun clearHistoryByTag(tag: Int) = historyBox().query().run {
        equal(DBHistory_.tag, tag.toLong())
        build()
    }.find().forEach { historyBox().remove(it.id) }


    fun ruleBox(): Box<DBRule> = boxStore!!.boxFor(DBRule::class.java)
    fun findRuleByTitle(title: String): DBRule? {
        return ruleBox().query().run {
            equal(DBRule_.title, title, QueryBuilder.StringOrder.CASE_SENSITIVE)
            build()
        }.findFirst()
    }

    fun queryRulesByType(type: Long): List<DBRule> {
        return ruleBox().query().run {
            equal(DBRule_.type, type)
            build()
        }.find()
    }

    fun searchRuleBox(): Box<SearchRuleData> = boxStore!!.boxFor(SearchRuleData::class.java)

    fun saveDownVideo(downVideo: DBDownVideo): Long {
        // An id above 0 means the row was stored before, so the log reads as an update; an id of 0
        // logs as a new download.
        LogCat.e("${if (downVideo.id > 0) "更新下载" else "添加下载"}：${downVideo.title}--${downVideo.seriesName}--${downVideo.stateName}")
        return downVideoBox().put(downVideo)
    }

    /**
     * When a row with the same videoId exists, that old row is stored and newData is dropped apart
     * from its type. With touch, a type of 1 becomes 2 and createTime is refreshed; without touch,
     * the old type is overwritten by newData.type.
     */
    fun saveCollectData(newData: DBCollectData, touch: Boolean): Long {
        val oldData: DBCollectData? = findCollectData(newData.videoId)
        var data = newData
        oldData?.let { data = it.also { oldData ->
            if (touch) {
                oldData.type?.let { if (it == 1) oldData.type = 2 }
                oldData.createTime = System.currentTimeMillis()
            } else {
                oldData.type = newData.type
            }
        }}
        return collectDataBox().put(data)
    }

    fun saveVideoData(newData: DBVideoData, touch: Boolean): Long {
        val oldData: DBVideoData? = findVideoData(newData.videoId)
        var data = newData
        oldData?.let { data = it.also { oldData ->
            if (touch) {
                oldData.type?.let { if (it == 1) oldData.type = 2 }
                oldData.createTime = System.currentTimeMillis()
            } else {
                oldData.type = newData.type
            }
            // Unlike collect data, the series and playback position always follow newData,
            // whichever branch ran above.
            oldData.seriesName = newData.seriesName
            oldData.seriesIndex = newData.seriesIndex
            oldData.playTime = newData.playTime
            oldData.duration = newData.duration
        }}
        return videoDataBox().put(data)
    }

    /**
     * Works as an upsert keyed on key plus tag: a repeated key reuses its row and only moves
     * createTime forward, which lifts it to the top of queryHistoryByTag.
     */
    fun saveHistory(key: String, tag: Int) {
        val db = historyBox().query().run {
            equal(DBHistory_.key, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
            equal(DBHistory_.tag, tag.toLong())
            build()
        }.findFirst()
        historyBox().put((db ?: DBHistory()).apply {
            this.key = key
            this.tag = tag
            this.createTime = System.currentTimeMillis()
        })
    }

    /**
     * Replaces the stored rules of the types [rules] hold (with their linked rows); rules of other
     * types stay.
     */
    fun replaceAllRules(rules: List<DBRule>) {
        // Each distinct type is queried once, so rules of types 1, 1 and 3 clear only the stored
        // rules of types 1 and 3.
        val old = rules.map { it.type }.toSet().flatMap { queryRulesByType(it) }
        old.forEach { r ->
            r.listRule.target?.let { boxStore!!.boxFor(DBListRule::class.java).remove(it.id) }
            r.contentRule.target?.let { boxStore!!.boxFor(DBContentRule::class.java).remove(it.id) }
            r.searchRule.target?.let { s ->
                boxStore!!.boxFor(DBHeader::class.java).remove(s.headersRule.toList())
                boxStore!!.boxFor(DBParam::class.java).remove(s.paramsRule.toList())
                boxStore!!.boxFor(DBSearchRule::class.java).remove(s.id)
            }
        }
        ruleBox().remove(old)
        // The plain list_rule, search_rule and content_rule fields are copied into the relation
        // fields so that the single put below stores each rule with its linked rows.
        rules.forEach {
            it.listRule.target = it.list_rule
            it.searchRule.target = it.search_rule
            it.contentRule.target = it.content_rule
            it.search_rule.headersRule.addAll(it.search_rule.headers)
            it.search_rule.paramsRule.addAll(it.search_rule.params)
        }
        ruleBox().put(rules)
    }
}
