/*
 * Builds a confirmation alert whose positive button deletes the two data files kept in the app's
 * internal files directory, while its negative button only cancels the dialog.
 */
package com.dortazo.composicioncorporalysalud;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.File;

public class CuadroDialogo extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);

        builder.setMessage(R.string.dialogoBorrar);
        builder.setTitle("!!");

        builder.setPositiveButton(R.string.dialogoBorrarBoton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Borrar los ficheros de datos
                File ruta_sd = getActivity().getBaseContext().getFilesDir();
                // Each file is deleted by name from getFilesDir(). File.delete reports a failure,
                // such as an absent file, only through its boolean result, which is ignored here,
                // so a second press throws nothing.
                File f = new File(ruta_sd, "MiEvaluacionNutricional.txt");
                f.delete();

                f = new File(ruta_sd, "Registros.txt");
                f.delete();

            }
        });
        builder.setNegativeButton(R.string.editAtras, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Cancelar
                getDialog().cancel();
            }
        });

        return builder.create();


    }

}
