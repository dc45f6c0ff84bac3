/*
 * Serializable model of one message in the personal message center. The int msgType tells which
 * kind of message it is, using the type constants declared here, and the object carries sender and
 * receiver users, a creation time and several payload fields for system, comment and article-group
 * content. The setters store whatever they are given, so nothing ties msgType to which payload is
 * filled.
 */
package com.velderex.beauteous.datamodels.mine;

import com.velderex.beauteous.datamodels.UserInfoObject;

import java.io.Serializable;

/**
 * 
 * @ClassName: MyMsgObject
 * @Description: 个人中心我的消息
 * 
 */
public class MyMsgObject implements Serializable {


	/**
	 * Fixed serial version, so serialized forms of this message stay readable by this class while
	 * its fields remain compatible.
	 */
	private static final long serialVersionUID = -1481727899321978407L;
	/** sys消息类型 */
	public static final int SYS_MSG_TYPE = 1;
	/** 评论回复消息类型 */
	public static final int COMMENT_REPLY_TYPE = 4;
	/** 文章作者收到下面收藏了文章贴子的 */
	public static final int ARTICLE_GROUP_TYPE = 6;
	/** 贴子作者收到下面收藏了该贴子的 */
	public static final int ARTICLE_TYPE = 8;
	/** 系统发的文章的点赞 */
	public static final int SYS_ARTICLE_GROUP_TYPE = 7;
	
	/** 消息的id */
	private long messageId;
	/**
	 * Expected to hold one of the type constants above, though nothing here checks it, so any int
	 * is kept as given.
	 */
	private int msgType;
	/** 消息由谁发出来 */
	private UserInfoObject fromUser = new UserInfoObject();
	/**
	 * Like fromUser, starts as an empty UserInfoObject, so the getter returns non-null unless a
	 * setter passes null.
	 */
	private UserInfoObject toUser = new UserInfoObject();
	private long createTime;
	/**
	 * Unlike the other payload fields, sys starts null, so callers must check it before reading
	 * from it.
	 */
	private SysObject sys;

	/**
	 * comment and sysArticleGroup start as empty objects, so their getters return non-null unless
	 * a setter passes null.
	 */
	private MyCommentObject comment = new MyCommentObject();
	private SystemArticleGroup sysArticleGroup = new SystemArticleGroup();
	/** 文章作者收到下面收藏了文章贴子的 */
	private MyMsgArticleGroup articleGroup = new MyMsgArticleGroup();
	/** 贴子作者收到下面收藏了该贴子的 */
	private MyMsgArticleGroup article = new MyMsgArticleGroup();

	public long getMessageId() {
		return messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public UserInfoObject getFromUser() {
		return fromUser;
	}

	public void setFromUser(UserInfoObject fromUser) {
		this.fromUser = fromUser;
	}

	public UserInfoObject getToUser() {
		return toUser;
	}

	public void setToUser(UserInfoObject toUser) {
		this.toUser = toUser;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public SysObject getSys() {
		return sys;
	}

	public void setSys(SysObject sys) {
		this.sys = sys;
	}

	public MyCommentObject getComment() {
		return comment;
	}

	public void setComment(MyCommentObject comment) {
		this.comment = comment;
	}

	public SystemArticleGroup getSysArticleGroup() {
		return sysArticleGroup;
	}

	public void setSysArticleGroup(SystemArticleGroup sysArticleGroup) {
		this.sysArticleGroup = sysArticleGroup;
	}

	public MyMsgArticleGroup getArticleGroup() {
		return articleGroup;
	}

	public void setArticleGroup(MyMsgArticleGroup articleGroup) {
		this.articleGroup = articleGroup;
	}

	public MyMsgArticleGroup getArticle() {
		return article;
	}

	public void setArticle(MyMsgArticleGroup article) {
		this.article = article;
	}

}
