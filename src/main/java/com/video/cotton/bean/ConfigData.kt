/*
 * Models a settings payload as nested mutable data classes in which every property has a default,
 * so any level can be built with no arguments and absent values stay as empty strings, zeros,
 * empty lists or fresh nested objects. ConfigData groups ad, distributor, incentive timing,
 * notice, parsing and hot-search sections, while Ncgcjrule nests game rules down to per-request
 * headers and parameters.
 */
package com.video.cotton.bean

import java.io.Serializable

/**
 * Being a data class, copy() is shallow: the nested objects and ArrayLists are shared between an
 * instance and its copies, so mutating one shows in the other.
 */
data class ConfigData(
    var adscofnig: Adscofnig = Adscofnig(),
    var danmu_status: Int = 0,//弹幕开关
    var distributor: Distributor = Distributor(),
    var motivate: Motivate = Motivate(),
    var notice: Notice = Notice(),
    var parsing: ArrayList<Parse> = ArrayList(),
    var search_hot: ArrayList<SearchHot> = arrayListOf(),
    var contactus: String = "",
    var errorMsg: String = "",
    var domain_up_ver: Int = 0,
    var vod_detail_notice: String = "",//视频详情文字公告
) {
    /**
     * Unlike the other counters, the two episode thresholds default to 1 rather than 0, so a
     * missing value does not land in the 0 case noted on duanju_jiesuo.
     */
    data class Adscofnig(
        var ads_code_config: AdsCodeConfig = AdsCodeConfig(),
        var plug_in_ads: Int = 0,// 插屏广告开关
        var duanju_plug_in_ads: Int = 0,// 开关
        var video_plug_in_ads: Int = 0,//开关
        var tp_plug_in_ads: Int = 0,//开关
        var all_ad_switch: Int = 0,
        var openscreen_ad_switch: Int = 0,
        var push_novelcartoon_time: Long = 0,//发送消息间隔 毫秒
        var dm_ads_switch: Int = 0,//请求弹幕中间显示广告
        var csj_duanju_switch: Int = 0,// 原生模版段剧开关
        var duanju_jiesuo: Int = 1,//段剧看第几集解锁; // 0-不解锁
        var duanju_mianfei: Int = 1//段剧第几集开始需要看广告
    ) {
        /**
         * Every code defaults to an empty string, so an absent code and a blank one look the same
         * to callers.
         */
        data class AdsCodeConfig(
            var appId: String = "",
            var appKey: String = "",
            var banner: String = "",
            var draw: String = "",
            var interstitial: String = "",
            var native: String = "",
            var reward: String = "",
            var splash: String = ""
        )
    }

    data class Distributor(
        var data: String = "",
        var validity: Long = 0
    )

    data class Motivate(
        var motivate_down_time: Int = 0,
        var motivate_feedback_time: Int = 0,
        var motivate_game_time: Int = 0
    )

    /**
     * notice_status is a String, not an Int like the other switches, so checks on it must compare
     * text.
     */
    data class Notice(
        var notice_content: String = "",
        var notice_id: String = "",
        var notice_status: String = ""
    )

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * renaming fields breaks reading previously serialized instances.
     */
    data class SearchHot(
        var keyid: Int = 0,
        var sort_order: Int = 0,
        var sub_title: String = "",
        var title: String = "",
        var vid: Int = 0
    ): Serializable

    /**
     * cartoon and novel default to a bare Any(), which equals only itself, so two default
     * Ncgcjrule instances are never equal.
     */
    data class Ncgcjrule(
        var cartoon: Any = Any(),
        var game: Game = Game(),
        var novel: Any = Any()
    ) {
        data class Game(
            var rule: List<Rule> = listOf(),
            var version: Long = 0
        ) {
            data class Rule(
                var author_rule: String = "",
                var charset: String = "",
                var content_rule: String = "",
                var description_rule: String = "",
                var detailPrefix: String = "",
                var host: String = "",
                var imgPrefix: String = "",
                var isReferer: Boolean = false,
                var linkPrefix: String = "",
                var list_rule: ListRule = ListRule(),
                var name_rule: String = "",
                var page_rule: String = "",//总页数
                var pic_rule: String = "",//封面图片
                var search_rule: SearchRule = SearchRule(),
                var sort: Int = 0,
                var title: String = "",
                var type: Int = 0
            ) {
                data class ListRule(
                    var pos: Int = 0,
                    var ruleHref: String = "",
                    var ruleLabel: String = "",
                    var ruleTitle: String = "",//名字
                    var sort: Boolean = false
                )

                /**
                 * Headers and params are kept as Lists of key/value pairs, so their order and any
                 * duplicate keys are preserved.
                 */
                data class SearchRule(
                    var headers: List<Header> = listOf(),
                    var page: String = "",
                    var pagePos: Int = 0,
                    var params: List<Param> = listOf(),
                    var reqCharset: String = "",
                    var reqType: String = "",//请求类型 get
                    var ruleLinkList: String = "",
                    var url: String = ""
                ) {
                    data class Header(
                        var headKey: String = "",
                        var headValue: String = ""
                    )
                    data class Param(
                        var paramsKey: String = "",
                        var paramsValue: String = ""
                    )
                }
            }
        }
    }
}
