package com.velderex.beauteous.datamodels.proxy;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a proxy activity is asked to do: the action type, its arguments by key, the request code
 * to start it for a result (-101: none) and the transition animations.
 */
public class ProxyData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int actionType;
	private int requestCode = -101;
	private int inAnim;
	private int outAnim;
	private HashMap<String, Object> objs = new HashMap<String, Object>();

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getInAnim() {
		return inAnim;
	}

	public void setInAnim(int inAnim) {
		this.inAnim = inAnim;
	}

	public int getOutAnim() {
		return outAnim;
	}

	public void setOutAnim(int outAnim) {
		this.outAnim = outAnim;
	}

	public Object getObj(String key) {
		return objs.get(key);
	}

	public void putObj(String key, Object value) {
		objs.put(key, value);
	}

}
