package com.video.cotton.bean

/** The comment list that /api/comment/list answers. */
class CommentList : ArrayList<Comment>()
