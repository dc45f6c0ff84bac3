/*
 * Binds a list of article drafts to list rows. Each row shows the title and body only when they
 * are not blank. When a draft has images, the row also shows a square thumbnail of the first image
 * and a badge with the image count. Thumbnail size is a third of the display width, measured once
 * in the constructor. Rows reuse their child views through a holder kept in the row's tag. Each
 * tappable view gets the shared click listener plus an ArticleItemTag holding the tap kind and row
 * position, so one listener can tell which row and which control was tapped.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.List;

public class ArticleDraftAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; a null list reports zero rows.
	 */
	List<ArticleDraftInfo> drafts;
	
	Context context;
	View.OnClickListener itemClickListener;
	/**
	 * Fallback thumbnail edge in pixels, kept only when the window service is unavailable;
	 * otherwise the constructor replaces it with a third of the display width.
	 */
	int thumbnailSize = 300;
	
	public ArticleDraftAdapter(Context context, List<ArticleDraftInfo> dataset) {
		this.drafts = dataset;
		this.context = context;
		
		Point size = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (null != wm) {
			wm.getDefaultDisplay().getSize(size);
			// Example: on a display 1080 pixels wide the thumbnail edge becomes 360 pixels.
			thumbnailSize = size.x / 3;
		}
	}
	
	/**
	 * Rows already bound keep the listener they were given (null if none), so set this before the
	 * list is shown or rebind afterwards.
	 */
	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		if (null != drafts) {
			return drafts.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleDraftInfo draft = drafts.get(position);
		ArticleViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout attributes are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_article_draft, null);
			holder = new ArticleViewHolder();
			holder.contentView = (TextView)convertView.findViewById(R.id.text_content);
			holder.titleView = (TextView)convertView.findViewById(R.id.text_title);
			holder.itemView = (View)convertView.findViewById(R.id.layout_content);
			holder.imageView = (MDLDraweeView)convertView.findViewById(R.id.imgview_pic);
			holder.badgeView = convertView.findViewById(R.id.badge_view);
			holder.countView = (TextView)convertView.findViewById(R.id.text_badgecount);
			// The holder is kept as the tag so later binds of this recycled row skip the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder)convertView.getTag();
		}
		
		String title = draft.getTitle();
		// A title that is only whitespace counts as empty and hides the view, so a recycled row
		// never keeps showing an earlier draft's title.
		if (null != title && !TextUtils.isEmpty(title.trim())) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(title);
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		String content = draft.getContent();
		if (null != content && !TextUtils.isEmpty(content.trim())) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(content);
		} else {
			holder.contentView.setVisibility(View.GONE);
		}
		
		List<ImageBean> images = draft.getImages();
		
		// Type 1 marks a tap on the delete control and type 2 a tap on the thumbnail. The tag is renewed
		// on every bind so a recycled view never reports an old position.
		holder.itemView.setTag(new ArticleItemTag(1, position));
		holder.itemView.setOnClickListener(itemClickListener);
		
		// Only the first image is shown while the badge gives the total; for example, three images
		// show the first picture and the count 3.
		if (images != null && !images.isEmpty()) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.VISIBLE);
			holder.badgeView.setVisibility(View.VISIBLE);
			
			int quantity = images.size();
			holder.countView.setText("" + quantity);
			holder.imageView.setImageSize(thumbnailSize, thumbnailSize);
			holder.imageView.loadUri(BitmapUtil.toFileUri(images.get(0).getImagePath()));
			holder.imageView.setTag(new ArticleItemTag(2, position));
			holder.imageView.setOnClickListener(itemClickListener);
		} else {
			holder.imageView.setVisibility(View.GONE);
			holder.countView.setVisibility(View.GONE);
			holder.badgeView.setVisibility(View.GONE);
			// Clearing the listener stops a recycled row from reporting a thumbnail tap with the
			// tag left from an earlier draft.
			holder.imageView.setOnClickListener(null);
		}
		
		return convertView;
	}
	
	/**
	 * Caches one row's child views; built once per inflated row and reused on every later bind of
	 * that row.
	 */
	class ArticleViewHolder {
		TextView titleView;
		TextView contentView;
		View itemView;
		MDLDraweeView imageView;
		TextView countView;
		View badgeView;
	}
	
	/**
	 * Tag put on clickable views: type tells which control was tapped and position is the row
	 * index at bind time.
	 */
	public static class ArticleItemTag {
		public int type;
		public int position;
		
		public ArticleItemTag(int type, int position) {
			this.type = type;
			this.position = position;
		}
	}
}
