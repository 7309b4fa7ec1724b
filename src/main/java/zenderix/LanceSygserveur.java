package zenderix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lance l'analyseur SygServer sur un fichier texte et attend son analyse XML. La commande qui le
 * demarre est la premiere ligne du fichier sygpath du dossier de travail (Edition > Preferences) ;
 * les deux noms de fichier sont ses arguments.
 */
public class LanceSygserveur
{
    private String fichierTexte;
    private String fichierXml;

    public LanceSygserveur(String fichierTexte, String fichierXml)
    {
        this.fichierTexte = fichierTexte;
        this.fichierXml = fichierXml;
    }

    public void run() throws IOException, InterruptedException
    {
        // sygpath is read from the current folder, so the program must run in the working folder.
        BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream("sygpath"), "UTF-8"));
        String commande = buff.readLine();
        buff.close();

        // The command is split on whitespace, so "sygserv -v" gives two arguments, and the text
        // and XML names follow them.
        List<String> arguments = new ArrayList<String>(Arrays.asList(commande.trim().split("\\s+")));
        arguments.add(fichierTexte);
        arguments.add(fichierXml);

        // une analyse d'un lancement precedent ne doit pas passer pour celle-ci
        File xml = new File(fichierXml);
        xml.delete();
        // inheritIO sends the analyser's output to this console, and waitFor blocks until it
        // exits.
        int code = new ProcessBuilder(arguments).inheritIO().start().waitFor();
        if (code != 0 || !xml.exists())
        {
            throw new IOException("SygServer (" + commande + ") a echoue, code " + code + ", sans ecrire " + fichierXml);
        }
    }
}
