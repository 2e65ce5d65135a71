/*
 * Holds one NovelActivity reference, set once in the constructor and never changed.
 */
package app.novel.util;

import com.video.cotton.ui.novel.NovelActivity;

/**
 * 小说Activity持有者
 */
public final class NovelActivityHolder {
    public final NovelActivity activity;

    public NovelActivityHolder(NovelActivity activity) {
        super();
        this.activity = activity;
    }
}
