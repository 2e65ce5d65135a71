/*
 * Serves two editor-action cases with one listener, chosen by type. Type 0 applies a number typed
 * into the barrage popup as a limit, and any other type runs a search on the search-book screen.
 * The binding and owner are cast per type, so they must be passed as a matching pair.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.core.video.databinding.PopupBarrageBinding;
import com.core.video.help.PlayerInitializer;
import com.core.video.videocontroller.BaseVideoController;
import com.core.video.videocontroller.StandardVideoController;
import com.core.video.weight.BarragePopup;
import com.drake.tooltip.ToastKt;
import com.lxj.xpopup.util.KeyboardUtils;
import com.video.cotton.databinding.ActivitySearchBookBinding;
import com.video.cotton.ui.novel.search.SearchBookActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final ViewDataBinding binding;
    public final Object owner;

    public EditorActionListener(ViewDataBinding binding, Object owner, int type) {
        this.type = type;
        this.binding = binding;
        this.owner = owner;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                PopupBarrageBinding popupBinding = (PopupBarrageBinding) this.binding;
                BarragePopup popup = (BarragePopup) this.owner;
                int i2 = BarragePopup.defaultIndex;
                Objects.requireNonNull(popupBinding, "$this_apply");
                Objects.requireNonNull(popup, "this$0");
                boolean z = true;
                // 6: IME "done" action
                if (i == 6) {
                    popupBinding.focusView.requestFocus();
                    KeyboardUtils.hideSoftInput(popupBinding.numberEt);
                    Integer limit = StringsKt.toIntOrNull(String.valueOf(popupBinding.numberEt.getText()));
                    // Text that is empty or not a whole number gives 0; for example "25" sets the
                    // limit to 25 and "abc" sets it to 0.
                    int intValue = limit != null ? limit.intValue() : 0;
                    PlayerInitializer.Danmu.INSTANCE.setLimit(intValue);
                    // The new limit is stored first, so the popup's state update runs after the
                    // value has changed.
                    popup.updateLimitState();
                    BaseVideoController videoController = popup.videoController;
                    // With no controller only the stored limit and popup state change; a
                    // controller that is present is cast to StandardVideoController, so any other
                    // subclass would throw.
                    if (videoController != null) {
                        ((StandardVideoController) videoController).updateDanmuLimit();
                    }
                } else {
                    z = false;
                }
                // True only for action 6, telling the text view the action was consumed.
                return z;
            default:
                ActivitySearchBookBinding searchBinding = (ActivitySearchBookBinding) this.binding;
                SearchBookActivity activity = (SearchBookActivity) this.owner;
                Objects.requireNonNull(searchBinding, "$this_apply");
                Objects.requireNonNull(activity, "this$0");
                // 3: IME "search" action
                if (i == 3) {
                    String obj = searchBinding.searchInput.getText().toString();
                    if (obj.length() > 0) {
                        activity.performSearch(obj);
                    } else {
                        ToastKt.toast("请输入搜索内容");
                    }
                }
                // This branch returns false in every case, so the text view's default action
                // handling still runs.
                return false;
        }
    }
}
