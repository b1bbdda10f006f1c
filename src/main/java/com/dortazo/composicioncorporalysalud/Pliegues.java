/*
 * Read-only screen for the skinfold results. onCreateView reads each value from the stored report
 * through Usuario.flujoLectura and writes it, after its label, into its view. With no report it
 * shows a toast instead and leaves the layout's own texts. The edit button pushes EditarPliegues
 * onto the back stack of the manager that holds this fragment, so back returns here.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Body composition computed from the skinfolds: fat, bone, residual and muscle weights with their
 * percentages, and the sum of skinfolds, as the saved report holds them. Its button opens
 * EditarPliegues.
 */
public class Pliegues extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public Pliegues() {
        // Required empty public constructor
    }

    public static Pliegues newInstance(String param1, String param2) {
        Pliegues fragment = new Pliegues();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is built through newInstance; the plain
        // constructor leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pliegues, container, false);
        Usuario usuario = new Usuario();

        // Each view shows its label and the value read under the key at the same position.
        int[] vistas = {R.id.pesoGraso, R.id.porcentajeGraso, R.id.pesoOseo, R.id.porcentajeOseo,
                R.id.pesoResidual, R.id.porcentajeResidual, R.id.pesoMuscular,
                R.id.porcentajeMuscular, R.id.sumatorioPliegues};
        String[] claves = {"pesograso", "porcentajegraso", "pesooseo", "porcentajeoseo",
                "pesoresidual", "porcentajeResidual", "pesoMuscular", "porcentajeMuscular",
                "SumatorioPlieges"};
        // The label array needs at least nine entries, one per view, or the loop below throws
        // ArrayIndexOutOfBoundsException at the missing index.
        String[] etiquetas = getResources().getStringArray(R.array.etiquetasPliegues);

        // The empty literal comes back only when there is no saved report.
        if (usuario.flujoLectura("pesograso", getContext()) == "") {
            Toast.makeText(getActivity().getApplicationContext(), R.string.nohayDatos, Toast.LENGTH_SHORT).show();
        } else {
            // Label and value are joined by one space, and trim keeps whitespace around the stored
            // value out of that join.
            for (int i = 0; i < vistas.length; i++) {
                ((TextView) view.findViewById(vistas[i])).setText(etiquetas[i] + " " + usuario.flujoLectura(claves[i], getContext()).trim());
            }
        }

        Button irEditar = view.findViewById(R.id.irEditarPliegues);
        irEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EditarPliegues sets its own title.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Only enter and exit animations are given; with no pop animations, returning to
                // Pliegues plays none.
                ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                // getFragmentManager is the manager that added this fragment, unlike EditarIcc,
                // which swaps Icc in through its child manager.
                ft.replace(R.id.framePliegues, new EditarPliegues());
                // The back stack entry lets the back button bring Pliegues back in place of
                // EditarPliegues.
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        return view;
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
