package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class AppliAnnotTest
{
    @Test
    public void annoterMontreLeDernierFichierChoisi() throws Exception
    {
        XmlTools.nouveauFichierXml("lexique.xml");
        Fenetre fenetre = Dialogues.fenetre();
        CountDownLatch fini = Dialogues.clique(fenetre, "Annoter un fichier");
        Dialogues.choisit("lexique.xml");
        Dialogues.choisit("appliLexiDemo.txt", "apropos.txt");
        Dialogues.attendFin(fini);

        String attendu = "\n*** Annotation du fichier: apropos.txt ***\n" + Dialogues.lit("apropos.txt") + "*** Ouverture terminee en ";
        assertTrue(fenetre.texte, fenetre.texte.startsWith(attendu));
        assertTrue(fenetre.texte.endsWith(" ms. ***\n"));
    }

    @Test
    public void annulerLeChoixDuLexique() throws Exception
    {
        assertEquals("*** Annotation annulée ***\n", Dialogues.annuleLeChoix("Annoter un fichier"));
    }
}
