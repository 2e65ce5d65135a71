/*
 * Browses external storage as a list of FileTxtBean entries, opening folders and toggling
 * selection on files not marked local. Opening a folder pushes the current list, path and scroll
 * offset onto a FileStack. navigateBack pops that entry and hands the saved list back through
 * sysReset, and the sysLocalBean observer then redraws the list and reapplies the saved scroll.
 * The shared LocalViewModel loads folders and can ask for a step back through localBack.
 */
package com.video.cotton.ui.novel.local

import android.os.Environment
import com.drake.brv.listener.throttleClick
import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineLazyFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.video.cotton.bean.novel.FileTxtBean
import com.video.cotton.databinding.FragmentSystemBinding
import com.wandou.plan.xczj.R
import util.FileStack

class SystemFragment : EngineLazyFragment<FragmentSystemBinding>(R.layout.fragment_system) {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[LocalViewModel::class.java]
    }

    /**
     * Starting folder. navigateBack compares restored paths against it to clear viewModel.scanned
     * once the root is reached again.
     */
    private var rootFile = Environment.getExternalStorageDirectory()
    private val fileStack by lazy {
        FileStack()
    }
    /**
     * Holds the list currently shown. It is saved into stack entries and passed to setSysSelCount,
     * so it is replaced in step with the adapter models.
     */
    private var fileList = mutableListOf<FileTxtBean>()
    /**
     * Pending scroll distance that the next sysLocalBean emission applies once and then zeroes.
     * Opening a folder sets it to 0, so the new folder starts unscrolled.
     */
    private var scrollOffset = 0;

    override fun initView() {

        with(binding) {


            text = rootFile.toString()

            sysRecycler.linear().setup {

                addType<FileTxtBean> { R.layout.file_txt_item }

                onClick(com.wandou.plan.xczj.R.id.item) {

                    val model = getModel<FileTxtBean>()

                    model.mFile?.let {
                        if (it.isDirectory) {
                            val entry = FileStack.Entry()
                            entry.files = fileList
                            entry.path = text
                            // Captured before the child loads, so going back can return to the
                            // same place in the parent list.
                            entry.scroll =
                                sysRecycler.computeVerticalScrollOffset()
                            scrollOffset = 0
                            fileStack.push(entry)
                            // Marks that browsing is below the root. navigateBack sets it false
                            // when the restored path is the root.
                            viewModel.scanned = true
                            text = it.absolutePath
                            viewModel.getFileList(it)
                            return@let
                        }

                        if (!model.isLocal) {
                            viewModel.setSysSelCount(fileList, modelPosition, !model.fileCheck)
                        } else {
                            // Local entries are not toggled.
                            model.mFile
                        }

                    }

                }
            }

            viewModel.sysLocalBean.observe(viewLifecycleOwner) {
                fileList = it.list
                sysRecycler.models = fileList
                // Applies an offset restored by navigateBack. For example, a saved 480 scrolls the
                // restored list down 480 pixels, while a freshly opened folder gets 0.
                sysRecycler.scrollBy(0, scrollOffset)
                scrollOffset = 0
            }

            viewModel.localBack.observe(viewLifecycleOwner) {
                navigateBack()
            }

            upSys.throttleClick {
                navigateBack()
            }
        }

    }

    // Restores the previous directory, its list and scroll position from the stack
    private fun FragmentSystemBinding.navigateBack() {
        // When pop yields null, nothing changes.
        fileStack.pop()?.let {
            text = it.path
            scrollOffset = it.scroll
            viewModel.sysReset(it.files)

            // A null saved path leaves scanned as it was.
            it.path?.let { str ->
                viewModel.scanned = str != rootFile.absolutePath
            }

        }
    }

    override fun onPostInit() {
        viewModel.getFileList(rootFile)
    }

}
