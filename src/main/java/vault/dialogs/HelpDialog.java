/*
 * Shows a titled Help alert whose text comes from a string resource, with one OK button that only
 * closes it; setMessageResource must run before the dialog is created, or the message stays empty.
 */
package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class HelpDialog extends DialogFragment {

	private String message = "";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Help");
		builder.setMessage(this.message).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}
		);
		return builder.create();
	}

	public void setMessageResource(int id, Context context) {
		// The resource is resolved at once with the given context, so only plain text is kept and
		// no context is held.
		this.message = context.getString(id);
	}

}
