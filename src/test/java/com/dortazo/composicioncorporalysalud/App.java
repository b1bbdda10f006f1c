package com.dortazo.composicioncorporalysalud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Drives the app as a user does: the left menu, the screen on top, its fields and buttons. */
final class App {

    final MenuIzquierda actividad = Robolectric.buildActivity(MenuIzquierda.class).setup().get();

    /**
     * Runs the main looper one task at a time for a second of its clock, so that the screens'
     * slide animations end; a plain idle() never lets them end here.
     */
    void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long fin = SystemClock.uptimeMillis() + 1000;
        long siguiente;
        while ((siguiente = looper.getNextScheduledTaskTime().toMillis()) != 0 && siguiente <= fin) {
            looper.runOneTask();
        }
    }

    /** Picks a menu entry, in the order of R.array.menu. */
    App abrir(int posicion) {
        ListView menu = actividad.findViewById(R.id.menu);
        menu.performItemClick(null, posicion, posicion);
        idle();
        return this;
    }

    /** The screen the user sees: the last fragment added, down through its children. */
    Fragment pantalla() {
        FragmentManager fm = actividad.getSupportFragmentManager();
        Fragment f = null;
        while (!fm.getFragments().isEmpty()) {
            List<Fragment> fragments = fm.getFragments();
            f = fragments.get(fragments.size() - 1);
            fm = f.getChildFragmentManager();
        }
        return f;
    }

    <T extends View> T vista(int id) {
        return pantalla().getView().findViewById(id);
    }

    String texto(int id) {
        return this.<TextView>vista(id).getText().toString();
    }

    App escribir(int id, String texto) {
        this.<TextView>vista(id).setText(texto);
        return this;
    }

    App pulsar(int id) {
        vista(id).performClick();
        idle();
        return this;
    }

    String titulo() {
        return actividad.getSupportActionBar().getTitle().toString();
    }

    String cadena(int id) {
        return actividad.getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saves a profile through EditarPerfil, reached from Perfil, with an exercise radio button. */
    App guardarPerfil(String nombre, String edad, String altura, String peso, boolean hombre, int deporte) {
        abrir(0).pulsar(R.id.irEditarPerfil);
        escribir(R.id.editNombre, nombre).escribir(R.id.editEdadNumero, edad);
        escribir(R.id.editEstaturaNumero, altura).escribir(R.id.editPesoNumero, peso);
        if (hombre != this.<android.widget.ToggleButton>vista(R.id.botonSexo).isChecked()) {
            pulsar(R.id.botonSexo);
        }
        pulsar(deporte);
        return pulsar(R.id.volverAPerfil);
    }

    /** The sample profile of Usuario.informeEjemplo: 21 years, 1.88 m, 76.5 kg, man, 1 to 3 days. */
    App guardarPerfilEjemplo() {
        return guardarPerfil("Ejemplo", "21", "1.88", "76.5", true, R.id.boton2);
    }
}
