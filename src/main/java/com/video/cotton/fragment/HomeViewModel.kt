/*
 * Holds home-screen state: fetches the home listing from the network into a lazily created
 * LiveData, and seeds bundled comic and game rules from asset JSON into the local store. The fetch
 * posts either the response or an empty HomeDataList on failure, so observers from getHomeData
 * always get a value. Each rule loader parses its asset's data object as RulesBean and writes the
 * rules only when no stored rules of its type exist.
 */
package com.video.cotton.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.BoxStoreHolder
import com.drake.net.Get
import com.drake.net.cache.CacheMode
import com.drake.net.utils.scopeLife
import com.drake.net.utils.scopeNetLife
import com.video.cotton.App
import com.google.gson.Gson
import com.video.cotton.bean.HomeDataList
import com.video.cotton.bean.RulesBean
import com.video.cotton.model.Api
import org.json.JSONObject

class HomeViewModel : ViewModel() {
    @JvmField
    val homeDataList: Lazy<MutableLiveData<HomeDataList>> = lazy { MutableLiveData<HomeDataList>() }

    fun getHomeData(): MutableLiveData<HomeDataList> {
        return homeDataList.value
    }

    fun getHomeDataList() {
        scopeNetLife {
            val data = Get<HomeDataList>(Api.indexUrl) {
                // Asks the network first and reads the cached copy only if the request fails.
                setCacheMode(CacheMode.REQUEST_THEN_READ)
            }.await()
            homeDataList.value.postValue(data)
        }.catch {
            // On failure an empty list is posted so observers still get a value
            homeDataList.value.postValue(HomeDataList())
        }
    }

    fun getComicRule() {
        scopeLife {
            val dataJson = App.instance.assets.open("comic.json").bufferedReader().use { it.readText() }
            // Only the nested data object is parsed into RulesBean, so the asset must wrap its
            // rule fields under that key; a missing key throws.
            val jObject = JSONObject(dataJson).getJSONObject("data").toString()
            val comicRules = Gson().fromJson(jObject, RulesBean::class.java)
            // Seed the bundled rules only when none of this type are stored yet
            if (BoxStoreHolder.queryRulesByType(2L).isEmpty()) {
                BoxStoreHolder.replaceAllRules(comicRules.rules)
            }
        }
    }

    fun getGameRule() {
        scopeLife {
            val dataJson = App.instance.assets.open("game_rule.json").bufferedReader().use { it.readText() }
            val jObject = JSONObject(dataJson).getJSONObject("data").toString()
            val gameRules = Gson().fromJson(jObject, RulesBean::class.java)
            if (BoxStoreHolder.queryRulesByType(3L).isEmpty()) {
                BoxStoreHolder.replaceAllRules(gameRules.rules)
            }
        }
    }
}
