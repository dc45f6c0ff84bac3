/*
 * Callback contract for liking, unliking, and switching an edit mode on or off.
 */
package com.velderex.beauteous.datamodels;

public interface LikeAction {
    public void like();

    public void unLike();

    public void edit(boolean editable);
}
