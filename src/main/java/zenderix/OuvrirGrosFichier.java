package zenderix;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

/**
 * Les lignes d'un fichier UTF-8, lues une a une : un gros fichier n'est jamais charge entier.
 */
public class OuvrirGrosFichier implements Iterable<String>
{
    private BufferedReader lecteur;

    /**
     * The file is opened here in UTF-8, so a missing file fails now rather than during iteration.
     */
    public OuvrirGrosFichier(String fichier) throws IOException
    {
        lecteur = new BufferedReader(new InputStreamReader(new FileInputStream(fichier), "UTF-8"));
    }

    @Override
    public Iterator<String> iterator()
    {
        // Only one pass is possible, since every iterator reads the same reader, which hasNext
        // closes at the end.
        final Iterator<String> lignes = lecteur.lines().iterator();
        return new Iterator<String>() {
            @Override
            public boolean hasNext() {
                boolean encore = lignes.hasNext();
                // le fichier est ferme des la derniere ligne lue
                if (!encore) try { lecteur.close(); } catch (IOException e) { e.printStackTrace(); }
                return encore;
            }

            @Override
            public String next() {
                return lignes.next();
            }
        };
    }
}
