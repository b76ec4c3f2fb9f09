package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.torrotia.apps.vaultage.ExportImport;

public class RestoreConfirmDialog extends DialogFragment {

	private boolean secondCheck = false;
	private String firstWarning = "Warning! By confirming, you will overwrite your existing vault with the backup file, this cannot be undone. Your vault password will not change during this process, " + "do you wish to continue?";
	private String secondWarning = "Are you really sure you want to continue?";
	private ExportImport exportImport;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A dialog made anew by the system (after a rotation) takes its state from the activity
		// and the arguments.
		if (exportImport == null) {
			exportImport = (ExportImport) getActivity();
			secondCheck = getArguments().getBoolean("secondCheck");
		}
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// One class serves both confirmation steps, and secondCheck picks which warning is shown.
		builder.setMessage(this.secondCheck ? this.secondWarning : this.firstWarning)
				.setPositiveButton("Yes, restore my vault.",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Step 1 passes 1, and ExportImport decides what follows. Only the
								// second check passes 2, which the log marks as performing the
								// restore. Choosing No at either step reports nothing.
								if (!secondCheck) {
									Log.i("VV-INFO", "Double check with user");
									exportImport.onRestoreConfirmed(1);
								} else {
									Log.i("VV-INFO",
											"Double check complete. Perform restore");
									exportImport.onRestoreConfirmed(2);
								}
							}
						}
				)
				.setNegativeButton("No, take me back.",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}
				);
		return builder.create();
	}

	/**
	 * The message is chosen in onCreateDialog, so this must be called before the dialog is
	 * shown.
	 */
	public void setRestoreState(boolean secondCheck, ExportImport exportImport) {
		this.secondCheck = secondCheck;
		this.exportImport = exportImport;
		Bundle arguments = new Bundle();
		arguments.putBoolean("secondCheck", secondCheck);
		setArguments(arguments);
	}

}
