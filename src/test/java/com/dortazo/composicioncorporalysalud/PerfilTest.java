/*
 * Robolectric tests of the profile flow and of the screens that read what it saves. Each test
 * drives a profile save through App, then inspects Perfil, Imc, Tmb or Registros, the files in the
 * app's files directory, or the delete dialog at menu position 7. Tables are read through fila,
 * which turns one row into its cell texts, each followed by '|'.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.gridlayout.widget.GridLayout;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The profile, BMI, energy, records and delete-data screens, driven through the left menu. */
@RunWith(RobolectricTestRunner.class)
public class PerfilTest {

    /**
     * Directory where Registros.txt and MiEvaluacionNutricional.txt are checked.
     */
    private final File ficheros = RuntimeEnvironment.getApplication().getFilesDir();

    /** The rows of a records table: the header, then one LinearLayout per record. */
    private static String fila(GridLayout grid, int fila) {
        // The grid's first child is the table. Its child 0 is the header, so index 1 is the first
        // record row.
        LinearLayout tabla = (LinearLayout) grid.getChildAt(0);
        LinearLayout celdas = (LinearLayout) tabla.getChildAt(fila);
        StringBuilder texto = new StringBuilder();
        for (int i = 0; i < celdas.getChildCount(); i++) {
            // Every cell gets a trailing '|'. A row ending in 76.5 and +76.5 therefore reads
            // "…|76.5|+76.5|", and endsWith can pin the last cells.
            texto.append(((TextView) celdas.getChildAt(i)).getText()).append('|');
        }
        return texto.toString();
    }

    @Test
    public void guardarPerfilMuestraElPerfilLaGraficaYLaTabla() throws Exception {
        App app = new App().guardarPerfilEjemplo();

        assertEquals(app.cadena(R.string.guardado), App.toast());
        assertEquals(" Perfil", app.titulo());
        assertTrue(app.pantalla() instanceof Perfil);
        assertEquals("Ejemplo", app.texto(R.id.alias));
        assertEquals("21 años", app.texto(R.id.edad));
        assertEquals("Varón", app.texto(R.id.sexo));
        assertEquals("1.88 m.", app.texto(R.id.altura));
        assertEquals("76.5 kg", app.texto(R.id.peso));
        assertEquals("Deporte: de 1 a 3 días a la semana", app.texto(R.id.deporte));
        assertEquals("65.4", app.texto(R.id.psMinimo));
        assertEquals("88.1", app.texto(R.id.psMaximo));
        LineChart grafica = app.vista(R.id.chart3);
        // With a single record, the chart's left axis starts at that record's value.
        assertEquals(76.5f, grafica.getAxisLeft().getAxisMinimum(), 0.001f);
        // The first record's change equals its own value, +76.5, since there is no earlier record
        // to subtract.
        assertTrue(fila(app.vista(R.id.gridperfil), 1).endsWith("|76.5|+76.5|"));

        List<String> registros = Files.readAllLines(new File(ficheros, "Registros.txt").toPath());
        assertEquals(5, registros.size());
        assertEquals("~Peso: 76.5 kg [+76.5]", registros.get(1));
        assertTrue(new Usuario().leerTodo(app.actividad).contains("Evaluación nutricional de Ejemplo"));

        // Reopening the form shows what was saved.
        app.pulsar(R.id.irEditarPerfil);
        assertEquals(" Editar perfil", app.titulo());
        assertEquals("Ejemplo", app.texto(R.id.editNombre));
        assertEquals("1.88", app.texto(R.id.editEstaturaNumero));
        // Checked means man, matching the true that guardarPerfil passed.
        assertTrue(app.<ToggleButton>vista(R.id.botonSexo).isChecked());
        assertTrue(app.<RadioButton>vista(R.id.boton2).isChecked());

        // Its back button returns to Perfil without saving.
        app.pulsar(R.id.irPerfilAtras);
        assertTrue(app.pantalla() instanceof Perfil);
        // Still five lines: leaving through back wrote no new record.
        assertEquals(5, Files.readAllLines(new File(ficheros, "Registros.txt").toPath()).size());
    }

    @Test
    public void sinEdadNoSeGuardaNada() {
        App app = new App().guardarPerfil("Ana", "", "1.60", "55", false, R.id.boton1);
        assertEquals(app.cadena(R.string.sinRellenarEditPerfil), App.toast());
        // The form stays with what was typed, to be corrected.
        assertTrue(app.pantalla() instanceof EditarPerfil);
        assertEquals("Ana", app.texto(R.id.editNombre));
        // Neither file exists, so the rejected save wrote nothing at all.
        assertFalse(new File(ficheros, "Registros.txt").exists());
        assertFalse(new File(ficheros, "MiEvaluacionNutricional.txt").exists());
    }

    @Test
    public void imcMuestraValorGrupoIntervencionGraficaYTabla() {
        App app = new App().guardarPerfilEjemplo().abrir(1);
        // 76.5 / 1.88² = 76.5 / 3.5344 = 21.644…, shown as 21.64.
        assertEquals("21.64 kg/m²", app.texto(R.id.imc));
        assertEquals(app.cadena(R.string.peso2), app.texto(R.id.grupo));
        assertEquals(app.cadena(R.string.interven2), app.texto(R.id.descripcionIntervencion));
        LineChart grafica = app.vista(R.id.chart1);
        assertEquals(21.64f, grafica.getAxisLeft().getAxisMinimum(), 0.001f);
        assertTrue(fila(app.vista(R.id.gridimc), 1).endsWith("|21.64|+21.64|"));
    }

    @Test
    public void tmbMuestraNecesidadesGraficaYTabla() {
        App app = new App().guardarPerfilEjemplo().abrir(2);
        assertEquals("  2530.0  Kcal/día", app.texto(R.id.tmb));
        assertTrue(app.texto(R.id.descripcionTmb).endsWith(" 2530.0  Kcal/día"));
        LineChart grafica = app.vista(R.id.chart2);
        assertEquals(2530f, grafica.getAxisLeft().getAxisMinimum(), 0.001f);
        // The first argument is the assertion message, so a failure prints the actual row.
        assertTrue(fila(app.vista(R.id.gridtmb), 1), fila(app.vista(R.id.gridtmb), 1).endsWith("|2530.0|+2530.0|"));
    }

    @Test
    public void registrosMuestraCadaBloqueDelMasNuevoAlMasViejo() {
        App app = new App().guardarPerfilEjemplo();
        // A second save at 78 kg adds a newer record before menu position 6, Registros, is opened.
        app.guardarPerfil("Ejemplo", "21", "1.88", "78", true, R.id.boton2).abrir(6);
        GridLayout grid = app.vista(R.id.grid);
        // Three rows: the header and one per save.
        assertEquals(3, ((LinearLayout) grid.getChildAt(0)).getChildCount());
        // Newest first: 78.0 − 76.5 = +1.5. The test expects 22.06 for 78 / 3.5344 = 22.068…, and
        // 22.06 − 21.64 = +0.42.
        assertTrue(fila(grid, 1), fila(grid, 1).contains("|78.0|+1.5|22.06|+0.42|"));
        // The older record keeps its first-save changes, which equal its own values.
        assertTrue(fila(grid, 2), fila(grid, 2).contains("|76.5|+76.5|21.64|+21.64|"));
    }

    @Test
    public void borrarDatosQuitaLosFicherosYCancelarLosDeja() {
        App app = new App().guardarPerfilEjemplo();

        app.abrir(7);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels; idle lets the dialog's handling run before the file check.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.idle();
        assertTrue(new File(ficheros, "Registros.txt").exists());

        app.abrir(7);
        dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button deletes both the records file and the report file.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertFalse(new File(ficheros, "Registros.txt").exists());
        assertFalse(new File(ficheros, "MiEvaluacionNutricional.txt").exists());

        // Perfil opened after deleting shows the same missing-profile toast as a first launch.
        app.abrir(0);
        assertEquals(app.cadena(R.string.sinRellenarEditPerfil), App.toast());
    }
}
