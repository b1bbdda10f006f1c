/*
 * Computes a waist-to-height ratio from the stored waist girth in centimetres and height in
 * metres, shows it with the two inputs, and labels it with a weight category chosen by
 * sex-specific thresholds. onCreateView reads both values through Usuario, divides them, trims the
 * text to five characters and hands it to gestionarResultadoPeso, which reads the stored sex and
 * writes the category into resultadoPeso. Any exception along that path, such as a missing or
 * non-numeric value, shows the nohayDatos toast and leaves the views as inflated.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link Ica.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class Ica extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Shared with gestionarResultadoPeso: onCreateView must set both this reader and resultadoPeso
     * before the classifier runs.
     */
    Usuario usuario;

    View resultadoPeso;
    private OnFragmentInteractionListener mListener;

    public Ica() {
        // Required empty public constructor
    }

    public static Ica newInstance(String param1, String param2) {
        Ica fragment = new Ica();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_ica, container, false);



        usuario=new Usuario();

        View icaFinal=view.findViewById(R.id.icaFinal);

        View cintura=view.findViewById(R.id.cintura);
        View altura=view.findViewById(R.id.editAltura);
        resultadoPeso=view.findViewById(R.id.icaResultadoPeso);

        String valorIca;

        try{

            String alturaT=usuario.flujoLectura("altura", getContext());
            String cinturaT=usuario.flujoLectura("perimetrocintura", getContext());
            // Height is multiplied by 100 to turn metres into centimetres; for example, waist 90
            // and height 1.75 give 90/175 = 0.5142857.
            Double iccd=Double.parseDouble(cinturaT)/(Double.parseDouble(alturaT)*100);
            valorIca=String.valueOf(iccd);
            String icaServir="";
            // Recortar a los cinco primeros caracteres
            if (valorIca.length()>4) {
                // Keeps characters 0 to 4, so "0.5142857142857143" becomes "0.514"; strings of
                // four characters or fewer are shown whole.
                for (int i=0;i<=4;i++) {
                    icaServir=icaServir+valorIca.charAt(i);
                }
                valorIca=icaServir;
            }
            ((TextView)icaFinal).setText(valorIca);
            ((TextView)cintura).setText(cinturaT+" cm");
            ((TextView)altura).setText(alturaT+" m");

            // The trimmed text, not the full double, is what gets classified, so 0.5299 is judged
            // as 0.529.
            this.gestionarResultadoPeso(valorIca);

        }catch (Exception e){Toast.makeText(getActivity().getApplicationContext(), R.string.nohayDatos, Toast.LENGTH_LONG).show();}

        return view;
    }

    /**
     * Chooses a category string by comparing the ratio against half-open bands; the example 0.514
     * for a man falls in 0.43 to 0.53 and shows peso2.
     */
    public void gestionarResultadoPeso(String icc){
        String resultado="";
        //uso del String por si se ingresó "hombre" y "mujer"
        String sexo=usuario.flujoLectura("sexo", getContext());

        //valor del ICA
        Double icaValor=Double.parseDouble(icc);

        // Sex is matched by substring: "hombre" contains "h" and uses the male bands, and "mujer"
        // contains "mu" and uses the female ones. A value matching neither leaves the result as
        // the empty string.
        if (sexo.contains("h")) {
            if (icaValor<0.35){
                resultado=getResources().getString(R.string.peso0);
            }
            if ((icaValor>=0.35)&&(icaValor<0.43)){
                resultado=getResources().getString(R.string.peso1);
            }
            if ((icaValor>=0.43)&&(icaValor<0.53)){
                resultado=getResources().getString(R.string.peso2);
            }
            if ((icaValor>=0.53)&&(icaValor<0.58)){
                resultado=getResources().getString(R.string.peso3);
            }
            if ((icaValor>=0.58)&&(icaValor<0.63)){
                resultado=getResources().getString(R.string.peso4);
            }
            if (icaValor>=0.63){
                resultado=getResources().getString(R.string.peso5);
            }
        }
        // The female cut-offs sit lower from 0.42 up, so the same 0.514 lands in 0.49 to 0.54 here
        // and shows peso3.
        if (sexo.contains("mu")) {
            if (icaValor<0.35){
                resultado=getResources().getString(R.string.peso0);
            }
            if ((icaValor>=0.35)&&(icaValor<0.42)){
                resultado=getResources().getString(R.string.peso1);
            }
            if ((icaValor>=0.42)&&(icaValor<0.49)){
                resultado=getResources().getString(R.string.peso2);
            }
            if ((icaValor>=0.49)&&(icaValor<0.54)){
                resultado=getResources().getString(R.string.peso3);
            }
            if ((icaValor>=0.54)&&(icaValor<0.58)){
                resultado=getResources().getString(R.string.peso4);
            }
            if (icaValor>=0.58){
                resultado=getResources().getString(R.string.peso5);
            }
        }


        //Resultado de Peso Corporal
        ((TextView)resultadoPeso).setText(resultado);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching throws a RuntimeException
        // naming the context.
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

    /**
     * Forwards the uri to the host only while attached, since onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }
}
