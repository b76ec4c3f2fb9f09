package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class PasswordMismatchDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Sorry, the passwords entered are not the same.")
				.setPositiveButton("Try Again",
						new DialogInterface.OnClickListener() {
							// The handler is empty because the button only dismisses the dialog,
							// which lets the user re-enter both passwords and submit again.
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
