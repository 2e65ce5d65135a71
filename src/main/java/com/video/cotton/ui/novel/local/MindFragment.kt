/*
 * Shows a list of text-file entries from a LocalViewModel scoped to the activity, which
 * SystemFragment also obtains. Tapping an entry not marked local toggles its selection. The list
 * redraws whenever scanLocalBean emits, and onPostInit requests that data through getTextList.
 */
package com.video.cotton.ui.novel.local

import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineLazyFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.video.cotton.bean.novel.FileTxtBean
import com.video.cotton.databinding.FragmentMindBinding
import com.wandou.plan.xczj.R

class MindFragment : EngineLazyFragment<FragmentMindBinding>(R.layout.fragment_mind) {
    /**
     * Scoped to the activity, so each fragment asking the same activity gets one shared
     * LocalViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[LocalViewModel::class.java]
    }


    override fun initView() {

        with(binding) {

            txtRecycler.linear().setup {

                addType<FileTxtBean> { R.layout.file_txt_item }

                onClick(com.wandou.plan.xczj.R.id.item) {
                    val model = getModel<FileTxtBean>()
                    // Taps on entries with isLocal set do nothing. Other entries send their
                    // adapter position and the inverse of fileCheck.
                    if (!model.isLocal) {
                        viewModel.setSelCount(modelPosition, !model.fileCheck)
                    }
                }
            }

            viewModel.scanLocalBean.observe(viewLifecycleOwner) {
                txtRecycler.models = it.list
            }
        }

    }

    override fun onPostInit() {
        viewModel.getTextList()
    }

}
