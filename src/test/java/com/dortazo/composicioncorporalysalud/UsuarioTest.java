/*
 * Robolectric tests of Usuario with no screen involved. One group reads keys back from the report
 * file that informeEjemplo writes, and prints it. Another appends record blocks with
 * escribirRegistro and parses them with leerRegistros, leerUltimosRegistros and getMapRegistros.
 * The rest check the formulas and bands behind BMI, energy, residual weight, waist-hip risk,
 * ectomorphy and waist-to-height. The file tests begin with no saved files, which the empty alias
 * read and the exact count of record lines rely on.
 */
package com.dortazo.composicioncorporalysalud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import model.Registro;

/** The rules the screens rest on: the report file, the records file and the formulas. */
@RunWith(RobolectricTestRunner.class)
public class UsuarioTest {

    private final Context contexto = RuntimeEnvironment.getApplication();
    private final Usuario usuario = new Usuario();

    @Test
    public void elInformeDeEjemploSeLeeValorAValor() {
        // Before any report is written, the lookup gives an empty string rather than failing.
        assertEquals("", usuario.flujoLectura("alias", contexto));
        usuario.informeEjemplo(new Usuario(), contexto);

        String[][] esperados = {{"alias", "Ejemplo"}, {"edad", "21"}, {"sexo", "hombre"},
                {"altura", "1.88"}, {"peso", "76.5"}, {"deporte", "1 o 3 dias"},
                {"perimetroBrazo", "31.0"}, {"perimetrocintura", "83.0"}, {"perimetrocadera", "86.0"},
                {"perimetromuslo", "37.0"}, {"pliegueabdominal", "16.0"}, {"plieguesuprailiaco", "12.0"},
                {"plieguetricipital", "11.0"}, {"plieguesubescapular", "13.0"}, {"plieguemuslo", "16.0"},
                {"plieguepierna", "13.0"}, {"diametrobiestiloideo", "0.06"}, {"diametrofemoral", "0.01"},
                {"diametrohumeral", "0.07"}, {"tmb", "Necesidad energética de 2530.0 Kcal/Dia"},
{"SumatorioPlieges", "81.0"},
                {"endomorfia", "3.33"}, {"mesomorfia", "-1.73"}, {"ectomorfia", "3.83"},
                {"desUsuario", "Ejemplo de 21 años. Practica deporte 1 o 3 dias por semana."},
                {"desEnergia", "Se han estimado sus necesidades energéticas en 2530.0 Kcal/día"},
                {"desIntervencion", "Intervención no justificada. Consejos sobre alimentación y actividades físicas."}};
        for (String[] esperado : esperados) {
            // The key doubles as the failure message, so a mismatch names the entry that differs.
            assertEquals(esperado[0], esperado[1], usuario.flujoLectura(esperado[0], contexto));
        }
        // Values with long decimal tails are checked by prefix: 76.5 / 1.88² = 76.5 / 3.5344 =
        // 21.644, and waist over hip is 83 / 86 = 0.9651. Some stored values begin with a space.
        assertTrue(usuario.flujoLectura("imc", contexto).startsWith("21.64"));
        assertTrue(usuario.flujoLectura("icc", contexto).startsWith(" 0.965"));
        assertEquals(" entre 18.5 y 24.9 en IMC", usuario.flujoLectura("pi", contexto));
        // The residual share is the men's factor 0.241 as a percentage. 76.5 × 0.241 = 18.4365 kg
        // is the residual weight that Pliegues shows as 18.43.
        assertTrue(usuario.flujoLectura("porcentajeResidual", contexto).startsWith("24.1"));
        assertTrue(usuario.flujoLectura("pesograso", contexto).startsWith(" 10.51"));
        // These agree with the somatochart axes X = ecto − endo = 3.83 − 3.33 = 0.50 and Y =
        // 2·meso − endo − ecto = −3.46 − 7.16 ≈ −10.6.
        assertTrue(usuario.flujoLectura("somaX", contexto).startsWith("0.5"));
        assertTrue(usuario.flujoLectura("somaY", contexto).startsWith("-10.6"));
        assertTrue(usuario.flujoLectura("desIcc", contexto).endsWith("(Bajo)[0.96-0.99]"));
        assertTrue(usuario.flujoLectura("desIMC", contexto).endsWith("se encuenta en el grupo: Peso Normopeso"));
        // A key that matches no line gives the last line read.
        assertEquals("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", usuario.flujoLectura("ninguna", contexto));

        String todo = usuario.leerTodo(contexto);
        assertTrue(todo.startsWith("Composición corporal detallada\n"));
        assertEquals(53, todo.split("\n").length);
    }

    @Test
    public void leerTodoEnSoutImprimeCadaLineaUnaVezYEnOrden() {
        usuario.informeEjemplo(new Usuario(), contexto);
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a failing call does not
        // leave later tests printing into it.
        System.setOut(new PrintStream(impreso, true));
        try {
            usuario.leerTodoEnSout(contexto);
        } finally {
            System.setOut(salida);
        }
        // Equality with leerTodo shows that every line is printed once, in order, with the same
        // line breaks.
        assertEquals(usuario.leerTodo(contexto), impreso.toString());
    }

    /** Saves a profile as EditarPerfil does: a record block first, then the report. */
    private void guardar(double peso, String deporte) throws Exception {
        // The arguments are alias, sex, age, weight in kg, height in metres and exercise band, in
        // that order.
        Usuario nuevo = new Usuario("Ejemplo", "hombre", 21, peso, 1.88, deporte);
        nuevo.escribirRegistro(nuevo, contexto);
        nuevo.crearObjetoConTodoYEsCribirEnFichero(nuevo, contexto, 1);
    }

    @Test
    public void cadaGuardadoAnadeUnBloqueConSusDiferencias() throws Exception {
        guardar(76.5, "1 o 3 dias");
        guardar(78, "1 o 3 dias");
        guardar(78, "1 o 3 dias");
        guardar(77.5, "ninguno");

        String[] lineas = usuario.leerRegistros(contexto).split("\n");
        assertEquals(20, lineas.length);
        // The first block has nothing to compare with, so its difference is the whole value with a
        // plus sign.
        assertEquals("~Peso: 76.5 kg [+76.5]", lineas[1]);
        assertEquals("~Imc: 21.64 kg/m² [+21.64]", lineas[2]);
        assertEquals("~Tmb: 2530.0 Kcal/Dia [+2530.0]", lineas[3]);
        assertEquals("-----------------------------------", lineas[4]);
        assertEquals("~Peso: 78.0 kg [+1.5]", lineas[6]);
        // A save that changes nothing writes [ ] in place of a difference, and the weight line
        // then reads kg.[ ] with no space.
        assertEquals("~Peso: 78.0 kg.[ ]", lineas[11]);
        // BMI is cut, not rounded: 78 / 3.5344 = 22.0688 is kept as 22.06, and 77.5 / 3.5344 =
        // 21.927 as 21.92.
        assertEquals("~Imc: 22.06 kg/m² [ ]", lineas[12]);
        assertEquals("~Tmb: 2550.62 Kcal/Dia [ ]", lineas[13]);
        assertEquals("~Peso: 77.5 kg [-0.5]", lineas[16]);
        // Changing the exercise band to ninguno moves the factor from 1.375 to 1.2, giving 1850 ×
        // 1.2 = 2220.0. The difference 2220.0 − 2550.62 = −330.62 is shown as −330.6.
        assertEquals("~Tmb: 2220.0 Kcal/Dia [-330.6]", lineas[18]);
        assertEquals(lineas[18], usuario.leerUltimosRegistros(contexto, 4));
        assertEquals(lineas[15], usuario.leerUltimosRegistros(contexto, 1));

        List<Registro> registros = usuario.getMapRegistros(contexto);
        assertEquals(4, registros.size());
        assertEquals(lineas[0].trim(), registros.get(0).getFecha());
        assertEquals("76.5", registros.get(0).getPeso());
        assertEquals("+76.5", registros.get(0).getPesoDiferencia());
        assertEquals("", registros.get(2).getPesoDiferencia());
        assertEquals("", registros.get(2).getImcDiferencia());
        assertEquals("21.92", registros.get(3).getImc());
        assertEquals("-0.14", registros.get(3).getImcDiferencia());
        assertEquals("2220.0", registros.get(3).getTmb());
        assertEquals("-330.6", registros.get(3).getTmbDiferencia());
    }

    @Test
    public void gruposDeImcEIntervenciones() {
        // Each band ends where the next begins: 24.95, 26.95, 29.95 ... fall in the lower one.
        double[] imcs = {18.4, 24.95, 26.95, 29.95, 34.95, 39.95, 49.95, 55};
        String[] grupos = {"Peso Insuficiente", "Peso Normopeso", "Sobrepeso grado I", "Sobrepeso grado II",
                "Obesidad de tipo I", "Obesidad de tipo II", "Obesidad de tipo III", "Obesidad de tipo IV"};
        String[] intervenciones = {"Consejos", "Intervención no justificada. ", "salvo en caso de aumento",
                "5-10%", "Perdida del 10%", "Perdida mayor al 10%", "20%", "20%"};
        for (int i = 0; i < imcs.length; i++) {
            usuario.setImc(imcs[i]);
            assertTrue(usuario.getDescripcionIMC(), usuario.getDescripcionIMC().endsWith(grupos[i]));
            assertTrue(usuario.getDescripcionIntervencion(), usuario.getDescripcionIntervencion().contains(intervenciones[i]));
        }
    }

    @Test
    public void energiaSegunEjercicioYSexo() {
        String[] deportes = {"ninguno", "1 o 3 dias", "4 o 5 dias", "6 o 7 dias", "2 al dia"};
        double[] factores = {1.2, 1.375, 1.55, 1.725, 1.9};
        for (int i = 0; i < deportes.length; i++) {
            // The bases agree with 10 × weight + 6.25 × height in cm − 5 × age + 5 for men, so 765
            // + 1175 − 105 + 5 = 1840. Women get 166 less, which is 1674, and each exercise band
            // multiplies the base by its factor.
            assertEquals(1840 * factores[i], new Usuario("a", "hombre", 21, 76.5, 1.88, deportes[i]).getTmb(), 1e-9);
            assertEquals(1674 * factores[i], new Usuario("a", "mujer", 21, 76.5, 1.88, deportes[i]).getTmb(), 1e-9);
        }
    }

    @Test
    public void reglasSegunSexo() {
        Usuario hombre = new Usuario("a", "hombre", 21, 76.5, 1.88, "ninguno");
        Usuario mujer = new Usuario("a", "mujer", 21, 76.5, 1.88, "ninguno");
        assertEquals(78.5, hombre.getPi(), 1e-9);
        assertEquals(69, mujer.getPi(), 1e-9);
        assertEquals(76.5 * 0.241, hombre.getPesoResidual(), 1e-9);
        assertEquals(76.5 * 0.209, mujer.getPesoResidual(), 1e-9);

        double[] iccs = {0.80, 0.83, 0.90, 0.97, 1.0};
        String[] riesgosHombre = {"(Muy Bajo)", "(Muy Bajo)", "(Muy Bajo)", "(Bajo)", " (Alto)"};
        String[] riesgosMujer = {"(Muy Bajo)", "(Bajo)", " (Alto)", " (Alto)", " (Alto)"};
        for (int i = 0; i < iccs.length; i++) {
            hombre.setIcc(iccs[i]);
            mujer.setIcc(iccs[i]);
            // The double is joined to the text, so 0.80 is sought as 0.8(Muy Bajo). The high band
            // begins with a space.
            assertTrue(hombre.getDescripcionRiesgoCardioBascular().contains(iccs[i] + riesgosHombre[i]));
            assertTrue(mujer.getDescripcionRiesgoCardioBascular().contains(iccs[i] + riesgosMujer[i]));
        }
        assertEquals(" - ", new Usuario().getDescripcionRiesgoCardioBascular());
    }

    @Test
    public void ectomorfiaEnSusTresTramos() {
        // Three cases of height in cm over the cube root of weight. 188 / ∛76.5 = 44.28 gives
        // 0.732 × 44.28 − 28.58 = 3.83, 160 / ∛70 = 38.82 uses the 0.463 formula, and 160 / ∛120 =
        // 32.44 gives the fixed 0.1.
        assertEquals(0.732 * 188 / Math.cbrt(76.5) - 28.58, new Usuario("a", "hombre", 21, 76.5, 1.88, "ninguno").getEctomorfia(), 1e-6);
        double raiz = 160 / Math.pow(70, 0.3333333333333333);
        assertEquals(0.463 * raiz - 17.63, new Usuario("a", "hombre", 21, 70, 1.60, "ninguno").getEctomorfia(), 1e-9);
        assertEquals(0.1, new Usuario("a", "hombre", 21, 120, 1.60, "ninguno").getEctomorfia(), 1e-9);
    }

    @Test
    public void icaEsCinturaEntreAlturaCortadaACincoCaracteres() {
        Usuario ejemplo = new Usuario("a", "hombre", 21, 76.5, 1.88, "ninguno");
        ejemplo.setPerimetroCintura(83);
        // Waist is in cm and height in metres. 83 / 188 = 0.44148 is cut to its first five
        // characters, 0.441, while 50 / 100 = 0.5 is shorter and kept whole.
        assertEquals("0.441", ejemplo.getIca());
        ejemplo.setAltura(1);
        ejemplo.setPerimetroCintura(50);
        assertEquals("0.5", ejemplo.getIca());
    }
}
