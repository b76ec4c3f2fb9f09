/*
 * Shows a fixed alert that the entered password is wrong. Its single Try Again button has an empty
 * listener, so pressing it only closes the dialog and the caller gets no callback.
 */
package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class IncorrectPasswordDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Sorry, the password is incorrect.")
				.setPositiveButton("Try Again",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}
				);
		return builder.create();
	}
}
