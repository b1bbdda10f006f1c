/*
 * Shows the user's stored profile (alias, age, height, weight, sex and weekly sport level) in an
 * editable form and saves it back. onCreateView reads each value through Usuario.flujoLectura to
 * prefill the widgets, then wires two buttons. One returns to the Perfil screen without saving;
 * the other parses and bounds the inputs, writes them through Usuario, refreshes the home-screen
 * widgets and then opens Perfil. Both buttons swap Perfil into this fragment's own
 * frameEditarPerfil container with the child fragment manager and retitle the host, which must be
 * a MenuIzquierda and must implement OnFragmentInteractionListener.
 */
package com.dortazo.composicioncorporalysalud;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EditarPerfil.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EditarPerfil#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditarPerfil extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Host activity captured in onAttach and cleared in onDetach; onButtonPressed forwards only
     * while it is set.
     */
    private OnFragmentInteractionListener mListener;

    public EditarPerfil() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the arguments bundle, so they survive the fragment being
     * recreated and are read back in onCreate.
     */
    public static EditarPerfil newInstance(String param1, String param2) {
        EditarPerfil fragment = new EditarPerfil();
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
        final View view=inflater.inflate(R.layout.fragment_editar_perfil, container, false);

        // This Usuario only reads stored values by key; each flujoLectura call returns the saved
        // text for that key, which goes straight into the matching field.
        final Usuario usuario=new Usuario();
        final EditText editNombre=view.findViewById(R.id.editNombre);
        final EditText editEdad=view.findViewById(R.id.editEdadNumero);
        final EditText editAltura=view.findViewById(R.id.editEstaturaNumero);
        final EditText editPeso=view.findViewById(R.id.editPesoNumero);
        final ToggleButton botonSexo=view.findViewById(R.id.botonSexo);
        editNombre.setText(usuario.flujoLectura("alias", getContext()).toString());
        editEdad.setText(usuario.flujoLectura("edad", getContext()));
        editAltura.setText(usuario.flujoLectura("altura", getContext()));
        editPeso.setText(usuario.flujoLectura("peso", getContext()));
        // A checked toggle stands for "hombre"; any other stored value, including "mujer", leaves
        // it unchecked.
        if (usuario.flujoLectura("sexo", getContext()).equals("hombre")){
            botonSexo.setChecked(true);
        }

        //DEPORTE//////////////////////////////////////////////////////////////////////////////
        final RadioButton o1=view.findViewById(R.id.boton1);
        final RadioButton o2=view.findViewById(R.id.boton2);
        final RadioButton o3=view.findViewById(R.id.boton3);
        final RadioButton o4=view.findViewById(R.id.boton4);
        final RadioButton o5=view.findViewById(R.id.boton5);

        // The five stored sport strings map one to one onto the five radio buttons. They must
        // match the strings written by the save handler below exactly, or no button is
        // preselected.
        if (usuario.flujoLectura("deporte", getContext()).equals("ninguno")){
            o1.setChecked(true);
        }
        if(usuario.flujoLectura("deporte", getContext()).equals("1 o 3 dias")){
            o2.setChecked(true);
        }
        if (usuario.flujoLectura("deporte", getContext()).equals("4 o 5 dias")){
            o3.setChecked(true);
        }
        if(usuario.flujoLectura("deporte", getContext()).equals("6 o 7 dias")){
            o4.setChecked(true);
        }
        if (usuario.flujoLectura("deporte", getContext()).equals("2 al dia")){
            o5.setChecked(true);
        }
        ////////////////////////////////////////////////////////////////////////////////////////////

        View irPerfilAtras=view.findViewById(R.id.irPerfilAtras);
        // Going back discards whatever was typed; Perfil simply replaces this form.
        irPerfilAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Perfil perfil=new Perfil();
                // The child fragment manager places Perfil inside this fragment's own
                // frameEditarPerfil container, and the back-stack entry lets the back key return
                // to the form.
                FragmentTransaction ft=getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right,
                        //abrir
                        android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                //cerrar

                ft.replace(R.id.frameEditarPerfil,perfil);
                ft.addToBackStack(null);   //Para volver a la atrabc
                MenuIzquierda menuIzqda=(MenuIzquierda) getActivity();
                menuIzqda.setActionBarTitle(" "+getResources().getString(R.string.clPerfil));
                // Any exception from commit is swallowed, so a failed commit leaves the form on
                // screen with the title already changed.
                try{ft.commit();}catch (Exception e){}

            }
        });

        Button irPerfil=view.findViewById(R.id.volverAPerfil);
        irPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Usuario usu=new Usuario();

                double altura;
                double peso;

                String nombre;
                int edad;
                String sexo;
                String deporte="ninguno";
                // The views are looked up again from the inflated root at click time, so the
                // current text and checked states are the ones read.
                final EditText editNombre=view.findViewById(R.id.editNombre);
                final EditText editEdad=view.findViewById(R.id.editEdadNumero);
                final EditText editAltura=view.findViewById(R.id.editEstaturaNumero);
                final EditText editPeso=view.findViewById(R.id.editPesoNumero);
                final ToggleButton botonSexo=view.findViewById(R.id.botonSexo);
                //DEPORTE
                final RadioButton o1=view.findViewById(R.id.boton1);
                final RadioButton o2=view.findViewById(R.id.boton2);
                final RadioButton o3=view.findViewById(R.id.boton3);
                final RadioButton o4=view.findViewById(R.id.boton4);
                final RadioButton o5=view.findViewById(R.id.boton5);

                try{
                    nombre=editNombre.getText().toString();
                    // An empty or non-numeric age throws NumberFormatException. The outer catch
                    // turns it into the sinRellenarEditPerfil toast, saving nothing and staying on
                    // the form.
                    edad=Integer.parseInt(editEdad.getText().toString());

                    if (botonSexo.isChecked()){
                        sexo="hombre";
                    } else sexo="mujer";

                    //Completar decimales si solo hay un dígito
                    if(editAltura.getText().length()==1){
                        // A single-character height such as "2" is rewritten in the field itself
                        // as "2.00" before parsing. The field keeps that text even if the weight
                        // parse then fails.
                        editAltura.setText(editAltura.getText()+".00");
                    }

                    altura=Double.valueOf(editAltura.getText().toString());
                    // Heights below 1.0 are raised to 1.0, for example 0.5 becomes 1.0, and
                    // negative entries are raised the same way; weight is bounded identically
                    // below.
                    if (altura<1.0) altura=1.0;

                    //Evita el cero
                    peso=Double.valueOf(editPeso.getText().toString());
                    if (peso<1.0) peso=1.0;

                    //////////////DEPORTE////////////////////////////////////
                    if (o1.isChecked()) {
                        // The checks run in order, so a later checked button overrides an earlier
                        // one. With none checked, deporte keeps its "ninguno" default.
                        deporte="ninguno";
                    }
                    if (o2.isChecked()){
                        deporte="1 o 3 dias";
                    }
                    if (o3.isChecked()) {
                        deporte="4 o 5 dias";
                    }
                    if (o4.isChecked()){
                        deporte="6 o 7 dias";
                    }
                    if (o5.isChecked()) {
                        deporte="2 al dia";
                    }

                    ////////////////////////////////////////////////////////

                    usu.setAlias(nombre);
                    // All six values go onto a fresh Usuario, which is then passed to its own
                    // write methods.
                    usu.setTipoEjercicio(deporte);
                    usu.setSexo(sexo);
                    usu.setEdad(edad);
                    usu.setAltura(altura);
                    usu.setPeso(peso);

                    System.out.println("wooouuou"+nombre+" "+deporte+" "+sexo+" "+edad+" "+altura+" "+peso);


                    try{
                    // escribirRegistro runs first; if it throws, the full-object write with mode
                    // 1, the saved toast and the widget refresh are all skipped in favour of the
                    // error toast.
                    usu.escribirRegistro(usu, getContext());

                    usu.crearObjetoConTodoYEsCribirEnFichero(usu, getContext(),1);

                     Toast.makeText(getActivity().getApplicationContext(), R.string.guardado, Toast.LENGTH_LONG).show();
                        // Existing widgets are refreshed by calling onUpdate directly with every
                        // id that AppWidgetManager reports for MiWidget, so they redraw from the
                        // data just written.
                        MiWidget wid = new MiWidget();

                        AppWidgetManager gm = AppWidgetManager.getInstance(getContext());
                        int[] ids = gm.getAppWidgetIds(new ComponentName(getActivity(), MiWidget.class));

                        wid.onUpdate(getContext(), gm, ids);



                    }catch (Exception e){
                        Toast.makeText(getActivity().getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                        System.out.println(e.toString());}




                }catch (Exception e){
                    Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenarEditPerfil, Toast.LENGTH_LONG).show();
                    return;
                }


                // This runs after a save or a write failure; an input failure keeps the form.
                Perfil perfil=new Perfil();
                FragmentTransaction ft=getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right,
                        //abrir
                        android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                //cerrar

                ft.replace(R.id.frameEditarPerfil,perfil);
                ft.addToBackStack(null);   //Para volver a la atrabc
                // The cast requires the host to be a MenuIzquierda; any other activity throws
                // ClassCastException here.
                MenuIzquierda menuIzqda=(MenuIzquierda) getActivity();
                menuIzqda.setActionBarTitle(" "+getResources().getString(R.string.clPerfil));
                try{ft.commit();}catch (Exception e){}



            }
        });








        return view;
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
