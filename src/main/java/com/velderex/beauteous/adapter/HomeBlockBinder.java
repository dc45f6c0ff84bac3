/*
 * Fills home-screen block rows with data and wires their clicks. Each bind method takes a recycled
 * view or holder plus a LayoutBaseItem, and casts the item's payload to the list type that block
 * expects. Every clickable view gets an ActionTag and the one listener given to setClickListener,
 * so that listener tells rows apart by tag. The listener must be set before binding, because each
 * bind reads the field at that moment. The screen width measured in the constructor sizes the
 * doctor skill text, and visibility is set on every bind because recycled views come back in their
 * previous state.
 */
package com.velderex.beauteous.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.EffectObject;
import com.velderex.beauteous.datamodels.LabelObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.listitem.ActionTag;
import com.velderex.beauteous.datamodels.listitem.LayoutBaseItem;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;

public class HomeBlockBinder {

    private Context context;

    private View.OnClickListener clickListener;

    /**
     * Display size in pixels, read once in the constructor, so later size changes are not picked
     * up.
     */
    protected Point screenSize;

    public HomeBlockBinder(Context c) {
        context = c;
        screenSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(screenSize);
    }

    public void setClickListener(View.OnClickListener l) {
        // Only binds made after this call see the new listener; views already bound keep the one
        // they were given.
        clickListener = l;
    }

    //////////////////////////////////////////////////////////////
    //
    //
    // 首页Block
    //
    //
    //////////////////////////////////////////////////////////////
    public void bindPrimaryButton(View v) {
        View button = v.findViewById(R.id.button);
        // The tag lets the shared listener tell this button from the secondary one, which differs
        // only in its ActionTag code.
        ActionTag tag = new ActionTag(5, -1);
        button.setTag(tag);
        button.setOnClickListener(clickListener);
    }

    public void bindSecondaryButton(View v) {
        View button = v.findViewById(R.id.button);
        ActionTag tag = new ActionTag(4, -1);
        button.setTag(tag);
        button.setOnClickListener(clickListener);
    }

    public void bindBannerItem(final BannerHolder holder, LayoutBaseItem item) {
        ArrayList banners = (ArrayList)item.getmObject();
        // A null payload returns before anything is touched, so the pager keeps whatever adapter
        // an earlier bind gave it.
        if(null == banners){
            return;
        }
        // A fresh adapter is built on every bind and gets its own copy of the payload list.
        final BlockCoverAdapter adapter = new BlockCoverAdapter(context);
        adapter.blocks = new ArrayList<>(banners);
        adapter.itemClickListener = clickListener;
        holder.pager.setAdapter(adapter);
        // The dot indicator is reset to page 0 with one dot per banner, matching the new adapter.
        holder.imagePage.setPageCount(adapter.getCount());
        holder.imagePage.setCurrentPage(0);
        // PagerSyncListener receives this binder, the adapter and the holder. It replaces any
        // listener left from a previous bind.
        holder.pager.setOnPageChangeListener(new PagerSyncListener(this, adapter, holder));
    }

    public void bindEffectGridItem(ItemCardHolder itemCardHolder, LayoutBaseItem object) {
        ArrayList<EffectObject> effetcs = (ArrayList<EffectObject>)object.getmObject();

        ArrayList<ViewGroup> groups = new ArrayList<>();
        groups.add(itemCardHolder.group1);
        groups.add(itemCardHolder.group2);
        groups.add(itemCardHolder.group3);
        groups.add(itemCardHolder.group4);

        ArrayList<MDLDraweeView> images = new ArrayList<>();
        images.add(itemCardHolder.image1);
        images.add(itemCardHolder.image2);
        images.add(itemCardHolder.image3);
        images.add(itemCardHolder.image4);

        ArrayList<TextView> descriptions = new ArrayList<>();
        descriptions.add(itemCardHolder.text1);
        descriptions.add(itemCardHolder.text2);
        descriptions.add(itemCardHolder.text3);
        descriptions.add(itemCardHolder.text4);

        // Caps the cells at four. For example, six effects give itemSize 4 and two effects give 2.
        int itemSize = 4;
        if(effetcs.size() <= 4) {
            itemSize = effetcs.size();
        }
        // Trailing cells are hidden with INVISIBLE rather than GONE. With an empty list itemSize
        // is 0, no case matches and the loop below does nothing, so all four cells keep the state
        // of their last bind.
        switch (itemSize) {
            case 1:
                itemCardHolder.group2.setVisibility(View.INVISIBLE);
                itemCardHolder.group3.setVisibility(View.INVISIBLE);
                itemCardHolder.group4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                itemCardHolder.group3.setVisibility(View.INVISIBLE);
                itemCardHolder.group4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                itemCardHolder.group4.setVisibility(View.INVISIBLE);
                break;
        }

        for (int index = 0; index < itemSize; ++index) {
            PicObject effectPic = effetcs.get(index).getbCover();
            // Clearing the image for a missing cover stops a recycled cell from showing the
            // previous effect's picture.
            if (null == effectPic) {
                images.get(index).clearImage();
            } else {
                images.get(index).loadUri(effectPic.getUrl());
            }
            descriptions.get(index).setText(effetcs.get(index).getName());
            // Cells are made visible again here because a recycled view may still carry INVISIBLE
            // from an earlier bind with fewer effects.
            groups.get(index).setVisibility(View.VISIBLE);

            // Each cell's tag carries its EffectObject, so the shared listener can read which
            // effect was tapped.
            groups.get(index).setTag(new ActionTag(1, -1, effetcs.get(index)));
            groups.get(index).setOnClickListener(clickListener);
        }

        // group5 is wired on every bind, however many effects there are.
        itemCardHolder.group5.setTag(new ActionTag(0, -1));
        itemCardHolder.group5.setOnClickListener(clickListener);
    }

    public void bindDoctorItem(View v, LayoutBaseItem item) {
        ArrayList<DoctorPageObject> objs = (ArrayList<DoctorPageObject>)item.getmObject();

        // There is no holder here: every bind looks up all views with findViewById, so the layout
        // must contain the ids for all three doctor slots.
        ViewGroup group = (ViewGroup) v.findViewById(R.id.group_goto_doctor_page);
        group.setTag(new ActionTag(3, -1));
        group.setOnClickListener(clickListener);

        ArrayList<ViewGroup> groups = new ArrayList<>();
        ArrayList<MDLDraweeView> images = new ArrayList<>();
        ArrayList<TextView> names = new ArrayList<>();
        ArrayList<TextView> positions = new ArrayList<>();
        ArrayList<TextView> skills = new ArrayList<>();

        ViewGroup group1 = (ViewGroup) v.findViewById(R.id.doctor_info_group_1);
        ViewGroup group2 = (ViewGroup) v.findViewById(R.id.doctor_info_group_2);
        ViewGroup group3 = (ViewGroup) v.findViewById(R.id.doctor_info_group_3);

        groups.add(group1);
        groups.add(group2);
        groups.add(group3);

        MDLDraweeView image1 = (MDLDraweeView) v.findViewById(R.id.image1);
        MDLDraweeView image2 = (MDLDraweeView) v.findViewById(R.id.image2);
        MDLDraweeView image3 = (MDLDraweeView) v.findViewById(R.id.image3);

        images.add(image1);
        images.add(image2);
        images.add(image3);

        TextView name1 = (TextView) v.findViewById(R.id.name1);
        TextView name2 = (TextView) v.findViewById(R.id.name2);
        TextView name3 = (TextView) v.findViewById(R.id.name3);

        names.add(name1);
        names.add(name2);
        names.add(name3);

        TextView position1 = (TextView) v.findViewById(R.id.ptitle1);
        TextView position2 = (TextView) v.findViewById(R.id.ptitle2);
        TextView position3 = (TextView) v.findViewById(R.id.ptitle3);

        positions.add(position1);
        positions.add(position2);
        positions.add(position3);

        TextView skillsTv1 = (TextView) v.findViewById(R.id.skill1);
        TextView skillsTv2 = (TextView) v.findViewById(R.id.skill2);
        TextView skillsTv3 = (TextView) v.findViewById(R.id.skill3);

        skills.add(skillsTv1);
        skills.add(skillsTv2);
        skills.add(skillsTv3);

        // Caps at three doctors. The switch sets every slot explicitly to visible or invisible,
        // and an empty list falls to default and changes nothing.
        int size = 3;
        if(objs.size() <= 3) {
            size = objs.size();
        }

        switch (size) {
            case 1:
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.INVISIBLE);
                group3.setVisibility(View.INVISIBLE);
                break;

            case 2:
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.VISIBLE);
                group3.setVisibility(View.INVISIBLE);
                break;

            case 3:
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.VISIBLE);
                group3.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        final int deMarginLeft = 12;
        final int  deMarginRight = 12;
        // This is the width the skill text may take: a third of the screen minus 12dp on each
        // side. For example, on a 1080px wide screen where 12dp is 36px, the width is 360 - 36 -
        // 36 = 288px.
        int width = screenSize.x / 3 - SystemUtils2.dpToPx(context, deMarginLeft) - SystemUtils2.dpToPx(context, deMarginRight);

        for (int i = 0; i < size; ++i) {
            DoctorPageObject dobj = objs.get(i);
            ArrayList<LabelObject> objLabels = dobj.getSkillLabel();

            int tagsize = objLabels.size();

            PicObject pic = dobj.getCover();

            // A missing cover leaves the image view untouched.
            if (null != pic) {
                images.get(i).loadUri(pic.getUrl());
            }

            names.get(i).setText(dobj.getDoctorName());
            positions.get(i).setText(dobj.getPosition());

            TextView tvSkill = skills.get(i);
            // Starting above 2 makes the loop body run at least once.
            int lineCount = 3;
            StringBuffer strSkills = new StringBuffer();
            int textSize = context.getResources().getDimensionPixelSize(R.dimen.common_text_size_2_level);
            int lineSpaceExtra = SystemUtils2.dpToPx(context, 3);
            // 逐个去掉末尾的标签，直到文字不超过两行
            while (lineCount > 2) {
                // Each pass rebuilds the whole string from the fixed prefix plus the first tagsize
                // labels. The check below places the separator after every label but the last.
                strSkills.setLength(0);
                strSkills.append("\u64c5\u957f\uff1a");
                for (int tagIndex = 0; tagIndex < tagsize; ++tagIndex) {
                    strSkills.append(objLabels.get(tagIndex).getName());
                    if (tagIndex + 1 <= tagsize - 1) {
                        strSkills.append("、");
                    }
                }

                String text = strSkills.toString();
                if (!TextUtils.isEmpty(text)) {
                    // Measures the string off screen with a StaticLayout at the computed width,
                    // text size and 3dp extra spacing, to predict the line count. For example,
                    // five labels that wrap to three lines drop tagsize to 4, and the string is
                    // rebuilt and measured again.
                    TextPaint paint = new TextPaint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(textSize);
                    StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, lineSpaceExtra, false);
                    lineCount = layout.getLineCount();
                } else {
                    lineCount = 0;
                }
                if (lineCount > 2) {
                    tagsize = tagsize - 1;
                }
            }

            // The text set is the first version that fitted within two lines.
            tvSkill.setText(strSkills.toString());

            // The slot's tag carries its DoctorPageObject for the shared listener.
            groups.get(i).setTag(new ActionTag(6, -1, dobj));
            groups.get(i).setOnClickListener(clickListener);
        }
    }
}
