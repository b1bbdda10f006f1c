/*
 * Holds one record as seven text values: a date, and for each of peso, imc and tmb a value paired
 * with its difference, exposed through plain getters and setters and a readable string form.
 */
package model;

public class Registro {
    /**
     * Fields have package access, so other classes in model can read or write them without the
     * setters; every value is kept as text and never parsed or checked here.
     */
    String fecha;
    String peso;
    String pesoDiferencia;

    String imc;
    String imcDiferencia;

    String tmb;
    String tmbDiferencia;


    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getPesoDiferencia() {
        return pesoDiferencia;
    }

    public void setPesoDiferencia(String pesoDiferencia) {
        this.pesoDiferencia = pesoDiferencia;
    }

    public String getImc() {
        return imc;
    }

    public void setImc(String imc) {
        this.imc = imc;
    }

    public String getImcDiferencia() {
        return imcDiferencia;
    }

    public void setImcDiferencia(String imcDiferencia) {
        this.imcDiferencia = imcDiferencia;
    }

    public String getTmb() {
        return tmb;
    }

    public void setTmb(String tmb) {
        this.tmb = tmb;
    }

    public String getTmbDiferencia() {
        return tmbDiferencia;
    }

    public void setTmbDiferencia(String tmbDiferencia) {
        this.tmbDiferencia = tmbDiferencia;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null', for example
        // fecha='null' on a fresh instance.
        return "Registro{" +
                "fecha='" + fecha + '\'' +
                ", peso='" + peso + '\'' +
                ", pesoDiferencia='" + pesoDiferencia + '\'' +
                ", imc='" + imc + '\'' +
                ", imcDiferencia='" + imcDiferencia + '\'' +
                ", tmb='" + tmb + '\'' +
                ", tmbDiferencia='" + tmbDiferencia + '\'' +
                '}';
    }
}
