/*
 * A badge that shows a number over a background image and stays hidden until a number is set. The
 * constructor stacks the image and a centred text, and setNumber makes the view visible and writes
 * the number.
 */
package com.velderex.beauteous.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velderex.beauteous.R;

public class SelectNumView extends RelativeLayout {

    public SelectNumView(Context context) {
        this(context, null);
    }
    
    public SelectNumView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ImageView bgImage = new ImageView(getContext());
        bgImage.setImageResource(R.drawable.select_num_bg);
        addView(bgImage);
        
        numberText = new TextView(getContext());
        numberText.setTextColor(getResources().getColor(R.color.common_title_text));
        // The value 16 is in scaled pixels, the unit setTextSize uses by default.
        numberText.setTextSize(16);
        numberText.setText("");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(numberText, lp);
        // The badge starts invisible but still takes up its space in layout, unlike GONE.
        this.setVisibility(View.INVISIBLE);
    }
    
    TextView numberText;
    
    public final void setNumber(int number) {
        // Any call shows the badge, including for 0 or a negative number. Nothing in this class
        // hides it again.
        this.setVisibility(View.VISIBLE);
        numberText.setText("" + number);
        
    }

}
