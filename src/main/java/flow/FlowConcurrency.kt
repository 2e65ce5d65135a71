package flow

import util.systemProp

object FlowConcurrency {

    @JvmField
    val index: Int

    init {
        // The property, or 16 when unset, becomes the value above
        index = systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
