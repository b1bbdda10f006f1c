/*
 * Fragment that reads stored profile values through Usuario.flujoLectura under the keys "icc",
 * "perimetrocintura", "perimetrocadera" and "desIcc", writes them into the views of fragment_icc,
 * and picks a localized description from the text stored under "desIcc". All reading happens once
 * in onCreateView, and any exception there falls back to the sinRellenar text plus a toast. The
 * button swaps an EditarIcc into frameIcc on the back stack and retitles the action bar, so the
 * host must be a MenuIzquierda. The host must also implement OnFragmentInteractionListener, which
 * onAttach enforces and onDetach releases.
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

public class Icc extends Fragment
{
    /**
     * Bundle keys under which newInstance stores its arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public Icc() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Icc.
     */
    public static Icc newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than in constructor parameters so they are restored when
        // the system recreates the fragment through the empty constructor.
        Icc fragment = new Icc();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView= inflater.inflate(R.layout.fragment_icc, container, false);
        Usuario usuarioActual = new Usuario();


        Button ir = rootView.findViewById(R.id.irEditarIcc);

        TextView titulo, icc, cintura, cadera, descripcion;
        titulo = rootView.findViewById(R.id.tituloIcc);
        icc = rootView.findViewById(R.id.icc);
        cintura = rootView.findViewById(R.id.cintura);
        cadera = rootView.findViewById(R.id.cadera);
        descripcion = rootView.findViewById(R.id.descripcionIcc);


        try{
            String valorCorto= "";
            String valorIcc=usuarioActual.flujoLectura("icc",getContext());

            // Keeps only the first five characters when the text is longer than four, e.g.
            // "0.8723456" becomes "0.872"; digits are cut, not rounded.
            if(valorIcc.length()>4){
                for (int i = 0; i <= 4; i++)
                {
                    valorCorto += valorIcc.charAt(i);
                }
                valorIcc=valorCorto;
            }



                // A stored "perimetrocintura" of exactly "1.0" skips the whole display block,
                // leaving the layout's default texts in every view.
                if (!usuarioActual.flujoLectura("perimetrocintura",getContext()).equals("1.0")) {

                    icc.setText(valorIcc);

                    cintura.setText(usuarioActual.flujoLectura("perimetrocintura",getContext()) + " cm");

                    cadera.setText(usuarioActual.flujoLectura("perimetrocadera",getContext()) + " cm");

                    usuarioActual.flujoLectura("desIcc",getContext());


                    // The checks are not exclusive and run in order, so a later match overwrites
                    // the earlier text: a value with "Muy Bajo" also contains "ajo" and ends with
                    // icc5, not icc1.
                    if (usuarioActual.flujoLectura("desIcc",getContext()).contains("ajo")){


                        String c = usuarioActual.flujoLectura("desIcc",getContext());
                        // Splitting on ")" and taking the last piece keeps what follows the last
                        // closing parenthesis, e.g. "(Alto) resto" yields " resto"; with no ")"
                        // the whole string is kept, and a string ending in ")" keeps the text
                        // before it because trailing empty pieces are dropped.
                        String s[] = c.split("\\)");
                        descripcion.setText(getResources().getString(R.string.icc1)+ " " + s[s.length-1]);
                    }
                    if (usuarioActual.flujoLectura("desIcc",getContext()).contains("derado")){

                        String c = usuarioActual.flujoLectura("desIcc",getContext());
                        String s[] = c.split("\\)");
                        descripcion.setText(getResources().getString(R.string.icc2)+ " " + s[s.length-1]);

                    }
                    if (usuarioActual.flujoLectura("desIcc",getContext()).contains("(Alto)")){

                        String c = usuarioActual.flujoLectura("desIcc",getContext());
                        String s[] = c.split("\\)");
                        descripcion.setText(getResources().getString(R.string.icc3)+ " " + s[s.length-1]);

                    }
                    if (usuarioActual.flujoLectura("desIcc",getContext()).contains("Muy Bajo")){

                        String c = usuarioActual.flujoLectura("desIcc",getContext());
                        System.out.println(c);
                        String s[] = c.split("\\)");
                        descripcion.setText(getResources().getString(R.string.icc5)+ " " + s[s.length-1]);

                    }

                    // Tested last so that a "perimetrocadera" of "0.0" replaces whatever
                    // description was chosen above with the sinRellenar text and prompts the user
                    // with a toast.
                    if (usuarioActual.flujoLectura("perimetrocadera",getContext()).equals("0.0")){
                        descripcion.setText(getResources().getString(R.string.sinRellenar));
                        Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenarEditPerfilIcc, Toast.LENGTH_SHORT).show();


                    }


                }


        }catch (Exception e)
        {
            // Any exception thrown in the block above, from the reads or the string handling,
            // shows the same prompt as the "0.0" case.
            Toast.makeText(getActivity().getApplicationContext(), R.string.sinRellenarEditPerfilIcc, Toast.LENGTH_SHORT).show();
            descripcion.setText(R.string.sinRellenar);

        }



        ir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Replaces the content of frameIcc with a new EditarIcc sliding in from the left;
                // addToBackStack(null) lets the back button return to this screen.
                Fragment fragment = new EditarIcc();
                FragmentTransaction FT = getFragmentManager().beginTransaction();
                FT.setCustomAnimations(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                FT.replace(R.id.frameIcc, fragment);
                FT.addToBackStack(null);
                ((MenuIzquierda) getActivity()).setActionBarTitle(" " + getResources().getString(R.string.clEditarIcc));
                // The title has already been changed before commit, so if commit throws the
                // exception is dropped and only the title changes.
                try {
                    FT.commit();
                } catch (Exception ex) {
                }

            }
        });

        return rootView;

    }

    /**
     * Forwards a Uri to the host listener; does nothing once onDetach has cleared it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once with a
        // RuntimeException naming that context.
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
        // Drops the reference so the fragment no longer points at the detached activity.
        mListener = null;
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
