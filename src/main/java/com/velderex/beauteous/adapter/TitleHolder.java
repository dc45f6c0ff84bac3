/*
 * Plain holder keeping a reference to one title text view, with no behavior of its own.
 */
package com.velderex.beauteous.adapter;

import android.widget.TextView;

public class TitleHolder {
    TextView titleText;
}
