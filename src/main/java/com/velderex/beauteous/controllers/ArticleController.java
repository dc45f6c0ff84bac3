package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velderex.beauteous.R;
import com.velderex.beauteous.datamodels.ItemObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfo;
import com.velderex.beauteous.datamodels.database.ArticleDraftInfoDao;
import com.velderex.beauteous.datamodels.database.DaoMaster;
import com.velderex.beauteous.datamodels.database.DaoSession;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.json.AppUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 本地文章草稿（数据库 Article_DB）及文章相关缓存。草稿的图片不是数据库字段，以 JSON 存在 toSendPics 中，
 * 读出时还原到 images。
 */
public class ArticleController {

	/**
	 * Opens the draft database; the caller closes it with close(session).
	 */
	protected static DaoSession openSession(Context context) {
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "Article_DB", null);
		return new DaoMaster(helper.getWritableDatabase()).newSession();
	}

	protected static void close(DaoSession session) {
		session.getDatabase().close();
	}

	/**
	 * Creates the draft database ahead of its first use.
	 */
	public static synchronized void initCache(Context context) {
		close(openSession(context));
	}

	/**
	 * Drops the comment drafts kept in memory.
	 */
	public static void clearCache(Context context) {
		WriteCommentDraftController.clearAll();
	}

	public static void onLogout(Activity activity) {
		clearCache(activity);
	}

	/**
	 * All drafts of the user, the last edited first.
	 */
	public static synchronized List<ArticleDraftInfo> getDrafts(Context context, long userId) {
		DaoSession session = openSession(context);
		try {
			QueryBuilder<ArticleDraftInfo> builder = session.queryBuilder(ArticleDraftInfo.class);
			builder.where(ArticleDraftInfoDao.Properties.UserId.eq(userId));
			builder.orderDesc(ArticleDraftInfoDao.Properties.LastEditTime);
			return readImages(builder.list());
		} finally {
			close(session);
		}
	}

	public static synchronized int getDraftCount(Context context, long userId) {
		DaoSession session = openSession(context);
		try {
			QueryBuilder<ArticleDraftInfo> builder = session.queryBuilder(ArticleDraftInfo.class);
			builder.where(ArticleDraftInfoDao.Properties.UserId.eq(userId));
			return (int) builder.count();
		} finally {
			close(session);
		}
	}

	/**
	 * The user's drafts for one article group (gid 0 for a new group).
	 */
	public static synchronized List<ArticleDraftInfo> queryDrafts(Context context, long userId, Long gid) {
		DaoSession session = openSession(context);
		try {
			QueryBuilder<ArticleDraftInfo> builder = session.queryBuilder(ArticleDraftInfo.class);
			builder.where(ArticleDraftInfoDao.Properties.UserId.eq(userId), ArticleDraftInfoDao.Properties.Gid.eq(gid));
			builder.orderDesc(ArticleDraftInfoDao.Properties.LastEditTime);
			return readImages(builder.list());
		} finally {
			close(session);
		}
	}

	/**
	 * Stores a new draft for the logged-in user and returns its id. A null gid is stored as 0.
	 */
	public static synchronized long insertDraft(Context context, ArticleDraftInfo draft) {
		int now = (int) (System.currentTimeMillis() / 1000);
		UserInfoObject userInfo = new UserInfoStore(context).getUserInfo();
		draft.setUserId(userInfo == null ? 0L : userInfo.getUserid());
		if (draft.getGid() == null) {
			draft.setGid(0L);
		}
		draft.setCreateTime(now);
		draft.setLastEditTime(now);
		writeImages(draft);
		DaoSession session = openSession(context);
		try {
			return session.insert(draft);
		} finally {
			close(session);
		}
	}

	public static synchronized void updateDraft(Context context, ArticleDraftInfo draft) {
		draft.setLastEditTime((int) (System.currentTimeMillis() / 1000));
		writeImages(draft);
		DaoSession session = openSession(context);
		try {
			session.update(draft);
		} finally {
			close(session);
		}
	}

	public static synchronized void deleteDraft(Context context, ArticleDraftInfo draft) {
		DaoSession session = openSession(context);
		try {
			session.delete(draft);
		} finally {
			close(session);
		}
	}

	public static synchronized void deleteDrafts(Context context, List<ArticleDraftInfo> drafts) {
		DaoSession session = openSession(context);
		try {
			for (ArticleDraftInfo draft : drafts) {
				session.delete(draft);
			}
		} finally {
			close(session);
		}
	}

	/**
	 * 日记标题：项目名 + 术后第几天（手术当天为第 1 天）。
	 */
	public static String buildCourseTitle(Context context, String operationItem, int operationTime, int recordTime) {
		int days = com.velderex.beauteous.utils.AppUtils.daysBetween(operationTime, recordTime);
		return context.getString(R.string.beautify_floor_item_title, operationItem, days + 1);
	}

	/**
	 * Item names joined by commas, e.g. "A,B".
	 */
	public static String getOperationItemStr(ArrayList<ItemObject> items) {
		StringBuilder names = new StringBuilder();
		if (items != null) {
			for (ItemObject item : items) {
				if (names.length() > 0) {
					names.append(",");
				}
				names.append(item.getItemName());
			}
		}
		return names.toString();
	}

	/**
	 * True only the first time a draft is saved on leaving: the explanatory dialog shows once. The
	 * flag is committed at once, so it is stored before the dialog appears.
	 */
	public static boolean shouldShowSaveTip(Context context) {
		android.content.SharedPreferences sp = context.getSharedPreferences("ArticleDraft", Context.MODE_PRIVATE);
		if (sp.getBoolean("showTip", false)) {
			return false;
		}
		sp.edit().putBoolean("showTip", true).commit();
		return true;
	}

	protected static void writeImages(ArticleDraftInfo draft) {
		ArrayList<ImageBean> images = draft.getImages();
		draft.setToSendPics(images == null ? null : AppUtils.toJsonString(images));
	}

	protected static List<ArticleDraftInfo> readImages(List<ArticleDraftInfo> drafts) {
		for (ArticleDraftInfo draft : drafts) {
			String pics = draft.getToSendPics();
			List<ImageBean> images = TextUtils.isEmpty(pics) ? null : AppUtils.parseList(pics, ImageBean.class);
			draft.setImages(images == null ? new ArrayList<ImageBean>() : new ArrayList<ImageBean>(images));
		}
		return drafts;
	}
}
