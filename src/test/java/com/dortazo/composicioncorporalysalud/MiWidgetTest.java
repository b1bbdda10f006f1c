/*
 * Places one widget through the AppWidgetManager shadow and saves the sample profile twice, the
 * second time at 78 kg. The widget's four texts are then checked against the records file.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiWidgetTest {

    @Test
    public void elWidgetMuestraElUltimoRegistroTrasCadaGuardado() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(MiWidget.class, R.layout.mi_widget);

        App app = new App().guardarPerfilEjemplo();
        app.guardarPerfil("Ejemplo", "21", "1.88", "78", true, R.id.boton2);

        List<String> registros = Files.readAllLines(new File(app.actividad.getFilesDir(), "Registros.txt").toPath());
        View widget = shadowOf(manager).getViewFor(id);
        int[] lineas = {R.id.widgetFecha, R.id.widgetPeso, R.id.widgetImc, R.id.widgetTmb};
        for (int i = 0; i < lineas.length; i++) {
            assertEquals(registros.get(5 + i), ((TextView) widget.findViewById(lineas[i])).getText().toString());
        }
        assertTrue(registros.get(6).startsWith("~Peso: 78.0 kg"));
    }
}
