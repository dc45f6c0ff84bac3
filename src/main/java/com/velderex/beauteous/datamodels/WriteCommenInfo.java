/*
 * Serializable bundle of public fields for writing a comment: a target id, hint text, content, a
 * recipient user, attached images and a quoted article group. images starts as an empty list;
 * every other reference starts null.
 */
package com.velderex.beauteous.datamodels;

import com.velderex.beauteous.datamodels.localimageloader.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class WriteCommenInfo implements Serializable{

	private static final long serialVersionUID = 9208235367279061757L;
	
	
	public long id;
	
	public String hintName;
	
	public String content;
	
	public UserInfoObject toUser;
	
	public ArrayList<ImageBean> images = new ArrayList<ImageBean>();

	public ArticleGroupObject mQuoteArticle;

}
