/*
 * Builds the personal "mine" page as a list of four row kinds chosen by MineLayoutItem.type: 0 a
 * header image, 1 an icon menu entry, 2 the user info card and 3 a blank spacer. The constructor
 * captures the display size, from which the header and avatar sizes are derived. Every clickable
 * view is tagged with an ItemModel and given the one listener from setItemClickListener, which
 * must be set before rows are built; that listener tells actions apart by the tag.
 * getViewTypeCount's 4 matches the four types, so recycled views come back only to rows of the
 * same type.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.UserInfoObject;
import com.velderex.beauteous.datamodels.listitem.MineLayoutItem;
import com.velderex.beauteous.adapter3.BaseViewHolder;
import com.velderex.beauteous.holder.card.ItemModel;
import com.velderex.beauteous.holder.card.LeftIconItemBinder;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.TagTextView;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;
import log.Logger;

/**
 * 我的 个人页面
 */
public class MineAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list; getCount and getView read it directly, so later changes
     * to that list are seen by their next calls.
     */
    ArrayList<MineLayoutItem> items = new ArrayList<MineLayoutItem>();
    Context context;

    /**
     * Default display size in pixels, filled in the constructor and used for header and avatar
     * sizing.
     */
    protected Point screenSize = new Point();

    View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    public MineAdapter(Context context,ArrayList<MineLayoutItem> items) {
        super();
        this.context = context;
        this.items=items;

        // 获取屏幕大小
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(screenSize);


    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        MineLayoutItem item = this.items.get(position);
        MineHolder holder = null;

        int type = item.type;


        switch (type) {
            case 0:{
                // The header is configured only when it is inflated; a recycled header view keeps
                // its image, size and the click action of the item it was first built for.
                if (itemView == null) {
                    itemView = LayoutInflater.from(this.context).inflate(R.layout.item_mine_header_view, parent, false);

                    ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                    int headerHeightMin = SystemUtils2.dpToPx(this.context, 146);
                    int headerHeightActionBar =this.context.getResources().getDimensionPixelSize(R.dimen.header_bar_height);
                    int bottomHeight = this.context.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
                    // Space left for the header is the screen height minus the status bar, a
                    // square of screen width, the bottom bar and the action bar. E.g. 1920 - 72 -
                    // 1080 - 150 - 144 = 474px; if 146dp is 438px on that screen, the header is a
                    // full-width square, otherwise it uses 750:560.
                    int headerHeight = this.screenSize.y - SystemUtils2.getStatusBarHeight() - this.screenSize.x - bottomHeight - headerHeightActionBar;

                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    if (headerHeight > headerHeightMin) {
                        if (params != null) {
                            params.width = this.screenSize.x;
                            params.height = params.width;
                        }
                        imageView.setImageResource(R.drawable.icon_default_user_head);
                    } else {
                        if (params != null) {
                            params.width = this.screenSize.x;
                            // A non-square header keeps a 750:560 ratio, e.g. 1080px wide gives
                            // 1080 * 560 / 750 = 806px high, and it shows the frame drawable
                            // instead of the default head icon.
                            params.height = params.width * 560 / 750;
                        }
                        imageView.setImageResource(R.drawable.frame_default_user_head);
                    }

                    View action = (View) itemView.findViewById(R.id.relative_action);
                    action.setTag(new ItemModel(item.action));
                    action.setOnClickListener(this.itemClickListener);
                }

                break;
            }
            case 1:
                // A new binder is made on every call and given the old view to reuse; isDraft rows
                // are bound without the tag variant, and other rows with it.
                LeftIconItemBinder iconItemBinder = new LeftIconItemBinder(this.context);
                itemView = iconItemBinder.createView(itemView, parent);
                if(item.isDraft) {
                    iconItemBinder.bindIconItem(item.icon, item.title, item.tip, item.isEnd);
                }else {
                    iconItemBinder.bindIconTagItem(item.icon, item.title, item.tip, item.isEnd);
                }

                ItemModel itemModel = new ItemModel(item.action);
                iconItemBinder.setClickAction(itemModel, this.itemClickListener);
                break;
            case 2:{
                if (itemView == null) {
                    itemView = LayoutInflater.from(this.context).inflate(R.layout.item_mine_user_info, parent, false);
                    holder = new MineHolder(itemView);
                } else {
                    // Reuse relies on the view's tag holding the MineHolder; this adapter never
                    // sets that tag itself.
                    holder = (MineHolder) itemView.getTag();
                }

                UserInfoObject userInfoObject = item.userInfoObject;
                // With no user info, nothing in the card is rebound, so a reused view keeps its
                // previous content.
                if(userInfoObject != null){
                    String userName = userInfoObject.getNickname();
                    int userType = userInfoObject.getType();
                    int userApprove = userInfoObject.getApprove();
                    int userSex = userInfoObject.getSex();
                    StringBuilder nickNameContent = Logger.newBuilder(userName);
                    // The tags appended to the nickname depend on the user type. Type 1 gets an
                    // official, pro or proZ tag for approve 1, 2 or 3. Type 2 gets the hospital
                    // tag for any non-zero approve. Type 3 gets a female tag for sex 1 and a male
                    // tag otherwise, then a doctor tag for non-zero approve. Other types show the
                    // bare nickname.
                    switch (userType){
                        case 1:{
                            //判断用户是否认证
                            if(userApprove == 1){
                                nickNameContent.append(TagTextView.officialIconTag);
                            }else if(userApprove == 2){
                                nickNameContent.append(TagTextView.proIconTag);
                            }else if(userApprove == 3){
                                nickNameContent.append(TagTextView.proZIconTag);
                            }
                            break;
                        }
                        case 2:{
                            //医院认证标签
                            if(userApprove != 0){
                                nickNameContent.append(TagTextView.hospitalIconTag);
                            }
                            break;
                        }
                        case 3:{
                            //判断用户性别
                            if(userSex == 1){
                                nickNameContent.append(TagTextView.femaleIconTag);
                            }else{
                                nickNameContent.append(TagTextView.maleIconTag);
                            }
                            //判断用户是否认证
                            if(userApprove != 0){
                                nickNameContent.append(TagTextView.doctorIconTag);
                            }
                            break;
                        }
                    }
                    holder.nicknameText.setText(nickNameContent.toString());

                    // The avatar is requested at half the screen width in both dimensions.
                    holder.avatar.setImageSize(this.screenSize.x / 2, this.screenSize.x / 2);
                    holder.avatar.loadUri(userInfoObject.getHeadUrl());

                    String content = "";

                    // Type 1 shows level and money. Type 3 joins position and hospital, e.g.
                    // "Chief" and "City Hospital" give "Chief, City Hospital", or shows just one
                    // of them when the other is empty. Other types, or type 3 without doctor data,
                    // leave the line empty, and it is then hidden with GONE.
                    switch (userInfoObject.getType()) {
                        case 1: {
                            content = context.getResources().getString(R.string.profile_level_and_money,
                                    userInfoObject.getLevel(),userInfoObject.getMoney());
                            break;
                        }
                        case 3: {
                            DoctorPageObject doctor = userInfoObject.getDoctor();
                            if(doctor != null){
                                String hospital = doctor.getHospitalName();
                                String doctorPosition = doctor.getPosition();
                                StringBuilder doctorContent = new StringBuilder();
                                if(!TextUtils.isEmpty(doctorPosition)) {
                                    doctorContent.append(doctorPosition);
                                }
                                if(!TextUtils.isEmpty(hospital)) {
                                    if(!TextUtils.isEmpty(doctorPosition)) {
                                        doctorContent.append(", ");
                                    }
                                    doctorContent.append(hospital);
                                }
                                content = doctorContent.toString();
                            }
                            break;
                        }
                    }

                    if (android.text.TextUtils.isEmpty(content)) {
                        holder.detailText.setVisibility(View.GONE);
                    } else {
                        holder.detailText.setVisibility(View.VISIBLE);
                        holder.detailText.setText(content);
                    }

                    // Types 2 and 3 show follow and fan counts; all other types instead show the
                    // three action buttons tagged 1 to 3 and the unread tip.
                    if(userInfoObject.getType() == 3
                            || userInfoObject.getType() == 2) {
                        holder.tipRow.setVisibility(View.GONE);
                        holder.statsRow.setVisibility(View.VISIBLE);

                        int follow = userInfoObject.getFollowNum();
                        int fans = userInfoObject.getFansNum();

                        holder.followText.setText(this.context.getString(R.string.mine_follow_num_title2, follow));
                        holder.fansText.setText(this.context.getString(R.string.profile_fan_num, fans));
                    }else {
                        holder.tipRow.setVisibility(View.VISIBLE);
                        holder.statsRow.setVisibility(View.GONE);
                        holder.actionOne.setTag(new ItemModel(1));
                        holder.actionOne.setOnClickListener(this.itemClickListener);
                        holder.actionTwo.setTag(new ItemModel(2));
                        holder.actionTwo.setOnClickListener(this.itemClickListener);
                        holder.actionThree.setTag(new ItemModel(3));
                        holder.actionThree.setOnClickListener(this.itemClickListener);

                        if (TextUtils.isEmpty(item.tip)) {
                            // An empty tip is made INVISIBLE, so it keeps its space in the row.
                            holder.tipText.setVisibility(View.INVISIBLE);
                        } else {
                            holder.tipText.setVisibility(View.VISIBLE);
                            holder.tipText.setText(item.tip);
                        }
                    }

                    // The header area is tagged action 0, distinct from the action buttons' 1 to
                    // 3.
                    holder.headerContainer.setTag(new ItemModel(0));
                    holder.headerContainer.setOnClickListener(this.itemClickListener);
                }
                break;
            }
            case 3:
                if (itemView == null) {
                    // Spacer rows have no data; the inflated view is reused as is.
                    itemView = LayoutInflater.from(this.context).inflate(R.layout.item_blank_10dp_view, parent, false);
                }
                break;

        }
        return itemView;

    }

    /**
     * View references for the user info card; bind looks each one up by id in the inflated root.
     */
    class MineHolder extends BaseViewHolder{
        View headerContainer;

        MDLDraweeView avatar;
        TextView nicknameText;
        TextView detailText;

        View actionOne;
        View actionTwo;
        View actionThree;
        TextView tipText;

        TextView followText;
        TextView fansText;

        View tipRow;
        View statsRow;

        public MineHolder(View root) {
            super(root);
        }

        @Override
        protected void bind(View root) {

            headerContainer = root.findViewById(R.id.relative_img_header);

            avatar = (MDLDraweeView) root.findViewById(R.id.image_avatar);
            nicknameText = (TextView) root.findViewById(R.id.text_nickname);
            detailText = (TextView) root.findViewById(R.id.text_desc);

            actionOne = root.findViewById(R.id.text_action1);
            actionTwo = root.findViewById(R.id.text_action2);
            actionThree = root.findViewById(R.id.text_action3);
            tipText = (TextView) root.findViewById(R.id.text_unread);
            tipRow = root.findViewById(R.id.row_actions);
            statsRow = root.findViewById(R.id.row_stats);
            fansText = (TextView) root.findViewById(R.id.text_fan_num);
            followText = (TextView) root.findViewById(R.id.text_follow_num);
        }
    }
}
