/*
 * Holds a comment being written as public serializable fields: an id, a toUser profile, input
 * hint, text, an image list that starts empty, and an optional quoted article.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发表评论信息
 */
public class WriteCommentInfo implements Serializable {

	private static final long serialVersionUID = 9208235367279061757L;
	
	public long id;
	
	public UserInfoObject toUser;
	/**
	 * 输入框的 hint 文本
	 */
	public String hintName;
	
	/**
	 * 评论内容
	 */
	public String content;
	
	/**
	 * 评论图片
	 */
	public ArrayList<ImageBean> images = new ArrayList<ImageBean>();
	
	/**
	 * 要引用的文章
	 */
	public ArticleGroupObject mQuoteArticle;
}
