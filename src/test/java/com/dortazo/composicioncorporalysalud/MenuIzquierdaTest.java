/*
 * Launches MenuIzquierda and checks that it starts on Perfil with the missing-profile toast. Menu
 * positions 0 to 6 must each open their screen class with the title from R.array.menu, and
 * position 7 must show the delete dialog.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuIzquierdaTest {

    @Test
    public void arrancaEnPerfilYElMenuAbreCadaPantalla() {
        App app = new App();
        assertTrue(app.pantalla() instanceof Perfil);
        assertEquals(" Perfil", app.titulo());
        assertEquals(app.cadena(R.string.sinRellenarEditPerfil), App.toast());

        Class<?>[] pantallas = {Perfil.class, Imc.class, Tmb.class, Icc.class, Ica.class,
                Somatocarta.class, Registros.class};
        String[] titulos = app.actividad.getResources().getStringArray(R.array.menu);
        for (int i = 0; i < pantallas.length; i++) {
            app.abrir(i);
            assertEquals(pantallas[i], app.pantalla().getClass());
            assertEquals(" " + titulos[i], app.titulo());
        }

        app.abrir(7);
        // The dialog is found in the framework fragment manager under the tag that abrir gives it.
        DialogFragment dialogo = (DialogFragment) app.actividad.getFragmentManager().findFragmentByTag("borrar");
        assertTrue(dialogo instanceof CuadroDialogo);
        assertTrue(dialogo.getDialog().isShowing());
    }
}
