/*
 * Drives the Annoter un fichier menu through Dialogues: it picks a lexicon, then text files, and
 * checks what the main window prints. It also checks that cancelling the first dialog stops the
 * job.
 */
package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class AppliAnnotTest
{
    @Test
    public void annoterMontreLeDernierFichierChoisi() throws Exception
    {
        // Gives the first file dialog a fresh lexique.xml to pick.
        XmlTools.nouveauFichierXml("lexique.xml");
        Fenetre fenetre = Dialogues.fenetre();
        CountDownLatch fini = Dialogues.clique(fenetre, "Annoter un fichier");
        Dialogues.choisit("lexique.xml");
        // Two texts are picked, but the expected output names only the last one, apropos.txt.
        Dialogues.choisit("appliLexiDemo.txt", "apropos.txt");
        Dialogues.attendFin(fini);

        // A blank line, the header and the file's text come first; the timing that follows varies,
        // so only the start and end are compared.
        String attendu = "\n*** Annotation du fichier: apropos.txt ***\n" + Dialogues.lit("apropos.txt") + "*** Ouverture terminee en ";
        assertTrue(fenetre.texte, fenetre.texte.startsWith(attendu));
        assertTrue(fenetre.texte.endsWith(" ms. ***\n"));

        // a file of another folder is read there, not under its name in the working folder
        new File("autre").mkdir();
        StringTools.ecrireFichier("Un café à côté.", "autre/apropos.txt");
        fini = Dialogues.clique(fenetre, "Annoter un fichier");
        Dialogues.choisit("lexique.xml");
        Dialogues.choisit("autre/apropos.txt");
        Dialogues.attendFin(fini);
        assertTrue(fenetre.texte, fenetre.texte.startsWith("\n*** Annotation du fichier: apropos.txt ***\nUn café à côté.\n*** Ouverture"));
    }

    @Test
    public void annulerLeChoixDuLexique() throws Exception
    {
        // The first dialog is the lexicon one, so cancelling it ends the job at once.
        assertEquals("*** Annotation annulée ***\n", Dialogues.annuleLeChoix("Annoter un fichier"));
    }
}
