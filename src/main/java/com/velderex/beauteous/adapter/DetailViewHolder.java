/*
 * Holds a RecyclerView row's detail views, found once in the constructor so that binding code can
 * write to public fields. The row has three blocks: a notice block with a title, then an
 * instructions block and a protocol block. Each of the last two has one image and four text views.
 */
package com.velderex.beauteous.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

public class DetailViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup block1;
    public TextView title1;

    public ViewGroup block2;
    public MDLDraweeView image1;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;

    public ViewGroup block3;
    public MDLDraweeView image2;
    public TextView text5;
    public TextView text6;
    public TextView text7;
    public TextView text8;

    /**
     * Each lookup is cast to the declared field type, so a layout whose views use other classes
     * fails here with a ClassCastException when the holder is built.
     */
    public DetailViewHolder(View itemView) {
        super(itemView);
        block1 = (ViewGroup) itemView.findViewById(R.id.detail_notice);
        title1 = (TextView) itemView.findViewById(R.id.notice_title);
        block2 = (ViewGroup) itemView.findViewById(R.id.detail_instructions);
        image1 = (MDLDraweeView) itemView.findViewById(R.id.image1);
        text1 = (TextView) itemView.findViewById(R.id.text1);
        text2 = (TextView) itemView.findViewById(R.id.text2);
        text3 = (TextView) itemView.findViewById(R.id.text3);
        text4 = (TextView) itemView.findViewById(R.id.text4);
        block3 = (ViewGroup) itemView.findViewById(R.id.detail_protocol);
        image2 = (MDLDraweeView) itemView.findViewById(R.id.image2);
        text5 = (TextView) itemView.findViewById(R.id.text5);
        text6 = (TextView) itemView.findViewById(R.id.text6);
        text7 = (TextView) itemView.findViewById(R.id.text7);
        text8 = (TextView) itemView.findViewById(R.id.text8);
    }
}
