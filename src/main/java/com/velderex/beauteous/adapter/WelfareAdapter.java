/*
 * Binds welfare activity rows: each shows the activity photo, a status badge, the article group's
 * title and comment count, and separator lines that depend on the row's position. The status
 * compares the activity's start and end times with currentTime, which setCurrentTime must set
 * before the list is drawn. getView reuses a WelfareViewHolder from the view tag.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.ecommerce.WelfareActivityObject;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import log.Logger;

import java.util.ArrayList;

public class WelfareAdapter extends BaseItemAdapter<LayoutBaseItem> {
    // 系统时间
    private long currentTime;

    /**
     * 构造函数
     *
     * @param context Activity
     * @param items   数据
     */
    public WelfareAdapter(Context context, ArrayList<LayoutBaseItem> items) {
        super(context, items);
    }

    /**
     * Until this is called, currentTime is 0, so any activity with a positive start time shows as
     * not started; the value must use the same unit and clock as getStartTime and getEndTime.
     */
    public void setCurrentTime(long time) {
        currentTime = time;
    }

    /**
     * 获取View数据
     *
     * @param position 位置信息
     * @param view     view
     * @param parent   parent
     * @return 列表项的View
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WelfareViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_community_welfare_activity, parent, false);
            holder = new WelfareViewHolder();
            ViewGroup container = (ViewGroup) view.findViewById(R.id.container);
            holder.image = (MDLDraweeView) view.findViewById(R.id.image);
            holder.statusText = (TextView) view.findViewById(R.id.desc);
            holder.titleText = (TextView) view.findViewById(R.id.tvTitle);
            holder.countText = (TextView) view.findViewById(R.id.comment_count);
            holder.topLine = view.findViewById(R.id.topLine);
            holder.middleLine = view.findViewById(R.id.middleLine);
            holder.bottomLine = view.findViewById(R.id.rawView);
            view.setTag(holder);
        } else {
            holder = (WelfareViewHolder) view.getTag();
        }

        // Each item's object is cast to WelfareActivityObject, so every item in the list must hold
        // that type or null.
        WelfareActivityObject object = (WelfareActivityObject) items.get(position).getmObject();
        if (object != null) {
            ArticleGroupObject groupObject = object.getArticleGroup();
            PicObject picObject = object.getPhoto();
            if (picObject == null) {
                holder.image.clearImage();
            } else {
                // The target box is the full screen width and a third of it, e.g. 1080 by 360 px;
                // BitmapUtil.computeTargetSize derives the final size from it and the photo's own
                // width and height.
                int imageWidth = screenSize.x;
                int imageHeight = imageWidth / 3;
                Point size = BitmapUtil.computeTargetSize(picObject.getW(), picObject.getH(), imageWidth, imageHeight, imageHeight);
                holder.image.setImageSize(size.x, size.y);
                Logger.displayImage(imageWidth, 1, picObject.getUrl(), holder.image);
            }


            // An end flag of 1 overrides the times. Otherwise a start after currentTime means not
            // started, an end after it means running, and anything else means ended. Example:
            // currentTime 100, start 50, end 200 gives running; end 80 gives ended.
            if (object.getIsend() == 1) {
                holder.statusText.setText("已结束");
                holder.statusText.setBackgroundColor(0xcc5b5b5b);
            } else {
                long startTime = object.getStartTime();
                long endTime = object.getEndTime();
                if (startTime > currentTime) {
                    // 未开始
                    holder.statusText.setText("未开始");
                    holder.statusText.setBackgroundColor(0xcc54aefb);
                } else if (endTime > currentTime) {
                    // 进行中
                    holder.statusText.setText("进行中");
                    holder.statusText.setBackgroundColor(0xccff5b60);
                } else {
                    holder.statusText.setText("已结束");
                    holder.statusText.setBackgroundColor(0xcc5b5b5b);
                }
            }

            // The activity must carry an article group with counts, since both are read without
            // checks.
            holder.titleText.setText(groupObject.getTitle());
            holder.countText.setText(context.getString(R.string.welfare_comment_count,
                    groupObject.getArticleGroupNum().getAllCommentNum()));
            // The top line shows only on the first row, the middle line on every row but the last,
            // and the bottom line only on the last; for three rows, row 0 has top and middle, row
            // 1 has middle, and row 2 has bottom.
            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.INVISIBLE);
            }
            holder.middleLine.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.bottomLine.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
        }


        return view;
    }

    protected static class WelfareViewHolder {
        MDLDraweeView image;
        TextView statusText;
        TextView titleText;
        TextView countText;
        View topLine;
        View middleLine;
        View bottomLine;
    }

}
