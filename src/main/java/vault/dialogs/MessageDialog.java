/*
 * Shows an untitled alert with whatever text setMessage gave it and one OK button that only closes
 * it.
 */
package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MessageDialog extends DialogFragment {

	/**
	 * The text lives only in this field, not in the arguments, so it stays empty until setMessage
	 * runs.
	 */
	private String message = "";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(this.message).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}
		);
		return builder.create();
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
