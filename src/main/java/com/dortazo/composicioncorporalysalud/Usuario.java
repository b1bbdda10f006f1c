/*
 * Holds one person's body measurements (sex, age, weight, height, activity, skinfolds, bone
 * diameters and limb perimeters) and derives BMI, waist-hip ratio, ideal weight, daily energy
 * needs, fat, bone, residual and muscle mass, somatotype and Spanish description texts. Most
 * derived getters recompute a value, store it in a field and return it, and later getters read
 * those stored fields, so results depend on call order. escribirFichero calls the getters in an
 * order that fills each field before it is read, and writes the report to
 * MiEvaluacionNutricional.txt. flujoLectura reads values back from that report by line position
 * and fixed prefix lengths, so the writer and the reader must change together. A second file,
 * Registros.txt, collects five-line blocks that compare weight, BMI and energy against the report;
 * getMapRegistros and leerUltimosRegistros parse those blocks.
 */
package com.dortazo.composicioncorporalysalud;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import model.Registro;

/**
 * Every field is a primitive or a String, so an instance can go through Java serialization as it
 * is.
 */
public class Usuario implements Serializable {
	
	private double ica;
	private String alias;
	/**
	 * Compared case-insensitively with "hombre": any other non-null value gets the female formulas
	 * in getPi, getTmb and getPesoResidual, while getDescripcionRiesgoCardioBascular also needs an
	 * exact "mujer" (ignoring case) to produce text. A null here makes those three getters throw
	 * on equalsIgnoreCase.
	 */
	private String sexo;
	private int edad;
	private double peso;
	/**
	 * Height in metres: the formulas multiply it by 100 where they need centimetres, and getImc
	 * squares it directly, so 1.88 m becomes 188 cm in getPi, getTmb and getMesomorfia and 3.5344
	 * m² in getImc.
	 */
	private double altura;
	/**
	 * getTmb switches on this exact text, so it must be one of its five case labels to produce a
	 * new value, and it must not be null because a switch on a null String throws
	 * NullPointerException.
	 */
	private String tipoEjercicio;
	private String complexion;
	
	/**
	 * Cached results: each getter below recomputes its value from the inputs and stores it, so a
	 * value given to a setter or constructor lasts only until the matching getter runs.
	 * getDescripcion* methods read these fields without recomputing them.
	 */
	private double imc;
	private double pi;
	private double icc;
	private double tmb;

	/**
	 * Skinfolds in millimetres, as the report labels them. getSumatorioPlieges adds all six,
	 * getPorcentajeGraso uses only the first four, and getEndomorfia uses tricipital, subescapular
	 * and suprailiaco.
	 */
	private double pliegeAbdominal;
	private double pliegeSuprailiaco;
	private double pliegeTricipital;
	private double pliegeSubescapular;
	private double pliegeMuslo;
	private double pliegePierna;

	/**
	 * Diameters in metres, as the report labels them: getMesomorfia multiplies humeral and femoral
	 * by 100, while getPesoOseo uses biestiloideo and femoral unscaled.
	 */
	private double diametroBiestiloideo;
	private double diametroFemoral;
	private double diametroHumeral;

	/**
	 * Perimeters in centimetres. Cintura and cadera feed getIcc and getIca, and brazo and pierna
	 * feed getMesomorfia.
	 */
	private double perimetroBrazo;
	private double perimetroPierna;
	private double perimetroCintura;
	private double perimetroCadera;

	/**
	 * Body-composition results. getPesoMuscular and the three percentage getters read the stored
	 * masses instead of recomputing them, so getPesoPesoGraso, getPesoOseo and getPesoResidual
	 * must run first.
	 */
	private double sumatorioPlieges;
	private double pesoPesoGraso;
	private double porcentajeGraso;
	private double pesoOseo;
	private double porcentajePesoOseo;
	private double pesoResidual;
	private double porcentajePesoResidual;
	public double pesoMuscular;
	private double porcentajePesoMuscular;

	/**
	 * Somatotype components. getSomatocartaX and getSomatocartaY combine the stored endomorfia,
	 * mesomorfia and ectomorfia, so those three getters must run before them.
	 */
	private double endomorfia;
	private double mesomorfia;
	private double ectomorfia;
	private double somatocartaX;
	private double somatocartaY;
	
	/**
	 * Report texts built from the stored imc, icc and tmb values and from the profile fields. Each
	 * getter rebuilds its text, except in the cases where no branch matches.
	 */
	private String descripcionUsuario;
	private String descripcionRiesgoCardioBascular;
	private String descripcionIMC;
	private String descripcionIntervencion;
	private String descripcionEnergetica;

	
	/**
	 * Leaves every number at 0 and every String at null. sexo and tipoEjercicio must be set before
	 * the getters that compare or switch on them. crearObjetoConTodoYEsCribirEnFichero uses an
	 * instance made this way as an empty object to fill in.
	 */
	public Usuario() {
		super();
	}
	

	/*constructor con todo*/
	public Usuario(String alias, String sexo, int edad, String complexion, double peso, double altura, String tipoEjercicio, double imc, double pi,double icc, 
			double tmb, double pliegeAbdominal, double pliegeSuprailiaco, double pliegeTricipital, double pliegeSubescapular, double pliegeMuslo, double pliegePierna,
			double biestiloideo, double diametroFemoral, double diametroHumeral, 
			double perimetroBrazo, double perimetroPierna, double perimetroCintura, double perimetroCadera, double sumatorioPlieges,
			double pesoPesoGraso, double porcentajeGraso, double pesoOseo, double porcentajePesoOseo, double pesoResidual, double porcentajePesoResidual, 
			double pesoMuscular, double porcentajePesoMuscular, double endomorfia, double mesomorfia, double ectomorfia, 
			double xSomatocarta, double ySomatocarta, String descripcionUsuario,String descripcionRiesgoCardioBascular, String descripcionIMC,String descripcionIntervencion, String descripcionEnergetica ) {
		
		// Stores every value exactly as given, including the derived numbers and the five
		// description texts. The getters recompute most of those numbers and overwrite the fields,
		// so the passed values stay readable only through fields whose getters have not yet run.
		super();
		this.alias = alias;
		this.sexo = sexo;
		this.edad = edad;
		this.complexion = complexion;
		this.peso = peso;
		this.altura = altura;
		this.tipoEjercicio = tipoEjercicio;
		this.imc = imc;
		this.pi = pi;
		this.icc = icc;
		this.tmb = tmb;
		this.pliegeAbdominal = pliegeAbdominal;
		this.pliegeSuprailiaco = pliegeSuprailiaco;
		this.pliegeTricipital = pliegeTricipital;
		this.pliegeSubescapular = pliegeSubescapular;
		this.pliegeMuslo = pliegeMuslo;
		this.pliegePierna = pliegePierna;
		this.diametroBiestiloideo = biestiloideo;
		this.diametroFemoral = diametroFemoral;
		this.diametroHumeral = diametroHumeral;
		this.perimetroBrazo = perimetroBrazo;
		this.perimetroPierna = perimetroPierna;
		this.perimetroCintura = perimetroCintura;
		this.perimetroCadera = perimetroCadera;
		this.sumatorioPlieges = sumatorioPlieges;
		this.pesoPesoGraso = pesoPesoGraso;
		this.porcentajeGraso = porcentajeGraso;
		this.pesoOseo = pesoOseo;
		this.porcentajePesoOseo = porcentajePesoOseo;
		this.pesoResidual = pesoResidual;
		this.porcentajePesoResidual = porcentajePesoResidual;
		this.pesoMuscular = pesoMuscular;
		this.porcentajePesoMuscular = porcentajePesoMuscular;
		this.endomorfia = endomorfia;
		this.mesomorfia = mesomorfia;
		this.ectomorfia = ectomorfia;
		this.somatocartaX = xSomatocarta;
		this.somatocartaY = ySomatocarta;
		this.descripcionUsuario =  descripcionUsuario;
		this.descripcionRiesgoCardioBascular = descripcionRiesgoCardioBascular;
		this.descripcionIMC = descripcionIMC;
		this.descripcionIntervencion = descripcionIntervencion;
		this.descripcionEnergetica = descripcionEnergetica;
	}


	/*constructor mismo menos informes*/
	public Usuario(String alias, String sexo, int edad, String complexion, double peso, double altura, String tipoEjercicio, double imc, double pi,double icc, 
			double tmb, double pliegeAbdominal, double pliegeSuprailiaco, double pliegeTricipital, double pliegeSubescapular, double pliegeMuslo, double pliegePierna,
			double biestiloideo, double diametroFemoral, double diametroHumeral, 
			double perimetroBrazo, double perimetroPierna, double perimetroCintura, double perimetroCadera, double sumatorioPlieges,
			double pesoPesoGraso, double porcentajeGraso, double pesoOseo, double porcentajePesoOseo, double pesoResidual, double porcentajePesoResidual, 
			double pesoMuscular, double porcentajePesoMuscular, double endomorfia, double mesomorfia, double ectomorfia, 
			double xSomatocarta, double ySomatocarta) {
		
		// Same as the full constructor, but the five description fields stay null until their
		// getters build them.
		super();
		this.alias = alias;
		this.sexo = sexo;
		this.edad = edad;
		this.complexion = complexion;
		this.peso = peso;
		this.altura = altura;
		this.tipoEjercicio = tipoEjercicio;
		this.imc = imc;
		this.pi = pi;
		this.icc = icc;
		this.tmb = tmb;
		this.pliegeAbdominal = pliegeAbdominal;
		this.pliegeSuprailiaco = pliegeSuprailiaco;
		this.pliegeTricipital = pliegeTricipital;
		this.pliegeSubescapular = pliegeSubescapular;
		this.pliegeMuslo = pliegeMuslo;
		this.pliegePierna = pliegePierna;
		this.diametroBiestiloideo = biestiloideo;
		this.diametroFemoral = diametroFemoral;
		this.diametroHumeral = diametroHumeral;
		this.perimetroBrazo = perimetroBrazo;
		this.perimetroPierna = perimetroPierna;
		this.perimetroCintura = perimetroCintura;
		this.perimetroCadera = perimetroCadera;
		this.sumatorioPlieges = sumatorioPlieges;
		this.pesoPesoGraso = pesoPesoGraso;
		this.porcentajeGraso = porcentajeGraso;
		this.pesoOseo = pesoOseo;
		this.porcentajePesoOseo = porcentajePesoOseo;
		this.pesoResidual = pesoResidual;
		this.porcentajePesoResidual = porcentajePesoResidual;
		this.pesoMuscular = pesoMuscular;
		this.porcentajePesoMuscular = porcentajePesoMuscular;
		this.endomorfia = endomorfia;
		this.mesomorfia = mesomorfia;
		this.ectomorfia = ectomorfia;
		this.somatocartaX = xSomatocarta;
		this.somatocartaY = ySomatocarta;
	}


	/**
	 * Profile-only constructor: all skinfolds, diameters and perimeters stay 0, so getIcc returns
	 * 0 through its both-zero case and getSumatorioPlieges returns 0. complexion stays null.
	 */
	public Usuario(String alias, String sexo, int edad, double peso, double altura, String tipoEjercicio) {
		super();
		this.alias = alias;
		this.sexo = sexo;
		this.edad = edad;
		this.peso = peso;
		this.altura = altura;
		this.tipoEjercicio = tipoEjercicio;
	}


	
	/*get y set*/

	public String getAlias() {
		return alias;
	}


	public void setAlias(String alias) {
		this.alias = alias;	
	}


	public String getSexo() {
		return sexo;
	}


	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public int getEdad() {
		return edad;
	}


	public void setEdad(int edad) {
		this.edad = edad;
	}


	public String getComplexion() {
		return complexion;
	}


	public void setComplexion(String complexion) {
		this.complexion = complexion;
	}


	public double getPeso() {
		return peso;
	}


	public void setPeso(double peso) {
		this.peso = peso;
	}


	public double getAltura() {
		return altura;
	}


	public void setAltura(double altura) {
		this.altura = altura;
	}

	public double getPerimetroCadera() {
		return perimetroCadera;
	}


	public void setPerimetroCadera(double perimetroCadera) {
		this.perimetroCadera = perimetroCadera;
	}


	public double getPerimetroCintura() {
		return perimetroCintura;
	}


	public void setPerimetroCintura(double perimetroCintura) {
		this.perimetroCintura = perimetroCintura;
	}


	public String getTipoEjercicio() {
		return tipoEjercicio;
	}


	public void setTipoEjercicio(String tipoEjercicio) {
		this.tipoEjercicio = tipoEjercicio;
	}


	/*imc*/
	public double getImc() {
		// BMI is weight divided by height squared, and the result is also stored for
		// getDescripcionIMC and getDescripcionIntervencion. With the sample values of
		// informeEjemplo, 76.5 / 3.5344 ≈ 21.64. A height of 0 gives Infinity, or NaN when the
		// weight is also 0.
		return imc = peso / (altura * altura);
	}

	public void setImc(double imc) {
		this.imc = imc;
	}

	/*índice cintura-cadera*/
	public double getIcc() {
		// When both perimeters are 0 the ratio would be 0/0 = NaN, so the method returns 0
		// instead. Otherwise it divides waist by hip: 83 / 86 ≈ 0.965 for the sample values. The
		// stored value is what getDescripcionRiesgoCardioBascular classifies.
		if (perimetroCadera == 0 && perimetroCintura == 0)
			icc = 0;
		else
			icc = perimetroCintura / perimetroCadera;

		return icc;
	}


	public void setIcc(double icc) {
		this.icc = icc;
	}

	/*peso ideal*/
	public double getPi() {
		//PESO IDEAL EN KG
		if (sexo.equalsIgnoreCase("hombre")) {
			// Ideal weight in kg from height in cm. For men, the excess over 150 cm is divided by
			// 4: 188 cm gives 188 − 100 − 38/4 = 78.5 kg.
			pi = (altura * 100) - 100 - ((altura * 100) - 150) / 4;
		}
		else {
			// For women the excess over 150 cm is divided by 2, so 188 cm gives 188 − 100 − 19 =
			// 69 kg.
			pi = (altura * 100) - 100 - ((altura * 100) - 150) / 2;
		}

		return pi;
	}

	public void setPi(double pi) {
		this.pi = pi;
	}

	public double getTmb() {

		if (sexo.equalsIgnoreCase("hombre")) {
			// Base daily kcal from weight in kg, height in cm and age, plus 5 for men. For the
			// sample values, 765 + 1175 − 105 + 5 = 1840, and the activity factor below multiplies
			// it.
			double base =  (10 * (peso) + 6.25 * (altura * 100) - (5 * edad) + 5);

			// con un tipo de ejercicio desconocido se conserva el valor anterior
			switch (tipoEjercicio) {
			case "ninguno":
				tmb = base * 1.2;
				break;
			// The factor grows with training frequency, from 1.2 to 1.9. The sample "1 o 3 dias"
			// gives 1840 × 1.375 = 2530 kcal/day.
			case "1 o 3 dias":
				tmb = base * 1.375;
				break;
			case "4 o 5 dias":
				tmb = base * 1.55;
				break;
			case "6 o 7 dias":
				tmb = base * 1.725;
				break;
			case "2 al dia":
				tmb = base * 1.9;
				break;
			}
		}
		else {
			// The female base subtracts 161 instead of adding 5, so it is 166 kcal lower for the
			// same weight, height and age. The activity factors are the same as in the male
			// branch.
			double base =  (10 * (peso) + 6.25 * (altura * 100) - (5 * edad) - 161);

			switch (tipoEjercicio) {
			case "ninguno":
				tmb = base * 1.2;
				break;
			case "1 o 3 dias":
				tmb = base * 1.375;
				break;
			case "4 o 5 dias":
				tmb = base * 1.55;
				break;
			case "6 o 7 dias":
				tmb = base * 1.725;
				break;
			case "2 al dia":
				tmb = base * 1.9;
				break;
			}
		}

		return tmb;		 
	}

	public void setTmb(double tmb) {
		this.tmb = tmb;
	}


	/*plieges*/
	public double getPliegeAbdominal() {
		return pliegeAbdominal;
	}


	public void setPliegeAbdominal(double pliegeAbdominal) {
		this.pliegeAbdominal = pliegeAbdominal;
	}


	public double getPliegeSuprailiaco() {
		return pliegeSuprailiaco;
	}


	public void setPliegeSuprailiaco(double pliegeSuprailiaco) {
		this.pliegeSuprailiaco = pliegeSuprailiaco;
	}


	public double getPliegeTricipital() {
		return pliegeTricipital;
	}


	public void setPliegeTricipital(double pliegeTricipital) {
		this.pliegeTricipital = pliegeTricipital;
	}


	public double getPliegeSubescapular() {
		return pliegeSubescapular;
	}


	public void setPliegeSubescapular(double pliegeSubescapular) {
		this.pliegeSubescapular = pliegeSubescapular;
	}


	public double getPliegeMuslo() {
		return pliegeMuslo;
	}


	public void setPliegeMuslo(double pliegeMuslo) {
		this.pliegeMuslo = pliegeMuslo;
	}


	public double getPliegePierna() {
		return pliegePierna;
	}


	public void setPliegePierna(double pliegePierna) {
		this.pliegePierna = pliegePierna;
	}



	/*mesomorfia diametros*/
	public double getDiametroBiestiloideo() {
		return diametroBiestiloideo;
	}

	public void setDiametroBiestiloideo(double diametroBiestiloideo) {
		this.diametroBiestiloideo = diametroBiestiloideo;
	}

	public double getDiametroFemoral() {
		return diametroFemoral;
	}

	public void setDiametroFemoral(double diametroFemoral) {
		this.diametroFemoral = diametroFemoral;
	}

	public double getDiametroHumeral() {
		return diametroHumeral;
	}

	public void setDiametroHumeral(double diametroHumeral) {
		this.diametroHumeral = diametroHumeral;
	}


	/*mesomorfia perimetros*/
	public double getPerimetroBrazo() {
		return perimetroBrazo;
	}


	public void setPerimetroBrazo(double perimetroBrazo) {
		this.perimetroBrazo = perimetroBrazo;
	}


	public double getPerimetroPierna() {
		return perimetroPierna;
	}


	public void setPerimetroPierna(double perimetroPierna) {
		this.perimetroPierna = perimetroPierna;
	}


	/*Resultados y todo lo que lleva el sumatorio*/
	public double getSumatorioPlieges() {
		// Adds all six skinfolds. The sample folds 16 + 12 + 11 + 13 + 16 + 13 give 81.
		sumatorioPlieges = pliegeAbdominal + pliegeSuprailiaco + pliegeTricipital + pliegeSubescapular + pliegeMuslo + pliegePierna;
		return sumatorioPlieges;
	}

	public void setSumatorioPlieges(double sumatorioPlieges) {
		this.sumatorioPlieges = sumatorioPlieges;
	}

	/**
	 * Uses only the abdominal, suprailiac, triceps and subscapular folds. The sample sum of 52 mm
	 * gives 5.783 + 52 × 0.153 = 13.739 %. The result is stored for getPesoPesoGraso.
	 */
	public double getPorcentajeGraso() {
		//%grasa = 5,783+((AB+SI+BT+SE)x0,153)
		porcentajeGraso = 5.783 + ((pliegeAbdominal + pliegeSuprailiaco + pliegeTricipital + pliegeSubescapular) * 0.153);
		return porcentajeGraso;
	}



	public void setPorcentajeGraso(double porcentajeGraso) {
		this.porcentajeGraso = porcentajeGraso;
	}


	public double getPesoPesoGraso() {
		//peso graso =peso * %grasa / 100
		pesoPesoGraso = peso * this.getPorcentajeGraso()/100;
		return pesoPesoGraso;

	}


	public void setPesoPesoGraso(double pesoPesoGraso) {
		this.pesoPesoGraso = pesoPesoGraso;
	}


	public double getPesoOseo() {
		//pesoO = 3,02 ∗ ( Estatura^2 ∗ Dfemoral∗ Dbiestiloideo∗400) ^0,712
		pesoOseo = (Math.pow((altura * altura ) * diametroBiestiloideo * diametroFemoral * 400, 0.712) * 3.02);
		return pesoOseo;
	}

	public void setPesoOseo(double pesoOseo) {
		this.pesoOseo = pesoOseo;
	}


	/**
	 * Divides the stored pesoOseo, so getPesoOseo must run first. For the sample, 2.69 / 76.5 ×
	 * 100 ≈ 3.51 %. A weight of 0 makes the division give Infinity or NaN.
	 */
	public double getPorcentajePesoOseo() {
		//%Po= (Pso/Peso)100 
		porcentajePesoOseo = (pesoOseo/peso)*100;
		return porcentajePesoOseo;
	}


	public void setPorcentajePesoOseo(double porcentajePesoOseo) {
		this.porcentajePesoOseo = porcentajePesoOseo;
	}


	public double getPesoResidual() {
		double kg;
		// The residual mass is a fixed share of body weight: 24.1 % for men and 20.9 % otherwise.
		// The sample man gives 76.5 × 0.241 ≈ 18.44 kg.
		if (sexo.equalsIgnoreCase("hombre")) {
			kg = (peso * 24.1) / 100;
		}
		else {
			kg = (peso * 20.9) / 100;

		}
		pesoResidual = kg;
		return pesoResidual; 

	}


	public void setPesoResidual(double pesoResidual) {
		this.pesoResidual = pesoResidual;
	}


	/**
	 * Reads the stored pesoResidual, so getPesoResidual must run first. After it has run with a
	 * non-zero weight, the result is simply 24.1 or 20.9.
	 */
	public double getPorcentajePesoResidual() {
		//%Pr= (Pr/Peso)100 
		porcentajePesoResidual = pesoResidual*100/peso;
		return porcentajePesoResidual;

	}


	public void setPorcentajePesoResidual(double porcentajePesoResidual) {
		this.porcentajePesoResidual = porcentajePesoResidual;
	}


	/**
	 * Subtracts the three stored masses from body weight, so getPesoPesoGraso, getPesoOseo and
	 * getPesoResidual must run first, or their old or zero values are used. The sample gives 76.5
	 * − (10.51 + 2.69 + 18.44) ≈ 44.87 kg.
	 */
	public double getPesoMuscular() {
		//Pm= Peso– (Peso Graso+ Peso óseo+ Peso residual)
		pesoMuscular = peso - (pesoPesoGraso + pesoOseo + pesoResidual);
		return pesoMuscular;
	}


	public void setPesoMuscular(double pesoMuscular) {
		this.pesoMuscular = pesoMuscular;
	}


	/**
	 * Divides the stored pesoMuscular, so getPesoMuscular must run first. The sample gives 44.87 /
	 * 76.5 × 100 ≈ 58.65 %.
	 */
	public double getPorcentajePesoMuscular() {
		//%Pm= (Pm/Peso)100
		porcentajePesoMuscular = ((pesoMuscular / peso) * 100);
		return porcentajePesoMuscular;
	}


	public void setPorcentajePesoMuscular(double porcentajePesoMuscular) {
		this.porcentajePesoMuscular = porcentajePesoMuscular;
	}


	public double getEndomorfia() {
		// Scales the skinfold sum to a height of 170.18 cm. At 188 cm the factor is about 0.9052.
		double factorAltura = 170.18 / (altura * 100);
		// The sample folds 11 + 13 + 12 = 36 mm become about 32.59 after scaling.
		double sumatorio = (pliegeTricipital + pliegeSubescapular + pliegeSuprailiaco) * factorAltura;

		// Cubic polynomial in the scaled sum: 0.1451 × 32.59 − 0.7182 − 0.00068 × 1062 + 0.0000014
		// × 34607 ≈ 3.34 for the sample.
		endomorfia = 0.1451 * sumatorio + -0.7182 - 0.00068 * (Math.pow(sumatorio, 2)) + 0.0000014 * (Math.pow(sumatorio, 3));

		return endomorfia;           
	}


	public void setEndomorfia(double endomorfia) {
		this.endomorfia = endomorfia;
	}


	/**
	 * The humeral and femoral diameters are turned from metres into centimetres, the limb
	 * perimeters are in cm, and the height is turned into cm. The sample gives 6.006 + 0.601 +
	 * 5.828 + 5.957 − 24.628 + 4.5 ≈ −1.74.
	 */
	public double getMesomorfia() {
		//MESOMORFIA = 0.858 ∗ DH + 0.601 ∗ DF +0.188 ∗ PCB + 0.161 ∗ PCP – 0.131 ∗ ALT + 4,5
		mesomorfia = (diametroHumeral * 100) * 0.858 + (diametroFemoral * 100) * 0.601 + perimetroBrazo * 0.188 + perimetroPierna * 0.161 - (altura * 100) * 0.131 + 4.5;
		return mesomorfia;
	}


	public void setMesomorfia(double mesomorfia) {
		this.mesomorfia = mesomorfia;
	}


	/**
	 * The height-to-weight index is height in cm over the cube root of the weight. The sample
	 * gives 188 / 4.245 ≈ 44.29.
	 */
	public double getEctomorfia() {
		//Ectomorfia a partir de Talla / Peso^(1/3)
		double indicePonderal = altura * 100 / Math.pow(peso, 0.3333333333333333);
		// At 40.45 or above the steep line applies: the sample 44.29 gives 0.732 × 44.29 − 28.58 ≈
		// 3.84.
		if (indicePonderal >= 40.45) {
			ectomorfia = 0.732 * indicePonderal -28.58;
		}

		// Strictly between 38.28 and 40.45 the flatter line applies. The two boundary values
		// themselves go to the neighbouring branches.
		if (indicePonderal < 40.45 && indicePonderal > 38.28) {
			ectomorfia = 0.463 * indicePonderal -17.63; 
		}

		// At 38.28 or below the value is fixed at 0.1. An index of NaN matches none of the three
		// branches, and the previous stored ectomorfia is returned.
		if (indicePonderal <= 38.28) {
			ectomorfia = 0.1;
		}

		return ectomorfia;
	}


	public void setEctomorfia(double ectomorfia) {
		this.ectomorfia = ectomorfia;
	}


	/**
	 * Reads the stored components. The sample gives 3.84 − 3.34 ≈ 0.50.
	 */
	public double getSomatocartaX() {
		//(ECTOMORFIA−ENDOMORFIA)
		somatocartaX = ectomorfia - endomorfia;
		return somatocartaX;
	}


	public void setSomatocartaX(double somatocartaX) {
		this.somatocartaX = somatocartaX;
	}


	/**
	 * Reads the stored components. The sample gives 2 × (−1.74) − (3.34 + 3.84) ≈ −10.65.
	 */
	public double getSomatocartaY() {
		//((2xMESOMORFIA)−(ENDOMORFIA+ECTOMORFIA))
		somatocartaY = ((2 * mesomorfia)- (endomorfia + ectomorfia));
		return somatocartaY;
	}


	public void setSomatocartaY(double somatocartaY) {
		this.somatocartaY = somatocartaY;
	}



	/**
	 * Classifies the stored icc, which getIcc or setIcc must set first. A sexo that is null or
	 * neither "hombre" nor "mujer" returns " - " and leaves the field as it was.
	 */
	public String getDescripcionRiesgoCardioBascular() {
		String descripcion=" - ";
		if (this.sexo!=null) {

			if(this.sexo.equalsIgnoreCase("hombre")) {

				//MUY BAJO
				if (this.icc< 0.96) {
					descripcionRiesgoCardioBascular = "Índice de Riesgo Cardiobascular (ICC) "+this.icc +"(Muy Bajo)[<0.96]";
					descripcion= descripcionRiesgoCardioBascular;

				}

				//BAJO
				if (this.icc >= 0.96 && this.icc <= 0.99) {
					descripcionRiesgoCardioBascular = "Índice de Riesgo Cardiobascular (ICC) "+this.icc +"(Bajo)[0.96-0.99]";

					descripcion= descripcionRiesgoCardioBascular;

				}

				//ALTO
				if (this.icc > 0.99) {
					descripcion= "Índice de Riesgo Cardiobascular (ICC) "+this.icc +" (Alto)[>1]";

					descripcionRiesgoCardioBascular = descripcion;

				}
			}

			// Women use lower limits of 0.81 and 0.84, with the same inclusive middle band.
			if(this.sexo.equalsIgnoreCase("mujer")) {
				//MUY BAJO
				if (this.icc< 0.81) {
					descripcion= "Índice de Riesgo Cardiobascular (ICC) "+this.icc +"(Muy Bajo)[<0.81]";
					descripcionRiesgoCardioBascular = descripcion;

				}

				//BAJO
				if (this.icc >= 0.81 && this.icc <= 0.84) {
					descripcion= "Índice de Riesgo Cardiobascular (ICC) "+this.icc +"(Bajo)[0.81-0.84]";

					descripcionRiesgoCardioBascular = descripcion;

				}

				//ALTO
				if (this.icc > 0.84) {
					descripcion= "Índice de Riesgo Cardiobascular (ICC) "+this.icc +" (Alto)[>0.85]";

					descripcionRiesgoCardioBascular = descripcion;

				}
			}



		}
		return descripcion;
	}




	public void setDescripcionRiesgoCardioBascular(String descripcionRiesgoCardioBascular) {
		this.descripcionRiesgoCardioBascular = descripcionRiesgoCardioBascular;
	}



	/**
	 * Reads the stored imc, so getImc must run first. The bands are half-open: 25 already counts
	 * as Sobrepeso grado I. The sample 21.64 falls in the Normopeso band.
	 */
	public String getDescripcionIMC() {
		//MENOS 18.5 INSUFICIENTE
		if (this.imc< 18.5) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Peso Insuficiente";
			return descripcionIMC; 
		}

		//DE 18.5 A 24.9 NORMOPESO/SALUDABLE
		if (this.imc >=18.5 && this.imc <25) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Peso Normopeso";
			return descripcionIMC;
		}

		//25 A 26.9 SOBREPESO GRADO I
		if (this.imc >=25 && this.imc < 27) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Sobrepeso grado I";
			return descripcionIMC;
		}

		//27 A 29.9 SOBREPESO GRADO II
		if (this.imc >= 27 && this.imc < 30) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Sobrepeso grado II";
			return descripcionIMC;
		}

		//30 A 34.9 OBESIDAD TIPO I
		if (this.imc >= 30 && this.imc < 35) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Obesidad de tipo I";
			return descripcionIMC;
		}
		
		//35 A 39.9 OBESIDAD TIPO II
		if (this.imc >= 35 && this.imc < 40) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Obesidad de tipo II";
			return descripcionIMC;
		}		
		
		//40 A 49.9 OBESIDAD TIPO III
		if (this.imc >= 40 && this.imc < 50) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Obesidad de tipo III";
			return descripcionIMC;
		}	
		
		//>50 OBESIDAD TIPO IV
		if (this.imc >= 50) {
			descripcionIMC = "Con su IMC en "+this.imc + " Kg/m\u00B2  se encuenta en el grupo: Obesidad de tipo IV";
			return descripcionIMC;
		}	

		else {
			descripcionIMC = " No se pudo recuperar esta información"; 
			return descripcionIMC;
		}


	}


	public void setDescripcionIMC(String descripcionIMC) {
		this.descripcionIMC = descripcionIMC;
	}



	/**
	 * Uses the same stored imc and the same half-open bands as getDescripcionIMC.
	 */
	public String getDescripcionIntervencion() {

		//< 18.5
		if (this.imc <18.5) {
			descripcionIntervencion = "Consejos sobre alimentación y actividades físicas.";
			return descripcionIntervencion;
		}


		//18.5 a 24.9
		if (this.imc >= 18.5 && this.imc < 25) {
			descripcionIntervencion = "Intervención no justificada. Consejos sobre alimentación y actividades físicas.";
			return descripcionIntervencion;
		}


		// 25 a 26.9
		if (this.imc >= 25 && this.imc < 27) {
			descripcionIntervencion = "Intervención no justificada, salvo en caso de aumento en 5 años. Refuerza la alimentación saludable. Practica actividades físicas. ";
			return descripcionIntervencion;
		}


		// 27 a 29.9
		if (this.imc >=27&& this.imc<30) {
            descripcionIntervencion = "Recomendación: Perdida del 5-10% del peso corporal. Alimentación hipocalórica. Actividad física. Cambio estilo de vida."
            		+ " Controles periódicos. Consulta tu médico si no hay resultados.";
			return descripcionIntervencion;
		}

		// 30 a 34.9
		if (this.imc >=30 && this.imc<35) {
            descripcionIntervencion = "Recomendación: Perdida del 10% del peso corporal y control médico."
            		+ "Alimentación hipocalórica. Actividad física. Cambio estilo de vida. "
            		+ "Controles periódicos. Consulta tu médico si no hay resultados.";
			return descripcionIntervencion;
		}

		// 35 a 39.9
		if (this.imc >=35 && this.imc<40) {
            descripcionIntervencion = "Recomendación: Perdida mayor al 10% del peso corporal y control médico."
            		+ "Alimentación hipocalórica. Actividad física. Cambio estilo de vida. "
            		+ "Controles periódicos. Si en 6 meses no hay resultados "
            		+ "evaluar cirugía.";
			return descripcionIntervencion;
		}


		// 40 a 49.9
		if (this.imc >=40 && this.imc <50 ) {
            descripcionIntervencion = "Recomendación: Perdida mayor o igual al 20% del peso corporal y control médico."
            		+ "Alimentación hipocalórica. Actividad física. Cambio estilo de vida. "
            		+ "Controles periódicos. Si en 6 meses no hay resultados "
            		+ "evaluar cirugía.";
			return descripcionIntervencion;
		}

		
		// From 50 upwards the text is the same as in the 40–50 band.
		if (this.imc >= 50) {
            descripcionIntervencion = "Recomendación: Perdida mayor o igual al 20% del peso corporal y control médico."
            		+ "Alimentación hipocalórica. Actividad física. Cambio estilo de vida. "
            		+ "Controles periódicos. Si en 6 meses no hay resultados "
            		+ "evaluar cirugía.";
			return descripcionIntervencion;
		}
		
		
		else {
			// Reached only for a NaN imc. It returns the field unchanged, which is null on an
			// object that never had it set.
			return descripcionIntervencion;
		}

	}


	public void setDescripcionIntervencion(String descripcionIntervencion) {
		this.descripcionIntervencion = descripcionIntervencion;
	}



	public String getDescripcionEnergetica() {
		// Reads the stored tmb, so getTmb must run first. The sample produces "... en 2530.0
		// Kcal/día".
		descripcionEnergetica = "Se han estimado sus necesidades energéticas en "+ this.tmb + " Kcal/día";

		return descripcionEnergetica;
	}


	public void setDescripcionEnergetica(String descripcionEnergetica) {
		this.descripcionEnergetica = descripcionEnergetica;
	}




	public String getDescripcionUsuario() {
		// String concatenation turns a null alias or tipoEjercicio into the text "null".
		descripcionUsuario = this.alias + " de "+ this.edad + " años. Practica deporte "+ this.tipoEjercicio+ " por semana.";
		return descripcionUsuario;
	}




	public void setDescripcionUsuario(String descripcionUsuario) {
		this.descripcionUsuario = descripcionUsuario;		
	}



	/**
	 * Writes the usuario argument, not this instance. Without append mode, FileWriter truncates
	 * the file, so each call replaces the whole report. An IOException is printed and swallowed,
	 * so the caller gets no failure signal.
	 */
	public void flujoEscritura(Usuario usuario, Context context) {
		// el fichero se guarda en el directorio de ficheros privado de la app
		File fichero = new File(context.getFilesDir(), "MiEvaluacionNutricional.txt");
		FileWriter ficheroEscritura = null;
		PrintWriter escritorFichero = null;

		try {
			ficheroEscritura = new FileWriter(fichero);
			escritorFichero = new PrintWriter(ficheroEscritura);

			// Escribimos el informe
			escribirFichero(escritorFichero, usuario);
		} catch (IOException error) {
			System.out.println("Error al crear el fichero en su fase inicial");
			System.out.println(error.getMessage());
		} finally {
			//nos aseguramos que se cierren los ficheros en caso de error o de qué ocurra 
			if (null != escritorFichero) {
				escritorFichero.close();
			}
			if (null != ficheroEscritura) {
				try {
					ficheroEscritura.close();
				} catch (IOException error) {
					System.out.println("Error al cerrar el fichero en su fase inicial");
					System.out.println(error.getMessage());
				}
			}
		}
		System.out.println("FICHERO COMPOSIÓN CREADO CON EXITO");

	}



	public void escribirFichero(PrintWriter escritor, Usuario usuario) {
		// Escribimos la cabecera del informe
		escritor.println("Composición corporal detallada");
		escritor.println("*Todos los campos deben estar rellenos.");
		
		// Escribimos información general
		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		// pos 3. The prefix before the alias is exactly 26 characters, which flujoLectura strips
		// off.
		escritor.println("Evaluación nutricional de "+usuario.getAlias());
		escritor.println("Edad: "+usuario.getEdad()+" años");
		escritor.println("Sexo: "+usuario.getSexo());
		escritor.println("Altura: "+usuario.getAltura()+" m");
		escritor.println("Peso: "+usuario.getPeso()+" kg");
		escritor.println("Practica deporte "+usuario.getTipoEjercicio()+" a la semana");

		// Escribimos listas medidas
		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

		escritor.println("Perímetro brazo: "+usuario.getPerimetroBrazo()+" cm");
		escritor.println("Perímetro cintura: "+usuario.getPerimetroCintura()+" cm");     
		escritor.println("Perímetro cadera: "+usuario.getPerimetroCadera()+" cm");      
		escritor.println("Perímetro muslo: "+usuario.getPerimetroPierna()+" cm");
		
		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		
		escritor.println("Pliegue abdominal: "+usuario.getPliegeAbdominal()+" mm");
		escritor.println("Pliegue suprailiaco: "+usuario.getPliegeSuprailiaco()+" mm");
		escritor.println("Pliegue tricipital: "+usuario.getPliegeTricipital()+" mm");
		escritor.println("Pliegue sebescapular: "+usuario.getPliegeSubescapular()+" mm");
		escritor.println("Pliegue muslo: "+usuario.getPliegeMuslo()+" mm");
		escritor.println("Pliegue pierna: "+usuario.getPliegePierna()+" mm");
		
		escritor.println("Diametro biestiloideo: "+usuario.getDiametroBiestiloideo()+" m");
		escritor.println("Diametro femoral: "+usuario.getDiametroFemoral()+" m");
		escritor.println("Diametro humoral: "+usuario.getDiametroHumeral()+" m");
		
		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		// Escribimos diagnosticos.
		escritor.println("Índice de Masa Corporal (IMC): "+usuario.getImc()+" kg/m\u00B2");
		escritor.println("Necesidad energética de "+usuario.getTmb()+" Kcal/Dia");
		escritor.println("Peso ideal entre 18.5 y 24.9 en IMC");
		escritor.println("ICC: "+usuario.getIcc());

		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		/*Datos extras*/
		escritor.println("Peso graso: "+usuario.getPesoPesoGraso()+" kg");
		escritor.println("PorcentajeGraso: "+usuario.getPorcentajeGraso()+" %");
		escritor.println("Peso Oseo: "+usuario.getPesoOseo()+" kg");
		escritor.println("Porcentaje oseo: "+usuario.getPorcentajePesoOseo()+" %");
		escritor.println("Peso residual: "+usuario.getPesoResidual()+" kg");
		escritor.println("Porcentaje peso residual: "+usuario.getPorcentajePesoResidual()+" %");
		escritor.println("Peso muscular: "+usuario.getPesoMuscular()+" kg");
		escritor.println("Porcentaje peso muscular; "+usuario.getPorcentajePesoMuscular()+" %");
		escritor.println("Sumatorio de pliegues: "+usuario.getSumatorioPlieges()+" kg");

		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		/*Somatocarta*/
		escritor.println("Somatocarta: ");
		// The three components are computed and stored before getSomatocartaX and getSomatocartaY
		// read them.
		escritor.println("Endomorfia: "+usuario.getEndomorfia());
		escritor.println("Mesoforfia: "+usuario.getMesomorfia());
		escritor.println("Ectomorfia: "+usuario.getEctomorfia());
		escritor.println("Somatocarta-X: "+usuario.getSomatocartaX());
		escritor.println("Somatocarta-Y: "+usuario.getSomatocartaY());
	
		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		// informes generados
		escritor.println(usuario.getDescripcionUsuario());
		escritor.println(usuario.getDescripcionEnergetica());
		escritor.println(usuario.getDescripcionRiesgoCardioBascular());
		escritor.println(usuario.getDescripcionIMC());
		escritor.println(usuario.getDescripcionIntervencion());
		escritor.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		escritor.println("");
		
	
	}	



	/**
	 * Returns the whole report, with "\n" after each line. If the file is missing the result is
	 * "". Any exception stops the reading and returns what was collected so far.
	 */
	public String leerTodo(Context context) {

		File fichero = new File(context.getFilesDir(), "MiEvaluacionNutricional.txt");
		Scanner sc = null;
		String contenido = "";

		try {
			sc = new Scanner(fichero);
			while (sc.hasNext()) {
				String line = sc.nextLine()+"\n";
			contenido+=line;
			}

		} catch (Exception e) {

		} finally {
			// Cierro el flujo de lectura.
			if (fichero.exists()) {
				sc.close();
			}
		}
		return contenido;
	}

	/**
	 * Prints each report line to standard output instead of returning it.
	 */
	public void leerTodoEnSout(Context context) {

		File fichero = new File(context.getFilesDir(), "MiEvaluacionNutricional.txt");
		Scanner sc = null;

		try {
			sc = new Scanner(fichero);
			while (sc.hasNext()) {
				System.out.println(sc.nextLine());
			}

		} catch (Exception e) {

		} finally {
			// Cierro el flujo de lectura.
			if (fichero.exists()) {
				sc.close();
			}
		}
	}

	
	
	/**
	 * Looks up one report value by key: it scans line by line and, at the position where that key
	 * is written, strips the known prefix and suffix. Each call opens and scans the file again. If
	 * the file is missing it returns "". A key that matches nothing returns the last line read. A
	 * line shorter than its cut throws StringIndexOutOfBoundsException, which is not caught here.
	 */
	public String flujoLectura(String valor, Context context) {
		File fichero = new File(context.getFilesDir(), "MiEvaluacionNutricional.txt");
		String linea = "";
		Scanner sc = null;
		int pos = 0;
		String nombreSplit = "";

		try {
			sc = new Scanner(fichero);
			while (sc.hasNext()) {
				linea = sc.nextLine();

				// pos is the zero-based line position in the layout written by escribirFichero.
				// Each case tests only its own key, so a key is only ever looked for on its one
				// line.
				switch(pos) {
				case 3: 
					if(valor.equalsIgnoreCase("alias")) {
						// 26 is the length of "Evaluación nutricional de ", so everything after it
						// is the alias.
						nombreSplit = linea.substring(26, linea.length()); //Nombre del usuario 26
						return nombreSplit;
					}
					break;
				case 4:
					if(valor.equalsIgnoreCase("edad")) {
						// Strips "Edad: " (6 characters) and " años" (5 characters). "Edad: 21
						// años" gives "21", which the caller passes to Integer.parseInt.
						nombreSplit = linea.substring(6, linea.length()-5); 
						return nombreSplit;
					}
					break;
				case 5:
					if(valor.equalsIgnoreCase("sexo")) {
						nombreSplit = linea.substring(6, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 6:
					if(valor.equalsIgnoreCase("altura")) {
						// Strips "Altura: " (8 characters) and " m" (2 characters), so "Altura:
						// 1.88 m" gives "1.88".
						nombreSplit = linea.substring(8, linea.length()-2); 
						return nombreSplit; 
					}
					break;
				case 7:
					if(valor.equalsIgnoreCase("peso")) {
						nombreSplit = linea.substring(6, linea.length()-3); 
						return nombreSplit; 
					}
					break;
				case 8:
					if(valor.equalsIgnoreCase("deporte")) {
						// Strips "Practica deporte " (17 characters) and " a la semana" (12
						// characters), so the sample line gives "1 o 3 dias".
						nombreSplit = linea.substring(17, linea.length()-12); 
						return nombreSplit; 
					}
					break;
				case 10:
					if(valor.equalsIgnoreCase("perimetroBrazo")) {
						// 17 is the length of "Perímetro brazo: ", and 3 removes " cm". The other
						// perimeters below use their own prefix lengths.
						nombreSplit = linea.substring(17, linea.length()-3); //perimetro brazo
						return nombreSplit; 
					}
					break;
				case 11:
					if(valor.equalsIgnoreCase("perimetrocintura")) {
						nombreSplit = linea.substring(19, linea.length()-3); //perimetroCin
						return nombreSplit; 
					}
					break;
				case 12:
					if(valor.equalsIgnoreCase("perimetrocadera")) {
						nombreSplit = linea.substring(18, linea.length()-3); //perimetro cadera
						return nombreSplit; 
					}
					break;
				case 13:
					if(valor.equalsIgnoreCase("perimetromuslo")) {
						nombreSplit = linea.substring(17, linea.length()-3); //perimetro muslo
						return nombreSplit; 
					}
					break;
				case 15:
					if(valor.equalsIgnoreCase("pliegueabdominal")) {
						// 19 is the length of "Pliegue abdominal: ", and 3 removes " mm". The
						// other folds below follow the same pattern with their own prefix lengths.
						nombreSplit = linea.substring(19, linea.length()-3); //nombre Abdominal
						return nombreSplit; 
					}
					break;
				case 16:
					if(valor.equalsIgnoreCase("plieguesuprailiaco")) {
						nombreSplit = linea.substring(21, linea.length()-3); //nombre suprailiaco
						return nombreSplit; 
					}
					break;
				case 17:
					if(valor.equalsIgnoreCase("plieguetricipital")) {
						nombreSplit = linea.substring(20, linea.length()-3); //nombre tricipital
						return nombreSplit; 
					}
					break;
				case 18:
					if(valor.equalsIgnoreCase("plieguesubescapular")) {
						nombreSplit = linea.substring(22, linea.length()-3); //nombre subescapular
						return nombreSplit; 
					}
					break;
				case 19:
					if(valor.equalsIgnoreCase("plieguemuslo")) {
						nombreSplit = linea.substring(15, linea.length()-3); //nombre muslo
						return nombreSplit; 
					}
					break;
				case 20:
					if(valor.equalsIgnoreCase("plieguepierna")) {
						nombreSplit = linea.substring(16, linea.length()-3); //nombre pierna
						return nombreSplit; 
					}
					break;
				case 21:
					if(valor.equalsIgnoreCase("diametrobiestiloideo")) {
						// 23 is the length of "Diametro biestiloideo: ", and 2 removes " m". The
						// other two diameters below use an 18-character prefix.
						nombreSplit = linea.substring(23, linea.length()-2); //BIEST
						return nombreSplit; 
					}
					break;
				case 22:
					if(valor.equalsIgnoreCase("diametrofemoral")) {
						nombreSplit = linea.substring(18, linea.length()-2); //diam femoral
						return nombreSplit; 
					}
					break;
				case 23:
					if(valor.equalsIgnoreCase("diametrohumeral")) {
						nombreSplit = linea.substring(18, linea.length()-2); 
						return nombreSplit; 
					}
					break;
				case 25:
					if(valor.equalsIgnoreCase("imc")) {
						// 31 is the length of "Índice de Masa Corporal (IMC): ".
						nombreSplit = linea.substring(31, linea.length()-5); //imc
						return nombreSplit; 
					}
					break;
				case 26:
					if(valor.equalsIgnoreCase("tmb")) {
						// se devuelve la línea completa; quien llama extrae el valor
						return linea; 
					}
					break;
				case 27:
					if(valor.equalsIgnoreCase("pi")) {
						nombreSplit = linea.substring(10, linea.length()); //pi
						return nombreSplit; 
					}
					break;
				case 28:
					if(valor.equalsIgnoreCase("icc")) {
						nombreSplit = linea.substring(4, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 30:
					if(valor.equalsIgnoreCase("pesograso")) {
						nombreSplit = linea.substring(11, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 31:
					if(valor.equalsIgnoreCase("porcentajegraso")) {
						nombreSplit = linea.substring(17, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 32:
					if(valor.equalsIgnoreCase("pesooseo")) {
						nombreSplit = linea.substring(10, linea.length());
						return nombreSplit; 
					}
					break;
				case 33:
					if(valor.equalsIgnoreCase("porcentajeoseo")) {
						nombreSplit = linea.substring(17, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 34:
					if(valor.equalsIgnoreCase("pesoresidual")) {
						nombreSplit = linea.substring(14, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 35:
					if(valor.equalsIgnoreCase("porcentajeResidual")) {
						nombreSplit = linea.substring(26, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 36:
					if(valor.equalsIgnoreCase("pesoMuscular")) {
						nombreSplit = linea.substring(14, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 37:
					if(valor.equalsIgnoreCase("porcentajeMuscular")) {
						nombreSplit = linea.substring(25, linea.length()); 
						return nombreSplit; 
					}
					break;
				case 38:
					if(valor.equalsIgnoreCase("SumatorioPlieges")) {
						// Strips "Sumatorio de pliegues: " (23 characters) and " kg", so the
						// sample gives "81.0".
						nombreSplit = linea.substring(23, linea.length()-3);
						return nombreSplit; 
					}
					break;
				case 41:
					if(valor.equalsIgnoreCase("endomorfia")) {
						// Keeps at most two decimals without rounding: "3.3366" becomes "3.33",
						// and a text with fewer decimals, such as "0.1" or "10.5", stays as it is.
						String texto = linea.substring(12);

						if( texto.contains(".") ) {

							int numCaracteres = texto.toCharArray().length;
							int posPunto = texto.indexOf(".");
							if(numCaracteres>posPunto + 3) {
								nombreSplit = texto.substring(0, posPunto + 3);
							}
							else {
								nombreSplit = texto;
							}
						}
						else {
							nombreSplit = linea.substring(12);
						}
						return nombreSplit; 
					}
					break;
				case 42:
					if(valor.equalsIgnoreCase("mesomorfia")) {
						// Same two-decimal cut as for endomorfia. The sample "-1.736..." has its
						// dot at index 2, so it is cut at 5 to "-1.73".
						String texto = linea.substring(12);

						if( texto.contains(".") ) {

							int numCaracteres = texto.toCharArray().length;
							int posPunto = texto.indexOf(".");
							if(numCaracteres>posPunto + 3) {
								nombreSplit = texto.substring(0, posPunto + 3);
							}
							else {
								nombreSplit = texto;
							}
						}
						else {
							nombreSplit = linea.substring(12);
						}
						return nombreSplit; 
					}
					break;
				case 43:
					if(valor.equalsIgnoreCase("ectomorfia")) {
						// Same two-decimal cut, so the sample "3.837..." becomes "3.83".
						String texto = linea.substring(12);

						if( texto.contains(".") ) {

							int numCaracteres = texto.toCharArray().length;
							int posPunto = texto.indexOf(".");
							if(numCaracteres>posPunto + 3) {
								nombreSplit = texto.substring(0, posPunto + 3);
							}
							else {
								nombreSplit = texto;
							}
						}
						else {
							nombreSplit = linea.substring(12);
						}
						return nombreSplit;
					}
					break;
				case 44:
					if(valor.equalsIgnoreCase("somaX")) {
						nombreSplit = linea.substring(15, linea.length()-13); //somaX
						return nombreSplit; 
					}
					break;
				case 45:
					if(valor.equalsIgnoreCase("somaY")) {
						nombreSplit = linea.substring(15, linea.length()-13); //somaY
						return nombreSplit; 
					}
					break;
				case 47:
					// The four description lines are returned whole, with no prefix removed.
					if(valor.equalsIgnoreCase("desUsuario")) {
						return linea; 
					}
					break;
				case 48:
					if(valor.equalsIgnoreCase("desEnergia")) {
						return linea; 
					}
					break;
				case 49:
					if(valor.equalsIgnoreCase("desIcc")) {
						return linea; 
					}
					break;
				case 50:
					if(valor.equalsIgnoreCase("desIMC")) {
						return linea; 
					}
					break;
				case 51:
					if(valor.equalsIgnoreCase("desIntervencion")) {
						return linea; 
					}
					break;
				}
				// pos is only incremented after the switch, so the case labels are zero-based
				// positions.
				pos++;
			}
		} catch (FileNotFoundException e) {

		} finally {
			// Cierro el flujo de lectura.
			if (sc != null) {
				sc.close();
			}
		}


		// Reached when no case returned. This is the last line read, or "" if the file could not
		// be opened.
		return linea;

	}
	
	
	
	/**
	 * Overwrites the profile and measurement fields of the usu argument with fixed sample values
	 * and writes the report from them. Fields it does not set keep their previous values. The
	 * report then shows, for example, IMC ≈ 21.64, ICC ≈ 0.965 and TMB 2530.
	 */
	public void informeEjemplo(Usuario usu, Context context) {
		
				usu.setAlias("Ejemplo");
				usu.setEdad(21);
				usu.setAltura(1.88);
				usu.setPeso(76.5);
				usu.setTipoEjercicio("1 o 3 dias");
				usu.setSexo("hombre");
				
				usu.setPerimetroCintura(83);
				usu.setPerimetroCadera(86);
				
				usu.setPliegeAbdominal(16);
				usu.setPliegeSuprailiaco(12);
				usu.setPliegeTricipital(11);
				usu.setPliegeSubescapular(13);
				usu.setPliegeMuslo(16);
				usu.setPliegePierna(13);
				
				usu.setDiametroBiestiloideo(0.060);
				usu.setDiametroFemoral(0.010);
				usu.setDiametroHumeral(0.070);
				
				usu.setPerimetroBrazo(31);
				usu.setPerimetroPierna(37);
		
		
		flujoEscritura(usu, context);
	}





	/**
	 * Rebuilds the report from a new Usuario. The caso value chooses which group of fields comes
	 * from usu: 1 takes the profile, 2 the waist and hip perimeters, and 3 the folds, diameters
	 * and limb perimeters. The other groups are read back from the current report, or set to 1 and
	 * placeholder values when the report gives them back empty. Every branch ends by overwriting
	 * the report. Parse errors from parseDouble or parseInt propagate through the throws clause.
	 */
	public void crearObjetoConTodoYEsCribirEnFichero(Usuario usu, Context context, int caso) throws Exception { 
		Usuario defecto = new Usuario();

		switch(caso){
		case 1:

			System.out.println("Caso 1");
			String lecturaIcc = flujoLectura("icc", context);
			String lecturaSumatorio = flujoLectura("sumatorioPlieges", context);
			System.out.println(lecturaIcc +"lecturaIcc");
			System.out.println(lecturaSumatorio +"lecturaSomatocarte");
			
			// Neither value could be read back, for example when the report file does not exist.
			// The profile comes from usu, which must have non-null alias, tipoEjercicio and sexo,
			// and every measure is set to 1.
			if((flujoLectura("icc", context) == "") && (flujoLectura("sumatorioPlieges", context) == "")) {
				defecto.setAlias(usu.getAlias().toString());
				defecto.setTipoEjercicio(usu.getTipoEjercicio().toString());
				defecto.setSexo(usu.getSexo().toString());
				defecto.setEdad(usu.getEdad());
				defecto.setAltura(usu.getAltura());
				defecto.setPeso(usu.getPeso());

				// With both perimeters at 1, getIcc writes 1.0 in the new report. The setIcc value
				// below is replaced when escribirFichero calls getIcc.
				defecto.setPerimetroCintura(1);
				defecto.setPerimetroCadera(1);
				defecto.setIcc(1);

				defecto.setPliegeAbdominal(1);
				defecto.setPliegeSuprailiaco(1);
				defecto.setPliegeTricipital(1);
				defecto.setPliegeSubescapular(1);
				defecto.setPliegeMuslo(1);
				defecto.setPliegePierna(1);

				defecto.setDiametroBiestiloideo(1);
				defecto.setDiametroFemoral(1);
				defecto.setDiametroHumeral(1);

				defecto.setPerimetroBrazo(1);
				defecto.setPerimetroPierna(1);

				defecto.setPorcentajePesoOseo(1);
				defecto.setPorcentajePesoResidual(1);
				defecto.setPorcentajePesoMuscular(1);

				defecto.setEndomorfia(1);

				defecto.setSomatocartaX(1);
				defecto.setSomatocartaY(1);

				System.out.println("Caso 1 00");
				flujoEscritura(defecto, context);
				
				break;
			}

			// Both values were read: every measure comes back from the report and only the profile
			// comes from usu. Each flujoLectura call rescans the file.
			if((flujoLectura("icc", context) != "") &&(flujoLectura("sumatorioPlieges", context) != ""))  {
		
				defecto.setAlias(usu.getAlias());
				defecto.setTipoEjercicio(usu.getTipoEjercicio());
				defecto.setSexo(usu.getSexo());
				defecto.setEdad(usu.getEdad());
				defecto.setAltura(usu.getAltura());
				defecto.setPeso(usu.getPeso());

				defecto.setPerimetroCintura(Double.parseDouble(flujoLectura("perimetrocintura", context).toString()));
				defecto.setPerimetroCadera(Double.parseDouble(flujoLectura("perimetrocadera", context).toString()));

				defecto.setPliegeAbdominal(Double.parseDouble(flujoLectura("pliegueabdominal", context)));
				defecto.setPliegeSuprailiaco(Double.parseDouble(flujoLectura("plieguesuprailiaco", context).toString()));   
				defecto.setPliegeTricipital(Double.parseDouble(flujoLectura("plieguetricipital", context).toString()));
				defecto.setPliegeSubescapular(Double.parseDouble(flujoLectura("plieguesubescapular", context).toString()));
				defecto.setPliegeMuslo(Double.parseDouble(flujoLectura("plieguemuslo", context).toString()));
				defecto.setPliegePierna(Double.parseDouble(flujoLectura("plieguepierna", context).toString()));

				defecto.setDiametroBiestiloideo(Double.parseDouble(flujoLectura("diametrobiestiloideo", context).toString()));
				defecto.setDiametroFemoral(Double.parseDouble(flujoLectura("diametrofemoral", context).toString()));
				defecto.setDiametroHumeral(Double.parseDouble(flujoLectura("diametrohumeral", context).toString()));

				defecto.setPerimetroBrazo(Double.parseDouble(flujoLectura("perimetroBrazo", context).toString()));
				defecto.setPerimetroPierna(Double.parseDouble(flujoLectura("perimetromuslo", context).toString()));
				
				System.out.println("Caso 1 11");
				flujoEscritura(defecto, context);
				break;
			}
			
			//icc leído pero sumatorio vacío
			if((flujoLectura("icc", context) != "") && (flujoLectura("sumatorioPlieges", context) == "")) {
				
				
				// Only the ICC could be read: waist and hip come from the report, and every fold,
				// diameter and limb perimeter is set to 1.
				defecto.setAlias(usu.getAlias());
				defecto.setTipoEjercicio(usu.getTipoEjercicio());
				defecto.setSexo(usu.getSexo());
				defecto.setEdad(usu.getEdad());
				defecto.setAltura(usu.getAltura());
				defecto.setPeso(usu.getPeso());

				defecto.setPerimetroCintura(Double.parseDouble(flujoLectura("perimetrocintura", context).toString()));
				defecto.setPerimetroCadera(Double.parseDouble(flujoLectura("perimetrocadera", context).toString()));

				defecto.setPliegeAbdominal(1);
				defecto.setPliegeSuprailiaco(1);
				defecto.setPliegeTricipital(1);
				defecto.setPliegeSubescapular(1);
				defecto.setPliegeMuslo(1);
				defecto.setPliegePierna(1);

				defecto.setDiametroBiestiloideo(1);
				defecto.setDiametroFemoral(1);
				defecto.setDiametroHumeral(1);

				defecto.setPerimetroBrazo(1);
				defecto.setPerimetroPierna(1);

				defecto.setPorcentajePesoOseo(1);
				defecto.setPorcentajePesoResidual(1);
				defecto.setPorcentajePesoMuscular(1);

				defecto.setEndomorfia(1);

				defecto.setSomatocartaX(1);
				defecto.setSomatocartaY(1);
				
				System.out.println("Caso 1 10");
				flujoEscritura(defecto, context);
				break;
				
			}
			
			//sumatorio leído pero icc vacío
			if((flujoLectura("icc", context) == "") && (flujoLectura("sumatorioPlieges", context) != "")) {
				
				// Only the fold sum could be read: waist and hip are set to 1, and folds,
				// diameters and limb perimeters come from the report.
				defecto.setAlias(usu.getAlias());
				defecto.setTipoEjercicio(usu.getTipoEjercicio());
				defecto.setSexo(usu.getSexo());
				defecto.setEdad(usu.getEdad());
				defecto.setAltura(usu.getAltura());
				defecto.setPeso(usu.getPeso());
				
				defecto.setIcc(1);
				defecto.setPerimetroCintura(1);
				defecto.setPerimetroCadera(1);

				defecto.setPliegeAbdominal(Double.parseDouble(flujoLectura("pliegueabdominal", context)));
				defecto.setPliegeSuprailiaco(Double.parseDouble(flujoLectura("plieguesuprailiaco", context).toString()));   
				defecto.setPliegeTricipital(Double.parseDouble(flujoLectura("plieguetricipital", context).toString()));
				defecto.setPliegeSubescapular(Double.parseDouble(flujoLectura("plieguesubescapular", context).toString()));
				defecto.setPliegeMuslo(Double.parseDouble(flujoLectura("plieguemuslo", context).toString()));
				defecto.setPliegePierna(Double.parseDouble(flujoLectura("plieguepierna", context).toString()));

				defecto.setDiametroBiestiloideo(Double.parseDouble(flujoLectura("diametrobiestiloideo", context).toString()));
				defecto.setDiametroFemoral(Double.parseDouble(flujoLectura("diametrofemoral", context).toString()));
				defecto.setDiametroHumeral(Double.parseDouble(flujoLectura("diametrohumeral", context).toString()));

				defecto.setPerimetroBrazo(Double.parseDouble(flujoLectura("perimetroBrazo", context).toString()));
				defecto.setPerimetroPierna(Double.parseDouble(flujoLectura("perimetromuslo", context).toString()));
				
				System.out.println("Caso 1 01");
				flujoEscritura(defecto, context);
				break;
				
			}
			
			
		// The break statements sit inside the branches above, so case 1 continues into this case
		// when none of its four branches matches.
		case 2:
			
			System.out.println(usu.getAlias()+" aliass del objeto que entra");
			System.out.println(flujoLectura("alias", context)+ " nombre del fichero");
			System.out.println(usu.getSumatorioPlieges()+ " sumatorio del usuairo que entra");
			System.out.println(flujoLectura("sumatorioPlieges", context)+ " sumatorioPliegues del fichero");

			
			// Neither the alias nor the fold sum could be read. The profile becomes placeholders,
			// and height 1 with weight 1 gives an IMC of 1.0 in the new report. A woman with
			// "ninguno" activity gives (10 + 625 − 5 − 161) × 1.2 = 562.8 kcal.
			if((flujoLectura("alias", context) == "") && (flujoLectura("sumatorioPlieges", context) == "")) {
				System.out.println("weeee usuaro 1442 va nulos");
				
				
				defecto.setAlias("-");
				defecto.setTipoEjercicio("ninguno");
				defecto.setSexo("mujer");
				defecto.setEdad(1);
				defecto.setAltura(1);
				defecto.setPeso(1);

				defecto.setImc(1);
				defecto.setTmb(1);
				defecto.setIcc(1);

				// In every branch of case 2, waist and hip come from usu.
				defecto.setPerimetroCintura(usu.getPerimetroCintura());
				defecto.setPerimetroCadera(usu.getPerimetroCadera());

				defecto.setPliegeAbdominal(1);
				defecto.setPliegeSuprailiaco(1);
				defecto.setPliegeTricipital(1);
				defecto.setPliegeSubescapular(1);
				defecto.setPliegeMuslo(1);
				defecto.setPliegePierna(1);

				defecto.setDiametroBiestiloideo(1);
				defecto.setDiametroFemoral(1);
				defecto.setDiametroHumeral(1);

				defecto.setPerimetroBrazo(1);
				defecto.setPerimetroPierna(1);

				defecto.setPorcentajePesoOseo(1);
				defecto.setPorcentajePesoResidual(1);
				defecto.setPorcentajePesoMuscular(1);

				defecto.setEndomorfia(1);

				defecto.setSomatocartaX(1);
				defecto.setSomatocartaY(1);
				
				
				flujoEscritura(defecto, context);
				System.out.println("weeee usuaro 1442 va nulos");
				break;

			}
			
			
			// Both were read: the profile and the folds come back from the report, and only waist
			// and hip come from usu.
			if(flujoLectura("alias", context) != "" && flujoLectura("sumatorioPlieges", context) != "") {

			defecto.setAlias(flujoLectura("alias", context));
			defecto.setTipoEjercicio(flujoLectura("deporte", context));
			defecto.setSexo(flujoLectura("sexo", context));
			defecto.setEdad(Integer.parseInt(flujoLectura("edad", context).toString()));
			defecto.setAltura(Double.parseDouble(flujoLectura("altura", context).toString()));
			defecto.setPeso(Double.parseDouble(flujoLectura("peso", context).toString()));

			defecto.setPerimetroCintura(usu.getPerimetroCintura());
			defecto.setPerimetroCadera(usu.getPerimetroCadera());

			defecto.setPliegeAbdominal(Double.parseDouble(flujoLectura("pliegueabdominal", context)));
			defecto.setPliegeSuprailiaco(Double.parseDouble(flujoLectura("plieguesuprailiaco", context).toString()));   
			defecto.setPliegeTricipital(Double.parseDouble(flujoLectura("plieguetricipital", context).toString()));
			defecto.setPliegeSubescapular(Double.parseDouble(flujoLectura("plieguesubescapular", context).toString()));
			defecto.setPliegeMuslo(Double.parseDouble(flujoLectura("plieguemuslo", context).toString()));
			defecto.setPliegePierna(Double.parseDouble(flujoLectura("plieguepierna", context).toString()));

			defecto.setDiametroBiestiloideo(Double.parseDouble(flujoLectura("diametrobiestiloideo", context).toString()));
			defecto.setDiametroFemoral(Double.parseDouble(flujoLectura("diametrofemoral", context).toString()));
			defecto.setDiametroHumeral(Double.parseDouble(flujoLectura("diametrohumeral", context).toString()));

			defecto.setPerimetroBrazo(Double.parseDouble(flujoLectura("perimetroBrazo", context).toString()));
			defecto.setPerimetroPierna(Double.parseDouble(flujoLectura("perimetromuslo", context).toString()));

			flujoEscritura(defecto, context);
			System.out.println("Usuario.1410. perfil relleno tambien pliegues");	
			break;

			} else if (  (flujoLectura("alias", context) == "") && (flujoLectura("sumatorioPlieges", context) != "")) {
			
			// Only the fold sum could be read: the profile becomes placeholders, and the folds,
			// diameters and limb perimeters come from the report.
			defecto.setAlias("-");
			defecto.setTipoEjercicio("ninguno");
			defecto.setSexo("mujer");
			defecto.setEdad(1);
			defecto.setAltura(1);
			defecto.setPeso(1);

			defecto.setImc(1);
			defecto.setTmb(1);

			defecto.setPerimetroCintura(usu.getPerimetroCintura());
			defecto.setPerimetroCadera(usu.getPerimetroCadera());

			defecto.setPliegeAbdominal(Double.parseDouble(flujoLectura("pliegueabdominal", context)));
			defecto.setPliegeSuprailiaco(Double.parseDouble(flujoLectura("plieguesuprailiaco", context).toString()));   
			defecto.setPliegeTricipital(Double.parseDouble(flujoLectura("plieguetricipital", context).toString()));
			defecto.setPliegeSubescapular(Double.parseDouble(flujoLectura("plieguesubescapular", context).toString()));
			defecto.setPliegeMuslo(Double.parseDouble(flujoLectura("plieguemuslo", context).toString()));
			defecto.setPliegePierna(Double.parseDouble(flujoLectura("plieguepierna", context).toString()));

			defecto.setDiametroBiestiloideo(Double.parseDouble(flujoLectura("diametrobiestiloideo", context).toString()));
			defecto.setDiametroFemoral(Double.parseDouble(flujoLectura("diametrofemoral", context).toString()));
			defecto.setDiametroHumeral(Double.parseDouble(flujoLectura("diametrohumeral", context).toString()));

			defecto.setPerimetroBrazo(Double.parseDouble(flujoLectura("perimetroBrazo", context).toString()));
			defecto.setPerimetroPierna(Double.parseDouble(flujoLectura("perimetromuslo", context).toString()));

			flujoEscritura(defecto, context);
			System.out.println("Usuario.1410. Perfil no rellenado pero si pliegues 0 -1");	
			break;

			} else if ((flujoLectura("alias", context) != "") && (flujoLectura("sumatorioPlieges", context) == "")) {
			
			// Only the alias could be read: the profile comes back from the report, and every
			// fold, diameter and limb perimeter is set to 1.
			defecto.setAlias(flujoLectura("alias", context));
			defecto.setTipoEjercicio(flujoLectura("deporte", context));
			defecto.setSexo(flujoLectura("sexo", context));
			defecto.setEdad(Integer.parseInt(flujoLectura("edad", context).toString()));
			defecto.setAltura(Double.parseDouble(flujoLectura("altura", context).toString()));
			defecto.setPeso(Double.parseDouble(flujoLectura("peso", context).toString()));

			defecto.setPerimetroCintura(usu.getPerimetroCintura());
			defecto.setPerimetroCadera(usu.getPerimetroCadera());

			defecto.setPliegeAbdominal(1);
			defecto.setPliegeSuprailiaco(1);
			defecto.setPliegeTricipital(1);
			defecto.setPliegeSubescapular(1);
			defecto.setPliegeMuslo(1);
			defecto.setPliegePierna(1);

			defecto.setDiametroBiestiloideo(1);
			defecto.setDiametroFemoral(1);
			defecto.setDiametroHumeral(1);

			defecto.setPerimetroBrazo(1);
			defecto.setPerimetroPierna(1);

			defecto.setPorcentajePesoOseo(1);
			defecto.setPorcentajePesoResidual(1);
			defecto.setPorcentajePesoMuscular(1);

			defecto.setEndomorfia(1);

			defecto.setSomatocartaX(1);
			defecto.setSomatocartaY(1);

			flujoEscritura(defecto, context);
			System.out.println("Usuario.1410. Perfil no rellenado pero si pliegues 0 -1");	
			break;
			}
			
			
		// Case 2 continues into this case when none of its branches matches.
		case 3:
			
			
			// The alias and the ICC were read: the profile, waist and hip come back from the
			// report, and the folds, diameters and limb perimeters come from usu.
			if ((flujoLectura("alias", context) != "") && (flujoLectura("icc", context) != "")){
				
				defecto.setAlias(flujoLectura("alias", context));
				defecto.setTipoEjercicio(flujoLectura("deporte", context));
				defecto.setSexo(flujoLectura("sexo", context));
				defecto.setEdad(Integer.parseInt(flujoLectura("edad", context).toString()));
				defecto.setAltura(Double.parseDouble(flujoLectura("altura", context).toString()));
				defecto.setPeso(Double.parseDouble(flujoLectura("peso", context).toString()));
				
				defecto.setPerimetroCintura(Double.parseDouble(flujoLectura("perimetrocintura", context).toString()));
				defecto.setPerimetroCadera(Double.parseDouble(flujoLectura("perimetrocadera", context).toString()));
				
				defecto.setPliegeAbdominal(usu.getPliegeAbdominal());
				defecto.setPliegeSuprailiaco(usu.getPliegeSuprailiaco());
				defecto.setPliegeTricipital(usu.getPliegeTricipital());
				defecto.setPliegeSubescapular(usu.getPliegeSubescapular());
				defecto.setPliegeMuslo(usu.getPliegeMuslo());
				defecto.setPliegePierna(usu.getPliegePierna());

				defecto.setDiametroBiestiloideo(usu.getDiametroBiestiloideo());
				defecto.setDiametroFemoral(usu.getDiametroFemoral());
				defecto.setDiametroHumeral(usu.getDiametroHumeral());

				defecto.setPerimetroBrazo(usu.getPerimetroBrazo());
				defecto.setPerimetroPierna(usu.getPerimetroPierna());

				flujoEscritura(defecto, context);
				
				break;
			} else if ((flujoLectura("alias", context) == "") && (flujoLectura("icc", context) == "")){
				// Neither could be read: the profile becomes placeholders, waist and hip become 1,
				// and every other measure comes from usu.
				defecto.setAlias("-");
				defecto.setTipoEjercicio("ninguno");
				defecto.setSexo("mujer");
				defecto.setEdad(1);
				defecto.setAltura(1);
				defecto.setPeso(1);
				
				defecto.setPeso(1);
				defecto.setImc(1);
				defecto.setTmb(1);
				defecto.setIcc(1);

				defecto.setPerimetroCintura(1);
				defecto.setPerimetroCadera(1);

				defecto.setPliegeAbdominal(usu.getPliegeAbdominal());
				defecto.setPliegeSuprailiaco(usu.getPliegeSuprailiaco());
				defecto.setPliegeTricipital(usu.getPliegeTricipital());
				defecto.setPliegeSubescapular(usu.getPliegeSubescapular());
				defecto.setPliegeMuslo(usu.getPliegeMuslo());
				defecto.setPliegePierna(usu.getPliegePierna());
				
				defecto.setDiametroBiestiloideo(usu.getDiametroBiestiloideo());
				defecto.setDiametroFemoral(usu.getDiametroFemoral());
				defecto.setDiametroHumeral(usu.getDiametroHumeral());

				defecto.setPerimetroBrazo(usu.getPerimetroBrazo());
				defecto.setPerimetroPierna(usu.getPerimetroPierna());
				
				flujoEscritura(defecto, context);
				break;
				
			}else if ((flujoLectura("alias", context) != "") && (flujoLectura("icc", context) == "")){
				
				// Only the alias could be read: the profile comes from the report, waist and hip
				// are set to 1, and the other measures come from usu.
				defecto.setAlias(flujoLectura("alias", context));
				defecto.setTipoEjercicio(flujoLectura("deporte", context));
				defecto.setSexo(flujoLectura("sexo", context));
				defecto.setEdad(Integer.parseInt(flujoLectura("edad", context).toString()));
				defecto.setAltura(Double.parseDouble(flujoLectura("altura", context).toString()));
				defecto.setPeso(Double.parseDouble(flujoLectura("peso", context).toString()));

				defecto.setIcc(1);

				defecto.setPerimetroCintura(1);
				defecto.setPerimetroCadera(1);

				defecto.setPliegeAbdominal(usu.getPliegeAbdominal());
				defecto.setPliegeSuprailiaco(usu.getPliegeSuprailiaco());
				defecto.setPliegeTricipital(usu.getPliegeTricipital());
				defecto.setPliegeSubescapular(usu.getPliegeSubescapular());
				defecto.setPliegeMuslo(usu.getPliegeMuslo());
				defecto.setPliegePierna(usu.getPliegePierna());
				
				defecto.setDiametroBiestiloideo(usu.getDiametroBiestiloideo());
				defecto.setDiametroFemoral(usu.getDiametroFemoral());
				defecto.setDiametroHumeral(usu.getDiametroHumeral());

				defecto.setPerimetroBrazo(usu.getPerimetroBrazo());
				defecto.setPerimetroPierna(usu.getPerimetroPierna());
				
				flujoEscritura(defecto, context);
				break;
				
			} else if ((flujoLectura("alias", context) == "") && (flujoLectura("icc", context) != "")){
				// Only the ICC could be read: the profile becomes placeholders and waist and hip
				// come from the report. This branch has no break, but it is the last statement of
				// the switch.
				defecto.setAlias("-");
				defecto.setTipoEjercicio("ninguno");
				defecto.setSexo("mujer");
				defecto.setEdad(1);
				defecto.setAltura(1);
				defecto.setPeso(1);
				
				defecto.setPeso(1);
				defecto.setImc(1);
				defecto.setTmb(1);

				defecto.setPerimetroCintura(Double.parseDouble(flujoLectura("perimetrocintura", context).toString()));
				defecto.setPerimetroCadera(Double.parseDouble(flujoLectura("perimetrocadera", context).toString()));
				
				defecto.setPliegeAbdominal(usu.getPliegeAbdominal());
				defecto.setPliegeSuprailiaco(usu.getPliegeSuprailiaco());
				defecto.setPliegeTricipital(usu.getPliegeTricipital());
				defecto.setPliegeSubescapular(usu.getPliegeSubescapular());
				defecto.setPliegeMuslo(usu.getPliegeMuslo());
				defecto.setPliegePierna(usu.getPliegePierna());

				defecto.setDiametroBiestiloideo(usu.getDiametroBiestiloideo());
				defecto.setDiametroFemoral(usu.getDiametroFemoral());
				defecto.setDiametroHumeral(usu.getDiametroHumeral());

				defecto.setPerimetroBrazo(usu.getPerimetroBrazo());
				defecto.setPerimetroPierna(usu.getPerimetroPierna());
				
				flujoEscritura(defecto, context);
				
			}
			
		}


	}

	/**
	 * Returns the whole Registros.txt, with "\n" after each line. It returns "" when the file is
	 * missing and the content read so far after any other exception.
	 */
	public String leerRegistros(Context context) {

		File fichero = new File(context.getFilesDir(), "Registros.txt");
		Scanner sc = null;
		String contenido = "";

		try {
			sc = new Scanner(fichero);
			while (sc.hasNext()) {
				String line = sc.nextLine()+"\n";
				contenido+=line;
			}

		} catch (Exception e) {

		} finally {
			// Cierro el flujo de lectura.
			if (fichero.exists()) {
				sc.close();
			}
		}
		return contenido;
	}

	/**
	 * Turns each block written by escribirFicheroRegistro into one Registro holding text values. A
	 * block is added only when its closing dash line is read. A missing file gives an empty list,
	 * and an exception returns the blocks completed before it.
	 */
	public List<Registro> getMapRegistros(Context context) {

		List<Registro> listaRegistros  = new ArrayList<Registro>();
		// The current block's values collect in this object until the separator adds it to the
		// list and a new object starts.
		Registro registro = new Registro();

		File fichero = new File(context.getFilesDir(), "Registros.txt");
		Scanner sc = null;

		try {
			sc = new Scanner(fichero);
			while (sc.hasNext()) {
				String line = sc.nextLine();
				
				// las líneas que no son de datos ni separador son la fecha
				if(line.contains("Peso") || line.contains("Imc") || line.contains("Tmb") ||  line.contains("---")) {
					
				}
				else {
					// Every line that is neither a data line nor a separator is taken as the
					// block's date, with spaces removed, including the leading space that
					// escribirFicheroRegistro writes.
					registro.setFecha(line.replace(" ", ""));
				}
				
				if(line.contains("Peso")) {
					// Takes the text between the first ":" and the first "k", without spaces, so
					// "~Peso: 76.6 kg [+0.1]" gives "76.6".
					String valorLimpio = line.substring(line.indexOf(":")+1, line.indexOf("k")).replace(" ","");
					registro.setPeso(valorLimpio);
					
					// Takes the bracket content without brackets or spaces: "[+0.1]" gives "+0.1",
					// and the zero-change "[ ]" gives "".
					String diferenciaLimpia = line.substring(line.indexOf("["), line.length()-1).replace(" ","").replace("[","").replace("]","");
					registro.setPesoDiferencia(diferenciaLimpia);
				}
				
				if(line.contains("Imc")) {
					// The first "k" here belongs to "kg/m²", so "~Imc: 21.64 kg/m² [ ]" gives
					// "21.64" and an empty difference.
					String valorLimpio = line.substring(line.indexOf(":")+1, line.indexOf("k")).replace(" ","");
					registro.setImc(valorLimpio);
					
					String diferenciaLimpia = line.substring(line.indexOf("["), line.length()-1).replace(" ","").replace("[","").replace("]","");
					registro.setImcDiferencia(diferenciaLimpia);
				}
				
				if(line.contains("Tmb")) {
					// Uses the uppercase "K" of "Kcal", so "~Tmb: 2530.0 Kcal/Dia [+2530.0]" gives
					// "2530.0" and "+2530.0".
					String valorLimpio = line.substring(line.indexOf(":")+1, line.indexOf("K")).replace(" ","");
					registro.setTmb(valorLimpio);
					
					String diferenciaLimpia = line.substring(line.indexOf("["), line.length()-1).replace(" ","").replace("[","").replace("]","");
					registro.setTmbDiferencia(diferenciaLimpia);
				}
				
				if(line.contains("Ica")) {
					String valorLimpio = line.substring(line.indexOf(":")+1, line.indexOf("K")).replace(" ","");
					registro.setTmb(valorLimpio);
					
					String diferenciaLimpia = line.substring(line.indexOf("["), line.length()-1).replace(" ","").replace("[","").replace("]","");
					registro.setTmbDiferencia(diferenciaLimpia);
				}
				
				// Must match exactly the 35-dash separator that both block writers print.
				if(line.equals("-----------------------------------")) {
						listaRegistros.add(registro);
						registro = new Registro();
				}
				
				
			}
		} catch (Exception e) {
				
		} finally {
			// Cierro el flujo de lectura.
			if (fichero.exists()) {
				sc.close();
			}
		}
		
		return listaRegistros;
	}
	
	
	/**
	 * num 1 to 4 returns the date, weight, BMI or energy line of the last five-line block. Any
	 * other num, or a file with too few lines, returns "". With ten lines (two blocks), num 1
	 * returns index 5, which is the second block's date.
	 */
	public String leerUltimosRegistros(Context context, int num) {

		File fichero = new File(context.getFilesDir(), "Registros.txt");
		Scanner sc = null;
		String contenido = "";
		ArrayList<String> lista = new ArrayList<String>();

		try {
			sc = new Scanner(fichero);
			while (sc.hasNext()) {
				lista.add(sc.nextLine());
			}

			switch(num) {
			case 1:
				for (int i = 0; i<lista.size(); i++) {
					if(i == lista.size()-5){
						contenido = lista.get(i);
					}
				}
				break;

			case 2:
				for (int i = 0; i<lista.size(); i++) {
					if(i == lista.size()-4){
						contenido = lista.get(i);
					}
				}
				break;	

			case 3:
				for (int i = 0; i<lista.size(); i++) {
					if(i == lista.size()-3){
						contenido = lista.get(i);
					}
				}
				break;	

			case 4:
				for (int i = 0; i<lista.size(); i++) {
					if(i == lista.size()-2){
						contenido = lista.get(i);
					}
				}
				break;	
			}




		} catch (Exception e) {

		} finally {
			// Cierro el flujo de lectura.
			if (fichero.exists()) {
				sc.close();
			}
		}
		return contenido;
	}


	
	
	/**
	 * Appends a comparison block when Registros.txt already exists, and otherwise creates the file
	 * with a first block that compares against 0. Only IOException is caught here, so parse errors
	 * from escribirFicheroRegistro propagate after the finally closes the writers.
	 */
	public void escribirRegistro(Usuario usu, Context context) {

		File fichero = new File(context.getFilesDir(), "Registros.txt");
		FileWriter ficheroEscritura = null;
		PrintWriter escritorFichero = null;

		//FORMATO FICHERO REGISTROS
		/*
		fecha
		Peso:
		imc:
		tmb:
		------------
		 */

		try {

			if(fichero.exists()) {
				// true selects append mode, so earlier blocks are kept and the new block goes at
				// the end.
				ficheroEscritura = new FileWriter(fichero, true);
				escritorFichero = new PrintWriter(ficheroEscritura);

				System.out.println("EXISTE FICHERO");
				escribirFicheroRegistro(escritorFichero, usu, context);
			}
			else {
				ficheroEscritura = new FileWriter(fichero);
				escritorFichero = new PrintWriter(ficheroEscritura);

				System.out.println("No existe fichero");
				escribirFicheroRegistroNuevo(escritorFichero, usu, context);
			}
		} catch (IOException error) {
			System.out.println("Error al crear el fichero en su fase inicial");
			System.out.println(error.getMessage());
		} finally {
			//nos aseguramos que se cierren los ficheros en caso de error o de qué ocurra 
			if (null != escritorFichero) {
				escritorFichero.close();
			}
			if (null != ficheroEscritura) {
				try {
					ficheroEscritura.close();
				} catch (IOException error) {
					System.out.println("Error al cerrar el fichero en su fase inicial");
					System.out.println(error.getMessage());
				}
			}
		}
		System.out.println("FICHERO REGISTROS CREADO CON EXITO");
	}

	
	/**
	 * Compares usuarioNuevo's current weight, BMI and energy with the values stored in
	 * MiEvaluacionNutricional.txt, not with earlier blocks. Call it before the report is rewritten
	 * with the new data, or every difference comes out 0. A missing report makes flujoLectura
	 * return "", and parseDouble then throws.
	 */
	public void escribirFicheroRegistro(PrintWriter escritor,  Usuario usuarioNuevo, Context context) {
		/* Obtenemos la fecha actual del sistema */
		Calendar calendario = Calendar.getInstance();
		int dia = calendario.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so 1 is added to give the calendar month.
		int mes = calendario.get(Calendar.MONTH)+1;
		int anio = calendario.get(Calendar.YEAR);

		System.out.println(" ..............escribirFicheroRegistro.............. ");
		//COMPARATIVA PESO
		double pesoAnterior = Double.parseDouble(usuarioNuevo.flujoLectura("peso", context));
		double pesoActual  = usuarioNuevo.getPeso();
		// Multiplying by 100 and rounding keeps two decimals without the subtraction's
		// floating-point error: 76.5 to 76.6 gives 0.1, and -0.456 becomes -0.46.
		double diferencia =  Math.round((pesoActual - pesoAnterior)*100)/100.0;
		
		System.out.println("weeeeAnteror: "+pesoAnterior+" Actual: "+pesoActual + " diferencia");
		
		// The date line starts with a space, which getMapRegistros removes. Its line position is
		// what leerUltimosRegistros relies on for num 1.
		escritor.println(" "+dia + "/" + mes+ "/"+ anio);//d/m/aaaa

		// A positive difference gets an explicit "+", a negative one already carries its "-", and
		// zero writes "[ ]". getMapRegistros reads back whatever is between the brackets.
		if(diferencia>0) {
			escritor.println("~"+"Peso: "+pesoActual+" kg [+"+diferencia+"]");	

		}
		if(diferencia==0) {
			escritor.println("~"+"Peso: "+pesoActual+" kg.[ ]");

		}
		if(diferencia<0) {
			escritor.println("~"+"Peso: "+pesoActual+" kg ["+diferencia+"]");
		}
		
		
		//COMPARATIVA IMC
		// Both IMC values are cut to two decimals before they are compared, as the block shows
		// them; with the sample values of informeEjemplo the IMC 21.6444 is cut to 21.64.
		double imcAnterior = Math.floor(Double.parseDouble(usuarioNuevo.flujoLectura("imc", context))*100)/100;
		// The current BMI is cut, not rounded, to two decimals, just like the previous value
		// above.
		double imcActual = Math.floor((usuarioNuevo.getImc())*100)/100;
		double difImc = Math.round((imcActual-imcAnterior)*100)/100.0;
		
			
		if(difImc>0) {
			escritor.println("~"+"Imc: "+imcActual+" kg/m\u00B2 [+"+difImc+"]");
			
		}
		if(difImc==0) {
			escritor.println("~"+"Imc: "+imcActual+" kg/m\u00B2 [ ]");
			
		}
		if(difImc<0) {
			escritor.println("~"+"Imc: "+imcActual+" kg/m\u00B2 ["+difImc+"]");
			
		}
		
		//TMB
		double tmbAnterior = Math.floor(Double.parseDouble(usuarioNuevo.flujoLectura("tmb", context).substring(24, usuarioNuevo.flujoLectura("tmb",context).length()-8) )*100)/100;

		// The previous value comes from the whole report line, with the 24-character "Necesidad
		// energética de " and the trailing unit removed before parsing. Both values are then cut
		// to two decimals.
		double tmbActual= Math.floor((usuarioNuevo.getTmb())*100)/100;
		double difTmb= Math.round((tmbActual - tmbAnterior)*100)/100.0;
	
		
		
		  String difTmbString = String.valueOf(difTmb);
		  String difTmbCorta = difTmbString;
		  
			// se recorta la diferencia a 6 caracteres
			if(difTmbCorta.length() > 5) {
				// Keeps the first six characters of a longer difference, so −123.45 becomes
				// "-123.4", while 12.37 stays as it is.
				difTmbCorta = "";
				for (int i = 0; i <= 5; i++) {
					char myChar = difTmbString.charAt(i);
					difTmbCorta = difTmbCorta + myChar;
				}
			}
		
		
		
		// Same sign rules as for weight, but the text uses the shortened difference.
		if(difTmb>=0) {
			if(difTmb==0) {
				escritor.println("~"+"Tmb: "+tmbActual+" Kcal/Dia "+"[ ]");
			}
			else {
			escritor.println("~"+"Tmb: "+tmbActual+" Kcal/Dia "+"[+"+difTmbCorta+"]");
			}
		}
		else {
			escritor.println("~"+"Tmb: "+tmbActual+" Kcal/Dia "+"["+difTmbCorta+"]");
		}
		
		// This 35-dash line closes the block and is the exact text getMapRegistros matches.
		escritor.println("-----------------------------------"); //ancho 35



	}	

	
	/**
	 * First block of a new Registros.txt, in the same layout as escribirFicheroRegistro. The
	 * previous values are 0, so each difference equals the current value kept to two decimals and
	 * is positive for any positive weight.
	 */
	public void escribirFicheroRegistroNuevo(PrintWriter escritor, Usuario usuarioNuevo, Context context) {
		/* Obtenemos la fecha actual del sistema */
		Calendar calendario = Calendar.getInstance();
		int dia = calendario.get(Calendar.DAY_OF_MONTH);
		int mes = calendario.get(Calendar.MONTH)+1;
		int anio = calendario.get(Calendar.YEAR);

		System.out.println(" ..............escribirFicheroRegistro.............. ");
		//COMPARATIVA PESO
		double pesoAnterior = 0;
		// For the sample user the first block shows "~Peso: 76.5 kg [+76.5]", "~Imc: 21.64 kg/m²
		// [+21.64]" and "~Tmb: 2530.0 Kcal/Dia [+2530.0]".
		double pesoActual  = usuarioNuevo.getPeso();
		double diferencia =  Math.round((pesoActual - pesoAnterior)*100)/100.0;
		
		System.out.println("weeeeAnteror: "+pesoAnterior+" Actual: "+pesoActual + " diferencia");
		
		escritor.println(" "+dia + "/" + mes+ "/"+ anio);//d/m/aaaa

		if(diferencia>0) {
			escritor.println("~"+"Peso: "+pesoActual+" kg [+"+diferencia+"]");	

		}
		if(diferencia==0) {
			escritor.println("~"+"Peso: "+pesoActual+" kg.[ ]");

		}
		if(diferencia<0) {
			escritor.println("~"+"Peso: "+pesoActual+" kg ["+diferencia+"]");
		}
		
		
		//COMPARATIVA IMC
		double imcAnterior = 0;
		double imcActual = Math.floor((usuarioNuevo.getImc())*100)/100;
		double difImc = Math.round((imcActual-imcAnterior)*100)/100.0;
		
			
		if(difImc>0) {
			escritor.println("~"+"Imc: "+imcActual+" kg/m\u00B2 [+"+difImc+"]");
			
		}
		if(difImc==0) {
			escritor.println("~"+"Imc: "+imcActual+" kg/m\u00B2 [ ]");
			
		}
		if(difImc<0) {
			escritor.println("~"+"Imc: "+imcActual+" kg/m\u00B2 ["+difImc+"]");
			
		}
		
		//TMB
		double tmbAnterior = 0;

		double tmbActual= Math.floor((usuarioNuevo.getTmb())*100)/100;
		double difTmb= Math.round((tmbActual - tmbAnterior)*100)/100.0;
	
		
		
		  String difTmbString = String.valueOf(difTmb);
		  String difTmbCorta = difTmbString;
		  
			// se recorta la diferencia a 6 caracteres
			if(difTmbCorta.length() > 5) {
				// Here the difference equals tmbActual, so 2530.0 stays "2530.0" and 12345.67
				// becomes "12345.".
				difTmbCorta = "";
				for (int i = 0; i <= 5; i++) {
					char myChar = difTmbString.charAt(i);
					difTmbCorta = difTmbCorta + myChar;
				}
			}
		
		
		
		if(difTmb>=0) {
			if(difTmb==0) {
				escritor.println("~"+"Tmb: "+tmbActual+" Kcal/Dia "+"[ ]");
			}
			else {
			escritor.println("~"+"Tmb: "+tmbActual+" Kcal/Dia "+"[+"+difTmbCorta+"]");
			}
		}
		else {
			escritor.println("~"+"Tmb: "+tmbActual+" Kcal/Dia "+"["+difTmbCorta+"]");
		}
		
		escritor.println("-----------------------------------"); //ancho 35



	}	
	
	
	public String getIca() {
		// Waist in cm divided by height in cm. The sample 83 / 188 gives "0.44148936...", which
		// the cut below shortens to "0.441". A height of 0 produces "Infinity" or "NaN" as text.
		String ica = String.valueOf(this.getPerimetroCintura()/(this.getAltura()*100));
		
		String icaCorta = ica;

		// se recorta el índice a 5 caracteres
		if(icaCorta.length() > 4) {
			icaCorta = "";
			for (int i = 0; i <= 4; i++) {
				char myChar = ica.charAt(i);
				icaCorta = icaCorta + myChar;
			}
		}
		
		return icaCorta;
	}
	
}
