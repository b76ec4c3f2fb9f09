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
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Are you sure you want to close Vaultage?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The intent is built from the context field, so setContext must
								// be called before the user can tap Yes.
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
	 * This context is held as a plain field and is not saved or restored with the fragment's
	 * state.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
