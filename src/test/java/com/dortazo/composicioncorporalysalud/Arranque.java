package com.dortazo.composicioncorporalysalud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would and prints the title, the texts of the screen it shows and its
 * last toast. Surefire skips this class unless it is named: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() {
        App app = new App();
        System.out.println("Título:" + app.titulo());
        imprimir(app.pantalla().getView());
        System.out.println("Aviso: " + App.toast());
    }

    private static void imprimir(View vista) {
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            System.out.println("  " + ((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimir(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
