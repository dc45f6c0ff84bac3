// Stands in for Glide (com.bumptech.glide.Glide, Glide 3) under its obfuscated name: hands on to the
// real Glide 3.8.0 get/with/load/into.
package c.d.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

public class h {
    /** Glide.get */
    public static Glide a(Context context) {
        return Glide.get(context);
    }

    /** Glide.with */
    public static Requests b(Context context) {
        return new Requests(Glide.with(context));
    }

    /** RequestManager: load */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Request a(String url) {
            return new Request(manager.load(url));
        }

        public Request a(Uri uri) {
            return new Request(manager.load(uri));
        }
    }

    /** DrawableTypeRequest: into */
    public static class Request {
        private final DrawableTypeRequest<?> request;

        Request(DrawableTypeRequest<?> request) {
            this.request = request;
        }

        public Target<GlideDrawable> a(ImageView view) {
            return request.into(view);
        }

        public <Y extends Target<GlideDrawable>> Y a(Y target) {
            return request.into(target);
        }
    }
}
