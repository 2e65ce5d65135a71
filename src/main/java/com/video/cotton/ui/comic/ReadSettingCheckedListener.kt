/*
 * Switches the comic list between sideways and downward scrolling when a reading-direction radio
 * button is picked.
 */
package com.video.cotton.ui.comic

import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.video.cotton.databinding.ActivityReadComicBinding

/** The reading direction: the second option pages sideways, any other scrolls down. */
class ReadSettingCheckedListener(private val binding: ActivityReadComicBinding) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The option is found by its child position, not its id, and index 1 picks horizontal; if
        // the list's layout manager is not linear, nothing changes.
        val index = group.indexOfChild(group.findViewById(checkedId))
        (binding.rvContent.layoutManager as? LinearLayoutManager)?.orientation =
            if (index == 1) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
    }
}
