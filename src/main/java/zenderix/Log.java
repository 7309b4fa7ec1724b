/*
 * Opens a UTF-8 PrintStream on the given path for log output. If opening fails, it prints an error
 * and leaves both fields null.
 */
package zenderix;

import java.io.FileOutputStream;
import java.io.PrintStream;

//Classe gerant le fichier de log
class Log
{
    FileOutputStream flux;
    PrintStream out;

    public Log(String chemin_fichier)
    {
        try{
            flux = new FileOutputStream(chemin_fichier);
            out = new PrintStream(flux, false, "UTF-8");
        }

        catch(Exception e)
        {
            System.err.println("Erreur lors de l'accès au fichier "+chemin_fichier);
        }
    }
}
