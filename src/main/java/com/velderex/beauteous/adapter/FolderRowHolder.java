/*
 * Package-visible holder for a row's name text and container group.
 */
package com.velderex.beauteous.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

public class FolderRowHolder {
	TextView nameView;
	ViewGroup container;
}
