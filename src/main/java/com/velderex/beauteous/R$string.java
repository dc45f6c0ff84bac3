package com.velderex.beauteous;

/**
 * Holds the integer resource ID of every string the code refers to by number. Each value packs
 * three fields: the top byte 0x7f is the package, the next byte 0x0b is the resource type, and the
 * low 16 bits are the entry index. The values must match the packaged resource table; the build
 * passes them to aapt2 as stable ids, so a string defined under one of these names gets this
 * number.
 */
public final class R$string {
    
    /** 评论栏在模式 3 下显示的标题：回复评论 */
    public static final int article_comment_reply_title = 0x7f0b0018;
}
