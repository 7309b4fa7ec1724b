/*
 * Builds the lexicon from the demo SYGFRAN corpus through the Fabriquer le lexique menu and checks
 * lexique.xml: the groups in order, their frequencies, their heads and one group's node lemmas. A
 * second round picks a copy of the corpus from another folder. Cancelling the corpus dialog is
 * checked as well.
 */
package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;

import org.jdom.Element;
import org.junit.Test;

public class AppliLexiTest
{
    /**
     * Gathers one attribute of each etiquette child in document order; JDOM gives null where the
     * attribute is absent.
     */
    private static List<String> gn(Element lexique, String attribut)
    {
        List<String> valeurs = new ArrayList<String>();
        for (Object e : lexique.getChildren("etiquette")) valeurs.add(((Element) e).getAttributeValue(attribut));
        return valeurs;
    }

    @Test
    public void fabriquerLeLexiqueDuCorpusDeDemoPuisLEnrichir() throws Exception
    {
        Fenetre fenetre = Dialogues.fenetre();
        CountDownLatch fini = Dialogues.clique(fenetre, "Fabriquer le lexique");
        Dialogues.choisit("AppliLexiDemo.syg");
        // After each corpus the job asks whether to go on; YES opens another file dialog, which is
        // answered further down.
        assertEquals("Enrichir encore le lexique ?", Dialogues.repond(JOptionPane.YES_OPTION));
        assertTrue(fenetre.texte.contains("*** Creation des items lexicaux depuis le fichier AppliLexiDemo.syg ***"));

        Element lexique = XmlTools.chargeDom("lexique.xml").getRootElement();
        assertEquals(Arrays.asList("chat noir", "souris de le maison", "livre de grammaire", "tasse de café",
            "tasse de café chaud", "café chaud", "bouteille de vin"), gn(lexique, "gn"));
        // chat noir comes out of the demo corpus twice, every other group once.
        assertEquals(Arrays.asList("2", "1", "1", "1", "1", "1", "1"), gn(lexique, "frequence"));
        assertEquals(Arrays.asList("chat", "souris", "livre", "tasse", "tasse", "café", "bouteille"), gn(lexique, "gouvernant"));
        // the analysis of each group, its article left out
        Element souris = (Element) lexique.getChildren("etiquette").get(1);
        List<String> lemmes = new ArrayList<String>();
        for (Object n : souris.getChild("nodes").getChildren("Node")) lemmes.add(((Element) n).getAttributeValue("lemme"));
        assertEquals(Arrays.asList("souris", "de", "maison"), lemmes);
        assertTrue(Dialogues.lit("fichierHumain.txt").startsWith("chat noir\t:2\n-----"));

        // a second round adds the corpus once more, from another folder, and the groups of the first
        // are not counted twice
        new File("autre").mkdir();
        // REPLACE_EXISTING keeps a rerun from failing on the copy that an earlier run left behind.
        Files.copy(new File("AppliLexiDemo.syg").toPath(), new File("autre/autreDemo.syg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Dialogues.choisit("autre/autreDemo.syg");
        // NO ends the loop, so the job returns and the latch opens.
        Dialogues.repond(JOptionPane.NO_OPTION);
        Dialogues.attendFin(fini);
        lexique = XmlTools.chargeDom("lexique.xml").getRootElement();
        // Each count is the first round's count doubled, 2 to 4 and 1 to 2, so the copy adds on
        // top of what lexique.xml already held.
        assertEquals(Arrays.asList("4", "2", "2", "2", "2", "2", "2"), gn(lexique, "frequence"));
    }

    @Test
    public void annulerLeChoixDuCorpus() throws Exception
    {
        assertEquals("*** Création du lexique annulée ***\n", Dialogues.annuleLeChoix("Fabriquer le lexique"));
    }
}
