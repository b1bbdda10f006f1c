/*
 * Robolectric tests of the SQLite helper ComposicionCorporal. Each insert adds a user row and a
 * movements row that share one id, and reports through a toast. The full insert stores each
 * argument in its column, while the argument-less insert stores only the id.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbdd.CamposConcor;
import bbdd.ComposicionCorporal;

@RunWith(RobolectricTestRunner.class)
public class ComposicionCorporalTest {

    /**
     * The application context used both by the helper and by the string lookups.
     */
    private final Context contexto = RuntimeEnvironment.getApplication();
    /**
     * Built from the database name and version that CamposConcor defines.
     */
    private final ComposicionCorporal bbdd = new ComposicionCorporal(contexto, CamposConcor.NOMBRE_BBDD, null, CamposConcor.VERSION);

    @Test
    public void xinsertarUserGuardaElUsuarioYSuMovimientoCreado() {
        // Forty-three values in column order. The test checks the 1st as alias, the 23rd and 24th
        // as waist and hip, and the 43rd as DESCRIPCION_ENERGETICA.
        bbdd.xinsertarUser("Ejemplo", "hombre", "21", "v4", "76.5", "1.88", "v7", "v8", "v9", "v10",
                "v11", "v12", "v13", "v14", "v15", "v16", "v17", "v18", "v19", "v20", "v21", "v22",
                "83", "86", "v25", "v26", "v27", "v28", "v29", "v30", "v31", "v32", "v33", "v34", "v35",
                "v36", "v37", "v38", "v39", "v40", "v41", "v42", "v43");
        assertEquals(contexto.getString(R.string.insertok), App.toast());

        SQLiteDatabase db = bbdd.getReadableDatabase();
        Cursor usuario = db.query(CamposConcor.TABLA_NAME_USER, null, null, null, null, null, null);
        assertEquals(1, usuario.getCount());
        usuario.moveToFirst();
        assertEquals("Ejemplo", usuario.getString(usuario.getColumnIndexOrThrow(CamposConcor.ALIAS)));
        assertEquals("83", usuario.getString(usuario.getColumnIndexOrThrow(CamposConcor.PERIMETRO_CINTURA)));
        assertEquals("86", usuario.getString(usuario.getColumnIndexOrThrow(CamposConcor.PERIMETRO_CADERA)));
        assertEquals("v43", usuario.getString(usuario.getColumnIndexOrThrow(CamposConcor.DESCRIPCION_ENERGETICA)));
        // The id is read back as a number and has 14 digits; the movement row must carry the same
        // value.
        long id = usuario.getLong(usuario.getColumnIndexOrThrow("id"));
        assertEquals(14, String.valueOf(id).length());

        Cursor movimiento = db.query(CamposConcor.TABLA_NAME_MOVIMIENTOS, null, null, null, null, null, null);
        assertEquals(1, movimiento.getCount());
        movimiento.moveToFirst();
        // The movement repeats the user id twice: as its own id and, as text, in ID_USER_MOV.
        assertEquals(id, movimiento.getLong(movimiento.getColumnIndexOrThrow("id")));
        assertEquals(String.valueOf(id), movimiento.getString(movimiento.getColumnIndexOrThrow(CamposConcor.ID_USER_MOV)));
        // A creation is logged with retouch "creado" and the alias as its new value.
        assertEquals("creado", movimiento.getString(movimiento.getColumnIndexOrThrow(CamposConcor.RETOQUE_MOV)));
        assertEquals("Ejemplo", movimiento.getString(movimiento.getColumnIndexOrThrow(CamposConcor.VALOR_NUEVO_MOV)));
    }

    @Test
    public void insertarUserGuardaSoloElId() {
        // The argument-less insert stores only the generated id, so the alias column stays null.
        bbdd.insertarUser();
        assertEquals(contexto.getString(R.string.insertok), App.toast());

        SQLiteDatabase db = bbdd.getReadableDatabase();
        Cursor usuario = db.query(CamposConcor.TABLA_NAME_USER, null, null, null, null, null, null);
        Cursor movimiento = db.query(CamposConcor.TABLA_NAME_MOVIMIENTOS, null, null, null, null, null, null);
        assertEquals(1, usuario.getCount());
        assertEquals(1, movimiento.getCount());
        usuario.moveToFirst();
        movimiento.moveToFirst();
        // getLong(0) reads the first column of each table, which holds the id in both.
        assertEquals(usuario.getLong(0), movimiento.getLong(0));
        assertNull(usuario.getString(usuario.getColumnIndexOrThrow(CamposConcor.ALIAS)));

        // A second call within the same second repeats the id: nothing is stored and it says so.
        String segundo;
        // Reading getFecha before and after both inserts shows they fell in one second. If the
        // clock ticked over in between, the pass repeats; rows from earlier passes stay in the
        // tables.
        do {
            segundo = bbdd.getFecha();
            bbdd.insertarUser();
            bbdd.insertarUser();
        } while (!segundo.equals(bbdd.getFecha()));
        // Only the latest toast is checked, the one from the second insert of the last pass.
        assertEquals(contexto.getString(R.string.error), App.toast());
    }
}
