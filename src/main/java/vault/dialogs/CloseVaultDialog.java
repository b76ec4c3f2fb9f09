package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.torrotia.apps.vaultage.Close;

public class CloseVaultDialog extends DialogFragment {

	private Context context;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A dialog made anew by the system (after a rotation) was never given a context.
		if (context == null) {
			context = getActivity();
		}
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Are you sure you want to close Vaultage?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The intent is built from the context field: the one setContext
								// gave, or the activity.
								Intent closeVaultage = new Intent(context,
										Close.class);
								closeVaultage
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(closeVaultage);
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
	 * This context is held as a plain field and is not saved with the fragment's state; a dialog
	 * made anew takes its activity instead.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
