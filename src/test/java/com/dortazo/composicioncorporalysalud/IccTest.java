/*
 * Robolectric tests that save a profile, then enter waist and hip through the edit button on Icc.
 * Results are read on the ICC screen, then on the ICA screen opened from the menu. A third test
 * covers the empty-field and back-button paths of EditarIcc.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Waist and hip entered in EditarIcc, then the ICC and ICA screens, for each sex. */
@RunWith(RobolectricTestRunner.class)
public class IccTest {

    /**
     * Opens menu position 3 (Icc), goes to its edit form and saves; the title check proves the
     * form is on top before typing.
     */
    private static App guardarCinturaYCadera(App app, String cintura, String cadera) {
        app.abrir(3).pulsar(R.id.irEditarIcc);
        assertEquals(" Editar cintura y cadera", app.titulo());
        return app.escribir(R.id.editCintura, cintura).escribir(R.id.editCadera, cadera).pulsar(R.id.irIcc);
    }

    @Test
    public void unVaronVeSuIccYSuIca() {
        App app = guardarCinturaYCadera(new App().guardarPerfilEjemplo(), "83", "86");
        assertEquals(app.cadena(R.string.guardado), App.toast());
        assertEquals(" ICC", app.titulo());
        assertTrue(app.pantalla() instanceof Icc);
        // 83 / 86 is 0.9651…, shown as 0.96, which falls in the man's 0.96-0.99 band.
        assertEquals(" 0.96", app.texto(R.id.icc));
        assertEquals("83.0 cm", app.texto(R.id.cintura));
        assertEquals("86.0 cm", app.texto(R.id.cadera));
        assertEquals(app.cadena(R.string.icc1) + " [0.96-0.99]", app.texto(R.id.descripcionIcc));

        app.abrir(4);
        // 83 / 188 is 0.4414…, which matches the 0.441 shown.
        assertEquals("0.441", app.texto(R.id.icaFinal));
        assertEquals("83.0 cm", app.texto(R.id.cintura));
        assertEquals("1.88 m", app.texto(R.id.editAltura));
        assertEquals(app.cadena(R.string.peso2), app.texto(R.id.icaResultadoPeso));
    }

    @Test
    public void unaMujerTieneOtrasBandas() {
        App app = new App().guardarPerfil("Ana", "30", "1.60", "60", false, R.id.boton1);
        guardarCinturaYCadera(app, "80", "86");
        // 80 / 86 is 0.93, above 0.85 for a woman; on the ICA screen, 80 / 160 is exactly 0.5.
        assertEquals(app.cadena(R.string.icc3) + " [>0.85]", app.texto(R.id.descripcionIcc));
        app.abrir(4);
        assertEquals("0.5", app.texto(R.id.icaFinal));
        assertEquals(app.cadena(R.string.peso3), app.texto(R.id.icaResultadoPeso));
    }

    @Test
    public void unCampoVacioNoGuardaNada() {
        App app = guardarCinturaYCadera(new App().guardarPerfilEjemplo(), "83", "");
        assertEquals(app.cadena(R.string.sinRellenar), App.toast());
        // 1.0 is the hip value stored by the profile save alone, so its staying shows the failed
        // save wrote nothing.
        assertEquals("1.0", new Usuario().flujoLectura("perimetrocadera", app.actividad));
        assertTrue(app.pantalla() instanceof EditarIcc);
        assertEquals("83", app.texto(R.id.editCintura));

        // The back button returns to Icc without saving.
        app.escribir(R.id.editCadera, "90").pulsar(R.id.irIccAtras);
        assertTrue(app.pantalla() instanceof Icc);
        // Even with 90 typed, back leaves the stored hip at 1.0.
        assertEquals("1.0", new Usuario().flujoLectura("perimetrocadera", app.actividad));
    }
}
