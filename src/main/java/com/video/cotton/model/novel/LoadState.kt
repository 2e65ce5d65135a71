package com.video.cotton.model.novel

/** The state of a search: running, some results in, all done, failed. */
enum class LoadState { LOADING, LOADED, FINISHED, ERROR }
