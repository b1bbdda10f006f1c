/*
 * Widget provider that refills each placed widget with four texts from leerUltimosRegistros, using
 * indexes 1 to 4 for date, weight, IMC and TMB. Every widget id gets the same four texts.
 */
package com.dortazo.composicioncorporalysalud;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Home-screen widget that shows the last record of Registros.txt: its date, weight, IMC and TMB.
 */
public class MiWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Usuario usuario = new Usuario();
        // Each id gets its own RemoteViews; an empty id array updates nothing.
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mi_widget);
            views.setTextViewText(R.id.widgetFecha, usuario.leerUltimosRegistros(context, 1));
            views.setTextViewText(R.id.widgetPeso, usuario.leerUltimosRegistros(context, 2));
            views.setTextViewText(R.id.widgetImc, usuario.leerUltimosRegistros(context, 3));
            views.setTextViewText(R.id.widgetTmb, usuario.leerUltimosRegistros(context, 4));
            appWidgetManager.updateAppWidget(id, views);
        }
    }
}
