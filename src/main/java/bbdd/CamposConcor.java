/*
 * Holds the database name, the schema version, the CREATE TABLE statements for the users and
 * movements tables, and the column names used as keys when rows are built. ComposicionCorporal
 * runs both statements in onCreate, and again after dropping the tables in onUpgrade. It uses the
 * column constants as ContentValues keys when inserting. Each constant must spell its column
 * exactly as the matching CREATE statement does, because SQLite matches insert keys to columns by
 * these strings. Every column except id is TEXT, so measurements and derived figures are stored
 * and read back as strings.
 */
package bbdd;

/**
 * Only static constants; there is no instance state, and no method reads or writes anything here
 * at run time.
 */
public class CamposConcor {

/**
 * Schema version. When it is passed as the version argument of ComposicionCorporal, raising it
 * makes SQLiteOpenHelper call onUpgrade, which wipes and rebuilds both tables.
 */
public static final int VERSION = 1;
    ///NOMBRE DE LA BBDD
public static final String NOMBRE_BBDD = "concor";

    ///TABLA USUARIOS con los campos
public static final String TABLA_NAME_USER = "usuarios";
    ///tabla de los usuarios
    public static final String CREATE_TABLE_USER = "CREATE TABLE " + TABLA_NAME_USER + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "alias TEXT, "
            + "sexo TEXT, "
            + "edad TEXT, "
            + "complexion TEXT, "
            + "peso TEXT, "
            + "altura TEXT, "
            + "tipoejercicio TEXT, "
            + "imc TEXT, "
            + "pi TEXT, "
            + "icc TEXT, "
            + "tmb TEXT, "
            + "pliegeabdominal TEXT, "
            + "pliegesuprailiaco TEXT, "
            + "pliegetricipital TEXT, "
            + "pliegesubescapular TEXT, "
            + "pliegemuslo TEXT, "
            + "pliegepierna TEXT, "
            + "diametrobiestiloideo TEXT, "
            + "diametrofemoral TEXT, "
            + "diametrohumeral TEXT, "
            + "perimetrobrazo TEXT, "
            + "perimetropierna TEXT, "
            + "perimetrocstringura TEXT, "
            + "perimetrocadera TEXT, "
            + "sumatorioplieges TEXT, "
            + "porcentajegraso TEXT, "
            + "pesopesograso TEXT, "
            + "pesooseo TEXT, "
            + "porcentajepesooseo TEXT, "
            + "pesoresidual TEXT, "
            + "porcentajepesoresidual TEXT, "
            + "pesomuscular TEXT, "
            + "porcentajepesomuscular TEXT, "
            + "endomorfia TEXT, "
            + "mesomorfia TEXT, "
            + "ectomorfia TEXT, "
            + "somatocartax TEXT, "
            + "somatocartay TEXT, "
            + "descripcionusuario TEXT, "
            + "descripcionriesgocardiobascular TEXT, "
            + "descripcionimc TEXT, "
            + "descripcionstringervencion TEXT, "
            + "descripcionenergetica TEXT "
            + ");";

    //CAMPOS DE LA TABLA USUARIO
    public static final String ALIAS = "alias";
    /**
     * These keys line up with the parameters of xinsertarUser in ComposicionCorporal. A new column
     * has to be added to CREATE_TABLE_USER, to this list and to that method, or it is never
     * filled.
     */
    public static final String SEXO = "sexo";
    public static final String PESO = "peso";
    public static final String EDAD = "edad";
    public static final String ALTURA = "altura";
    public static final String COMPLEXION = "complexion";
    public static final String TIPO_EJERCICIO = "tipoejercicio";
    /**
     * Stored exactly as the caller passes them. Nothing in this package computes or checks these
     * values.
     */
    public static final String IMC = "imc";
    public static final String PI = "pi";
    public static final String ICC= "icc";
    public static final String TMB = "tmb";
    /**
     * Skinfold and later measurement columns carry no unit or range rule in the schema, so any
     * text, including an empty string, is accepted.
     */
    public static final String PLIEGE_ABDOMINAL = "pliegeabdominal";
    public static final String PLIEGE_SUPRAILIACO = "pliegesuprailiaco";
    public static final String PLIEGE_TRICIPITAL = "pliegetricipital";
    public static final String PLIEGE_SUBESCAPULAR = "pliegesubescapular";
    public static final String PLIEGE_MUSLO = "pliegemuslo";
    public static final String PLIEGE_PIERNA = "pliegepierna";
    public static final String DIAMETRO_BIESTILOIDEO = "diametrobiestiloideo";
    public static final String DIAMETRO_FEMORAL = "diametrofemoral";
    public static final String DIAMETRO_HUMERAL =  "diametrohumeral";
    public static final String PERIMETRO_BRAZO = "perimetrobrazo";
    public static final String PERIMETRO_PIERNA = "perimetropierna";
    /**
     * This value must stay identical to the column in CREATE_TABLE_USER. Changing only one of the
     * two makes inserts that use it fail.
     */
    public static final String PERIMETRO_CINTURA = "perimetrocstringura";
    /**
     * Like the constant above it, this value has to match its column in CREATE_TABLE_USER
     * character for character.
     */
    public static final String PERIMETRO_CADERA = "perimetrocadera";
    /**
     * Sums, percentages and weights are derived elsewhere and arrive here as text; the database
     * does not recompute them from the raw measurements.
     */
    public static final String SUMATORIO_PLIEGES = "sumatorioplieges";
    public static final String PORCENTAJE_GRASO = "porcentajegraso";
    public static final String PESO_PESOGRASO = "pesopesograso";
    public static final String PESO_OSEO = "pesooseo";
    public static final String PORCENTAJE_PESOOSEO = "porcentajepesooseo";
    public static final String PESORESIDUAL = "pesoresidual";
    public static final String PORCENTAJE_PESORESIDUAL = "porcentajepesoresidual";
    public static final String PESO_MUSCULAR = "pesomuscular";
    public static final String PORCENTAJE_PESOMUSCULAR = "porcentajepesomuscular";
    public static final String ENDOMORFIA = "endomorfia";
    public static final String MESOMORFIA = "mesomorfia";
    public static final String ECTOMORFIA = "ectomorfia";
    /**
     * The X and Y values are kept in two separate TEXT columns; a reader has to fetch both to
     * rebuild one point.
     */
    public static final String SOMATOCARTAX = "somatocartax";
    public static final String SOMATOCARTAY = "somatocartay";
    /**
     * Free-text description columns. With TEXT affinity and no length limit, long strings are
     * stored unchanged.
     */
    public static final String DESCRIPCION_USUARIO = "descripcionusuario";
    public static final String DESCRIPCION_RIESGOCARDIOBASCULAR = "descripcionriesgocardiobascular";
    public static final String DESCRIPCION_IMC = "descripcionimc";
    /**
     * The Java name and the stored string differ. Only the string reaches SQLite, and it matches
     * the column "descripcionstringervencion" in CREATE_TABLE_USER.
     */
    public static final String DESCRIPCION_INTERVENCION = "descripcionstringervencion";
    public static final String DESCRIPCION_ENERGETICA = "descripcionenergetica";



    //TABLA MOVIMIENTOS
    public static final String TABLA_NAME_MOVIMIENTOS = "movimientos";
    ///tabla de los movimientos
    public static final String CREATE_TABLE_MOVIMIENTOS = "CREATE TABLE " + TABLA_NAME_MOVIMIENTOS + " ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "id_user TEXT, "
            + "fecha TEXT, "
            + "retoque TEXT, "
            + "valorantiguo TEXT, "
            + "valornuevo TEXT, "
            + "valordiferencia TEXT "
            + ");";
    //campos de la tabla de movimientos
    public static final String ID_USER_MOV = "id_user";
    /**
     * id_user is TEXT here, while the users table id is INTEGER. xinsertarUser writes the same
     * digit string into both, and that string is what links a movement to its user.
     */
    public static final String FECHA_MOV = "fecha";
    /**
     * xinsertarUser writes "creado" here for the row it logs when a user is added.
     */
    public static final String RETOQUE_MOV = "retoque";
    /**
     * On creation, the old value and the difference are empty strings and the new value is the
     * alias, so these three columns hold text rather than numbers.
     */
    public static final String VALOR_ANTIGUO_MOV = "valorantiguo";
    public static final String VALOR_NUEVO_MOV = "valornuevo";
    public static final String VALOR_DIFERENCIA_MOV = "valordiferencia";


}
