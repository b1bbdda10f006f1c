/*
 * Edits the stored body measurements: three bone diameters, six skinfolds and two girths.
 * onCreateView retitles the host MenuIzquierda, prefills each field by key through
 * Usuario.flujoLectura, and wires a back button and a save button. Saving parses all eleven
 * fields, stores them through Usuario with mode 3 and then shows the Pliegues screen; going back
 * shows Pliegues without saving. Both swap Pliegues into this fragment's frameEditarPliegues
 * container with the child fragment manager.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EditarPliegues.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EditarPliegues#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditarPliegues extends Fragment {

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

    public EditarPliegues() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the arguments bundle, so they survive recreation and are read
     * back in onCreate.
     */
    public static EditarPliegues newInstance(String param1, String param2) {
        EditarPliegues fragment = new EditarPliegues();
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
        final View view=inflater.inflate(R.layout.fragment_editar_pliegues, container, false);

        // The title is set as soon as the form is inflated. The cast requires a MenuIzquierda
        // host, or a ClassCastException is thrown.
        MenuIzquierda menuIzqda=(MenuIzquierda) getActivity();
        menuIzqda.setActionBarTitle(" "+getResources().getString(R.string.clEditarPliegues));

        final Usuario usuario=new Usuario();

        // These use the same ids as the EditText lookups in the save handler; they are typed as
        // TextView here because prefilling only needs setText.
        final TextView biestiloeditar=view.findViewById(R.id.biestilo);
        final TextView humeraleditar=view.findViewById(R.id.humeral);
        final TextView femoraleditar=view.findViewById(R.id.femoral);
        final TextView abdominaleditar=view.findViewById(R.id.abdominal);
        final TextView suprailiacoeditar=view.findViewById(R.id.supra);
        final TextView tricipitaleditar=view.findViewById(R.id.trici);
        final TextView subescapulareditar=view.findViewById(R.id.subes);
        final TextView muslopliegue=view.findViewById(R.id.pliMuslo);
        final TextView piernapliegue=view.findViewById(R.id.pliPierna);
        final TextView perimetromuslo=view.findViewById(R.id.perimetroPierna);

        final TextView perimetrobrazo=view.findViewById(R.id.perimetroBrazo);

        // Each field shows the text stored under its key: the diameters first, then the skinfolds,
        // then the thigh and arm girths.
        biestiloeditar.setText(usuario.flujoLectura("diametrobiestiloideo", getContext()));
        humeraleditar.setText(usuario.flujoLectura("diametrohumeral", getContext()));
        femoraleditar.setText(usuario.flujoLectura("diametrofemoral", getContext()));

        abdominaleditar.setText(usuario.flujoLectura("pliegueabdominal", getContext()));
        suprailiacoeditar.setText(usuario.flujoLectura("plieguesuprailiaco", getContext()));
        tricipitaleditar.setText(usuario.flujoLectura("plieguetricipital", getContext()));
        subescapulareditar.setText(usuario.flujoLectura("plieguesubescapular", getContext()));
        muslopliegue.setText(usuario.flujoLectura("plieguemuslo", getContext()));
        piernapliegue.setText(usuario.flujoLectura("plieguepierna", getContext()));
        // The view with id perimetroPierna is filled from the "perimetromuslo" key and saved
        // through setPerimetroPierna, so this key, id and setter go together.
        perimetromuslo.setText(usuario.flujoLectura("perimetromuslo", getContext()));
        perimetrobrazo.setText(usuario.flujoLectura("perimetroBrazo", getContext()));



        View irAtras=view.findViewById(R.id.irPliguesAtras);
        // Going back discards the typed values and shows Pliegues in place of the form.
        irAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pliegues pliegues=new Pliegues();
                FragmentTransaction ft=getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right,
                        //abrir
                        android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                //cerrar

                ft.replace(R.id.frameEditarPliegues,pliegues);
                ft.addToBackStack(null);   //Para volver a la atrabc
                // This commit is not wrapped in a try, unlike the ones in EditarPerfil, so any
                // exception from it propagates out of onClick.
                ft.commit();

            }
        });

        Button irPliegues=view.findViewById(R.id.irPliegues);
        irPliegues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These boxed Double locals receive the parseDouble results through autoboxing.
                Usuario usu=new Usuario();
                Double biestilo;
                Double humeral;
                Double femoral;

                Double abdominal;
                Double suprailiaco;
                Double tricipital;
                Double subescapular;

                Double muslo;
                Double pierna;
                Double brazo;

                Double perimetromuslo2;

                // The views are looked up again at click time so the current text is read.
                final EditText biestiloeditar=view.findViewById(R.id.biestilo);
                final EditText humeraleditar=view.findViewById(R.id.humeral);
                final EditText femoraleditar=view.findViewById(R.id.femoral);

                final EditText abdominaleditar=view.findViewById(R.id.abdominal);
                final EditText suprailiacoeditar=view.findViewById(R.id.supra);
                final EditText tricipitaleditar=view.findViewById(R.id.trici);
                final EditText subescapulareditar=view.findViewById(R.id.subes);

                final EditText muslopliegue=view.findViewById(R.id.pliMuslo);
                final EditText piernapliegue=view.findViewById(R.id.pliPierna);
                final EditText perimetromuslo=view.findViewById(R.id.perimetroPierna);

                final EditText perimetrobrazo=view.findViewById(R.id.perimetroBrazo);

                try{
                    //DIAMETROS
                    biestilo=Double.parseDouble(biestiloeditar.getText().toString());
                    humeral=Double.parseDouble(humeraleditar.getText().toString());
                    femoral=Double.parseDouble(femoraleditar.getText().toString());

                    //PLIEGUES
                    abdominal=Double.parseDouble(abdominaleditar.getText().toString());
                    suprailiaco=Double.parseDouble(suprailiacoeditar.getText().toString());
                    tricipital=Double.parseDouble(tricipitaleditar.getText().toString());
                    subescapular=Double.parseDouble(subescapulareditar.getText().toString());

                    //MUSLO Y PIERNA
                    muslo=Double.parseDouble(muslopliegue.getText().toString());
                    pierna=Double.parseDouble(piernapliegue.getText().toString());

                    perimetromuslo2=Double.parseDouble(perimetromuslo.getText().toString());

                    // Values are kept exactly as typed with no lower bound, so zero or negative
                    // numbers are passed on unchanged, unlike the height and weight bounding in
                    // EditarPerfil.
                    brazo=Double.parseDouble(perimetrobrazo.getText().toString());


                    //////////////////////////////////////////////////////////

                    //DIAMETROS

                    usu.setDiametroBiestiloideo(biestilo);
                    usu.setDiametroHumeral(humeral);
                    usu.setDiametroFemoral(femoral);

                    usu.setPliegeAbdominal(abdominal);
                    usu.setPliegeSuprailiaco(suprailiaco);
                    usu.setPliegeTricipital(tricipital);
                    usu.setPliegeSubescapular(subescapular);

                    usu.setPliegeMuslo(muslo);
                    usu.setPliegePierna(pierna);
                    usu.setPerimetroPierna(perimetromuslo2);

                    usu.setPerimetroBrazo(brazo);

                    try{

                        // The write receives the filled object with mode 3, where the profile form
                        // passes 1 for its own fields.
                        usu.crearObjetoConTodoYEsCribirEnFichero(usu, getContext(),3);


                        // The saved toast appears only when the write returns without throwing.
                        Toast.makeText(getActivity().getApplicationContext(), R.string.guardado, Toast.LENGTH_LONG).show();
                    }catch (Exception e){Toast.makeText(getActivity().getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();}

                }catch (Exception e){
                    Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenar, Toast.LENGTH_LONG).show();
                    return;
                }

                // This runs even after a write failure; an input failure keeps the form. The title
                // is set only after the commit.
                Pliegues pliegues=new Pliegues();
                FragmentTransaction ft=getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.anim.slide_in_left,android.R.anim.slide_out_right,
                        //abrir
                        android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                //cerrar

                ft.replace(R.id.frameEditarPliegues,pliegues);
                ft.addToBackStack(null);   //Para volver a la atrabc
                ft.commit();
                MenuIzquierda menuIzqda=(MenuIzquierda) getActivity();
                menuIzqda.setActionBarTitle(" "+getResources().getString(R.string.titutuloPliegues));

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
