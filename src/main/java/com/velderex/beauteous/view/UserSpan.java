/*
 * A clickable user-name span that stores a user's id, level, count and type. On a tap it hands the
 * listener a new View tagged with a UserTag built from those values. Its text is drawn in a fixed
 * colour without underline.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.velderex.beauteous.adapter.UserTag;

public class UserSpan extends URLSpan {

    /**
     * All four values stay 0 until setUserInfo is called.
     */
    int userId;
    int level;
    int count;
    int type;
    
    Context context;
    public UserSpan(Context context) {
        // The parent gets a fixed URL, but onClick is overridden without calling super, so this
        // class never opens it.
        super("http://ok");
        this.context = context;
    }
    
    public final void setUserInfo(int userid, int level, int count, int type) {
        this.userId = userid;
        this.level = level;
        this.count = count;
        this.type = type;
    }
    
    public View.OnClickListener clickListener;
    
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
    
    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
                // A new View is made on each click only to carry the tag; the tapped widget itself
                // is not passed on.
                View v = new View(context);
                // UserTag takes userId, type, level, count, which is a different order from
                // setUserInfo's parameters.
                UserTag user = new UserTag(userId, type, level, count);
                v.setTag(user);
                clickListener.onClick(v);
        }
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A fixed, fully opaque ARGB colour.
        ds.setColor(0xfffb7c6b);
        ds.setUnderlineText(false);
    }

    public final int getUserId() {
        return userId;
    }

    public final int getLevel() {
        return level;
    }

    public final int getCount() {
        return count;
    }

    public final int getType() {
        return type;
    }
    
}
