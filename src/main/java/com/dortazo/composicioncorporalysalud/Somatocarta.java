/*
 * Reads a user's stored body-type values and draws them as a text chart: three component values
 * fill labelled fields, and the stored point (somax, somay) becomes one highlighted cell in a grid
 * of TextViews built at runtime. onCreateView reads the values through Usuario, turns the point
 * into a cell number, then adds 280 cells in row order with axis labels and fixed guide glyphs,
 * colouring the matching cell green. A button puts a Pliegues fragment into this fragment's own
 * container. The host must be a MenuIzquierda, which onCreateView casts to, and must implement
 * OnFragmentInteractionListener, which onAttach enforces.
 */
package com.dortazo.composicioncorporalysalud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Somatocarta#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Somatocarta extends Fragment {
    // the fragment initialization parameters, e.g. ARG ITEM NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back by onCreate; both sides must use the same
     * constants.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the argument Bundle in onCreate; they stay null when the fragment has no
     * arguments or the stored strings are null.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Host activity as listener, set in onAttach and cleared in onDetach, so it is non-null only
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework re-creates fragments through this no-argument constructor, so configuration
     * must go through setArguments as in newInstance, not through constructor parameters.
     */
    public Somatocarta() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Somatocarta.
     */
    public static Somatocarta newInstance(String param1, String param2) {
        Somatocarta fragment = new Somatocarta();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set before attachment are kept by the framework across re-creation, which is
        // why the values travel in a Bundle instead of plain fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor; both
        // params then keep their null default.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Rebuilds the whole chart each time the view is created, so it shows the stored values as
     * they are at that moment. It also sets the action bar title through a cast to MenuIzquierda,
     * which throws ClassCastException under any other host.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Establecemos la vista apartir del layout
        final View v = inflater.inflate(R.layout.fragment_somatocarta, container, false);

        ((MenuIzquierda) getActivity()).setActionBarTitle(" "
            +getResources().getString(R.string.clSomatocarta));

        // x and y start at 0, so when the reads are skipped, or fail before a coordinate is
        // parsed, that coordinate counts as 0 when the cell is chosen below.
        double x=0, y=0;
        // Each value below is fetched as text by key through flujoLectura with this fragment's
        // context.
        Usuario usuario = new Usuario();
        TextView tvMeso, tvEndo, tvEcto;
        tvMeso = v.findViewById(R.id.editMeso);
        tvEndo = v.findViewById(R.id.editEndo);
        tvEcto = v.findViewById(R.id.editEcto);


        try {
            // A substring test: when the stored diametrobiestiloideo text contains 1.0 anywhere,
            // the whole block is skipped, the three fields keep their layout text and x and y stay
            // 0.
            if (!usuario.flujoLectura("diametrobiestiloideo", getContext()).contains("1.0")) {
                tvMeso.setText(usuario.flujoLectura("mesomorfia", getContext()));
                tvEcto.setText(usuario.flujoLectura("ectomorfia", getContext()));
                tvEndo.setText(usuario.flujoLectura("endomorfia", getContext()));
                // x is assigned before y is parsed, so if somay fails the catch runs with x
                // already set and y still 0.
                x = Double.parseDouble(usuario.flujoLectura("somax", getContext()));
                y = Double.parseDouble(usuario.flujoLectura("somay", getContext()));
            }
        } catch (Exception e) {
            // Any exception from a read or a parse lands here. All three fields are overwritten
            // with a dash, even ones already filled, while x and y keep whatever was assigned
            // before the failure.
            System.out.println(e.toString());
            tvMeso.setText("-");
            tvEcto.setText("-");
            tvEndo.setText("-");
        }

        // Celda de la cuadricula (14 columnas por fila) donde cae el punto (x, y)
        double pos = 190;
        // Each branch tests one unit-wide band of x and one of y. Bands are closed below and open
        // above, and the outer bands are open-ended, so for finite values exactly one branch
        // assigns. The result is 14k + 2 + c, where k is the row (1 for y ≥ 12, 13 for 0 ≤ y < 1,
        // 19 for y < -5) and c is the column offset (0 for x ≥ 6, 6 for 0 ≤ x < 1, 12 for x < -5).
        // A NaN coordinate fails every comparison and leaves pos at 190.
        if (x >= 6 && y >= 12) { pos = 16; }
        if (x < 6 && x >=5 && y >= 12) { pos = 17; }
        if (x < 5 && x >=4 && y >= 12) { pos = 18; }
        if (x < 4 && x >=3 && y >= 12) { pos = 19; }
        if (x < 3 && x >=2 && y >= 12) { pos = 20; }
        if (x < 2 && x >=1 && y >= 12) { pos = 21; }
        if (x < 1 && x >=0 && y >= 12) { pos = 22; }
        if (x < 0 && x >=-1 && y >= 12) { pos = 23; }
        if (x < -1 && x>=-2 && y >= 12) { pos = 24; }
        if (x < -2 && x >=-3 && y >= 12) { pos = 25; }
        if (x < -3 && x >=-4 && y >= 12) { pos = 26; }
        if (x < -4 && x >=-5 && y >= 12) { pos = 27; }
        // x < -5 has no lower bound, so any very negative x is clamped into the last column; on
        // this top row that is cell 28, and y ≥ 12 likewise clamps into the top row.
        if (x < -5 && y >= 12) { pos = 28; }

        // Row k = 2 covers the band 11 ≤ y < 12; each later group adds 14 to every value, moving
        // exactly one grid row down.
        if (x >= 6 && y < 12 && y >= 11) { pos = 30; }
        if (x < 6 && x >=5 && y < 12 && y >=11) { pos = 31; }
        if (x < 5 && x >=4 && y < 12 && y >=11) { pos = 32; }
        if (x < 4 && x >=3 && y < 12 && y >=11) { pos = 33; }
        if (x < 3 && x >=2 && y < 12 && y >=11) { pos = 34; }
        if (x < 2 && x >=1 && y < 12 && y >=11) { pos = 35; }
        if (x < 1 && x >=0 && y < 12 && y >=11) { pos = 36; }
        if (x < 0 && x >=-1 && y < 12 && y >=11) { pos = 37; }
        if (x < -1 && x>=-2 && y < 12 && y >=11) { pos = 38; }
        if (x < -2 && x >=-3 && y < 12 && y >=11) { pos = 39; }
        if (x < -3 && x >=-4 && y < 12 && y >=11) { pos = 40; }
        if (x < -4 && x >=-5 && y < 12 && y >=11) { pos = 41; }
        if (x < -5 && y < 12 && y < 12 && y >=11) { pos = 42; }

        if (x >= 6 && y < 11 && y >= 10) { pos = 44; }
        if (x < 6 && x >=5 && y < 11 && y >=10) { pos = 45; }
        if (x < 5 && x >=4 && y < 11 && y >=10) { pos = 46; }
        if (x < 4 && x >=3 && y < 11 && y >=10) { pos = 47; }
        if (x < 3 && x >=2 && y < 11 && y >=10) { pos = 48; }
        if (x < 2 && x >=1 && y < 11 && y >=10) { pos = 49; }
        if (x < 1 && x >=0 && y < 11 && y >=10) { pos = 50; }
        if (x < 0 && x >=-1 && y < 11 && y >=10) { pos = 51; }
        if (x < -1 && x>=-2 && y < 11 && y >=10) { pos = 52; }
        if (x < -2 && x >=-3 && y < 11 && y >=10) { pos = 53; }
        if (x < -3 && x >=-4 && y < 11 && y >=10) { pos = 54; }
        if (x < -4 && x >=-5 && y < 11 && y >=10) { pos = 55; }
        if (x < -5 && y < 12 && y < 11 && y >=10) { pos = 56; }



        if (x >= 6 && y < 10 && y >= 9) { pos = 58; }
        if (x < 6 && x >=5 && y < 10 && y >=9) { pos = 59; }
        if (x < 5 && x >=4 && y < 10 && y >=9) { pos = 60; }
        if (x < 4 && x >=3 && y < 10 && y >=9) { pos = 61; }
        if (x < 3 && x >=2 && y < 10 && y >=9) { pos = 62; }
        if (x < 2 && x >=1 && y < 10 && y >=9) { pos = 63; }
        if (x < 1 && x >=0 && y < 10 && y >=9) { pos = 64; }
        if (x < 0 && x >=-1 && y < 10 && y >=9) { pos = 65; }
        if (x < -1 && x>=-2 && y < 10 && y >=9) { pos = 66; }
        if (x < -2 && x >=-3 && y < 10 && y >=9) { pos = 67; }
        if (x < -3 && x >=-4 && y < 10 && y >=9) { pos = 68; }
        if (x < -4 && x >=-5 && y < 10 && y >=9) { pos = 69; }
        if (x < -5 && y < 12 && y < 10 && y >=9) { pos = 70; }

        if (x >= 6 && y < 9 && y >= 8) { pos = 72; }
        if (x < 6 && x >=5 && y < 9 && y >=8) { pos = 73; }
        if (x < 5 && x >=4 && y < 9 && y >=8) { pos = 74; }
        if (x < 4 && x >=3 && y < 9 && y >=8) { pos = 75; }
        if (x < 3 && x >=2 && y < 9 && y >=8) { pos = 76; }
        if (x < 2 && x >=1 && y < 9 && y >=8) { pos = 77; }
        if (x < 1 && x >=0 && y < 9 && y >=8) { pos = 78; }
        if (x < 0 && x >=-1 && y < 9 && y >=8) { pos = 79; }
        if (x < -1 && x>=-2 && y < 9 && y >=8) { pos = 80; }
        if (x < -2 && x >=-3 && y < 9 && y >=8) { pos = 81; }
        if (x < -3 && x >=-4 && y < 9 && y >=8) { pos = 82; }
        if (x < -4 && x >=-5 && y < 9 && y >=8) { pos = 83; }
        if (x < -5 && y < 12 && y < 9 && y >=8) { pos = 84; }

        if (x >= 6 && y < 8 && y >= 7) { pos = 86; }
        if (x < 6 && x >=5 && y < 8 && y >=7) { pos = 87; }
        if (x < 5 && x >=4 && y < 8 && y >=7) { pos = 88; }
        if (x < 4 && x >=3 && y < 8 && y >=7) { pos = 89; }
        if (x < 3 && x >=2 && y < 8 && y >=7) { pos = 90; }
        if (x < 2 && x >=1 && y < 8 && y >=7) { pos = 91; }
        if (x < 1 && x >=0 && y < 8 && y >=7) { pos = 92; }
        if (x < 0 && x >=-1 && y < 8 && y >=7) { pos = 93; }
        if (x < -1 && x>=-2 && y < 8 && y >=7) { pos = 94; }
        if (x < -2 && x >=-3 && y < 8 && y >=7) { pos = 95; }
        if (x < -3 && x >=-4 && y < 8 && y >=7) { pos = 96; }
        if (x < -4 && x >=-5 && y < 8 && y >=7) { pos = 97; }
        if (x < -5 && y < 12 && y < 8 && y >=7) { pos = 98; }

        if (x >= 6 && y < 7 && y >= 6) { pos = 100; }
        if (x < 6 && x >=5 && y < 7 && y >=6) { pos = 101; }
        if (x < 5 && x >=4 && y < 7 && y >=6) { pos = 102; }
        if (x < 4 && x >=3 && y < 7 && y >=6) { pos = 103; }
        if (x < 3 && x >=2 && y < 7 && y >=6) { pos = 104; }
        if (x < 2 && x >=1 && y < 7 && y >=6) { pos = 105; }
        if (x < 1 && x >=0 && y < 7 && y >=6) { pos = 106; }
        if (x < 0 && x >=-1 && y < 7 && y >=6) { pos = 107; }
        if (x < -1 && x>=-2 && y < 7 && y >=6) { pos = 108; }
        if (x < -2 && x >=-3 && y < 7 && y >=6) { pos = 109; }
        if (x < -3 && x >=-4 && y < 7 && y >=6) { pos = 110; }
        if (x < -4 && x >=-5 && y < 7 && y >=6) { pos = 111; }
        if (x < -5 && y < 12 && y < 7 && y >=6) { pos = 112; }

        if (x >= 6 && y < 6 && y >= 5) { pos = 114; }
        if (x < 6 && x >=5 && y < 6 && y >=5) { pos = 115; }
        if (x < 5 && x >=4 && y < 6 && y >=5) { pos = 116; }
        if (x < 4 && x >=3 && y < 6 && y >=5) { pos = 117; }
        if (x < 3 && x >=2 && y < 6 && y >=5) { pos = 118; }
        if (x < 2 && x >=1 && y < 6 && y >=5) { pos = 119; }
        if (x < 1 && x >=0 && y < 6 && y >=5) { pos = 120; }
        if (x < 0 && x >=-1 && y < 6 && y >=5) { pos = 121; }
        if (x < -1 && x>=-2 && y < 6 && y >=5) { pos = 122; }
        if (x < -2 && x >=-3 && y < 6 && y >=5) { pos = 123; }
        if (x < -3 && x >=-4 && y < 6 && y >=5) { pos = 124; }
        if (x < -4 && x >=-5 && y < 6 && y >=5) { pos = 125; }
        if (x < -5 && y < 12 && y < 6 && y >=5) { pos = 126; }

        if (x >= 6 && y < 5 && y >= 4) { pos = 128; }
        if (x < 6 && x >=5 && y < 5 && y >=4) { pos = 129; }
        if (x < 5 && x >=4 && y < 5 && y >=4) { pos = 130; }
        if (x < 4 && x >=3 && y < 5 && y >=4) { pos = 131; }
        if (x < 3 && x >=2 && y < 5 && y >=4) { pos = 132; }
        if (x < 2 && x >=1 && y < 5 && y >=4) { pos = 133; }
        if (x < 1 && x >=0 && y < 5 && y >=4) { pos = 134; }
        if (x < 0 && x >=-1 && y < 5 && y >=4) { pos = 135; }
        if (x < -1 && x>=-2 && y < 5 && y >=4) { pos = 136; }
        if (x < -2 && x >=-3 && y < 5 && y >=4) { pos = 137; }
        if (x < -3 && x >=-4 && y < 5 && y >=4) { pos = 138; }
        if (x < -4 && x >=-5 && y < 5 && y >=4) { pos = 139; }
        if (x < -5 && y < 12 && y < 5 && y >=4) { pos = 140; }

        if (x >= 6 && y < 4 && y >= 3) { pos = 142; }
        if (x < 6 && x >=5 && y < 4 && y >=3) { pos = 143; }
        if (x < 5 && x >=4 && y < 4 && y >=3) { pos = 144; }
        if (x < 4 && x >=3 && y < 4 && y >=3) { pos = 145; }
        if (x < 3 && x >=2 && y < 4 && y >=3) { pos = 146; }
        // Example: x = 1.5 and y = 3.2 give k = 10 and c = 5, so 14·10 + 2 + 5 = 147, the value
        // this branch assigns.
        if (x < 2 && x >=1 && y < 4 && y >=3) { pos = 147; }
        if (x < 1 && x >=0 && y < 4 && y >=3) { pos = 148; }
        if (x < 0 && x >=-1 && y < 4 && y >=3) { pos = 149; }
        if (x < -1 && x>=-2 && y < 4 && y >=3) { pos = 150; }
        if (x < -2 && x >=-3 && y < 4 && y >=3) { pos = 151; }
        if (x < -3 && x >=-4 && y < 4 && y >=3) { pos = 152; }
        if (x < -4 && x >=-5 && y < 4 && y >=3) { pos = 153; }
        if (x < -5 && y < 12 && y < 4 && y >=3) { pos = 154; }

        if (x >= 6 && y < 3 && y >= 2) { pos = 156; }
        if (x < 6 && x >=5 && y < 3 && y >=2) { pos = 157; }
        if (x < 5 && x >=4 && y < 3 && y >=2) { pos = 158; }
        if (x < 4 && x >=3 && y < 3 && y >=2) { pos = 159; }
        if (x < 3 && x >=2 && y < 3 && y >=2) { pos = 160; }
        if (x < 2 && x >=1 && y < 3 && y >=2) { pos = 161; }
        if (x < 1 && x >=0 && y < 3 && y >=2) { pos = 162; }
        if (x < 0 && x >=-1 && y < 3 && y >=2) { pos = 163; }
        if (x < -1 && x>=-2 && y < 3 && y >=2) { pos = 164; }
        if (x < -2 && x >=-3 && y < 3 && y >=2) { pos = 165; }
        if (x < -3 && x >=-4 && y < 3 && y >=2) { pos = 166; }
        if (x < -4 && x >=-5 && y < 3 && y >=2) { pos = 167; }
        if (x < -5 && y < 12 && y < 3 && y >=2) { pos = 168; }

        if (x >= 6 && y < 2 && y >= 1) { pos = 170; }
        if (x < 6 && x >=5 && y < 2 && y >=1) { pos = 171; }
        if (x < 5 && x >=4 && y < 2 && y >=1) { pos = 172; }
        if (x < 4 && x >=3 && y < 2 && y >=1) { pos = 173; }
        if (x < 3 && x >=2 && y < 2 && y >=1) { pos = 174; }
        if (x < 2 && x >=1 && y < 2 && y >=1) { pos = 175; }
        if (x < 1 && x >=0 && y < 2 && y >=1) { pos = 176; }
        if (x < 0 && x >=-1 && y < 2 && y >=1) { pos = 177; }
        if (x < -1 && x>=-2 && y < 2 && y >=1) { pos = 178; }
        if (x < -2 && x >=-3 && y < 2 && y >=1) { pos = 179; }
        if (x < -3 && x >=-4 && y < 2 && y >=1) { pos = 180; }
        if (x < -4 && x >=-5 && y < 2 && y >=1) { pos = 181; }
        if (x < -5 && y < 12 && y < 2 && y >=1) { pos = 182; }

        if (x >= 6 && y < 1 && y >= 0) { pos = 184; }
        if (x < 6 && x >=5 && y < 1 && y >=0) { pos = 185; }
        if (x < 5 && x >=4 && y < 1 && y >=0) { pos = 186; }
        if (x < 4 && x >=3 && y < 1 && y >=0) { pos = 187; }
        if (x < 3 && x >=2 && y < 1 && y >=0) { pos = 188; }
        if (x < 2 && x >=1 && y < 1 && y >=0) { pos = 189; }
        // This branch yields the same value as the default, so x = y = 0 left over from skipped
        // reads and a real point in this band both mark cell 190.
        if (x < 1 && x >=0 && y < 1 && y >=0) { pos = 190; }
        if (x < 0 && x >=-1 && y < 1 && y >=0) { pos = 191; }
        if (x < -1 && x>=-2 && y < 1 && y >=0) { pos = 192; }
        if (x < -2 && x >=-3 && y < 1 && y >=0) { pos = 193; }
        if (x < -3 && x >=-4 && y < 1 && y >=0) { pos = 194; }
        if (x < -4 && x >=-5 && y < 1 && y >=0) { pos = 195; }
        if (x < -5 && y < 12 && y < 1 && y >=0) { pos = 196; }


        // Negative y bands start here at row 14 (cell 198), directly below the row labelled 0 at
        // cell 183.
        if (x >= 6 && y < 0 && y >= -1) { pos = 198; }
        if (x < 6 && x >=5 && y < 0 && y >=-1) { pos = 199; }
        if (x < 5 && x >=4 && y < 0 && y >=-1) { pos = 200; }
        if (x < 4 && x >=3 && y < 0 && y >=-1) { pos = 201; }
        if (x < 3 && x >=2 && y < 0 && y >=-1) { pos = 202; }
        if (x < 2 && x >=1 && y < 0 && y >=-1) { pos = 203; }
        if (x < 1 && x >=0 && y < 0 && y >=-1) { pos = 204; }
        if (x < 0 && x >=-1 && y < 0 && y >=-1) { pos = 205; }
        if (x < -1 && x>=-2 && y < 0 && y >=-1) { pos = 206; }
        if (x < -2 && x >=-3 && y < 0 && y >=-1) { pos = 207; }
        if (x < -3 && x >=-4 && y < 0 && y >=-1) { pos = 208; }
        if (x < -4 && x >=-5 && y < 0 && y >=-1) { pos = 209; }
        if (x < -5 && y < 12 && y < 0 && y >=-1) { pos = 210; }

        if (x >= 6 && y < -1 && y >= -2) { pos = 212; }
        if (x < 6 && x >=5 && y < -1 && y >=-2) { pos = 213; }
        if (x < 5 && x >=4 && y < -1 && y >=-2) { pos = 214; }
        if (x < 4 && x >=3 && y < -1 && y >=-2) { pos = 215; }
        if (x < 3 && x >=2 && y < -1 && y >=-2) { pos = 216; }
        if (x < 2 && x >=1 && y < -1 && y >=-2) { pos = 217; }
        if (x < 1 && x >=0 && y < -1 && y >=-2) { pos = 218; }
        if (x < 0 && x >=-1 && y < -1 && y >=-2) { pos = 219; }
        if (x < -1 && x>=-2 && y < -1 && y >=-2) { pos = 220; }
        if (x < -2 && x >=-3 && y < -1 && y >=-2) { pos = 221; }
        if (x < -3 && x >=-4 && y < -1 && y >=-2) { pos = 222; }
        if (x < -4 && x >=-5 && y < -1 && y >=-2) { pos = 223; }
        if (x < -5 && y < 12 && y < -1 && y >=-2) { pos = 224; }

        if (x >= 6 && y < -2 && y >= -3) { pos = 226; }
        if (x < 6 && x >=5 && y < -2 && y >=-3) { pos = 227; }
        if (x < 5 && x >=4 && y < -2 && y >=-3) { pos = 228; }
        if (x < 4 && x >=3 && y < -2 && y >=-3) { pos = 229; }
        if (x < 3 && x >=2 && y < -2 && y >=-3) { pos = 230; }
        if (x < 2 && x >=1 && y < -2 && y >=-3) { pos = 231; }
        if (x < 1 && x >=0 && y < -2 && y >=-3) { pos = 232; }
        if (x < 0 && x >=-1 && y < -2 && y >=-3) { pos = 233; }
        if (x < -1 && x>=-2 && y < -2 && y >=-3) { pos = 234; }
        if (x < -2 && x >=-3 && y < -2 && y >=-3) { pos = 235; }
        if (x < -3 && x >=-4 && y < -2 && y >=-3) { pos = 236; }
        if (x < -4 && x >=-5 && y < -2 && y >=-3) { pos = 237; }
        if (x < -5 && y < 12 && y < -2 && y >=-3) { pos = 238; }

        if (x >= 6 && y < -3 && y >= -4) { pos = 240; }
        if (x < 6 && x >=5 && y < -3 && y >=-4) { pos = 241; }
        if (x < 5 && x >=4 && y < -3 && y >=-4) { pos = 242; }
        if (x < 4 && x >=3 && y < -3 && y >=-4) { pos = 243; }
        if (x < 3 && x >=2 && y < -3 && y >=-4) { pos = 244; }
        if (x < 2 && x >=1 && y < -3 && y >=-4) { pos = 245; }
        if (x < 1 && x >=0 && y < -3 && y >=-4) { pos = 246; }
        if (x < 0 && x >=-1 && y < -3 && y >=-4) { pos = 247; }
        if (x < -1 && x>=-2 && y < -3 && y >=-4) { pos = 248; }
        if (x < -2 && x >=-3 && y < -3 && y >=-4) { pos = 249; }
        if (x < -3 && x >=-4 && y < -3 && y >=-4) { pos = 250; }
        if (x < -4 && x >=-5 && y < -3 && y >=-4) { pos = 251; }
        if (x < -5 && y < 12 && y < -3 && y >=-4) { pos = 252; }


        if (x >= 6 && y < -4 && y >= -5) { pos = 254; }
        if (x < 6 && x >=5 && y < -4 && y >=-5) { pos = 255; }
        if (x < 5 && x >=4 && y < -4 && y >=-5) { pos = 256; }
        if (x < 4 && x >=3 && y < -4 && y >=-5) { pos = 257; }
        if (x < 3 && x >=2 && y < -4 && y >=-5) { pos = 258; }
        if (x < 2 && x >=1 && y < -4 && y >=-5) { pos = 259; }
        if (x < 1 && x >=0 && y < -4 && y >=-5) { pos = 260; }
        if (x < 0 && x >=-1 && y < -4 && y >=-5) { pos = 261; }
        if (x < -1 && x>=-2 && y < -4 && y >=-5) { pos = 262; }
        if (x < -2 && x >=-3 && y < -4 && y >=-5) { pos = 263; }
        if (x < -3 && x >=-4 && y < -4 && y >=-5) { pos = 264; }
        if (x < -4 && x >=-5 && y < -4 && y >=-5) { pos = 265; }
        if (x < -5 && y < 12 && y < -4 && y >=-5) { pos = 266; }


        // y < -5 has no lower bound, so any lower point is clamped into the bottom row, cells 268
        // to 280, the last row the loop creates.
        if (x >= 6 && y < -5) { pos = 268; }
        if (x < 6 && x >=5 && y < -5) { pos = 269; }
        if (x < 5 && x >=4 && y < -5) { pos = 270; }
        if (x < 4 && x >=3 && y < -5) { pos = 271; }
        if (x < 3 && x >=2 && y < -5) { pos = 272; }
        if (x < 2 && x >=1 && y < -5) { pos = 273; }
        if (x < 1 && x >=0 && y < -5) { pos = 274; }
        if (x < 0 && x >=-1 && y < -5) { pos = 275; }
        if (x < -1 && x>=-2 && y < -5) { pos = 276; }
        if (x < -2 && x >=-3 && y < -5) { pos = 277; }
        if (x < -3 && x >=-4 && y < -5) { pos = 278; }
        if (x < -4 && x >=-5 && y < -5) { pos = 279; }
        if (x < -5 && y < 12 && y < -5) { pos = 280; }



        // The label and marker cell numbers assume this grid wraps after every 14 children; any
        // other column count would misplace every cell.
        GridLayout ly = v.findViewById(R.id.grid);

        // getContext() is cast to Activity to reach the window manager, so this only works while
        // the fragment is attached to an Activity context.
        Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        int width,height;
        // Display.getSize exists from API 13; older devices use the deprecated getWidth and
        // getHeight instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(size);
            height = size.y;
            width = size.x;
        }
        else {
            width = display.getWidth();
            height = display.getHeight();
        }
        System.out.println("Alto: "+height);
        System.out.println("Ancho: "+width);

        TextView tv;
        // Children are added in order, so the i-th view becomes grid cell i, counted row by row
        // from the top left. With 14 columns, cell 1 is the empty corner, cells 2 to 14 are the x
        // header and every cell 1 + 14k is a y label. Cells 1 to 280 are created. i is a double so
        // it compares directly with pos.
        for (double i = 1; i <= 280; i ++) {
            // A new TextView for every cell; cells that match no condition below stay blank but
            // still hold their grid position.
            tv = new TextView(getContext());
            // Each cell is 1/18 of the display width and 1/33 of its height in integer pixels, so
            // 14 columns take 14/18 of the width and 20 rows take 20/33 of the height. On a
            // 1080×1920 display that is 60×58 px per cell.
            tv.setLayoutParams(new AbsListView.LayoutParams(width/18, height/33));

            // The x header runs from +6 at cell 2 to -6 at cell 14, matching the column offsets
            // used for pos, so larger x appears further left.
            if (i == 2) { tv.setText("+6"); }
            if (i == 3) { tv.setText("+5"); }
            if (i == 4) { tv.setText("+4"); }
            if (i == 5) { tv.setText("+3"); }
            if (i == 6) { tv.setText("+2"); }
            if (i == 7) { tv.setText("+1"); }
            if (i == 8) { tv.setText(" 0"); }
            if (i == 9) { tv.setText("-1"); }
            if (i == 10) { tv.setText("-2"); }
            if (i == 11) { tv.setText("-3"); }
            if (i == 12) { tv.setText("-4"); }
            if (i == 13) { tv.setText("-5"); }
            if (i == 14) { tv.setText("-6"); }

            // Row labels sit at 1 + 14k for k = 1 to 19, from 12 at the top to -6 at the bottom. k
            // is the same row index used for pos, so the label 0 at cell 183 heads the row of the
            // 0 ≤ y < 1 band.
            if (i == 15) { tv.setText("12"); }
            if (i == 29) { tv.setText("11"); }
            if (i == 43) { tv.setText("10"); }
            if (i == 57) { tv.setText("9"); }
            if (i == 71) { tv.setText("8"); }
            if (i == 85) { tv.setText("7"); }
            if (i == 99) { tv.setText("6"); }
            if (i == 113) { tv.setText("5"); }
            if (i == 127) { tv.setText("4"); }
            if (i == 141) { tv.setText("3"); }
            if (i == 155) { tv.setText("2"); }
            if (i == 169) { tv.setText("1"); }
            if (i == 183) { tv.setText("0"); }
            if (i == 197) { tv.setText("-1"); }
            if (i == 211) { tv.setText("-2"); }
            if (i == 225) { tv.setText("-3"); }
            if (i == 239) { tv.setText("-4"); }
            if (i == 253) { tv.setText("-5"); }
            if (i == 267) { tv.setText("-6"); }






            // Cells 185 to 195 all lie on row 13, the 0 ≤ y < 1 band, and draw a horizontal guide
            // through cell 190.
            if (i == 190) { tv.setText(" \u2022"); }
            if (i == 185) { tv.setText(" \u00B7"); }
            if (i == 186) { tv.setText("\u1173"); }
            if (i == 187) { tv.setText("\u1173"); }
            if (i == 188) { tv.setText("\u1173"); }
            if (i == 189) { tv.setText("\u1173"); }

            if (i == 191) { tv.setText("\u1173"); }
            if (i == 192) { tv.setText("\u1173"); }
            if (i == 193) { tv.setText("\u1173"); }
            if (i == 194) { tv.setText("\u1173"); }
            if (i == 195) { tv.setText("\u00B7"); }

            // Cells 22, 36 and so on up to 274 are all 8 modulo 14, the column of the 0 ≤ x < 1
            // band, and draw a vertical guide through cell 190.
            if (i == 22) { tv.setText(" |"); }
            if (i == 36) { tv.setText(" \u00B7"); }
            if (i == 50) { tv.setText(" |"); }
            if (i == 64) { tv.setText(" |"); }
            if (i == 78) { tv.setText(" |"); }
            if (i == 92) { tv.setText(" |"); }
            if (i == 106) { tv.setText(" |"); }

            if (i == 134) { tv.setText(" |"); }
            if (i == 148) { tv.setText(" |"); }
            if (i == 162) { tv.setText(" |"); }
            if (i == 176) { tv.setText(" |"); }

            if (i == 204) { tv.setText(" |"); }
            if (i == 218) { tv.setText(" |"); }
            if (i == 232) { tv.setText(" |"); }
            if (i == 246) { tv.setText(" |"); }
            if (i == 260) { tv.setText(" |"); }
            if (i == 274) { tv.setText(" |"); }

            if (i == 120) { tv.setText(" |"); }

            // Glyphs at fixed cells; these positions are hard-coded and do not move with the data.
            if (i == 63) { tv.setText("\u00B7 "); }
            if (i == 90) { tv.setText("\u00B7 "); }
            if (i == 117) { tv.setText(" \u00B7"); }
            if (i == 158) { tv.setText(" \u00B7"); }
            if (i == 213) { tv.setText("\u00B7"); }
            if (i == 255) { tv.setText("\u00B7 "); }
            if (i == 270) { tv.setText("\u00B7 "); }

            if (i == 65) { tv.setText(" \u00B7"); }
            if (i == 94) { tv.setText(" \u00B7"); }
            if (i == 123) { tv.setText("\u00B7 "); }
            if (i == 166) { tv.setText("\u00B7 "); }
            if (i == 223) { tv.setText(" \u00B7"); }
            if (i == 265) { tv.setText("\u00B7 "); }
            if (i == 278) { tv.setText("\u00B7 "); }

            // Diagonal glyphs at fixed cells. 177, 164 and 151 step by -13, one row up and one
            // column right each time; 175, 160 and 145 step by -15, one row up and one column
            // left.
            if (i == 177) { tv.setText("\u2571"); }
            if (i == 164) { tv.setText("\u2571"); }
            if (i == 151) { tv.setText("\u2571"); }
            if (i == 175) { tv.setText("\u2572"); }
            if (i == 160) { tv.setText("\u2572"); }
            if (i == 145) { tv.setText("\u2572"); }

            // 203 to 242 step by +13, one row down and one column left; 205 to 250 step by +15,
            // one row down and one column right.
            if (i == 203) { tv.setText("\u2571"); }
            if (i == 242) { tv.setText("\u2571"); }
            if (i == 229) { tv.setText("\u2571"); }
            if (i == 216) { tv.setText("\u2571"); }
            if (i == 205) { tv.setText("\u2572"); }
            if (i == 220) { tv.setText("\u2572"); }
            if (i == 235) { tv.setText("\u2572"); }
            if (i == 250) { tv.setText("\u2572"); }


            // Checked last, so the marker replaces any guide glyph set above for the same cell. It
            // can never replace an axis label, because pos always lies in rows 1 to 19 and columns
            // 2 to 14. i == pos compares two whole-number doubles, which is exact.
            if (i == pos) { tv.setText("\u2573"); tv.setTextColor(Color.GREEN); }

            // Loop order alone decides where cell i appears; adding or skipping a view would shift
            // every later cell and misalign labels and marker.
            ly.addView(tv);
        }

        final ImageButton irPlieguesDos = v.findViewById(R.id.irPlieguesDos);
        irPlieguesDos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Pliegues someFragment = new Pliegues();

                // The child fragment manager puts Pliegues inside this fragment's own view
                // hierarchy, so R.id.frameSomatocarta must exist in fragment_somatocarta.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // replace the FrameLayout with new Fragment
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.replace(R.id.frameSomatocarta, someFragment);
                // With a back stack entry, the system Back action undoes this replace instead of
                // leaving the screen.
                transaction.addToBackStack(null);
                // commit schedules the transaction to run later, so the title below is set before
                // Pliegues is actually shown.
                transaction.commit();

                ((MenuIzquierda) getActivity()).setActionBarTitle(" "
                        +getResources().getString(R.string.titutuloPliegues));
            }
        });

        return v;
    }

    /**
     * Forwards to the host only while attached; before onAttach or after onDetach the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the listener interface, instead of later at the
        // first callback.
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
        // Cleared so the fragment stops referring to the activity once detached.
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
         * Invoked by onButtonPressed with the Uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
