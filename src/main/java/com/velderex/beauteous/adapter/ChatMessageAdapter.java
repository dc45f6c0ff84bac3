/*
 * Renders a chat conversation as list rows, choosing for each message one of eight row kinds from
 * its body type and from whether its sender is the current user. getView inflates the layout for
 * that kind only when no recycled view is supplied. It then shows send progress or a resend
 * control for the user's own messages and fills text, card or picture content through the bind
 * helpers. It also decides whether the timestamp shows by comparing the message with the previous
 * one, and tags the clickable parts with MessageTag objects for one shared click listener.
 * setCurrentUser must run before rows or view types are requested, because every kind decision
 * reads that user's id.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velderex.beauteous.controllers.SpannedCache;
import com.velderex.beauteous.datamodels.HospitalPMDetailItemNew;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgBodyObject;
import com.velderex.beauteous.datamodels.hospitalpm.MsgObject;
import com.velderex.beauteous.navigation.DeepLinkRouter;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.views.BubbleTextView;
import com.velderex.beauteous.views.LinkMovementHelper;
import com.velderex.beauteous.views.RoundedLocalImageView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Payload set as a view tag so the shared click listener can tell what was tapped: type 0
     * carries the sender's user info (avatar), 1 a picture URL, 2 a message to resend, and the
     * two-argument form sets any type, which getView uses with 3 for a card message.
     */
    public static class MessageTag {
        public MessageTag(UserInfoObject userInfoObject2) {
            this.type = 0;
            this.user = userInfoObject2;
        }

        public MessageTag(String url2) {
            this.type = 1;
            this.url = url2;
        }

        public MessageTag(MsgObject messageObject2) {
            this.type = 2;
            this.message = messageObject2;
        }

        public MessageTag(int kind2, MsgObject messageObject2) {
            this.type = kind2;
            this.message = messageObject2;
        }

        public UserInfoObject user;
        public MsgObject message;
        public String url;
        public int type;
    }

    Context context;
    ArrayList<HospitalPMDetailItemNew> messages = new ArrayList<>();
    /**
     * Screen size in pixels, filled once in the constructor; bindPicMessage sizes pictures from
     * its width.
     */
    protected Point screenSize;
    /**
     * One listener handed to every tagged view; while it is null, setOnClickListener(null) leaves
     * those views without a listener.
     */
    View.OnClickListener clickListener;
    /**
     * Holds the spans built by bindTextMessage so repeated texts are not linkified again.
     */
    SpannedCache textCache;
    /**
     * Read by resolveItemKind and getView for every row, so it must be set before the list asks
     * for views or view types.
     */
    private UserInfoObject currentUser;

    public ChatMessageAdapter(Context context2, ArrayList<HospitalPMDetailItemNew> messages2) {
        context = context2;
        textCache = new SpannedCache();
        // The caller's list is kept by reference, so changes made to it show after
        // notifyDataSetChanged.
        messages = messages2;
        this.screenSize = new Point();
        WindowManager wm = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        // The display size is read only here, so later changes to it are not picked up by this
        // adapter.
        wm.getDefaultDisplay().getSize(this.screenSize);
    }

    public void setCurrentUser(UserInfoObject user) {
        this.currentUser = user;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty one.
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same 0 to 7 kind that getView inflates for, so ListView only hands back a
        // recycled view built from the matching layout.
        HospitalPMDetailItemNew itemNew = messages.get(position);
        int kind = resolveItemKind(itemNew);
        return kind;
    }

    @Override
    public int getViewTypeCount() {
        // One view type for each kind 0 to 7 from resolveItemKind; ListView needs every returned
        // type to be below this count.
        return 8;
    }

    /**
     * 解析消息类型
     *
     * @param item PM对象
     * @return 解析后消息类型标识
     * 0:				文字(对方)
     * 1:				文字(自己)
     * 2:				图文(对方)
     * 3:				图文(自己)
     * 4:				图片(对方)
     * 5:				图片(自己)
     * 6:				其他(对方)
     * 7:				其他(自己)
     */
    protected int resolveItemKind(HospitalPMDetailItemNew item) {
        // Body types 1 and 4 map to text, 3 to card, 2 to picture and any other value to the other
        // row; each kind is even for the other party and odd for the current user, e.g. a type 2
        // body sent by the current user gives 5.
        MsgObject msgObject = item.getMsgObject();
        long userid = msgObject.getUserid();
        // A message is the user's own only when its user id equals currentUser's id.
        boolean isFromOther = !(currentUser.getUserid() == userid);
        MsgBodyObject content = msgObject.getContent();
        int type = content.getType();
        if (type == 1) {
            return isFromOther ? 0 : 1;
        }
        if (type == 2) {
            return isFromOther ? 4 : 5;
        }
        if (type == 3) {
            return isFromOther ? 2 : 3;
        }
        if (type == 4) {
            return isFromOther ? 0 : 1;
        }
        // Other message types
        return isFromOther ? 6 : 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalPMDetailItemNew item = messages.get(position);
        int kind = resolveItemKind(item);
        int layoutId = -1;
        View v = convertView;
        // A layout is inflated only when ListView has no recycled view; a recycled one already has
        // this kind's layout because getItemViewType returns the same value, so it is reused as
        // is.
        if (convertView == null) {
            switch (kind) {
                case 0:
                    layoutId = R.layout.chat_item_int_to;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 1:
                    layoutId = R.layout.chat_item_int_me;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 2:
                    layoutId = R.layout.chat_item_hos_to;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 3:
                    layoutId = R.layout.chat_item_hos_to;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 4:
                    layoutId = R.layout.chat_item_pic_to;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 5:
                    layoutId = R.layout.chat_item_pic_me;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 6:
                    layoutId = R.layout.chat_item_system_other;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
                case 7:
                    layoutId = R.layout.chat_item_system_me;
                    v = LayoutInflater.from(context).inflate(layoutId, parent, false);
                    break;
            }
        }
        MsgObject msgObject = item.getMsgObject();
        long userid = msgObject.getUserid();
        boolean isFromOther = currentUser.getUserid() != userid;
        MsgBodyObject content = msgObject.getContent();
        long userid2 = msgObject.getUserid();
        boolean isFromMe = currentUser.getUserid() == userid2;
        // Send state is shown only on the user's own rows; the resend listener is cleared first so
        // a recycled row does not keep the listener of an earlier failed message.
        if (isFromMe) {
            int type = msgObject.getContent().getType();
            View progressBar = v.findViewById(R.id.progress);
            View resendBtn = v.findViewById(R.id.img_error);
            resendBtn.setOnClickListener(null);
            MsgObject.Status status = msgObject.getStatus();
            // A sent or just created message shows neither the spinner nor the resend control.
            if (status == MsgObject.Status.SUCCESS
                    || status == MsgObject.Status.CREATE) {
                progressBar.setVisibility(View.GONE);
                resendBtn.setVisibility(View.GONE);
            } else if (status == MsgObject.Status.INPROGRESS) {
                // While sending, only text (1) and picture (2) bodies show the spinner; other
                // types show nothing.
                if (type == 1
                        || type == 2) {
                    progressBar.setVisibility(View.VISIBLE);
                    resendBtn.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    resendBtn.setVisibility(View.GONE);
                }

            } else if (status == MsgObject.Status.FAIL) {
                // A failed text or picture message shows the resend control, tagged with a type 2
                // MessageTag holding the message so the listener knows which one to resend.
                if (type == 1
                        || type == 2) {
                    progressBar.setVisibility(View.GONE);
                    resendBtn.setVisibility(View.VISIBLE);
                    resendBtn.setTag(new MessageTag(msgObject));
                    resendBtn.setOnClickListener(clickListener);
                } else {
                    progressBar.setVisibility(View.GONE);
                    resendBtn.setVisibility(View.GONE);
                }
            }
        }
        // Kinds 6 and 7 have no content to bind; the text kinds pass isFromOther, which
        // bindTextMessage uses to pick the link colour.
        switch (kind) {
            case 0:
                bindTextMessage(content.getBodyContent(), v, isFromOther);
                break;
            case 1:
                bindTextMessage(content.getBodyContent(), v, isFromOther);
                break;
            case 2:
                bindImageMessage(v, content);
                break;
            case 3:
                bindImageMessage(v, content);
                break;
            case 4:
                bindPicMessage(content, v);
                break;
            case 5:
                bindPicMessage(content, v);
                break;
            case 6:
                break;
            case 7:
                break;
        }
        TextView time = (TextView) v.findViewById(R.id.time);
        // The first row always shows its time, and a later row shows it only when its create time
        // is more than 60 past the previous message's: with 1000 before it, 1061 shows and 1060
        // hides. The text is set either way.
        if (position == 0) {
            time.setVisibility(View.VISIBLE);
        } else {
            HospitalPMDetailItemNew previousItem = messages.get(position - 1);
            long previousTime = previousItem.getMsgObject().getCreateTime();
            long currentTime = item.getMsgObject().getCreateTime();
            if (currentTime > previousTime + 60) {
                time.setVisibility(View.VISIBLE);
            } else {
                time.setVisibility(View.GONE);
            }
        }
        long timeValue = msgObject.getCreateTime();
        time.setText(AppUtils.formatSmartDate(timeValue));
        // Display avatar
        if (item.getUserInfoObject() != null) {
            RoundedLocalImageView avatar = (RoundedLocalImageView) v
                    .findViewById(R.id.ic_avatar);
            avatar.setOval(true);
            String url = item.getUserInfoObject().getHeadUrl();
            Glide.with(context).load(url).into(avatar);
        }
        MsgObject tMsgObject = item.getMsgObject();
        MsgBodyObject tContent = tMsgObject.getContent();
        if (kind == 5 || kind == 4) {
            // set click Listener.
            View picView = v.findViewById(R.id.layout_pic);
            // Picture rows of both sides are tagged with the picture URL as a type 1 MessageTag so
            // a tap can open it; the picture object is read here as in bindPicMessage.
            String url2 = tContent.getPicObject().getUrl();
            picView.setTag(new MessageTag(url2));
            picView.setOnClickListener(clickListener);
        }
        // Only the user's own card rows (kind 3) get a click tag, built with type 3 and the whole
        // message.
        if (kind == 3) {
            View hosView = v.findViewById(R.id.layout_hos);
            hosView.setTag(new MessageTag(3, tMsgObject));
            hosView.setOnClickListener(clickListener);
        }
        // Every row tags its avatar area with the sender's user info, which is null when the item
        // has none.
        View avatarView = v.findViewById(R.id.layout_avatar);
        avatarView.setTag(new MessageTag(item.getUserInfoObject()));
        avatarView.setOnClickListener(clickListener);
        return v;
    }

    /**
     * Rows bound before this call keep the listener they were given until they are bound again.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 绑定图片
     *
     * @param msgObject
     */
    protected void bindImageMessage(View v, MsgBodyObject msgObject) {
        // A card message without a picture shows no image, only its own title.
        if (msgObject.getPicObject() == null) {
            Glide.with(context).load((String) null).into((ImageView) v.findViewById(R.id.image));
            ((TextView) v.findViewById(R.id.text_title)).setText(msgObject.getBodyContent());
            return;
        }
        // Exceptions from these steps are printed and swallowed, so the row is still returned
        // without the image or title.
        try {
            ImageView imageView = (ImageView) v
                    .findViewById(R.id.image);
            String img_url = msgObject.getPicObject().getUrl();
            Glide.with(context).load(img_url).into(imageView);
            ((TextView) v.findViewById(R.id.text_title))
                    .setText(msgObject.getBodyContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the picture to one third of the screen width and to the height that keeps its aspect
     * ratio, then loads it; on a 1080 pixel wide screen a 600×800 picture gets 360×480. A zero
     * width or height becomes 1 so the division never divides by zero.
     */
    protected void bindPicMessage(MsgBodyObject msgObject, View parentView) {
        ImageView imageView = (ImageView) parentView
                .findViewById(R.id.image);

        View picView = parentView.findViewById(R.id.layout_pic);

        PicObject piccontent = msgObject.getPicObject();
        String url = piccontent.getUrl();
        int w = piccontent.getW();
        if (w == 0) {
            w = 1;
        }
        int h = piccontent.getH();
        if (h == 0) {
            h = 1;
        }
        int offset = 3;
        int width = screenSize.x / offset;
        int newheight = h * width / w;
        // The frame and the image view both get the size through their existing layout params,
        // which requestLayout then applies.
        picView.getLayoutParams().width = width;
        picView.getLayoutParams().height = newheight;

        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = newheight;
        picView.requestLayout();
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * highlightUrls is isFromOther from getView, so the other party's messages get coloured links
     * and the user's own get white ones; for the same text hashing to h the key is 31h+1 from the
     * other party and 31h from the user.
     */
    protected void bindTextMessage(String text, View v, boolean highlightUrls) {
        BubbleTextView textView = (BubbleTextView) v.findViewById(R.id.content);
        // Built spans are cached by the text's hash code and link colour, and a cached entry is
        // used only when its text matches. A cache hit reuses the spans from the first rendering,
        // including that rendering's line height.
        int key = 31 * text.hashCode() + (highlightUrls ? 1 : 0);
        Spanned spanned = textCache.getSpanned(key);
        if (spanned == null || !text.equals(spanned.toString())) {
            int linkColor = highlightUrls ? 0xffff5660 : 0xffffffff;
            Spannable spanText = DeepLinkRouter.linkifyUrls(text, linkColor,
                    true);
            spanned = AppUtils.buildExpressionText(context, spanText,
                    textView.getLineHeight());
            textCache.putSpanned(key, spanned);
        }
        // This movement method makes the link spans respond to taps.
        textView.setMovementMethod(LinkMovementHelper.getInstance());
        textView.setText(spanned);
    }
}
