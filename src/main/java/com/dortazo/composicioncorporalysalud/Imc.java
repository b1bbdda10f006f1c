/*
 * Fragment that shows the stored "imc" value with a group label and advice text chosen from
 * "desIMC", a line chart of every saved record's imc and a table of up to nine of the latest
 * records. onCreateView drives everything: it reads values through Usuario.flujoLectura, fetches
 * the records once through getMapRegistros, then calls gestionGrafico, setData and
 * gestionarGridRegistro in that order, since setData needs the chart field that gestionGrafico
 * assigns. The same chart field is read by the fill formatter and by onValueSelected when the user
 * taps a point. The host activity must implement OnFragmentInteractionListener, which onAttach
 * enforces.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import model.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import model.Registro;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Imc.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link Imc#newInstance} factory method to
 * create an instance of this fragment.
 */

public class Imc extends Fragment implements OnChartValueSelectedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity callback, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public Imc() {
        // Required empty public constructor
    }



    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Imc.
     */
    public static Imc newInstance(String param1, String param2) {
        // Arguments travel in a Bundle so they survive the system recreating the fragment through
        // the empty constructor.
        Imc fragment = new Imc();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the plain constructor, leaving both
        // params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }
    /**
     * Table container from fragment_imc, assigned each time gestionarGridRegistro runs.
     */
    GridLayout grid;

    /**
     * Assigned by gestionGrafico; setData, the fill formatter and onValueSelected all dereference
     * it, so gestionGrafico must run first.
     */
    private LineChart chart;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_imc, container, false);
        Usuario usuarioActual = new Usuario();
        TextView imc, titulo, grupo, descripcion;
        titulo = rootView.findViewById(R.id.titulo);
        imc = rootView.findViewById(R.id.imc);
        descripcion = rootView.findViewById(R.id.descripcionIntervencion);
        grupo = rootView.findViewById(R.id.grupo);

        titulo.setText(R.string.descripImc);


        try {
            String valorCorto = "";
            String valorImc = usuarioActual.flujoLectura("imc", getContext());
            String textoGrupo = "";

            // Keeps the first five characters of a longer value without rounding, e.g. "22.4918"
            // becomes "22.49".
            if (valorImc.length() > 4) {
                for (int i = 0; i <= 4; i++)
                    valorCorto += valorImc.charAt(i);
                valorImc = valorCorto;
            }


            // substring(34) skips the first 34 characters of "desIMC" before matching, and a
            // shorter value throws into the catch, leaving imc and grupo unset. Checks run in
            // order and later matches overwrite earlier ones: "ado I" also matches "ado II", and
            // "idad de tipo I" also matches II, III and IV, so the most specific label wins
            // because it is tested last.
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("ficiente")) {
                textoGrupo = getResources().getString(R.string.peso1);
                descripcion.setText(getResources().getString(R.string.interven1));
            }
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("ormopeso")) {
                textoGrupo = getResources().getString(R.string.peso2);
                descripcion.setText(getResources().getString(R.string.interven2));
            }
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("ado I")) {
                textoGrupo = getResources().getString(R.string.peso3);
                descripcion.setText(getResources().getString(R.string.interven3));
            }
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("ado II")) {
                textoGrupo = getResources().getString(R.string.peso4);
                descripcion.setText(getResources().getString(R.string.interven4));
            }
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("idad de tipo I")) {
                textoGrupo = getResources().getString(R.string.peso5);
                descripcion.setText(getResources().getString(R.string.interven5));
            }
            // Types II, III and IV all get the peso6 group text and differ only in the advice
            // string.
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("idad de tipo II")) {
                textoGrupo = getResources().getString(R.string.peso6);
                descripcion.setText(getResources().getString(R.string.interven6));
            }
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("idad de tipo III")) {
                textoGrupo = getResources().getString(R.string.peso6);
                descripcion.setText(getResources().getString(R.string.interven7));
            }
            if (usuarioActual.flujoLectura("desIMC", getContext()).substring(34).contains("idad de tipo IV")) {
                textoGrupo = getResources().getString(R.string.peso6);
                descripcion.setText(getResources().getString(R.string.interven8));
            }

            // Only reached when every check above completed, giving text such as "22.49 kg/m²".
            imc.setText(valorImc + " " + "kg/m" + '\u00B2');
            grupo.setText(textoGrupo);
        }catch (Exception e){
            // Any exception in the block, including the short-string substring case, only shows a
            // toast; the views keep their layout texts.
            Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenarEditPerfil, Toast.LENGTH_SHORT).show();
        }



        // Fetched once and shared by chart and table so both show the same list; these calls sit
        // outside the try, so their exceptions are not caught here.
        List<Registro> registros = usuarioActual.getMapRegistros(getContext());

        // Chart setup must precede setData, which reads the chart field it assigns.
        gestionGrafico(rootView);
        setData(50, 100, registros);
        gestionarGridRegistro(rootView, registros);


        return rootView;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Configures look and touch behaviour of the chart but loads no data; setData supplies the
     * points afterwards.
     */
    public void gestionGrafico(View rootView){

        chart = rootView.findViewById(R.id.chart1);
        chart.setViewPortOffsets(62f, 12f, 42f, 12f);

        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        // Taps farther than this distance from any point highlight nothing.
        chart.setMaxHighlightDistance(300);
        // Routes taps to onValueSelected and onNothingSelected below.
        chart.setOnChartValueSelectedListener(this);

        XAxis x = chart.getXAxis();
        // The X axis is hidden because x values are only record indices assigned in setData.
        x.setEnabled(false);

        YAxis y = chart.getAxisLeft();

        // Asks for six labels on the left axis without forcing exactly six.
        y.setLabelCount(6, false);
        y.setTextColor(Color.WHITE);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);

        // Only the left axis is shown, so all labels sit outside the plot on that side.
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);
        // Both axes animate over 2000 ms each before the chart is redrawn.
        chart.animateXY(2000, 2000);
        // dont forget to refresh the drawing
        chart.invalidate();
    }

    private void setData(int count, float range, List<Registro> registros) {

        ArrayList<Entry> values = new ArrayList<>();

        // Each record's getImc string is parsed with Float.valueOf, so a non-numeric value throws
        // NumberFormatException out of this method; x is the list index, so records "22.1" and
        // "22.4" become points (0, 22.1) and (1, 22.4).
        for (int i = 0; i < registros.size(); i++) {

            float val = Float.valueOf(registros.get(i).getImc());
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // If the chart already holds a data set, the first set receives the new values and both
        // data and chart are notified so the existing styling is kept; otherwise a styled set is
        // built from scratch.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            // Cubic Bezier with intensity 0.2 draws a smoothed curve through the points rather
            // than straight segments.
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
            // The area under the line is filled down to the left axis minimum, so the fill stays
            // within the visible axis range instead of reaching toward zero.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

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
     * Genera en tiempo de ejecucion la tabla con los ultimos registros de IMC
     * @param rootView
     * @param registros
     */
    public void gestionarGridRegistro(View rootView, List<Registro> registros){


        //Tabla con una fila por registro (hasta 9) y 3 celdas
        grid = rootView.findViewById(R.id.gridimc);
        // Clearing first keeps repeated calls from stacking several tables in the grid.
        grid.removeAllViews();

        LinearLayout linear = new LinearLayout(getContext());
        linear.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linear.setLayoutParams(llp);

        int tamanoRegistros = registros.size();


        // The header row is added before any data row so it stays on top.
        generarCabecera(linear);



        //Grid Rows
        for(int i = tamanoRegistros-1; i>=tamanoRegistros-9; i--){


            // The loop walks from the newest record back nine positions; this guard skips negative
            // indices when there are fewer, e.g. with 4 records i runs 3, 2, 1, 0 and then -1 to
            // -5 are skipped.
            if(i>=0){
                // Rows are 50 dp tall, converted through getDp, with a 2 px bottom gap between
                // rows.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT ,
                        getDp(50));

                params.setMargins(0, 0, 0, 2);

                LinearLayout llCategoria = new LinearLayout(getContext());
                llCategoria.setOrientation(LinearLayout.HORIZONTAL);
                llCategoria.setLayoutParams(params);
                llCategoria.setPadding(4,4,4,4);

                // Shading follows the record index parity, not the row's screen position, so the
                // newest row may be grey or white.
                if(i%2==0){
                    llCategoria.setBackgroundColor(this.getResources().getColor(R.color.migristablas));
                }else{
                    llCategoria.setBackgroundColor(Color.WHITE);
                }

                TextView fecha = new TextView(getContext());
                fecha.setText(registros.get(i).getFecha());
                fecha.setTextSize(15);
                fecha.setPadding(4,4,4,4);
                fecha.setGravity(Gravity.CENTER);
                // Each cell is one third of the screen width, so the three cells added to the row
                // fill it exactly.
                fecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(), ViewGroup.LayoutParams.MATCH_PARENT));


                TextView imc = new TextView(getContext());
                imc.setText(registros.get(i).getImc());
                imc.setTextSize(15);
                imc.setPadding(4,4,4,4);
                imc.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.MATCH_PARENT));
                imc.setGravity(Gravity.CENTER);


                TextView imcDiff = new TextView(getContext());
                imcDiff.setText(registros.get(i).getImcDiferencia());
                imcDiff.setTextSize(15);
                imcDiff.setPadding(4,4,4,4);
                imcDiff.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.MATCH_PARENT));
                imcDiff.setGravity(Gravity.CENTER);


                // Values containing "+" turn red except on the first record, which keeps the
                // default colour. Anything without "+" turns green.
                if(registros.get(i).getImcDiferencia().contains("+")){
                    if(i!=0){
                        imcDiff.setTextColor(Color.RED);
                    }
                }else{
                    imcDiff.setTextColor(getResources().getColor(R.color.verdemas));
                }

                TextView imc2 = new TextView(getContext());
                imc2.setText(registros.get(i).getImc());
                imc2.setTextSize(15);
                imc2.setPadding(4,4,4,4);
                imc2.setGravity(Gravity.CENTER);
                imc2.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.MATCH_PARENT));


                TextView imcDiff2 = new TextView(getContext());
                imcDiff2.setText(registros.get(i).getImcDiferencia());
                imcDiff2.setTextSize(15);
                imcDiff2.setPadding(4,4,4,4);
                imcDiff2.setGravity(Gravity.CENTER);
                imcDiff2.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.MATCH_PARENT));

                if(registros.get(i).getImcDiferencia().contains("+")){
                    if(i!=0){
                        imcDiff2.setTextColor(Color.RED);
                    }
                }else{
                    imcDiff2.setTextColor(getResources().getColor(R.color.verdemas));
                }
                TextView tmb = new TextView(getContext());
                tmb.setText(registros.get(i).getTmb());
                tmb.setTextSize(15);
                tmb.setPadding(4,4,4,4);
                tmb.setGravity(Gravity.CENTER);
                tmb.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.MATCH_PARENT));


                TextView tmbDiff = new TextView(getContext());
                tmbDiff.setText(registros.get(i).getTmbDiferencia());
                tmbDiff.setTextSize(15);
                tmbDiff.setPadding(4,4,4,4);
                tmbDiff.setGravity(Gravity.CENTER);
                tmbDiff.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.MATCH_PARENT));


                if(registros.get(i).getTmbDiferencia().contains("+")){
                    if(i!=0){
                        tmbDiff.setTextColor(Color.RED);
                    }
                }else{
                    tmbDiff.setTextColor(getResources().getColor(R.color.verdemas));
                }

                // Cell order matches the header built in generarCabecera: date, value, difference.
                llCategoria.addView(fecha);
                llCategoria.addView(imc);
                llCategoria.addView(imcDiff);

                linear.addView(llCategoria);

            }


        }


        // The whole vertical list goes into the grid as a single child.
        grid.addView(linear);

    }
    /**
     * Builds a 30 dp header whose three cells use the same widths as the data cells so columns
     * line up: a blank cell over the date column, the registroImc title, and "+/-".
     */
    public void generarCabecera(LinearLayout linear){

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT ,
                getDp(30));

        params.setMargins(0, 0, 0, 0);

        LinearLayout llCategoria = new LinearLayout(getContext());
        llCategoria.setOrientation(LinearLayout.HORIZONTAL);
        llCategoria.setLayoutParams(params);



        //Blanco
        TextView blanco = new TextView(getContext());
        blanco.setText(" ");
        blanco.setTextSize(12);
        blanco.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(), ViewGroup.LayoutParams.WRAP_CONTENT));
        blanco.setGravity(Gravity.CENTER);


        //Título
        TextView titulo = new TextView(getContext());
        titulo.setText(getContext().getResources().getString(R.string.registroImc));
        titulo.setTextSize(12);
        titulo.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.WRAP_CONTENT));
        titulo.setGravity(Gravity.CENTER);


        //Diferencia
        TextView pesoDiff = new TextView(getContext());
        pesoDiff.setText("+/-");
        pesoDiff.setTextSize(12);
        pesoDiff.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), ViewGroup.LayoutParams.WRAP_CONTENT));
        pesoDiff.setGravity(Gravity.CENTER);




        llCategoria.addView(blanco);
        llCategoria.addView(titulo);
        llCategoria.addView(pesoDiff);



        linear.addView(llCategoria);
    }

    /**
     * Screen width in pixels divided by three, e.g. 1080 px gives 360 px per cell; integer
     * division drops any remainder.
     */
    public int tamanoAnchoCeldaTextFecha(){
        int width = getResources().getDisplayMetrics().widthPixels/3;
        return width;
    }

    public int tamanoAnchoCeldaText(){
        int width = getResources().getDisplayMetrics().widthPixels/3;
        return width;
    }



    /**
     * Converts dp to pixels and rounds half up: 50 dp at density 2.75 gives 137.5 + 0.5, cast to
     * 138 px.
     */
    public int getDp(float scale){
        return (int) (scale * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mListener = null;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());

        chart.centerViewToAnimated(e.getX(), e.getY(), chart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);

    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
