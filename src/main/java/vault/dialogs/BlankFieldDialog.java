/*
 * Shows a single-button alert saying a required field is blank. Try Again has an empty listener,
 * so pressing it only closes the dialog and sends nothing back to the activity that showed it.
 */
package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BlankFieldDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("A required field cannot be blank.")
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
