/*
 * Fragment that only inflates the fragment_money_rule layout and holds no data or state.
 */
package com.velderex.beauteous.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velderex.beauteous.R;
import com.velderex.beauteous.fragments.BaseFragment;

/**
 * The reward rules shown by MoneyRuleActivity.
 */
public class MoneyRuleFragment extends BaseFragment {

    public static String getFragmentTag() {
        return "com.velderex.beauteous.fragment.MoneyRuleFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_money_rule, container, false);
    }
}
