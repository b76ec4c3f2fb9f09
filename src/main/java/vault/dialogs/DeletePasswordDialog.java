package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.torrotia.apps.vaultage.DeletePassword;

public class DeletePasswordDialog extends DialogFragment {

	private DeletePassword deletePassword;
	private String passwordName;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A dialog made anew by the system (after a rotation) takes its target from the
		// activity and the arguments.
		if (deletePassword == null) {
			deletePassword = (DeletePassword) getActivity();
			passwordName = getArguments().getString("passwordName");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Are you sure you would like to delete this password?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Both fields come from setTarget, or from the activity and the
								// arguments, so setTarget must be called before the dialog is shown.
								deletePassword.deletePassword(passwordName);
							}
						}
				)
				.setNegativeButton("No",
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
	 * This sets which password Yes deletes and the object that deletes it. Choosing No uses
	 * neither.
	 */
	public void setTarget(DeletePassword deletePassword, String passwordName) {
		this.deletePassword = deletePassword;
		this.passwordName = passwordName;
		Bundle arguments = new Bundle();
		arguments.putString("passwordName", passwordName);
		setArguments(arguments);
	}
}
