/*
 * Shows the outcome of a newcomer code submission from the result object in the arguments. Its pop
 * text and button text are shown as given, and its code picks the title and what the button does.
 * Code 0 gives the success title and a button that handles the item stored under data, then
 * finishes the activity. Any other code gives the fail title and a button that only finishes.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.controllers.BlockItemClickHandler;
import com.velderex.beauteous.datamodels.BlockItemObject;
import com.velderex.beauteous.datamodels.NewerTipGetResultObject;
import com.velderex.beauteous.views.SafeClickListener;
import com.qiyukf.unicorn.R;

public class NewComerResultFragment  extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newer_result, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView)view.findViewById(R.id.text_tip_title);
        TextView textTip = (TextView)view.findViewById(R.id.text_get_tip);
        TextView finishButton = (TextView)view.findViewById(R.id.btn_finish);

        // Relies on the bundle carrying result, and for success also data, as the input code
        // screen sets it up.
        Bundle bundle = getArguments();
        NewerTipGetResultObject tipGetResultObject
                = (NewerTipGetResultObject)bundle.getSerializable("result");

        int state = tipGetResultObject.getCode();
        textTip.setText(tipGetResultObject.getPopStr());
        finishButton.setText(tipGetResultObject.getButtonStr());
        if (state == 0) {
            textView.setText(R.string.newcomer_result_success);
            finishButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The item is read at click time from the same arguments bundle.
                    Bundle bundle = getArguments();
                    BlockItemObject itemObject = (BlockItemObject)bundle.getSerializable("data");
                    BlockItemClickHandler handler = new BlockItemClickHandler(mActivity);
                    handler.handleBlockItem(itemObject);
                    mActivity.finish();
                    mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        } else {
            textView.setText(R.string.newcomer_result_fail);
            finishButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    mActivity.finish();
                    mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        }

    }

    public String getFragmentName() {
        return "com.velderex.beauteous.fragments.NewComerResultFragment";
    }
}
