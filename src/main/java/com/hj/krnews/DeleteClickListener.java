/*
 * Serves as both the button's and the dialog's listener: a click builds a confirm dialog with
 * itself as OK handler, and OK deletes the stored collections and reloads the list; Cancel has no
 * listener and only closes the dialog.
 */
package com.hj.krnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The delete button: on confirmation deletes the saved collections and reloads. */
class DeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final CollectActivity activity;

	DeleteClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new AlertDialog.Builder(activity).setMessage(R.string.delete_collections)
				.setPositiveButton(R.string.btn_ok, this).setNegativeButton(R.string.btn_cancel, null).show();
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.dbAdapter.deleteCollections();
		activity.loadCollection();
	}
}
