/*
 * Binds a list of article groups to list rows, each showing the group's first photo as a cover,
 * its title and an article count. The constructor reads the display size once into screenSize, and
 * getView passes a third of that width as the cover bounds. Rows are recycled: the first binding
 * of a row stores an ArticleViewHolder as the view's tag, so later bindings skip the view lookups.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;
import common.core.app.log.Logger;

import java.util.ArrayList;

public class ArticleGroupAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<ArticleGroupObject> groups;

    /**
     * Display size in pixels, filled once in the constructor and read by getView for cover sizing.
     */
    protected Point screenSize;

    public ArticleGroupAdapter2(Context context, ArrayList<ArticleGroupObject> groups) {
        this.context = context;
        this.groups = groups;

        screenSize = new Point();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView, which index groups directly, are
        // never asked for a row of it.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ArticleViewHolder {
        public MDLDraweeView imageView;
        public TextView titleText;
        public TextView countText;
        
        /**
         * Looks up the cover, title and count views once per inflated row so recycled rows reuse
         * them.
         */
        public static ArticleViewHolder create(View view) {
            ArticleViewHolder holder = new ArticleViewHolder();
            
            view.findViewById(R.id.container);
            holder.imageView = (MDLDraweeView) view.findViewById(R.id.group_cover);
            holder.titleText = (TextView) view.findViewById(R.id.group_title);
            holder.countText = (TextView) view.findViewById(R.id.text_count);
            
            view.findViewById(R.id.viewLevel5);
            
            return holder;
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the row keep its layout
            // parameters while the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_group, parent, false);
            holder = ArticleViewHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        ArticleGroupObject group = groups.get(position);
        // A null entry leaves a recycled row showing whatever it was last bound to.
        if (group != null) {
            {
                ArrayList<PicObject> photoes = group.getPhotoes();
                // getPhotoes must not return null; an empty list shows the placeholder instead of
                // loading a cover.
                if (!photoes.isEmpty()) {
                    PicObject photo = photoes.get(0);
                    // Both bounds are a third of the screen width, e.g. 1080 px gives 360 by 360,
                    // with the photo's own width and height passed alongside.
                    int dimW = screenSize.x / 3;
                    Point dimension = BitmapUtil.computeTargetSize(photo.getW(), photo.getH(), screenSize.x, dimW, dimW);
                    holder.imageView.setImageSize(dimension.x, dimension.y);

                    String url = photo.getUrl();
                    Logger.loadImage(screenSize.x, 1, url, holder.imageView);
                }
                else {
                    holder.imageView.showPlaceholder();
                }
            }
            holder.titleText.setText(group.getTitle());
            // getArticleGroupNum must be non-null; its article count fills the string_article_num
            // format.
            holder.countText.setText(context.getString(R.string.string_article_num, group.getArticleGroupNum().getArticleNum()));
        }
        
        return convertView;

    }

}
