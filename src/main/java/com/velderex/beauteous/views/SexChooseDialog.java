/*
 * Offers female, male and cancel buttons. Female reports 1 and male reports 2 to the inherited
 * listener's onPictureChosen, and each button then cancels the dialog. It supplies its own layout
 * through inflateContent and its own button bindings through bindClicks.
 */
package com.velderex.beauteous.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.qiyukf.unicorn.R;

public class SexChooseDialog extends ChoosePictureDialog {

    public SexChooseDialog(Context context) {
        super(context, R.style.mdlCommonDialogStyle);
        // bindClicks looks up the buttons in contentView, so it must run after the layout is
        // inflated.
        bindClicks();
    }

    @Override
    protected void bindClicks() {
        contentView.findViewById(R.id.btn_female).setOnClickListener(clickListener2);
        contentView.findViewById(R.id.btn_male).setOnClickListener(clickListener2);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener2);
    }

    /**
     * Field initialisers run only after the super constructor returns, so this listener exists for
     * the constructor's own bindClicks call but not during the superclass constructor.
     */
    View.OnClickListener clickListener2 = new SafeClickListener() {

    	@Override
    	public void onSafeClick(View v) {
    		if (listener != null) {
    			int id = v.getId();
    			if (id == R.id.btn_female) {
    				listener.onPictureChosen(1);
    			} else if (id == R.id.btn_male) {
    				listener.onPictureChosen(2);
    			}
    		}
    		cancel();
    	}
    };

    @Override
    protected void inflateContent() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_choose_sex, null);
        setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
