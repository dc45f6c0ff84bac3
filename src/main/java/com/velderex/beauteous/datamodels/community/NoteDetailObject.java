/*
 * Bundles what a note's detail holds: a list of part strings, a creation time, the list of floors
 * as NoteFloorObject, and an article object. Each setter stores the reference it is given, and
 * each getter returns that same reference, so callers share the lists rather than copies.
 */
package com.velderex.beauteous.datamodels.community;

import com.velderex.beauteous.datamodels.BeautifyAricleObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no declared serialVersionUID, so every object reachable from its fields must
 * also be serializable for a whole note to be written.
 */
public class NoteDetailObject implements Serializable{
	private ArrayList<String> listParts;
	private long createTime;
	private ArrayList<NoteFloorObject> listFloorObject;
	private BeautifyAricleObject articleAricleObject;
	public ArrayList<String> getListParts() {
		return listParts;
	}
	public void setListParts(ArrayList<String> listParts) {
		this.listParts = listParts;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public ArrayList<NoteFloorObject> getListFloorObject() {
		return listFloorObject;
	}
	public void setListFloorObject(ArrayList<NoteFloorObject> listFloorObject) {
		this.listFloorObject = listFloorObject;
	}
	public BeautifyAricleObject getArticleAricleObject() {
		return articleAricleObject;
	}
	public void setArticleAricleObject(BeautifyAricleObject articleAricleObject) {
		this.articleAricleObject = articleAricleObject;
	}
	 
}
