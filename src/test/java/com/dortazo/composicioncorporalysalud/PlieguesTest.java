/*
 * Robolectric tests that drive the app through the App helper. guardarPliegues opens the
 * Somatocarta screen with abrir(5), goes to Pliegues and then to EditarPliegues, types one value
 * into each field of CAMPOS and presses save. celdaMarcada then scans the Somatocarta grid for the
 * green cross. Each test first stores the sample profile with guardarPerfilEjemplo, so the
 * expected figures follow from that profile plus the typed values.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skinfolds entered in EditarPliegues, then Pliegues and the Somatocarta grid. */
@RunWith(RobolectricTestRunner.class)
public class PlieguesTest {

    /**
     * Fields in the order guardarPliegues fills them, valores[i] into CAMPOS[i]: the three
     * diameters, then six skinfolds, then two perimeters. Fewer than eleven values throws
     * ArrayIndexOutOfBoundsException, and any extra ones are ignored.
     */
    private static final int[] CAMPOS = {R.id.biestilo, R.id.humeral, R.id.femoral, R.id.abdominal,
            R.id.supra, R.id.trici, R.id.subes, R.id.pliMuslo, R.id.pliPierna, R.id.perimetroPierna,
            R.id.perimetroBrazo};

    /** Somatocarta, its image button to Pliegues, its button to EditarPliegues, then Save. */
    private static App guardarPliegues(App app, String... valores) {
        app.abrir(5).pulsar(R.id.irPlieguesDos);
        assertTrue(app.pantalla() instanceof Pliegues);
        app.pulsar(R.id.irEditarPliegues);
        // The title check makes sure the typing lands on the edit screen; the expected title
        // starts with a space.
        assertEquals(" Editar pliegues", app.titulo());
        for (int i = 0; i < CAMPOS.length; i++) {
            app.escribir(CAMPOS[i], valores[i]);
        }
        return app.pulsar(R.id.irPliegues);
    }

    /** The cell of the Somatocarta grid that shows the marker, counted from 1. */
    private static int celdaMarcada(App app) {
        GridLayout grid = app.vista(R.id.grid);
        assertEquals(280, grid.getChildCount());
        int marcada = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView celda = (TextView) grid.getChildAt(i);
            // U+2573 is the cross that marks the point. If several cells match, the last one wins,
            // and 0 means no cell was marked.
            if (celda.getText().toString().equals("\u2573")) {
                assertEquals(Color.GREEN, celda.getCurrentTextColor());
                marcada = i + 1;
            }
        }
        return marcada;
    }

    @Test
    public void guardarPlieguesMuestraLaComposicionYLaSomatocarta() {
        App app = guardarPliegues(new App().guardarPerfilEjemplo(),
                "0.06", "0.07", "0.01", "16", "12", "11", "13", "16", "13", "37", "31");
        assertEquals(app.cadena(R.string.guardado), App.toast());
        assertEquals(" Composición por pliegues", app.titulo());
        assertTrue(app.pantalla() instanceof Pliegues);
        assertTrue(app.texto(R.id.pesoGraso), app.texto(R.id.pesoGraso).startsWith("Peso graso: 10.51"));
        assertTrue(app.texto(R.id.porcentajeGraso).startsWith("Porcentaje graso: 13.73"));
        assertTrue(app.texto(R.id.pesoOseo), app.texto(R.id.pesoOseo).startsWith("Peso óseo: 2.68"));
        assertTrue(app.texto(R.id.porcentajeOseo), app.texto(R.id.porcentajeOseo).startsWith("Porcentaje óseo: 3.5"));
        assertTrue(app.texto(R.id.pesoResidual).startsWith("Peso residual: 18.43"));
        assertTrue(app.texto(R.id.porcentajeResidual).startsWith("Porcentaje residual: 24.1"));
        assertTrue(app.texto(R.id.pesoMuscular), app.texto(R.id.pesoMuscular).startsWith("Peso muscular: 44.8"));
        assertTrue(app.texto(R.id.porcentajeMuscular).startsWith("Porcentaje muscular: 58.6"));
        // Only the six skinfolds are summed: 16 + 12 + 11 + 13 + 16 + 13 = 81.0. The diameters and
        // perimeters are left out.
        assertEquals("Sumatorio de pliegues (mm): 81.0", app.texto(R.id.sumatorioPliegues));

        app.abrir(5);
        assertEquals("3.33", app.texto(R.id.editEndo));
        assertEquals("-1.73", app.texto(R.id.editMeso));
        assertEquals("3.83", app.texto(R.id.editEcto));
        // x = 0.50 and y = -10.65: column 0 to 1, bottom row.
        assertEquals(274, celdaMarcada(app));
    }

    @Test
    public void unPuntoBajoMenosCincoEnAmbosEjesSeMarcaEnLaUltimaCelda() {
        App app = guardarPliegues(new App().guardarPerfilEjemplo(),
                "0.06", "0.07", "0.01", "16", "45", "45", "45", "16", "13", "37", "31");
        app.abrir(5);
        assertEquals(280, celdaMarcada(app));
    }

    @Test
    public void unCampoVacioNoGuardaNada() {
        App app = guardarPliegues(new App().guardarPerfilEjemplo(),
                "0.06", "0.07", "0.01", "16", "12", "", "13", "16", "13", "37", "31");
        // An empty tricipital fold rejects the whole save. The suprailiac fold on disk keeps the
        // sample profile's 1.0 even though 12 was typed before the empty field, and the form stays
        // open with the typed text.
        assertEquals(app.cadena(R.string.sinRellenar), App.toast());
        assertEquals("1.0", new Usuario().flujoLectura("plieguesuprailiaco", app.actividad));
        assertTrue(app.pantalla() instanceof EditarPliegues);
        assertEquals("12", app.texto(R.id.supra));
    }
}
