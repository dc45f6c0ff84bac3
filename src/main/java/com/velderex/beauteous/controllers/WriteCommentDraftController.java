package com.velderex.beauteous.controllers;

import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论草稿：按草稿 id（文章组 id 或被回复评论的 cid）保存正在写的评论，只在内存中，进程结束即丢失。
 */
public class WriteCommentDraftController {

	private static final HashMap<Long, WriteCommentInfo> drafts = new HashMap<Long, WriteCommentInfo>();

	/**
	 * Returns null when no draft is stored under draftId.
	 */
	public static synchronized WriteCommentInfo getDraft(long draftId) {
		return drafts.get(draftId);
	}

	/**
	 * 新建草稿：id 为评论目标，toUser 为被回复的用户（提示文字取其昵称），草稿存于 draftId 下。
	 */
	public static synchronized WriteCommentInfo createDraft(long id, UserInfoObject toUser, long draftId) {
		WriteCommentInfo info = new WriteCommentInfo();
		info.id = id;
		info.images = new ArrayList<ImageBean>();
		info.toUser = toUser;
		if (toUser != null) {
			info.hintName = toUser.getNickname();
		}
		drafts.put(draftId, info);
		return info;
	}

	public static synchronized void saveDraft(long draftId, WriteCommentInfo info) {
		drafts.put(draftId, info);
	}

	/**
	 * Drops the draft once its comment is posted.
	 */
	public static synchronized void removeDraft(long draftId) {
		drafts.remove(draftId);
	}

	public static void clearDraft(long draftId) {
		removeDraft(draftId);
	}

	/**
	 * Drops every draft, e.g. when the user logs out.
	 */
	public static synchronized void clearAll() {
		drafts.clear();
	}
}
