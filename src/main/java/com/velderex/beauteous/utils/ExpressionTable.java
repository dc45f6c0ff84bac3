/*
 * Emoticon table kept as two index-aligned arrays of drawable ids and bracketed names. A static
 * initializer builds from them the name-to-id map that AppUtils uses to replace tokens with
 * images. The two page builders split the first 40 entries into two pages of 20, each with a
 * trailing delete item. Entry i of one array must stay paired with entry i of the other, and both
 * need at least 40 entries.
 */
package com.velderex.beauteous.utils;

import com.qiyukf.unicorn.R;

import java.util.HashMap;

public class ExpressionTable {
    /**
     * Drawable ids in the same order as faceNames; the trailing comment on each entry gives its
     * token.
     */
    public static int[] faceResIds = {
            R.drawable.face_smile, // [微笑]
            R.drawable.face_hah, // [狂笑]
            R.drawable.face_kiss, // [亲亲]
            R.drawable.face_crazy, // [抓狂]
            R.drawable.face_shy, // [害羞]
            R.drawable.face_ogle, // [抛媚眼]
            R.drawable.face_titter, // [偷笑]
            R.drawable.face_poor, // [可怜]
            R.drawable.face_adore, // [仰慕]
            R.drawable.face_bye, // [再见]
            R.drawable.face_comfort, // [安慰]
            R.drawable.face_clap, // [鼓掌]
            R.drawable.face_cool, // [酷]
            R.drawable.face_sad, // [委屈]
            R.drawable.face_cry, // [大哭]
            R.drawable.face_dizzy, // [晕]
            R.drawable.face_tear, // [流泪]
            R.drawable.face_smug, // [臭美]
            R.drawable.face_trick, // [奸笑]
            R.drawable.face_queen, // [女王]
            R.drawable.face_joke, // [扮鬼脸]
            R.drawable.face_tooth, // [呲牙]
            R.drawable.face_angry, // [发脾气]
            R.drawable.face_awkward, // [尴尬]
            R.drawable.face_fear, // [惊恐]
            R.drawable.face_pray, // [祈祷]
            R.drawable.face_query, // [疑问]
            R.drawable.face_bad, // [衰]
            R.drawable.face_sweat, // [流汗]
            R.drawable.face_curl, // [撇嘴]
            R.drawable.face_struggle, // [奋斗加油]
            R.drawable.face_hug, // [拥抱]
            R.drawable.face_gift, // [礼物]
            R.drawable.face_sick, // [吃药恢复]
            R.drawable.face_handshake, // [握手]
            R.drawable.face_powerful, // [强]
            R.drawable.face_weak, // [弱]
            R.drawable.face_seduce, // [勾引]
            R.drawable.face_rose, // [玫瑰]
            R.drawable.face_happy, // [高兴得转圈]
    };

    /**
     * Full token strings, brackets included, used as map keys, so a lookup must match the whole
     * bracketed text exactly.
     */
    public static String[] faceNames = {
            "[微笑]",
            "[狂笑]",
            "[亲亲]",
            "[抓狂]",
            "[害羞]",
            "[抛媚眼]",
            "[偷笑]",
            "[可怜]",
            "[仰慕]",
            "[再见]",
            "[安慰]",
            "[鼓掌]",
            "[酷]",
            "[委屈]",
            "[大哭]",
            "[晕]",
            "[流泪]",
            "[臭美]",
            "[奸笑]",
            "[女王]",
            "[扮鬼脸]",
            "[呲牙]",
            "[发脾气]",
            "[尴尬]",
            "[惊恐]",
            "[祈祷]",
            "[疑问]",
            "[衰]",
            "[流汗]",
            "[撇嘴]",
            "[奋斗加油]",
            "[拥抱]",
            "[礼物]",
            "[吃药恢复]",
            "[握手]",
            "[强]",
            "[弱]",
            "[勾引]",
            "[玫瑰]",
            "[高兴得转圈]",
    };

    /**
     * Filled once at class load. It is a public, mutable and unsynchronized HashMap.
     */
    public static HashMap<String, Integer> facekey2Res;

    static {
        facekey2Res = new HashMap<String, Integer>();
        int i = 0;
        // Pairs entries by position. If faceNames were longer than faceResIds, class
        // initialisation would throw ArrayIndexOutOfBoundsException; extra ids are ignored, and a
        // duplicate name keeps the later id.
        for (String name: faceNames) {
            facekey2Res.put( name, faceResIds[i++] );
        }
    }

    /**
     * Pairs a drawable id with its token text for one page cell.
     */
    public static class ExpressionItem {
        public int resId;
        public String text;

        public ExpressionItem(int resId, String text) {
            this.resId = resId;
            this.text = text;
        }
    }

    public static ExpressionItem[] getFirstPageItems() {
        // 21 cells: entries 0 to 19, plus a delete cell at index 20 that uses the delete button
        // selector and the "[delete]" marker text.
        ExpressionItem[] faces = new ExpressionItem[21];

        for (int i = 0; i < 20; ++i) {
            faces[i] = new ExpressionItem(faceResIds[i], faceNames[i]);
        }

        faces[20] = new ExpressionItem(R.drawable.btn_expression_delete_selector, "[delete]");

        return faces;
    }

    public static ExpressionItem[] getSecondPageItems() {
        ExpressionItem[] faces = new ExpressionItem[21];
        int count = 20;

        for (int i = 0; i < count; ++i) {
            // Offset by 20, so this page shows entries 20 to 39, which is the rest of the 40-entry
            // table. Entries added beyond 40 would reach neither page.
            faces[i] = new ExpressionItem(faceResIds[i + count], faceNames[i + count]);
        }

        faces[count] = new ExpressionItem(R.drawable.btn_expression_delete_selector, "[delete]");

        return faces;
    }
}
