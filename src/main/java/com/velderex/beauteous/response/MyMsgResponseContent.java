/*
 * Serializable page of MyMsgObjectNew entries plus an int hasNext value; the list starts empty and
 * hasNext starts at 0.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.mymsg.MyMsgObjectNew;

import java.io.Serializable;
import java.util.ArrayList;

public class MyMsgResponseContent implements Serializable{
	private static final long serialVersionUID = 6039890886204962953L;

private ArrayList<MyMsgObjectNew> listData = new ArrayList<MyMsgObjectNew>();
 
/**
 * An int, not a boolean; this class only stores and returns it, so the meaning of its values lies
 * with the caller of setHasNext.
 */
private int hasNext;

public int getHasNext() {
	return hasNext;
}

public ArrayList<MyMsgObjectNew> getListData() {
	return listData;
}

public void setHasNext(int hasNext) {
	this.hasNext = hasNext;
}

public void setListData(ArrayList<MyMsgObjectNew> listData) {
	this.listData = listData;
}

}
