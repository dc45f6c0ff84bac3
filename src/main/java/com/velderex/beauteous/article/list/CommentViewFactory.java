/*
 * Comment-list view factory created with view type 2, which makes bindCommentReplyItem show floor
 * numbers; it adds a load-more row that shows either a tappable title or a progress indicator.
 */
package com.velderex.beauteous.article.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class CommentViewFactory extends ItemViewFactory {
    public CommentViewFactory(Context context) {
        super(context, 2);
    }

    public View bindMoreItem(ViewGroup parent, View convertView, ListItem item) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.view_load_more_comment, parent, false);
        }

        ImageView progress = (ImageView) view.findViewById(R.id.progress);
        TextView text = (TextView) view.findViewById(R.id.title);
        // item.highlighted selects the loading state: the spinner shows, the title hides and the
        // click listener is removed so the row stops reacting. Otherwise the row is tagged type 25
        // and routed to itemClickListener.
        if (!item.highlighted) {
            progress.setVisibility(View.INVISIBLE);
            text.setVisibility(View.VISIBLE);

            CellTag tag = new CellTag();
            tag.type = 25;
            view.setTag(tag);
            view.setOnClickListener(itemClickListener);
        } else {
            progress.setVisibility(View.VISIBLE);
            text.setVisibility(View.INVISIBLE);
            view.setOnClickListener(null);
        }

        return view;
    }
}
