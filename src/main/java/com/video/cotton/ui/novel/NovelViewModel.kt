/*
 * Loads novel site parsing rules from a bundled asset into ObjectBox, and builds a book's chapter
 * list with the stored rule for its host. loadNovelRule replaces every stored DBRuleBean with
 * copies of the rules in the JSON. parseChapter finds a rule only if one is already stored for
 * that host, reports progress as status codes through a callback, and posts the filled book on
 * chapterBook.
 */
package com.video.cotton.ui.novel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.google.gson.Gson
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.rule.DBRuleBean
import com.video.cotton.bean.novel.rule.DBRuleBean_
import com.video.cotton.bean.novel.rule.RuleBean
import com.video.cotton.model.novel.BookList
import com.video.cotton.model.novel.LBaseViewModel
import io.objectbox.query.QueryBuilder
import app.data.BoxStoreHolder
import app.util.HttpHelper

class NovelViewModel(application: Application) :
    LBaseViewModel(application) {
    /**
     * Receives the book once parseChapter has found at least one chapter for it.
     */
    val chapterBook: MutableLiveData<DBBook?> by lazy { MutableLiveData() }

    /**
     * crelater gets 2 when no rule matches the host or the task errors, 4 when no chapters were
     * parsed, 5 on success, and 1 from onFinally.
     */
    fun parseChapter(dbBook: DBBook, crelater: (Int) -> Unit) {
        val task = execute {
            val host = HttpHelper.getHost(dbBook.bookUrl)
            // The host must match exactly, case included, and only the first match is used if
            // several rules share a host.
            val ruleBean = BoxStoreHolder.boxStore!!.boxFor(DBRuleBean::class.java).query()
                .equal(DBRuleBean_.host, host, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
            if (ruleBean == null) {
                crelater(2)
                return@execute null
            }
            // The check below reads dbBook.chapters afterwards, so parsing is expected to fill the
            // book passed in.
            BookList.parseChapters(this, dbBook, ruleBean, null)
            if (dbBook.chapters.isEmpty()) {
                crelater(4)
                return@execute null
            }
            withMain {
                crelater(5)
                chapterBook.postValue(dbBook)
            }
        }
        task.onError { crelater(2) }
        task.onFinally { crelater(1) }
    }

    fun loadNovelRule() {
        scopeLife {
            // The asset is read on the IO dispatcher and fully into one string.
            val json = withIO { getApplication<Application>().assets.open("novel_rule.json").bufferedReader().use { it.readText() } }
            val ruleBean = Gson().fromJson(json, RuleBean::class.java)
            // Any other code leaves the stored rules as they are.
            if (ruleBean.code == 200) {
                // Clearing first keeps a repeated load from storing duplicate rules.
                BoxStoreHolder.boxStore!!.boxFor(DBRuleBean::class.java).removeAll()
                for (element in ruleBean.rules) {

                    // This shadows the outer ruleBean; each rule is copied field by field into a
                    // new entity and stored with its own put.
                    val ruleBean = DBRuleBean()
                    ruleBean.threads = element.threads
                    ruleBean.isDetailPrefix = element.isDetailPrefix
                    ruleBean.host = element.host
                    ruleBean.isreferer = element.isreferer
                    ruleBean.offc = element.offc
                    ruleBean.title = element.title
                    ruleBean.zyid = element.zyid
                    ruleBean.author_rule = element.author_rule
                    ruleBean.charset = element.charset
                    ruleBean.content_rule = element.content_rule
                    ruleBean.description_rule = element.description_rule
                    ruleBean.listpage_rule = element.listpage_rule
                    ruleBean.list_rule = element.list_rule
                    ruleBean.name_rule = element.name_rule
                    ruleBean.pctowap_rule = element.pctowap_rule
                    ruleBean.pic_rule = element.pic_rule
                    ruleBean.resultImgPrefix = element.resultImgPrefix
                    ruleBean.resultLinkPrefix = element.resultLinkPrefix
                    ruleBean.search_rule = element.search_rule
                    ruleBean.waptopc_rule = element.waptopc_rule
                    BoxStoreHolder.boxStore!!.boxFor(DBRuleBean::class.java).put(ruleBean)

                }
            }
        }
    }
}
