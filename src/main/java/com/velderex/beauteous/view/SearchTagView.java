/*
 * A tag cloud that places up to nine text bubbles at fixed spots, scaled from a 750 by 628 design,
 * and fades them in one after another. onSizeChanged computes the sizes, margins and positions
 * from the view size and builds the nine TagBubble slots. setTags stores the texts and lays them
 * out at once only after a size is known; before that, onSizeChanged does the layout. layoutTags
 * rebuilds every child on each call. Each bubble takes its background, text settings and border
 * from its slot and gets a TagInfo tag for the shared click listener.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;

import java.util.ArrayList;

public class SearchTagView extends RelativeLayout {

    /**
     * Texts to show, in slot order. Only the first nine are placed.
     */
    ArrayList<String> tagTexts;
    
    /**
     * Entries at the same index in bubbleBgRes, bubbleBorderRes and textColors together form one
     * colour theme.
     */
    int[] bubbleBgRes = new int[] {
            R.drawable.bubble_green,
            R.drawable.bubble_blue,
            R.drawable.bubble_or,
            R.drawable.bubble_purple
            };
    
    int[] bubbleBorderRes = new int[] {
            R.drawable.bubble_border_green,
            R.drawable.bubble_border_blue,
            R.drawable.bubble_border_or,
            R.drawable.bubble_border_purple
            };
    
    /**
     * Eight bubble diameters in pixels, filled in onSizeChanged from the width.
     */
    int[] bubbleSizes = new int[8];

    /**
     * Five margin values, filled from the width and passed to the TagBubble slots.
     */
    int[] marginSizes = new int[5];
    
    int[] textColors = new int[] {
            0xff87c15c,
            0xff6dabde,
            0xfff97d6f,
            0xff9b6aea,
    };
    
    /**
     * Start delay in ms for child i's entry animation. There are nine entries, one per slot.
     */
    int[] animDelays = new int[] {0, 100, 140, 200, 320, 400, 200, 240, 300};

    public SearchTagView(Context context) {
        super(context);
    }
    
    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    ArrayList<TagBubble> bubbles;
    
    /**
     * Top-left offset of each slot in pixels. Slot i uses positions[i].
     */
    Point[] positions = new Point[9];
    
    public final void setTags(ArrayList<String> tagTexts) {
        this.tagTexts = tagTexts;
        // Before the first onSizeChanged there are no bubbles, so layout waits, and onSizeChanged
        // then lays out whatever texts are stored.
        if (laidOut) {
            layoutTags();
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // sizes and positions are scaled from a 750 x 628 design
        bubbleSizes[0] = w * 216 / 750;
        bubbleSizes[1] = w * 188 / 750;
        bubbleSizes[2] = w * 176 / 750;
        bubbleSizes[3] = w * 168 / 750;
        bubbleSizes[4] = w * 164 / 750;
        bubbleSizes[5] = w * 132 / 750;
        bubbleSizes[6] = w * 128 / 750;
        bubbleSizes[7] = w * 108 / 750;
        
        // For example, on a 1080 px wide view the largest bubble is 1080*216/750 = 311 px and the
        // smallest is 1080*108/750 = 155 px. Multiplying before dividing keeps integer precision.
        marginSizes[0] = w * 34 / 750;
        marginSizes[1] = w * 32 / 750;
        marginSizes[2] = w * 30 / 750;
        marginSizes[3] = w * 26 / 750;
        marginSizes[4] = w * 24 / 750;
        
        // Slot 2 sits on the top edge.
        positions[2] = new Point(w * 284 / 750, h * 0 / 628);
        // For example, on a 1080 by 904 view slot 0 is at (1080*280/750, 904*209/628) = (403,
        // 300).
        positions[0] = new Point(w * 280 / 750, h * 209 / 628);
        
        positions[1] = new Point(w * 64 / 750, h * 223 / 628);
        positions[3] = new Point(w * 520 / 750, h * 175 / 628);
        
        positions[4] = new Point(w * 378 / 750, h * 447 / 628);
        positions[5] = new Point(w * 154 / 750, h * 421 / 628);
        
        positions[6] = new Point(w * 130 / 750, h * 109 / 628);
        positions[7] = new Point(w * 540 / 750, h * 329 / 628);
        positions[8] = new Point(w * 448 / 750, h * 63 / 628);
        
        // The slots are rebuilt on every size change, so bubble geometry follows the current size.
        bubbles = new ArrayList<TagBubble>();
        
        // The first tag gets the largest bubble (216/750 of the width) and the ninth gets the
        // smallest (108/750). Slots 2 and 4 share one size, and themes repeat across slots.
        TagBubble bubble1 = new TagBubble(this, positions[0].x, positions[0].y, bubbleSizes[0], bubbleBgRes[0], 
                textColors[0], marginSizes[0], bubbleBorderRes[0]);
        bubbles.add(bubble1);
        
        TagBubble bubble2 = new TagBubble(this, positions[1].x, positions[1].y, bubbleSizes[1], bubbleBgRes[1], 
                textColors[1], marginSizes[1], bubbleBorderRes[1]);
        bubbles.add(bubble2);
        
        TagBubble bubble3 = new TagBubble(this, positions[2].x, positions[2].y, bubbleSizes[2], bubbleBgRes[2], 
                textColors[2], marginSizes[1], bubbleBorderRes[2]);
        bubbles.add(bubble3);
        
        TagBubble bubble4 = new TagBubble(this, positions[3].x, positions[3].y, bubbleSizes[4], bubbleBgRes[2], 
                textColors[2], marginSizes[2], bubbleBorderRes[2]);
        bubbles.add(bubble4);
        
        TagBubble bubble5 = new TagBubble(this, positions[4].x, positions[4].y, bubbleSizes[2], bubbleBgRes[3], 
                textColors[3], marginSizes[2], bubbleBorderRes[3]);
        bubbles.add(bubble5);
        
        TagBubble bubble6 = new TagBubble(this, positions[5].x, positions[5].y, bubbleSizes[3], bubbleBgRes[2], 
                textColors[2], marginSizes[2], bubbleBorderRes[2]);
        bubbles.add(bubble6);
        
        TagBubble bubble7 = new TagBubble(this, positions[6].x, positions[6].y, bubbleSizes[5], bubbleBgRes[3], 
                textColors[3], marginSizes[3], bubbleBorderRes[3]);
        bubbles.add(bubble7);
        
        TagBubble bubble8 = new TagBubble(this, positions[7].x, positions[7].y, bubbleSizes[6], bubbleBgRes[0], 
                textColors[0], marginSizes[4], bubbleBorderRes[0]);
        bubbles.add(bubble8);
        
        TagBubble bubble9 = new TagBubble(this, positions[8].x, positions[8].y, bubbleSizes[7], bubbleBgRes[1], 
                textColors[1], marginSizes[4], bubbleBorderRes[1]);
        bubbles.add(bubble9);
        
        // Set before layoutTags so that later setTags calls lay out at once.
        laidOut = true;
        
        layoutTags();
    }
    
    boolean laidOut;
    
    /**
     * One listener shared by all bubbles. Each bubble keeps the listener that was set when it was
     * built.
     */
    OnClickListener clickListener;
    
    public final void setOnTagClickListener(OnClickListener listener) {
        clickListener = listener;
    }
    
    private void layoutTags() {
        // All children are removed first, so each call replaces the previous bubbles. With null
        // texts the view stays empty.
        removeAllViews();
        if (tagTexts != null) {
            int maxBubbles = bubbles.size();
            // For example, 12 texts fill the 9 slots and the last 3 are dropped, while 4 texts use
            // slots 0 to 3.
            int count = tagTexts.size() < maxBubbles ? tagTexts.size() : maxBubbles;
            // Inset on both sides of the text inside each bubble.
            int padding = (int) getResources().getDimensionPixelSize(R.dimen.main_padding_d2);
            for (int i = 0; i < count; i++) {
                String text = tagTexts.get(i);
                TagBubble bubble = bubbles.get(i);
                RelativeLayout bubbleView = new RelativeLayout(getContext());
                bubbleView.setBackgroundResource(bubble.bgRes);
                TextView textView = new TextView(getContext());
                textView.setTextColor(bubble.textColor);
                // The size is in raw pixels taken from the slot's TagBubble.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bubble.textSize);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setSingleLine();
                textView.setText(text);
                
                RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                tlp.setMargins(padding, 0, padding, 0);
                bubbleView.addView(textView, tlp);
                
                // The border view is added after the text, so it draws above it.
                View borderView = new View(getContext());
                borderView.setBackgroundResource(bubble.borderRes);
                bubbleView.addView(borderView);
                
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bubble.size, 
                        bubble.size);
                // Each bubble is a square of its slot's size, placed by its top and left margins.
                lp.setMargins(bubble.x, bubble.y, 0, 0);
                addView(bubbleView, lp);
                
                // Each bubble starts at half size and fully transparent, and startEntryAnimation
                // grows it and fades it in.
                bubbleView.setScaleX(0.5f);
                bubbleView.setScaleY(0.5f);
                bubbleView.setAlpha(0.0f);
                
                // TagInfo carries the slot index and the text so the click listener can tell the
                // bubbles apart.
                bubbleView.setTag(new TagInfo(i, text));
                bubbleView.setOnClickListener(clickListener);
            }
            
            startEntryAnimation();
        }
    }
    
    private void startEntryAnimation() {
        // The only children are bubbles, at most nine, so each index has a delay in animDelays.
        int childs = getChildCount();
        for (int i = 0; i < childs; i++) {
            View bubbleView = getChildAt(i);
            // Each bubble reaches full size and opacity over 640 ms after its own delay. For
            // example, the fifth bubble starts after 320 ms.
            bubbleView.animate().setStartDelay(animDelays[i]).alpha(1.0f)
            .scaleX(1.0f).scaleY(1.0f).setDuration(640) ;
            
        }
    }

}
