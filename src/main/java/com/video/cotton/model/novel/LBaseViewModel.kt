/*
 * Base AndroidViewModel that is itself a CoroutineScope, backed by its own MainScope, which
 * onCleared cancels. execute starts a Coroutine through Coroutine.factory, running on
 * viewModelScope and the IO dispatcher unless told otherwise.
 */
package com.video.cotton.model.novel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.core.engine.coroutine.Coroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

open class LBaseViewModel(application: Application) : AndroidViewModel(application),
    CoroutineScope {

    val scope: CoroutineScope = MainScope()

    /**
     * Coroutines launched directly on this view model use the MainScope held in scope, so they
     * stop when onCleared cancels it.
     */
    final override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    val contextLazy = lazy {
        getApplication<Application>()
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * The scope parameter defaults to viewModelScope, not the scope field, so work started here is
     * cancelled with the ViewModel's own scope rather than by the cancel in onCleared.
     */
    fun execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Any?,
    ): Coroutine<Any?> {
        return Coroutine.factory.create(
            scope = scope,
            context = context,
            block = { block() },
        )
    }
}
