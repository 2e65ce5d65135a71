package com.video.cotton.fragment

import com.drake.debugkit.DevTool

/**
 * Only the error entry needs the fragment; the other entries are stateless objects.
 */
class DevToolConfig(private val fragment: DetailsFragment) : (DevTool) -> Unit {

    override fun invoke(devTool: DevTool) {
        devTool.apply {
            a("域名列表", DevDomainListAction)
            a("当前域名", DevCurrentDomainAction)
            a("加密key", DevKeyAction)
            a("请求数据", DevRequestAction)
            a("响应数据", DevResponseAction)
            a("错误", DevErrorAction(fragment))
            a("关闭", DevCloseAction)
        }
    }

}
