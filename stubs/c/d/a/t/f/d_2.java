// Stands in for Glide's GlideDrawableImageViewTarget (com.bumptech.glide.request.target, Glide 3)
// under its obfuscated name: the real Glide 3.8.0 class.
package c.d.a.t.f;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class d_2 extends GlideDrawableImageViewTarget {
    public d_2(ImageView view, int maxLoopCount) {
        super(view, maxLoopCount);
    }
}
