/*
 * Starts the program through Main and checks the main window's three menus and its A propos, Aide
 * and Mise a jour items. It also checks that the demo program prints appliLexiDemo.txt and that
 * Comparaison reports its similarity.
 */
package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class DemarrageTest
{
    @Test
    public void leDemarrageOuvreLaFenetreAvecSesMenusEtAPropos() throws Exception
    {
        Main.main(new String[0]);
        // Main opens the window by itself; attend polls up to 600 times 50 ms, that is 30 seconds,
        // for it to show.
        Fenetre fenetre = Dialogues.attend(Fenetre.class);
        assertEquals("Fichier", fenetre.getJMenuBar().getMenu(0).getText());
        assertEquals("Edition", fenetre.getJMenuBar().getMenu(1).getText());
        assertEquals("?", fenetre.getJMenuBar().getMenu(2).getText());

        // twice: efface leaves nothing of the first display
        Dialogues.cliqueEtAttend(fenetre, "A propos de ZendeRix");
        Dialogues.cliqueEtAttend(fenetre, "A propos de ZendeRix");
        assertEquals(Dialogues.affichage("apropos.txt"), fenetre.texte);

        File apropos = new File("apropos.txt");
        File cache = new File("apropos.cache");
        // Renaming hides the file so the missing-file message shows; finally renames it back so
        // later tests still find it.
        assertTrue(apropos.renameTo(cache));
        try {
            Dialogues.cliqueEtAttend(fenetre, "A propos de ZendeRix");
            assertEquals("\napropos.txt non trouvé !\n", fenetre.texte);
        } finally {
            cache.renameTo(apropos);
        }

        // where the desktop can't browse, Aide and Mise a jour say so and throw nothing
        Dialogues.cliqueEtAttend(fenetre, "Aide");
        Dialogues.cliqueEtAttend(fenetre, "Mise a jour");
    }

    @Test
    public void testAfficheLeTexteDeDemo() throws Exception
    {
        PrintStream sortie = System.out;
        ByteArrayOutputStream lu = new ByteArrayOutputStream();
        // Captures standard output as UTF-8, the charset lit reads the expected file in.
        System.setOut(new PrintStream(lu, true, "UTF-8"));
        try {
            test.main(new String[0]);
        } finally {
            System.setOut(sortie);
        }
        // The expected text is the file with every newline removed, ended by one platform line
        // separator, as println ends a line.
        assertEquals(Dialogues.lit("appliLexiDemo.txt").replace("\n", "") + System.lineSeparator(), lu.toString("UTF-8"));
    }

    @Test
    public void comparaisonDonneLaSimilariteDeLevenshtein()
    {
        assertEquals("La distance de Levenshtein entre 'chat' et 'chats' est de 0.8.\n", new Comparaison("chat", "chats").toString());
    }
}
