/*
 * Long-press handler for VoucherListFragment's list. It opens an operation dialog in which every
 * item ignores which and copies the pressed voucher's code through the owner's presenter.
 */
package com.velderex.beauteous.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.qiyukf.unicorn.R;

class OperationDialogListener implements AdapterView.OnItemLongClickListener {

	final VoucherListFragment owner;
	
	OperationDialogListener(VoucherListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {

		// While the list is refreshing, the press is consumed without opening a dialog.
		if (owner.listView != null && owner.listView.isRefreshing()) {
			return true;
		}

		// Header rows count in the adapter position, so they are subtracted; with one header,
		// position 3 becomes item 2.
		final int pos = position - owner.listView.getHeaderViewsCount();

		AlertDialog dialog = new AlertDialog.Builder(owner.mActivity)
				.setTitle(R.string.dialog_operation_title)
				.setItems(R.array.array_dialog_operation, new DialogInterface.OnClickListener() {

					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						owner.presenter.copyVoucherCode(pos);
					}
				})
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		return true;
	}
}
