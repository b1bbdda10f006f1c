/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls. */
package com.github.mikephil.charting.components;

/** A part of the chart; nothing is drawn, so its display settings are accepted and ignored. */
public class ComponentBase {

    public void setEnabled(boolean enabled) { }

    public void setTextColor(int color) { }
}
