/*
 * Shows a folder browser that lists only subfolders and names containing ".vbk". open sets the
 * folder, lists it and stores its path in the arguments, and onCreateDialog then builds the list
 * and buttons from that state. Tapping a folder entry or Up Directory hands the absolute target
 * path to ExportImport.browseDirectory rather than changing currentDir here. Select Directory
 * passes the shown folder to onDirectorySelected, and a picker rebuilt by the system runs open
 * again from the saved path and its activity.
 */
package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.torrotia.apps.vaultage.ExportImport;

import java.io.File;
import java.io.FilenameFilter;

public class BackupFilePickerDialog extends DialogFragment {

  /**
   * Entries of currentDir that pass the filter, in the order File.list gives; stays null until
   * loadFileList lists a folder.
   */
  private String[] fileNames;
  private String selectedFile;
  private ExportImport exportImport;
  /**
   * Only the value 1000 builds the list and buttons; any other value yields a dialog from a bare
   * builder.
   */
  private int pickerMode = 1000;
  private File currentDir;


  /**
   * Resolves resource as a full path or as a child of currentDir, so "old" under /sdcard/backups
   * gives /sdcard/backups/old; only a directory is passed on, so tapping a .vbk entry does
   * nothing.
   */
  private void navigateTo(String resource, boolean isAbsolute) {
    File newDir;
    if (isAbsolute) {
      newDir = new File(resource);
    } else {
      newDir = new File(this.currentDir, resource);
    }
    Log.i("VV-INFO", "Checking if dir: " + resource);
    if (newDir.isDirectory()) {
      Log.i("VV-INFO", "It is a dir");
      this.exportImport.browseDirectory(newDir.getAbsolutePath());
    }
  }

  /**
   * Creates the folder if it is missing before listing it, so a new backup folder shows as empty;
   * a null currentDir returns early and leaves fileNames as it was.
   */
  private void loadFileList() {
    try {
      if (this.currentDir == null) {
        Log.e("VV-TESTER", "Directory to backup to is null.");
        return;
      }
      this.currentDir.mkdirs();
    } catch (SecurityException e) {
      Log.e("VV-TESTER", "unable to write on the sd card " + e.toString());
    }
    if (this.currentDir.exists()) {
      FilenameFilter filter = new FilenameFilter() {

        @Override
        public boolean accept(File dir, String filename) {
          File sel = new File(dir, filename);
          Log.i("VV-INFO", "Item: " + sel.getAbsolutePath());
          // ".vbk" may appear anywhere in the name, so both "a.vbk" and "a.vbk.old" pass, as does
          // every subfolder.
          return filename.contains(".vbk") || sel.isDirectory();

        }
      };

      fileNames = this.currentDir.list(filter);
    } else {
      // A folder that still does not exist lists as empty instead of null.
      fileNames = new String[0];
    }
  }

  private void chooseDirectory(String absolutePath) {
    exportImport.onDirectorySelected(absolutePath);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A picker made anew by the system (after a rotation) opens its folder again from the
    // arguments.
    if (this.exportImport == null) {
      open(getArguments().getString("directory"), (ExportImport) getActivity());
    }
    // The builder's context is the ExportImport activity, so exportImport must be set before this
    // point.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.exportImport);
    if (this.pickerMode == 1000) {
      builder.setTitle("Current Directory: " + this.currentDir.getAbsolutePath());
      if (fileNames == null) {
        Log.e("VV-TESTER", "Showing file picker before loading the file list");
        return builder. create();
      }
      DialogInterface.OnClickListener upDirectoryListener;
      String upDirectoryButtonLabel;
      // Only a filesystem root such as "/" has no parent; there the neutral button reads Back and
      // its listener does nothing beyond the dialog closing.
      if (this.currentDir.getParent() != null) {
        upDirectoryListener = new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            navigateTo(currentDir.getParent(), true);
          }
        };
        upDirectoryButtonLabel = "Up Directory";
      } else {
        upDirectoryListener = new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        };
        upDirectoryButtonLabel = "Back";
      }

      builder.setNeutralButton(upDirectoryButtonLabel, upDirectoryListener);
      builder.setPositiveButton("Select Directory",
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              chooseDirectory(currentDir.getAbsolutePath());
            }
          }
      );
      builder.setNegativeButton("Close",
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          }
      );
      builder.setItems(fileNames, new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          // The tapped index maps straight into fileNames, since the same array was given to
          // setItems.
          selectedFile = fileNames[which];
          navigateTo(selectedFile, false);
        }
      });
    }
    return builder.create();
  }

  /**
   * Call this before the dialog is shown, since onCreateDialog reads currentDir, exportImport and
   * fileNames. The folder is kept in the arguments too.
   */
  public void open(String directoryFilepath, ExportImport exportImport) {
    this.currentDir = new File(directoryFilepath);
    this.exportImport = exportImport;
    this.loadFileList();
    Bundle arguments = new Bundle();
    // "directory" is the key onCreateDialog reads back when it rebuilds the picker.
    arguments.putString("directory", directoryFilepath);
    setArguments(arguments);
  }
}
