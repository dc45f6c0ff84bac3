/*
 * Variant of the article group loader that builds page URLs from a {pn} template and inherits
 * everything else.
 */
package com.velderex.beauteous.presenter;

import android.content.Context;

public class TemplateArticleListLoader extends ArticleGroupListLoader {

    public TemplateArticleListLoader(Context context) {
        super(context);
    }

    // 把 url 中的 {pn} 替换为页码
    @Override
    protected String buildUrl(int pageNumber) {
        // For example, list?p={pn} at page 2 gives list?p=2; a URL without {pn} yields an empty
        // string.
        if (url.contains("{pn}")) {
            return url.replaceAll("\\{pn\\}", String.valueOf(pageNumber));
        } else {
            return "";
        }
    }
}
