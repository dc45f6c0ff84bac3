/*
 * Plain holder of public view references for a card: four images, four text views and five view
 * groups, with no behaviour of its own.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.beauteous.views.fresco.MDLDraweeView;

public class ItemCardHolder {
    public MDLDraweeView image1;
    public MDLDraweeView image2;
    public MDLDraweeView image3;
    public MDLDraweeView image4;

    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;

    public ViewGroup group1;
    public ViewGroup group2;
    public ViewGroup group3;
    public ViewGroup group4;
    public ViewGroup group5;

}
