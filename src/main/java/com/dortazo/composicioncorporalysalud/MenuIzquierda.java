/*
 * Hosts every screen in one content frame behind a navigation drawer. onCreate wires the drawer
 * toggle and the menu list, and each list click goes through abrir. abrir either replaces the
 * content with a new fragment, titled from the same position of R.array.menu, or shows the delete
 * dialog. Screens call setActionBarTitle back on this activity.
 */
package com.dortazo.composicioncorporalysalud;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * Launcher activity. A left-side menu opens each screen in the content frame, or the dialog that
 * deletes the data. Every screen casts its host to this class and to its listener.
 */
public class MenuIzquierda extends AppCompatActivity implements Perfil.OnFragmentInteractionListener,
        EditarPerfil.OnFragmentInteractionListener, Imc.OnFragmentInteractionListener,
        Tmb.OnFragmentInteractionListener, Icc.OnFragmentInteractionListener,
        EditarIcc.OnFragmentInteractionListener, Ica.OnFragmentInteractionListener,
        Somatocarta.OnFragmentInteractionListener, Pliegues.OnFragmentInteractionListener,
        EditarPliegues.OnFragmentInteractionListener, Registros.OnFragmentInteractionListener {

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_izquierda);

        drawer = findViewById(R.id.drawer);
        // The toggle listens to the drawer and draws the home-button icon. Calling syncState after
        // the listener is added makes the icon match the drawer's current state.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.abrirMenu, R.string.cerrarMenu);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        ListView menu = findViewById(R.id.menu);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                abrir(position);
                drawer.closeDrawers();
            }
        });

        // Runs only on a fresh start: after recreation the fragment manager restores the shown
        // screen itself, and opening Perfil again would replace it.
        if (savedInstanceState == null) {
            abrir(0);
        }
    }

    /**
     * Opens the menu entry at this position: a screen, in the order of R.array.menu, or the last
     * entry, the dialog that deletes the data.
     */
    public void abrir(int posicion) {
        // A new fragment is built on every call, so each menu pick starts its screen from scratch.
        // Positions 0 to 6 map to these seven, in the order R.array.menu must follow.
        Fragment[] pantallas = {new Perfil(), new Imc(), new Tmb(), new Icc(), new Ica(),
                new Somatocarta(), new Registros()};
        // Position 7, one past the screens, is the delete entry; it goes to the framework fragment
        // manager under the tag "borrar".
        if (posicion == pantallas.length) {
            new CuadroDialogo().show(getFragmentManager(), "borrar");
            return;
        }
        setActionBarTitle(" " + getResources().getStringArray(R.array.menu)[posicion]);
        // There is no back stack entry, so the back button does not step through earlier menu
        // picks.
        getSupportFragmentManager().beginTransaction().replace(R.id.contenido, pantallas[posicion]).commit();
    }

    public void setActionBarTitle(String titulo) {
        getSupportActionBar().setTitle(titulo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer; other items fall to the
        // default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * One body serves each implemented interface that declares onFragmentInteraction(Uri), as
     * those of EditarIcc and Pliegues do.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
