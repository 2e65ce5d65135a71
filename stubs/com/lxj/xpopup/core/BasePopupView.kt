// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry): a popup shown as a
// view over the activity's window. show() puts it on the activity's content (or decor) view, builds
// popupImplView from getImplLayoutId() and calls onCreate() once, then onShow(); dismiss() takes it
// off again and calls onDismiss(). Outside taps and back presses dismiss it as popupInfo says; its back
// handler follows the activity's lifecycle and is added after the activity's own, so the top popup
// takes back first.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.min

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()
    lateinit var popupImplView: View
        private set
    var isShow = false
        private set

    val activity: Activity
        get() {
            var c = context
            while (c !is Activity) c = (c as ContextWrapper).baseContext
            return c
        }

    /** Holds popupImplView; sized by getPopupWidth/Height, capped by getMaxWidth/Height. */
    protected val popupContentContainer: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()))
    }
    private var created = false
    private var imeHeight = 0
    private var backCallback: OnBackPressedCallback? = null

    init {
        popupContentContainer.isClickable = true
        setOnClickListener { if (popupInfo.isDismissOnTouchOutside) dismiss() }
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val h = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (h != imeHeight) {
                imeHeight = h
                if ((popupContentContainer.layoutParams as? LayoutParams)?.gravity == Gravity.BOTTOM)
                    popupContentContainer.translationY = -h.toFloat()
                onKeyboardHeightChanged(h)
            }
            insets
        }
    }

    open fun getImplLayoutId(): Int = 0
    open fun getMaxWidth(): Int = 0
    open fun getMaxHeight(): Int = 0
    open fun getPopupWidth(): Int = 0
    open fun getPopupHeight(): Int = 0
    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}
    open fun onKeyboardHeightChanged(height: Int) {}

    /** Where and how large the content sits in the window; set by the popup kinds. */
    protected abstract fun contentParams(): LayoutParams

    protected fun params(defaultWidth: Int, defaultHeight: Int, gravity: Int) = LayoutParams(
        getPopupWidth().takeIf { it > 0 } ?: defaultWidth, getPopupHeight().takeIf { it > 0 } ?: defaultHeight, gravity
    )

    /** The popup's own view; inflated from getImplLayoutId() unless a popup builds it in code. */
    protected open fun createImplView(): View =
        LayoutInflater.from(context).inflate(getImplLayoutId(), popupContentContainer, false)

    open fun show(): BasePopupView {
        if (isShow) return this
        val callback = popupInfo.xPopupCallback
        val firstShow = !created
        if (firstShow) {
            popupImplView = createImplView()
            popupContentContainer.addView(popupImplView)
            addView(popupContentContainer)
            created = true
        }
        popupContentContainer.layoutParams = contentParams()
        setBackgroundColor(if (popupInfo.hasShadowBg) 0x7F000000 else 0)
        val act = activity
        val host = (if (popupInfo.hasStatusBar && popupInfo.hasNavigationBar)
            act.findViewById<View>(android.R.id.content) else act.window.decorView) as ViewGroup
        host.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShow = true
        if (act is ComponentActivity) backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (popupInfo.xPopupCallback?.onBackPressed(this@BasePopupView) != true && popupInfo.isDismissOnBackPressed) dismiss()
            }
        }.also { act.onBackPressedDispatcher.addCallback(act, it) }
        if (firstShow) {
            onCreate()
            callback?.onCreated(this)
        }
        callback?.beforeShow(this)
        onShow()
        callback?.onShow(this)
        return this
    }

    open fun dismiss() {
        if (!isShow) return
        isShow = false
        popupInfo.xPopupCallback?.beforeDismiss(this)
        backCallback?.remove()
        backCallback = null
        (parent as? ViewGroup)?.removeView(this)
        if (popupInfo.isDestroyOnDismiss) {
            popupContentContainer.removeAllViews()
            removeAllViews()
            created = false
        }
        onDismiss()
        popupInfo.xPopupCallback?.onDismiss(this)
    }

    private fun cap(spec: Int, max: Int): Int {
        if (max <= 0) return spec
        val mode = MeasureSpec.getMode(spec)
        val size = if (mode == MeasureSpec.UNSPECIFIED) max else min(MeasureSpec.getSize(spec), max)
        return MeasureSpec.makeMeasureSpec(size, if (mode == MeasureSpec.EXACTLY) mode else MeasureSpec.AT_MOST)
    }
}
