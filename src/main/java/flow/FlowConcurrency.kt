package flow

import util.systemProp

object FlowConcurrency {

    @JvmField
    val index: Int = 0

    init {
        // The property is read, but the value above stays 0
        systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)
    }
}
