/*
 * Shows the stored records as a table inside a fragment. onCreateView inflates the layout, keeps
 * the root and grid views in fields and calls gestionarGrid. gestionarGrid reads the record list
 * through Usuario, clears the grid and builds one vertical LinearLayout. That layout holds a
 * header row from generarCabecera, then one seven-cell row per record, walked from the last list
 * element to the first. Cell widths come from the screen width in pixels and row height from
 * getDp, and the host Context must implement OnFragmentInteractionListener or onAttach throws.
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

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import java.util.List;

import model.Registro;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Registros.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link Registros#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Registros extends Fragment {
    /**
     * Bundle keys written by newInstance and read back under the same names in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

   /**
    * Both grid and frame are assigned in onCreateView, and gestionarGrid dereferences them, so
    * gestionarGrid can only run after the view has been created.
    */
   GridLayout grid;
    View frame;


    /**
     * Holds the host Context cast to the listener between onAttach and onDetach, and is null
     * outside that span.
     */
    private OnFragmentInteractionListener mListener;

    public Registros() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Registros.
     */
    public static Registros newInstance(String param1, String param2) {
        // The framework re-creates fragments through the empty constructor and restores their
        // arguments Bundle, so values passed here survive that re-creation, whereas constructor
        // parameters would not.
        Registros fragment = new Registros();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built with the plain constructor there is no Bundle, and both
        // parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Filled only by onCreate from the arguments Bundle.
     */
    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        frame = inflater.inflate(R.layout.fragment_registros, container, false);

        // Looked up on the freshly inflated root, so the layout resource must contain a GridLayout
        // with this id.
        grid = frame.findViewById(R.id.grid);

        // Fills the table before the view is returned, so the first frame drawn already shows the
        // rows.
        gestionarGrid();
        return frame;

    }

    /**
     * Rebuilds the whole table from the current record list, and can be called again to refresh it
     * because the grid is emptied first.
     */
    public void gestionarGrid(){

        // A new Usuario is created on every call and the list is read again each time. An empty
        // list leaves only the header row in the table.
        List<Registro> registroList = new Usuario().getMapRegistros(getContext());
        // Clearing first stops a second call from stacking another table under the old one.
        grid.removeAllViews();
        grid = frame.findViewById(R.id.grid);
        LinearLayout linearLayout= new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, GridLayout.LayoutParams.MATCH_PARENT));
        // The header is added before the loop so it stays the first child, above every data row.
        generarCabecera(linearLayout);


        // Walks the indices downward, so the last element of the list is shown at the top. With 3
        // records the rows appear in the order of indices 2, 1, 0.
        for(int i= registroList.size()-1; i>=0;i--){
            // Each row is 50 dp tall, converted to pixels by getDp, with a 2-pixel bottom margin
            // that leaves a gap between rows.
            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, getDp(50));
            params.setMargins(0,0,0,2);

            LinearLayout linearLayout2= new LinearLayout(getContext());
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2.setLayoutParams(params);
            linearLayout2.setBackgroundResource(R.color.colorAccent);
            linearLayout2.setPadding(4,4,4,4);

            // The stripe follows the list index, not the on-screen position. With 3 records, the
            // rows for indices 2, 1 and 0 come out tinted, white and tinted.
            if(i%2==0){
                linearLayout2.setBackgroundColor(getResources().getColor(R.color.migristablas));

            } else{
                linearLayout2.setBackgroundColor(Color.WHITE);
            }

            TextView textViewfecha= new TextView(getContext());
            textViewfecha.setText(registroList.get(i).getFecha());
            textViewfecha.setTextSize(15f);
            textViewfecha.setPadding(4,4,4,4);
            textViewfecha.setGravity(Gravity.CENTER);
            // The date cell uses the wider date width, and the six value cells use
            // tamanoAnchoCeldaText.
            textViewfecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(), GridLayout.LayoutParams.MATCH_PARENT));


            TextView textView= new TextView(getContext());
            textView.setText(registroList.get(i).getPeso());
            textView.setTextSize(15f);
            textView.setPadding(4,4,4,4);
            textView.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);


            TextView textViewdiferencia= new TextView(getContext());
            textViewdiferencia.setText(registroList.get(i).getPesoDiferencia());
            textViewdiferencia.setTextSize(15f);
            textViewdiferencia.setPadding(4,4,4,4);
            textViewdiferencia.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));
            textViewdiferencia.setGravity(Gravity.CENTER);



            // A difference holding "+" turns red, except at index 0, where it keeps the default
            // text color. Any other text, such as "-0.4", gets the verdemas color.
            if(registroList.get(i).getPesoDiferencia().contains("+")){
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
            // TMB is cut at its first dot, so "1650.75" displays as "1650", and a value with no
            // dot is shown unchanged.
            if(registroList.get(i).getTmb().contains(".")){
                textView3.setText(registroList.get(i).getTmb().substring(0, registroList.get(i).getTmb().indexOf(".")));

            }else {
                textView3.setText(registroList.get(i).getTmb());
            }
            textView3.setTextSize(15f);
            textView3.setPadding(4,4,4,4);
            textView3.setGravity(Gravity.CENTER);
            textView3.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.MATCH_PARENT));

            TextView textViewtmbDiferencia= new TextView(getContext());
            // The same cut applies to the TMB difference. The sign check below still reads the
            // full, uncut string.
            if(registroList.get(i).getTmbDiferencia().contains(".")){
                textViewtmbDiferencia.setText(registroList.get(i).getTmbDiferencia().substring(0, registroList.get(i).getTmbDiferencia().indexOf(".")));
            }else {
                textViewtmbDiferencia.setText(registroList.get(i).getTmbDiferencia());
            }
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



            // The order of these addView calls sets the column order and must match the header
            // cells added in generarCabecera.
            linearLayout2.addView(textViewfecha);
            linearLayout2.addView(textView);
            linearLayout2.addView(textViewdiferencia);
            linearLayout2.addView(textView2);
            linearLayout2.addView(textViewimcDiferencia);
            linearLayout2.addView(textView3);
            linearLayout2.addView(textViewtmbDiferencia);

            linearLayout.addView(linearLayout2);
        }
        // The grid receives a single child, the vertical layout that holds the header and all the
        // rows.
        grid.addView(linearLayout);

    }

    /**
     * Builds a header row whose seven cells reuse the data rows' width methods, so the labels line
     * up over the columns. Every difference column carries a blank " " label, and its height wraps
     * the 12sp text.
     */
    public void generarCabecera(LinearLayout linearLayout){

        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(GridLayout.LayoutParams.MATCH_PARENT, GridLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);


        LinearLayout linearLayout2= new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setLayoutParams(params);


        TextView textViewfecha= new TextView(getContext());
        textViewfecha.setText(" ");
        textViewfecha.setTextSize(12f);
        textViewfecha.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaTextFecha(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewfecha.setGravity(Gravity.CENTER);


        TextView textViewKilos= new TextView(getContext());
        textViewKilos.setText(getContext().getResources().getString(R.string.kilos));
        textViewKilos.setTextSize(12f);
        textViewKilos.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewKilos.setGravity(Gravity.CENTER);


        TextView textViewPesoDif= new TextView(getContext());
        textViewPesoDif.setText(" ");
        textViewPesoDif.setTextSize(12f);
        textViewPesoDif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewPesoDif.setGravity(Gravity.CENTER);


        TextView textViewIMC= new TextView(getContext());
        textViewIMC.setText(getContext().getResources().getString(R.string.registroImc));
        textViewIMC.setTextSize(12f);
        textViewIMC.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewIMC.setGravity(Gravity.CENTER);


        TextView textViewImcDif= new TextView(getContext());
        textViewImcDif.setText(" ");
        textViewImcDif.setTextSize(12f);
        textViewImcDif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewImcDif.setGravity(Gravity.CENTER);

        TextView textViewTmb= new TextView(getContext());
        textViewTmb.setText(getContext().getResources().getString(R.string.registrotmb));
        textViewTmb.setTextSize(12f);
        textViewTmb.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewTmb.setGravity(Gravity.CENTER);


        TextView textViewTmbDif= new TextView(getContext());
        textViewTmbDif.setText(" ");
        textViewTmbDif.setTextSize(12f);
        textViewTmbDif.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoCeldaText(), GridLayout.LayoutParams.WRAP_CONTENT));
        textViewTmbDif.setGravity(Gravity.CENTER);

        linearLayout2.addView(textViewfecha);
        linearLayout2.addView(textViewKilos);
        linearLayout2.addView(textViewPesoDif);
        linearLayout2.addView(textViewIMC);
        linearLayout2.addView(textViewImcDif);
        linearLayout2.addView(textViewTmb);
        linearLayout2.addView(textViewTmbDif);

        linearLayout.addView(linearLayout2);

    }

    /**
     * The date column is a quarter of the screen width minus 40 pixels. A 1080-pixel screen gives
     * 1080/4 - 40 = 230.
     */
    public int tamanoAnchoCeldaTextFecha(){
        int tamano;
        int medida = getResources(). getDisplayMetrics(). widthPixels;
        tamano = (medida/4)-40;
        return tamano;
    }
    /**
     * Each value column is an eighth of the screen width. On 1080 pixels that is 135, and the row
     * totals 230 + 6 × 135 = 1040 pixels.
     */
    public int tamanoAnchoCeldaText(){
        int tamano;
        int medida = getResources(). getDisplayMetrics(). widthPixels;
        tamano = (medida/8);
        return tamano;
    }


    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast, which rounds to nearest. For example, 50 at density 2.75 gives 137.5 + 0.5, truncated
     * to 138. getContext() must be non-null, so the fragment must be attached.
     */
    public int getDp(float px) {
        Context context = getContext();
        Resources r = context.getResources();
        return (int)(px * r.getDisplayMetrics().density + 0.5f);
    }
    
    /**
     * Forwards the Uri only while a listener is attached, and does nothing otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects a host that does not implement the interface by throwing, so mListener is always
        // set once attach succeeds.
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
        // Drops the reference to the host once the fragment detaches.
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
         * Called by onButtonPressed with the Uri it receives.
         */
        void onFragmentInteraction(Uri uri);
    }
}
