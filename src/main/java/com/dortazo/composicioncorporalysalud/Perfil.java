/*
 * Builds the user's profile screen: it fills text views with stored profile values read through
 * Usuario, computes a healthy-weight range from the stored height, plots the weight of each stored
 * record on a line chart and lists the newest records in a table. onCreateView drives everything
 * in order: it inflates the layout, fills the fields, wires the edit button, fetches the record
 * list once, configures the chart with gestionGrafico before setData fills it, and finally builds
 * the table with gestionarGridRegistro. Most helpers write into views held in fields, so they
 * depend on onCreateView having assigned those fields first. The host activity must implement
 * OnFragmentInteractionListener, and the edit button also casts it to MenuIzquierda.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.gridlayout.widget.GridLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import model.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import model.Registro;

public class Perfil extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to a host that implements the interface.
     */
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private LineChart chart;
    /**
     * First bound to R.id.grid in onCreateView, then reassigned to R.id.gridperfil by
     * gestionarGridRegistro, which is the container the table is actually added to.
     */
    GridLayout grid;
    /**
     * Kept as fields together with psmaximo because gestionarPesoSaludable writes into them;
     * onCreateView assigns both before calling it.
     */
    TextView psminimo;
    TextView psmaximo;

    public Perfil() {
        // Required empty public constructor
    }
     /**
      * Stores both strings in the arguments bundle rather than in fields, so that onCreate can
      * read them back when the system recreates the fragment from its arguments.
      */
     public static Perfil newInstance(String param1, String param2) {
        Perfil fragment = new Perfil();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance, in which case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vistaPerfil = inflater.inflate(R.layout.fragment_perfil, container, false);
        Usuario usuario = new Usuario();
        grid = vistaPerfil.findViewById(R.id.grid);
        View alias = vistaPerfil.findViewById(R.id.alias);
        View edad = vistaPerfil.findViewById(R.id.edad);
        View sexo = vistaPerfil.findViewById(R.id.sexo);
        View altura = vistaPerfil.findViewById(R.id.altura);
        View peso = vistaPerfil.findViewById(R.id.peso);
        final View deporte = vistaPerfil.findViewById(R.id.deporte);
        psminimo = vistaPerfil.findViewById(R.id.psMinimo);
        psmaximo = vistaPerfil.findViewById(R.id.psMaximo);

        // The first branch only shows a toast; the else branch fills every profile field and the
        // healthy-weight range, so none of those are set when the toast is shown.
        if (usuario.flujoLectura("alias",getContext())== "") {
            Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenarEditPerfil, Toast.LENGTH_SHORT).show();
        } else {
            ((TextView) alias).setText(usuario.flujoLectura("alias",getContext()));
            ((TextView) edad).setText(usuario.flujoLectura("edad",getContext()) + " " +getResources().getString(R.string.medidaAnios));
            ((TextView) altura).setText(usuario.flujoLectura("altura",getContext()) + " m.");
            // Keeps the literal text "null" when the stored sex matches neither "mujer" nor
            // "hombre" (ignoring case).
            String sexoIr = "null";
            if (usuario.flujoLectura("sexo",getContext()).equalsIgnoreCase("mujer")) { sexoIr = getResources().getString(R.string.editMujer); }
            if (usuario.flujoLectura("sexo",getContext()).equalsIgnoreCase("hombre")) { sexoIr = getResources().getString(R.string.editVaron); }
            ((TextView) sexo).setText(sexoIr);
            ((TextView) peso).setText(usuario.flujoLectura("peso",getContext()) + " kg");
            // These checks are independent ifs writing to the same view, so when several
            // substrings match, the last matching check wins; when none match, the view keeps its
            // layout text.
            if (usuario.flujoLectura("deporte",getContext()).contains("ngun")){
                ((TextView) deporte).setText(getResources().getString(R.string.medidaDeporte) + " " + getResources().getString(R.string.deporteopcion6));
            }
            if (usuario.flujoLectura("deporte",getContext()).contains("1")) {
                ((TextView) deporte).setText(getResources().getString(R.string.medidaDeporte) + " " + getResources().getString(R.string.deporteopcion7));
            }
            if (usuario.flujoLectura("deporte",getContext()).contains("4")) {
                ((TextView) deporte).setText(getResources().getString(R.string.medidaDeporte) + " " + getResources().getString(R.string.deporteopcion8));
            }
            if (usuario.flujoLectura("deporte",getContext()).contains("6")) {
                ((TextView) deporte).setText(getResources().getString(R.string.medidaDeporte) + " " + getResources().getString(R.string.deporteopcion9));
            }
            if (usuario.flujoLectura("deporte",getContext()).contains("al")) {
                ((TextView) deporte).setText(getResources().getString(R.string.medidaDeporte) + " " + getResources().getString(R.string.deporteopcion10));
            }

            // The stored height must parse as a double, in metres as the " m." suffix above shows,
            // or Double.parseDouble throws inside gestionarPesoSaludable.
            gestionarPesoSaludable(usuario.flujoLectura("altura",getContext()));
        }

        Button irEditarPerfillg = vistaPerfil.findViewById(R.id.irEditarPerfil);
        // Swaps this screen for EditarPerfil inside R.id.framePerfil; addToBackStack lets the back
        // button return here.
        irEditarPerfillg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditarPerfil fragmentEditarPerfil = new EditarPerfil();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                transaction.replace(R.id.framePerfil, fragmentEditarPerfil);
                transaction.addToBackStack(null);
                transaction.commit();
                // The cast throws ClassCastException if the hosting activity is not a
                // MenuIzquierda.
                MenuIzquierda menuToolbar = (MenuIzquierda) getActivity();
                menuToolbar.setActionBarTitle(" " + getResources().getString(R.string.clEditarPerfil));
            }
        });


        // Read once and shared by the chart and the table, so both show the same snapshot of
        // records.
        final List<Registro> registros = usuario.getMapRegistros(getContext());
        // GRAFICO
        gestionGrafico(vistaPerfil);
        // Must follow gestionGrafico, because setData uses the chart field that gestionGrafico
        // assigns.
        setData(50, 100, registros);

        // GRID
        gestionarGridRegistro(vistaPerfil, registros);

        return vistaPerfil;
    }


    /**
     * Multiplies the squared height by the body-mass-index bounds 18.5 and 24.9. For altura
     * "1.75": 1.75² = 3.0625, so 18.5 × 3.0625 = 56.65625 gives "56.7" and 24.9 × 3.0625 =
     * 76.25625 gives "76.3".
     */
    public void gestionarPesoSaludable(String altura){
        DecimalFormat formato = new DecimalFormat("#.#");
        // CEILING rounds both bounds up to one decimal, so 56.61 also becomes 56.7 rather than
        // 56.6.
        formato.setRoundingMode(RoundingMode.CEILING);
        String pesominimo = formato.format(18.5 * (Math.pow(Double.parseDouble(altura), 2)));
        String pesomaximo = formato.format(24.9 * (Math.pow(Double.parseDouble(altura), 2)));
        psminimo.setText(pesominimo);
        psmaximo.setText(pesomaximo);
    }

    /**
     * Configures the chart look and gestures only; the data is attached afterwards by setData.
     */
    public void gestionGrafico(final View vistaPerfil) {
        chart = vistaPerfil.findViewById(R.id.chart3);
        // Offsets are fixed pixel margins (left, top, right, bottom) inside the chart; the larger
        // left margin leaves room for the left axis labels drawn outside the chart.
        chart.setViewPortOffsets(62f, 12f, 42.f, 12f);
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setMaxHighlightDistance(300);
        // The x-axis is hidden because the x values are only list indices, not dates.
        chart.getXAxis().setEnabled(false);

        YAxis y = chart.getAxisLeft();
        y.setLabelCount(6, false);
        y.setTextColor(Color.WHITE);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);

        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // Both axes animate over 2000 ms each when the chart is first drawn.
        chart.animateXY(2000, 2000);
        chart.invalidate();


    }
    /**
     * Each record becomes one point with x = its index in the list and y = its weight text parsed
     * by Float.valueOf, which throws NumberFormatException on non-numeric text. Three records
     * weighing "80", "79.5" and "79" give the points (0,80), (1,79.5) and (2,79).
     */
    private void setData(int count, float range, List<Registro> registros) {
        ArrayList<Entry> values = new ArrayList<>();


        LineDataSet set1;

        for (int i = 0; i < registros.size(); i++) {
            Float a = Float.valueOf(registros.get(i).getPeso());
          values.add(new Entry(i, a));

        }
        // When the chart already holds a data set, only its values are replaced and the chart is
        // notified, keeping the styling set the first time.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");
            // Cubic Bézier mode smooths the line between points; 0.2 sets how far the curve bends.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(true);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.WHITE);
            set1.setFillColor(Color.WHITE);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            // The filled area reaches down to the left axis minimum, so the fill always ends at
            // the bottom of the visible range.
            set1.setFillFormatter((iLineDataSet, iLineDataProvider) -> chart.getAxisLeft().getAxisMinimum());

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(true);
            data.setValueTextColor(Color.BLACK);
            // set data
            chart.setData(data);
        }
    }


    /**
     * Rebuilds the table from scratch on each call: a header row followed by up to nine rows,
     * newest record first.
     */
    public void gestionarGridRegistro(View vistaPerfil, List<Registro> registros) {

        grid = vistaPerfil.findViewById(R.id.gridperfil);
        // Clearing first keeps a second call from stacking a new table under the old one.
        grid.removeAllViews();
        LinearLayout tablaLayout = new LinearLayout(getContext());
        tablaLayout.setOrientation(LinearLayout.VERTICAL);
        tablaLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        int registrosFin = registros.size();
        generarCabecera(tablaLayout);
        // Walks from the last index down to size − 9. With 12 records, i runs 11 to 3 (nine rows);
        // with 4 records it runs 3 down to −5.
        for (int i = registrosFin -1 ; i >= registrosFin - 9; i--) {  // Ultimos 9
            // Negative indices are skipped, so with fewer than nine records every record is shown
            // once and no row is left empty.
            if (i >= 0){
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(50));
                rowParams.setMargins(0, 0, 0, 2);
                LinearLayout fila = new LinearLayout(getContext());
                fila.setOrientation(LinearLayout.HORIZONTAL);
                fila.setLayoutParams(rowParams);
                fila.setPadding(4,4, 4, 4);
                // Colors alternate by the record's index in the list, not by row position, so the
                // newest row is gray when the list size is odd.
                if (i % 2 == 0){
                    fila.setBackgroundColor(getResources().getColor(R.color.migristablas));
                } else{
                    fila.setBackgroundColor(Color.WHITE);
                }

                TextView fecha = new TextView(getContext());
                fecha.setText(registros.get(i).getFecha());
                fecha.setTextSize(15);
                fecha.setPadding(4,4,4,4);
                fecha.setGravity(Gravity.CENTER);
                // The date cell uses a third of the screen width, matching the header date column.
                fecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(),ViewGroup.LayoutParams.MATCH_PARENT));

                TextView peso = new TextView(getContext());
                peso.setText(registros.get(i).getPeso());
                peso.setTextSize(15);
                peso.setPadding(4,4,4,4);
                peso.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.MATCH_PARENT));
                peso.setGravity(Gravity.CENTER);

                TextView pesodif = new TextView(getContext());
                pesodif.setText(registros.get(i).getPesoDiferencia());
                pesodif.setTextSize(15);
                pesodif.setPadding(4,4,4,4);
                pesodif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.MATCH_PARENT));
                pesodif.setGravity(Gravity.CENTER);
                // A difference containing "+" turns red, except for the record at index 0, which
                // keeps the default color; any other text turns green. The same rule is applied to
                // the IMC and TMB differences below.
                if (registros.get(i).getPesoDiferencia().contains("+")) {
                    if (i != 0)pesodif.setTextColor(Color.RED);
                } else {
                    pesodif.setTextColor(getResources().getColor(R.color.verdemas));
                }

                TextView imc = new TextView(getContext());
                imc.setText(registros.get(i).getImc());
                imc.setTextSize(15);
                imc.setPadding(4,4,4,4);
                imc.setGravity(Gravity.CENTER);
                imc.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.MATCH_PARENT));


                TextView imcdif = new TextView(getContext());
                imcdif.setText(registros.get(i).getImcDiferencia());
                imcdif.setTextSize(15);
                imcdif.setPadding(4,4,4,4);
                imcdif.setGravity(Gravity.CENTER);
                imcdif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.MATCH_PARENT));

                if (registros.get(i).getImcDiferencia().contains("+")) {
                    if (i != 0)imcdif.setTextColor(Color.RED);
                } else {
                    imcdif.setTextColor(getResources().getColor(R.color.verdemas));
                }

                TextView tmb = new TextView(getContext());
                tmb.setText(registros.get(i).getTmb());
                tmb.setTextSize(15);
                tmb.setPadding(4,4,4,4);
                tmb.setGravity(Gravity.CENTER);
                tmb.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.MATCH_PARENT));

                TextView tmbdif = new TextView(getContext());
                tmbdif.setText(registros.get(i).getTmbDiferencia());
                tmbdif.setTextSize(15);
                tmbdif.setPadding(4,4,4,4);
                tmbdif.setGravity(Gravity.CENTER);
                tmbdif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.MATCH_PARENT));

                if (registros.get(i).getTmbDiferencia().contains("+")) {
                    if (i != 0)tmbdif.setTextColor(Color.RED);
                } else {
                    tmbdif.setTextColor(getResources().getColor(R.color.verdemas));
                }

                // Only the date, weight and weight-difference cells go into the row, matching the
                // three header columns; each is one third of the screen wide.
                fila.addView(fecha);
                fila.addView(peso);
                fila.addView(pesodif);
                tablaLayout.addView(fila);
            }
        }

        grid.addView(tablaLayout);
    }

    /**
     * Adds a three-column header row to the given layout: a blank date column, the weight unit
     * from the string resources, and "+/-".
     */
    public void generarCabecera(LinearLayout grid){
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(30));
        rowParams.setMargins(0, 0, 0, 0);
        LinearLayout fila = new LinearLayout(getContext());
        fila.setOrientation(LinearLayout.HORIZONTAL);
        fila.setLayoutParams(rowParams);

        TextView fecha = new TextView(getContext());
        fecha.setText(" ");
        fecha.setTextSize(12);
        fecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(),ViewGroup.LayoutParams.WRAP_CONTENT));
        fecha.setGravity(Gravity.CENTER);

        TextView peso = new TextView(getContext());
        peso.setText(getContext().getResources().getString(R.string.kilos));
        peso.setTextSize(12);
        peso.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.WRAP_CONTENT));
        peso.setGravity(Gravity.CENTER);

        TextView dif = new TextView(getContext());
        dif.setText("+/-");
        dif.setTextSize(12);
        dif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(),ViewGroup.LayoutParams.WRAP_CONTENT));
        dif.setGravity(Gravity.CENTER);

        fila.addView(fecha);
        fila.addView(peso);
        fila.addView(dif);
        grid.addView(fila);
    }

    /**
     * Returns one third of the screen width in pixels, so three columns fill the screen; on a
     * 1080-pixel-wide screen this is 360.
     */
    public int tamanoAnchoCeldaTextFecha(){

        return ((getResources().getDisplayMetrics().widthPixels /3));
    }

    public int tamanoAnchoCeldaText(){

        return (getResources().getDisplayMetrics().widthPixels /3 );
    }

    /**
     * Despite the parameter name, converts a dp value to pixels and rounds to nearest by adding
     * 0.5 before truncating: 50 at density 2.625 gives 131.25 + 0.5 = 131.75, so 131.
     */
    public int getDp(float px) {
        Resources r = getContext().getResources();
        return (int) (px * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Forwards the URI to the host only while it is attached; it does nothing after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when attaching to a host that does not implement the listener interface,
        // rather than failing later when onButtonPressed uses it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment no longer points at the activity.
        mListener = null;
    }

    /**
     * Callback the host activity must implement; onAttach enforces this.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
