package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class PasswordUpdateFailedDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Updating the password was unsuccessful.")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							// The OK button only dismisses the dialog. Nothing is retried or
							// rolled back here, and the failure is only reported.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}
				);
		// Create the AlertDialog object and return it
		return builder.create();
	}
}
