/*
 * Opens the plain editor from the main window, loads apropos.txt, appends a line and saves it.
 * Then it opens the corpus editor, types two entries and saves them under a name given without
 * extension.
 */
package zenderix;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;

import javax.swing.JTextArea;

import org.junit.Test;

public class EditeursTest
{
    @Test
    public void editerOuvreModifieEtEnregistreUnFichier() throws Exception
    {
        Fenetre fenetre = Dialogues.fenetre();
        Dialogues.cliqueEtAttend(fenetre, "Editer");
        TextEditorGUI editeur = Dialogues.attend(TextEditorGUI.class);
        CountDownLatch ouvert = Dialogues.clique(editeur, "Ouvrir");
        Dialogues.choisit("apropos.txt");
        Dialogues.attendFin(ouvert);

        JTextArea texte = editeur.zone_texte;
        String avant = Dialogues.lit("apropos.txt");
        // ouvreFichier drops the file's final newline, so the area holds one newline less than the
        // file.
        assertEquals(avant, texte.getText() + "\n");
        texte.append("\nUne ligne de plus.");
        Dialogues.cliqueEtAttend(editeur, "Enregistrer");
        // The saved file ends with a newline again, so it is the old text followed by the added
        // line.
        assertEquals(avant + "Une ligne de plus.\n", Dialogues.lit("apropos.txt"));
    }

    @Test
    public void creerUnCorpusLEnregistreEnSyg() throws Exception
    {
        Fenetre fenetre = Dialogues.fenetre();
        Dialogues.cliqueEtAttend(fenetre, "Créer un corpus");
        assertEquals(Dialogues.affichage("creercorpus.txt"), fenetre.texte);

        CreerCorpus corpus = Dialogues.attend(CreerCorpus.class);
        corpus.zone_texte.setText("pomme [ Nom Commun Féminin ] \nrouge [ Adjectif Féminin ] ");
        CountDownLatch enregistre = Dialogues.clique(corpus, "Enregistrer");
        // The name has no extension; CreerCorpus.choisitFichier adds .syg, which is why
        // monCorpus.syg is read below.
        Dialogues.choisit("monCorpus");
        Dialogues.attendFin(enregistre);
        assertEquals("pomme [ Nom Commun Féminin ] \nrouge [ Adjectif Féminin ] \n", Dialogues.lit("monCorpus.syg"));
    }
}
