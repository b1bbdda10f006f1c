/*
 * Shows the user's TMB in three ways: as text, as a line chart of every record and as a table of
 * the last nine records. onCreateView reads a stored string through Usuario.flujoLectura, takes a
 * number from it and writes it into two text views. On any exception it sets the title text and
 * shows a toast instead. It then loads the record list once, configures the chart in
 * gestionGrafico, plots the records with setData and builds the table with gestionarGridRegistro.
 * gestionGrafico must run before setData because setData and the fill formatter read the chart
 * field it assigns.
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
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import model.Registro;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Tmb.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link Tmb#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Tmb extends Fragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Assigned only in gestionGrafico and read by setData and the fill formatter's callback.
     */
    private LineChart chart;
    GridLayout grid;

    private OnFragmentInteractionListener mListener;

    public Tmb() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Tmb.
     */
    public static Tmb newInstance(String param1, String param2) {
        Tmb fragment = new Tmb();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View frame = inflater.inflate(R.layout.fragment_tmb, container, false);


        // One Usuario instance serves both the stored-value read and the record-list read below.
        Usuario usuario = new Usuario();
        View tituloTmb= frame.findViewById(R.id.tituloTmb);
        View textoTmb= frame.findViewById(R.id.tmb);
        View descripcionTmb= frame.findViewById(R.id.descripcionTmb);
        try {
            // flujoLectura is called twice with the same key. The result drops the first 23
            // characters, and a string shorter than 23 makes substring throw, which sends control
            // to the catch block.
            String kcal = usuario.flujoLectura("tmb", getContext()).substring(23, usuario.flujoLectura("tmb", getContext()).length());

            String tmb= "";

            // Keeps at most the first eight characters, indices 0 to 7. With fewer than seven
            // characters left, tmb stays empty.
            if(kcal.length() >= 7) {
                for (int i = 0; i <= 7 && i < kcal.length(); i++) {
                    tmb += kcal.charAt(i);
                }
            }

            ((TextView) textoTmb).setText(" "+tmb+" "+getResources().getString(R.string.medidaTmb));

            ((TextView) descripcionTmb).setText(getResources().getString(R.string.descripcionEnergia)+tmb+" "+getResources().getString(R.string.medidaTmb));

        }catch (Exception e){
            ((TextView) tituloTmb).setText(R.string.tituloTmb);
            // Catches any Exception from the read or the text building. The toast uses
            // getActivity(), so the fragment must be attached at this point.
            Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenarEditPerfil,Toast.LENGTH_SHORT).show();

        }



        // The same list feeds both the chart and the table, so the two always show the same
        // records.
        List<Registro> registroList = usuario.getMapRegistros(getContext());


        // This call must precede setData, which dereferences the chart field this call sets.
        gestionGrafico(frame);

        // The first two arguments are passed as fixed numbers, and only registroList shapes the
        // plotted points.
        setData(50, 100, registroList);


        gestionarGridRegistro(frame, registroList);


        return frame;
    }


    public void gestionGrafico(View v){
        chart = v.findViewById(R.id.chart2);
        // Sets the drawing area's offsets from the left, top, right and bottom edges. The wider
        // left margin leaves room for the outside Y labels.
        chart.setViewPortOffsets(92f, 12f, 42f, 12f);


        // no description text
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

        XAxis x = chart.getXAxis();
        // The X axis is hidden, and points are spaced only by their list index.
        x.setEnabled(false);

        YAxis y = chart.getAxisLeft();
        // Asks for about six Y labels, and false lets the library adjust that count.
        y.setLabelCount(6, false);
        y.setTextColor(Color.WHITE);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setDrawGridLines(false);

        // add a nice and smooth animation
        chart.animateXY(2000, 2000);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // The legend is hidden, and the dataset is created with an empty label.
        chart.getLegend().setEnabled(false);
        chart.invalidate();

    }
    /**
     * Plots record i at x = i with y parsed from getTmb. count and range do not affect the points.
     * Float.valueOf throws NumberFormatException on non-numeric text, and this method does not
     * catch it.
     */
    private void setData(int count, float range, List<Registro> registros) {

        ArrayList<Entry> values = new ArrayList<>();



        for (int i = 0; i < registros.size(); i++) {

            // The value is parsed in full, so "1650.75" plots as 1650.75, unlike the truncated
            // display in Registros.
            Float val= Float.valueOf(registros.get(i).getTmb());

            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // If the chart already holds a dataset, its values are swapped in place and both notify
        // calls make the chart recompute and redraw. Otherwise a new styled dataset is built.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet)chart.getData().getDataSetByIndex(0);
            set1.setValues(values);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "");

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Sets how strongly the cubic Bezier mode rounds the line between points.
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
            // Fills down to the left axis minimum rather than to zero, so the shaded area always
            // reaches the bottom of the visible range.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the data sets
            LineData data = new LineData(set1);
            // Each point's value is drawn above it in black 9sp text.
            data.setValueTextSize(9f);
            data.setDrawValues(true);
            data.setValueTextColor(Color.BLACK);

            // set data
            chart.setData(data);
        }
    }

    /**
     * Clears the grid, adds the header, then adds one three-column row per record, at most nine of
     * them, from the last list index downward.
     */
    public void gestionarGridRegistro(View v, List<Registro> registroList){

        grid = v.findViewById(R.id.gridtmb);
        grid.removeAllViews();

        LinearLayout linearLayout= new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, GridLayout.LayoutParams.MATCH_PARENT));
        generarCabecera(linearLayout);


        // The lower bound sits nine indices below the last, so the loop visits exactly nine
        // indices: for size 12 that is 11 down to 3.
        int tope = registroList.size()-9;

        for(int i= registroList.size()-1; i>= tope;i--){

           // Skips negative indices when there are fewer than nine records. For size 4, tope is
           // -5, only indices 3 to 0 build rows, and an empty list leaves just the header.
           if( i>=0) {

               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, getDp(50));
               params.setMargins(0, 0, 0, 2);

               LinearLayout linearLayout2 = new LinearLayout(getContext());
               linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
               linearLayout2.setLayoutParams(params);
               linearLayout2.setPadding(4, 4, 4, 4);

               // The stripe follows index parity, as in Registros, not the row's position on
               // screen.
               if (i % 2 == 0) {
                   linearLayout2.setBackgroundColor(getResources().getColor(R.color.migristablas));

               } else {
                   linearLayout2.setBackgroundColor(Color.WHITE);
               }

               TextView textViewfecha= new TextView(getContext());
               textViewfecha.setText(registroList.get(i).getFecha());
               textViewfecha.setTextSize(15f);
               textViewfecha.setPadding(4,4,4,4);
               textViewfecha.setGravity(Gravity.CENTER);
               textViewfecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(), GridLayout.LayoutParams.MATCH_PARENT));


               TextView textView= new TextView(getContext());
               // The TMB text is shown as stored, with no truncation at the dot.
               textView.setText(registroList.get(i).getTmb());
               textView.setTextSize(15f);
               textView.setPadding(4,4,4,4);
               textView.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));
               textView.setGravity(Gravity.CENTER);


               TextView textViewdiferencia= new TextView(getContext());
               textViewdiferencia.setText(registroList.get(i).getTmbDiferencia());
               textViewdiferencia.setTextSize(15f);
               textViewdiferencia.setPadding(4,4,4,4);
               textViewdiferencia.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));
               textViewdiferencia.setGravity(Gravity.CENTER);



               // Red marks a "+" difference except at index 0, and any text without "+" takes the
               // verdemas color.
               if(registroList.get(i).getTmbDiferencia().contains("+")){
                   if(i!=0) {
                       textViewdiferencia.setTextColor(Color.RED);
                   }
               }else{
                   textViewdiferencia.setTextColor(getResources().getColor(R.color.verdemas));
               }


               TextView textView2= new TextView(getContext());
               textView2.setText(registroList.get(i).getImc());
               textView2.setTextSize(15f);
               textView2.setPadding(4,4,4,4);
               textView2.setGravity(Gravity.CENTER);
               textView2.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));


               TextView textViewimcDiferencia= new TextView(getContext());
               textViewimcDiferencia.setText(registroList.get(i).getImcDiferencia());
               textViewimcDiferencia.setTextSize(15f);
               textViewimcDiferencia.setPadding(4,4,4,4);
               textViewimcDiferencia.setGravity(Gravity.CENTER);
               textViewimcDiferencia.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));

               if(registroList.get(i).getImcDiferencia().contains("+")){
                   if(i!=0) {
                       textViewimcDiferencia.setTextColor(Color.RED);
                   }
               }else{
                   textViewimcDiferencia.setTextColor(getResources().getColor(R.color.verdemas));
               }

               TextView textView3= new TextView(getContext());
               textView3.setText(registroList.get(i).getTmb());
               textView3.setTextSize(15f);
               textView3.setPadding(4, 4, 4, 4);
               textView3.setGravity(Gravity.CENTER);
               textView3.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));

               TextView textViewtmbDiferencia= new TextView(getContext());
               textViewtmbDiferencia.setText(registroList.get(i).getTmbDiferencia());
               textViewtmbDiferencia.setTextSize(15f);
               textViewtmbDiferencia.setPadding(4,4,4,4);
               textViewtmbDiferencia.setGravity(Gravity.CENTER);
               textViewtmbDiferencia.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));

               if(registroList.get(i).getTmbDiferencia().contains("+")){
                   if(i!=0) {
                       textViewtmbDiferencia.setTextColor(Color.RED);
                   }
               }else{
                   textViewtmbDiferencia.setTextColor(getResources().getColor(R.color.verdemas));
               }


               // Only the date, TMB and difference cells are added to the row, matching the three
               // header columns.
               linearLayout2.addView(textViewfecha);
               linearLayout2.addView(textView);
               linearLayout2.addView(textViewdiferencia);

               linearLayout.addView(linearLayout2);
           }
        }
        // The grid gets one child, the vertical layout that holds the header and the rows.
        grid.addView(linearLayout);

    }

    /**
     * Builds a 30 dp header with three cells: a blank one over the date, the TMB label from
     * resources and "+/-" over the difference column.
     */
    public void generarCabecera(LinearLayout linearLayout){

        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, getDp(30));
        params.setMargins(0,0,0,0);


        LinearLayout linearLayout2= new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setLayoutParams(params);



        TextView textViewfecha= new TextView(getContext());
        textViewfecha.setText(" ");
        textViewfecha.setTextSize(12f);
        textViewfecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewfecha.setGravity(Gravity.CENTER);

        TextView textViewtmb= new TextView(getContext());
        textViewtmb.setText(getContext().getResources().getString(R.string.registrotmb));
        textViewtmb.setTextSize(12f);
        textViewtmb.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewtmb.setGravity(Gravity.CENTER);

        TextView textViewMasMenos= new TextView(getContext());
        textViewMasMenos.setText("+/-");
        textViewMasMenos.setTextSize(12f);
        textViewMasMenos.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewMasMenos.setGravity(Gravity.CENTER);



        linearLayout2.addView(textViewfecha);
        linearLayout2.addView(textViewtmb);
        linearLayout2.addView(textViewMasMenos);


        linearLayout.addView(linearLayout2);

    }

    /**
     * Both width methods return a third of the screen. On 1080 pixels each column is 360, and
     * three columns add up to the full width.
     */
    public int tamanoAnchoCeldaTextFecha(){
        int tamano;
        int medida = getResources(). getDisplayMetrics(). widthPixels;
        tamano = (medida/3);
        return tamano;
    }
    public int tamanoAnchoCeldaText(){
        int tamano;
        int medida = getResources(). getDisplayMetrics(). widthPixels;
        tamano = (medida/3);
        return tamano;
    }


    /**
     * Converts dp to pixels with round-to-nearest, for example 30 at density 3.0 gives 90.5,
     * truncated to 90. It needs an attached fragment for getContext().
     */
    public int getDp(float px) {
        Context context = getContext();
        Resources r = context.getResources();
        return (int)(px * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Does nothing when no listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws unless the host implements the interface, so mListener is always set after a
        // successful attach.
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
        // Releases the host reference once the fragment detaches.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
