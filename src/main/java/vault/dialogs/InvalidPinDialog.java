package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class InvalidPinDialog extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("The PIN you have entered is invalid.")
				.setPositiveButton("Try Again",
						new DialogInterface.OnClickListener() {

							// The handler is empty because the button only dismisses the dialog,
							// which leaves the user where they were to try again.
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
