/*
 * Builds the details page's dev tool menu by mapping each label to an action. Selecting a label
 * wraps the callback argument in a PendingResult and runs the matching action.
 */
package com.video.cotton.fragment

import com.drake.debugkit.DevTool
import devconsole.PendingResult

class DevToolConfig(private val fragment: DetailsFragment) : (DevTool) -> Unit {

    override fun invoke(devTool: DevTool) {
        devTool.apply {
            mapOf("域名列表" to DevDomainListAction, "当前域名" to DevCurrentDomainAction, "加密key" to DevKeyAction,
                "请求数据" to DevRequestAction, "响应数据" to DevResponseAction, "错误" to DevErrorAction(this@DevToolConfig.fragment),
                "关闭" to DevCloseAction).forEach { (name, action) -> function(name) { action(PendingResult(it)) } }
        }
    }

}
