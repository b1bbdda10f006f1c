/*
 * Edit form for the waist and hip perimeters. onCreateView fills both fields from the stored
 * values, then wires two buttons. Back calls volverAIcc straight away. Save parses both fields
 * into a fresh Usuario, writes it, and only then calls volverAIcc. onAttach rejects any host
 * without the listener interface, and volverAIcc also casts the host to MenuIzquierda to set the
 * title.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Form for the waist and hip perimeters, filled from the saved report. Save writes both and goes
 * back to Icc; the back button goes back without saving.
 */
public class EditarIcc extends Fragment {
    private OnFragmentInteractionListener mListener;

    public EditarIcc() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_editar_icc, container, false);

        Usuario usuario = new Usuario();
        final EditText cintura = view.findViewById(R.id.editCintura);
        final EditText cadera = view.findViewById(R.id.editCadera);
        // The stored texts go into the fields as they are. A failed save leaves the form on
        // screen, so what was typed stays there too.
        cintura.setText(usuario.flujoLectura("perimetrocintura", getContext()));
        cadera.setText(usuario.flujoLectura("perimetrocadera", getContext()));

        view.findViewById(R.id.irIccAtras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                volverAIcc();
            }
        });

        // Save: both fields are required. An empty or non-numeric one shows "sinRellenar", writes
        // nothing and keeps the form, as in EditarPliegues.
        view.findViewById(R.id.irIcc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Usuario usu = new Usuario();
                // Double.parseDouble throws NumberFormatException for an empty or non-numeric
                // text, such as "" in the hip field. That lands in the outer catch before anything
                // is written.
                try {
                    usu.setPerimetroCintura(Double.parseDouble(cintura.getText().toString()));
                    usu.setPerimetroCadera(Double.parseDouble(cadera.getText().toString()));
                    // A failure while writing is caught on its own. It shows the error toast but,
                    // unlike a parse failure, still falls through to volverAIcc.
                    try {
                        usu.crearObjetoConTodoYEsCribirEnFichero(usu, getContext(), 2);
                        Toast.makeText(getActivity().getApplicationContext(), R.string.guardado, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getActivity().getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenar, Toast.LENGTH_LONG).show();
                    // Returning here keeps the form and what was typed, so the user can correct
                    // it, and the stored values stay as they were.
                    return;
                }
                volverAIcc();
            }
        });

        return view;
    }

    /**
     * Shows Icc inside this fragment's own frame, as EditarPliegues does with Pliegues.
     */
    private void volverAIcc() {
        // The child manager puts Icc into a frame inside this fragment's own layout. EditarIcc
        // itself stays in its parent manager, and the back stack entry belongs to the child
        // manager.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Of the four animations, the first pair plays when Icc comes in and the second pair when
        // the back stack pops it.
        ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft.replace(R.id.frameEditarIcc, new Icc());
        ft.addToBackStack(null);
        ft.commit();
        ((MenuIzquierda) getActivity()).setActionBarTitle(" " + getResources().getString(R.string.clIcc));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener gets a RuntimeException at attach time.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
