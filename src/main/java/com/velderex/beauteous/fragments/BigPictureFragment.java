/*
 * Shows one image, loaded by Glide from the "url" argument, and closes itself when the image is
 * tapped. A tap calls onBackPressed, so a tap and the back key close the screen the same way.
 */
package com.velderex.beauteous.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.R;

public class BigPictureFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_big_picture_view, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        String url = getArguments().getString("url");
        Glide.with(getContext()).load(url)
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public String getFragmentName() {
        return "HospitalPMBigPicture";
    }

    @Override
    public boolean onBackPressed() {
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where a plain commit would throw.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        return super.onBackPressed();
    }
}
