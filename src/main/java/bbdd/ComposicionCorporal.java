/*
 * Opens the app's SQLite database through SQLiteOpenHelper, creates or rebuilds its users and
 * movements tables from the statements in CamposConcor, and inserts user records. Each insert
 * method opens a writable database and derives a digits-only id from getFecha. It writes one users
 * row and one movements row under that id, closes the database, and shows a toast chosen by
 * whether both inserts returned a row id. The stored Context supplies the toast strings and the
 * private movements text file.
 */
package bbdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.dortazo.composicioncorporalysalud.R;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Context kept here is dereferenced for every toast and file write, so a null context makes
 * the insert methods throw after the rows are written.
 */
public class ComposicionCorporal extends SQLiteOpenHelper {

    //creo un contexto propio para poder utilizarlo en caso de necesitarlo
    private Context context;

    /**
     * Name, factory and version go straight to SQLiteOpenHelper. The database file is not opened
     * until the first getWritableDatabase call.
     */
    public ComposicionCorporal(Context context, String nombre, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, nombre, factory, version);
        this.context = context;
    }

    /**
     * Runs only when the helper opens a database file that does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CamposConcor.CREATE_TABLE_USER);
        db.execSQL(CamposConcor.CREATE_TABLE_MOVIMIENTOS);
    }

    /**
     * Any version increase drops both tables and recreates them empty, so every stored user and
     * movement row is lost; no data is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + CamposConcor.TABLA_NAME_USER);
        db.execSQL("DROP TABLE IF EXISTS " + CamposConcor.TABLA_NAME_MOVIMIENTOS);
        db.execSQL(CamposConcor.CREATE_TABLE_USER);
        db.execSQL(CamposConcor.CREATE_TABLE_MOVIMIENTOS);
    }

    /**
     * Every parameter is a String placed under the column of the same meaning. Because all share
     * one type, swapping two arguments at a call site still compiles and stores values under the
     * wrong columns. A null argument is stored as SQL NULL.
     */
    public void xinsertarUser(String alias, String sexo, String edad,
                              String complexion, String peso, String altura,
                              String tipoejercicio, String imc, String pi, String icc, String tmb,
                              String pliegeabdominal, String pliegesuprailiaco, String pliegetricipital,
                              String pliegesubescapular, String pliegemuslo, String pliegepierna,
                              String diametrobiestiloideo, String diametrofemoral, String diametrohumeral,
                              String perimetrobrazo, String perimetropierna, String perimetrocintura,
                              String perimetrocadera, String sumatorioplieges, String porcentajegraso,
                              String pesopesograso, String pesooseo, String porcentajepesooseo,
                              String pesoresidual, String porcentajepesoresidual, String pesomuscular,
                              String porcentajepesomuscular, String endomorfia, String mesomorfia,
                              String ectomorfia, String somatocartax, String somatocartay, String descripcionusuario,
                              String descripcionriesgocardiobascular, String descripcionimc, String descripcionintervencion,
                              String descripcionenergetica)
    {
        //Abrimos la base de datos en modo escritura
        SQLiteDatabase db = this.getWritableDatabase();

        //el id se toma de la fecha actual, solo sus cifras (yyyyMMddHHmmss): la columna
        //id INTEGER PRIMARY KEY no admite el texto con guiones y espacios
        String id = getFecha().replaceAll("\\D", "");

        ContentValues user = new ContentValues();
        // The id is a digit string that SQLite turns into an integer key. "yyyy-MM-dd HH:mm:ss"
        // has 19 characters; removing the two dashes, two colons and the space leaves 14 digits.
        // Two calls within the same second produce the same id, and the second users insert then
        // fails on the primary key.
        user.put("id", id);
        user.put(CamposConcor.ALIAS, alias);
        user.put(CamposConcor.SEXO, sexo);
        user.put(CamposConcor.EDAD, edad);
        user.put(CamposConcor.COMPLEXION, complexion);
        user.put(CamposConcor.PESO, peso);
        user.put(CamposConcor.ALTURA, altura);
        user.put(CamposConcor.TIPO_EJERCICIO, tipoejercicio);
        user.put(CamposConcor.IMC, imc);
        user.put(CamposConcor.PI, pi);
        user.put(CamposConcor.ICC, icc);
        user.put(CamposConcor.TMB, tmb);
        user.put(CamposConcor.PLIEGE_ABDOMINAL, pliegeabdominal);
        user.put(CamposConcor.PLIEGE_SUPRAILIACO, pliegesuprailiaco);
        user.put(CamposConcor.PLIEGE_TRICIPITAL, pliegetricipital);
        user.put(CamposConcor.PLIEGE_SUBESCAPULAR, pliegesubescapular);
        user.put(CamposConcor.PLIEGE_MUSLO, pliegemuslo);
        user.put(CamposConcor.PLIEGE_PIERNA, pliegepierna);
        user.put(CamposConcor.DIAMETRO_BIESTILOIDEO, diametrobiestiloideo);
        user.put(CamposConcor.DIAMETRO_FEMORAL, diametrofemoral);
        user.put(CamposConcor.DIAMETRO_HUMERAL, diametrohumeral);
        user.put(CamposConcor.PERIMETRO_BRAZO, perimetrobrazo);
        user.put(CamposConcor.PERIMETRO_PIERNA, perimetropierna);
        user.put(CamposConcor.PERIMETRO_CINTURA, perimetrocintura);
        user.put(CamposConcor.PERIMETRO_CADERA, perimetrocadera);
        user.put(CamposConcor.SUMATORIO_PLIEGES, sumatorioplieges);
        user.put(CamposConcor.PORCENTAJE_GRASO, porcentajegraso);
        user.put(CamposConcor.PESO_PESOGRASO, pesopesograso);
        user.put(CamposConcor.PESO_OSEO, pesooseo);
        user.put(CamposConcor.PORCENTAJE_PESOOSEO, porcentajepesooseo);
        user.put(CamposConcor.PESORESIDUAL, pesoresidual);
        user.put(CamposConcor.PORCENTAJE_PESORESIDUAL, porcentajepesoresidual);
        user.put(CamposConcor.PESO_MUSCULAR, pesomuscular);
        user.put(CamposConcor.PORCENTAJE_PESOMUSCULAR, porcentajepesomuscular);
        user.put(CamposConcor.ENDOMORFIA, endomorfia);
        user.put(CamposConcor.MESOMORFIA, mesomorfia);
        user.put(CamposConcor.ECTOMORFIA, ectomorfia);
        user.put(CamposConcor.SOMATOCARTAX, somatocartax);
        user.put(CamposConcor.SOMATOCARTAY, somatocartay);
        user.put(CamposConcor.DESCRIPCION_USUARIO, descripcionusuario);
        user.put(CamposConcor.DESCRIPCION_RIESGOCARDIOBASCULAR, descripcionriesgocardiobascular);
        user.put(CamposConcor.DESCRIPCION_IMC, descripcionimc);
        user.put(CamposConcor.DESCRIPCION_INTERVENCION, descripcionintervencion);
        user.put(CamposConcor.DESCRIPCION_ENERGETICA, descripcionenergetica);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, which is why the result
        // is kept for the toast.
        long filaUser = db.insert(CamposConcor.TABLA_NAME_USER, null, user);

        // The movement reuses the id both as its own primary key and as id_user, so it is tied to
        // the user row created just above.
        ContentValues mov = new ContentValues();
        mov.put("id", id);
        mov.put(CamposConcor.ID_USER_MOV, id);
        mov.put(CamposConcor.RETOQUE_MOV, "creado");
        // getFecha is called again here, and the formatted text with dashes and colons is stored
        // as-is rather than as digits.
        mov.put(CamposConcor.FECHA_MOV, getFecha());
        mov.put(CamposConcor.VALOR_ANTIGUO_MOV, "");
        mov.put(CamposConcor.VALOR_NUEVO_MOV, alias);
        mov.put(CamposConcor.VALOR_DIFERENCIA_MOV, "");
        // The two inserts run outside a transaction. If this one fails, the user row above stays
        // in the table while the toast reports an error.
        long filaMov = db.insert(CamposConcor.TABLA_NAME_MOVIMIENTOS, null, mov);

        //Cerramos la base de datos
        db.close();

        //Ahora toasteamos el alta correcta, o el error si insert devolvio -1 en alguna tabla
        Toast.makeText(context, context.getResources().getString(filaUser != -1 && filaMov != -1 ? R.string.insertok : R.string.error), Toast.LENGTH_SHORT).show();

    }

    /**
     * Inserts a users row and a movements row that hold only the id. Every other column, including
     * id_user, is left NULL.
     */
    public void insertarUser() {

        //Abrimos la base de datos en modo escritura
        SQLiteDatabase db = this.getWritableDatabase();

        String id = getFecha().replaceAll("\\D", "");

        ContentValues user = new ContentValues();
        ContentValues mov = new ContentValues();
        user.put("id", id);
        mov.put("id", id);

        // Same-second repeat calls collide on the primary key in both tables, and the error toast
        // is shown.
        long filaUser = db.insert(CamposConcor.TABLA_NAME_USER, null, user);
        long filaMov = db.insert(CamposConcor.TABLA_NAME_MOVIMIENTOS, null, mov);

        //Cerramos la base de datos
        db.close();

        //Ahora toasteamos el alta correcta, o el error si insert devolvio -1 en alguna tabla
        Toast.makeText(context, context.getResources().getString(filaUser != -1 && filaMov != -1 ? R.string.insertok : R.string.error), Toast.LENGTH_SHORT).show();
    }



    /**
     * Appends data followed by " ___" to movimientos.txt in app-private storage. MODE_APPEND keeps
     * earlier entries, so they build up on one line separated only by that marker.
     */
    private void writeToFileMovimientos(String data)
    {
        try
        {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("movimientos.txt", Context.MODE_APPEND));
            outputStreamWriter.write(data + " ___");
            outputStreamWriter.close();
        }
        catch (IOException e)
        {
            // Failures are only logged; the caller gets no indication that nothing was written.
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Formats the current time in the device's default time zone and locale.
     */
    public String getFecha() {
        // The fields are zero-padded and run from largest to smallest with a 24-hour hour, so the
        // digits-only id increases as time moves forward.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fecha = dateFormat.format(new Date());
        return fecha;
    }
}
