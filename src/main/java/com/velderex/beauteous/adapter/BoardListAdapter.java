/*
 * Binds a ListView of board rows that mixes section headers (type 0) with board cards (type 1),
 * using the context, items, screen size and click listener that it takes from BaseItemAdapter.
 * Each row type inflates its own layout once and keeps a holder in the view tag so recycled views
 * skip findViewById. Cards size their cover to a third of the screen width, tag their container
 * with the board object and set the shared listener. Before returning the view, each card shows
 * either its top or its bottom divider, chosen by whether the next row is another card, a header
 * or nothing.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.BoardItemObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.BoardListLayoutItem;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.util.ArrayList;

public class BoardListAdapter extends BaseItemAdapter<BoardListLayoutItem> {


    public BoardListAdapter(Context context, ArrayList<BoardListLayoutItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutBaseItem<BoardItemObject> layoutBaseItem = items.get(position);
        int type = layoutBaseItem.getType();
        // The type picks the layout; the cast from getTag assumes a recycled view was inflated for
        // the same type, and any type other than 0 or 1 returns convertView unbound.
        switch (type) {
            case 0:
                BoardHeaderHolder boardHeaderHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_board_list_header, parent, false);
                    boardHeaderHolder = BoardHeaderHolder.bind(view);
                    view.setTag(boardHeaderHolder);
                } else {
                    boardHeaderHolder = (BoardHeaderHolder) view.getTag();
                }
                // Headers only show the group title; the header row carries no board object.
                BoardListLayoutItem item = items.get(position);
                boardHeaderHolder.titleView.setText(item.getGroupTitle());
                break;
            case 1:
                BoardCardHolder cardHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_choice_card, parent, false);
                    cardHolder = BoardCardHolder.bind(view);
                    view.setTag(cardHolder);
                } else {
                    cardHolder = (BoardCardHolder) view.getTag();
                }
                // A card with no board object keeps whatever the recycled view last showed.
                BoardItemObject choiceCard = items.get(position).getmObject();
                if (choiceCard != null) {
                    PicObject photo = choiceCard.getPhoto();
                    if (photo != null) {
                        // Same sizing as the grid cells: with a 1080 px screen the box is 360 x
                        // 360 and computeTargetSize fits the photo into it.
                        int imageSize = screenSize.x / 3;
                        Point target = BitmapUtil.computeTargetSize(photo.getW(), photo.getH(), screenSize.x, imageSize, imageSize);
                        cardHolder.image.setImageSize(target.x, target.y);
                        Logger.loadImage(screenSize.x, 1, photo.getUrl(), cardHolder.image);
                    } else {
                        cardHolder.image.showPlaceholder();
                    }
                    cardHolder.titleView.setText(choiceCard.getName());
                    // The tag is set even without a listener, so a listener attached later still
                    // finds the board on the container.
                    cardHolder.container.setTag(new ActionTag(1, -1, choiceCard));
                    if (clickListener != null) {
                        cardHolder.container.setOnClickListener(clickListener);
                    }
                    // The divider depends on the next row: for [header, card, card, header, card],
                    // position 1 is followed by a card and shows its top line, position 2 is
                    // followed by a header and shows its bottom line, and position 4, being last,
                    // shows its bottom line.
                    if (position < getCount() - 1) {
                        if (items.get(position + 1).getType() != 0) {
                            cardHolder.bottomLine.setVisibility(View.INVISIBLE);
                            cardHolder.topLine.setVisibility(View.VISIBLE);
                        } else {
                            cardHolder.bottomLine.setVisibility(View.VISIBLE);
                            cardHolder.topLine.setVisibility(View.INVISIBLE);
                        }
                    } else if (position == (getCount() - 1)) {
                        cardHolder.bottomLine.setVisibility(View.VISIBLE);
                        cardHolder.topLine.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Declares three view types to the recycler; getView binds types 0 and 1.
        return 3;
    }

    private static class BoardHeaderHolder {

        TextView titleView;

        /**
         * Looks the title up once so the holder can be stored in the view tag and reused on
         * recycle.
         */
        public static BoardHeaderHolder bind(View container) {
            BoardHeaderHolder instance = new BoardHeaderHolder();
            instance.titleView = (TextView) container.findViewById(R.id.board_header_title);
            return instance;
        }
    }

    private static class BoardCardHolder {

        private MDLDraweeView image;

        private TextView titleView;

        private ViewGroup container;

        private View bottomLine;

        private View topLine;

        /**
         * Finds the container, image, title and both divider lines once; getView then toggles the
         * dividers on every bind.
         */
        public static BoardCardHolder bind(View container) {
            BoardCardHolder instance = new BoardCardHolder();
            instance.container = (ViewGroup) container.findViewById(R.id.container);
            instance.image = (MDLDraweeView) container.findViewById(R.id.choice_image);
            instance.titleView = (TextView) container.findViewById(R.id.choice_title);
            instance.topLine = container.findViewById(R.id.top_line);
            instance.bottomLine = container.findViewById(R.id.bottom_line);
            return instance;
        }
    }
}
