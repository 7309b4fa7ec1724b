/*
 * Tests the XmlTools round trip between the XML lexicon and its tab-separated text export, and
 * checks that save and load failures surface as IOException. Each step of the first test reads the
 * file the previous step wrote.
 */
package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class XmlToolsTest
{
    @Test
    public void laMiseAJourGardeLesSynonymesQueLeFichierHumainNommeEncore() throws Exception
    {
        Document doc = XmlTools.nouveauFichierXml("lexique.xml");
        XmlTools.rajouterNoeudDom(doc, "chat noir", "chat", "", "chat", "");
        // This second identical call is what gives the export its :2 count for chat noir.
        XmlTools.rajouterNoeudDom(doc, "chat noir", "chat", "", "chat", "");
        XmlTools.rajouterNoeudDom(doc, "livre de grammaire", "livre", "", "livre", "");
        Element synonymes = new Element("synonymes");
        synonymes.addContent(new Element("synonyme").setAttribute("gn", "matou noir"));
        synonymes.addContent(new Element("synonyme").setAttribute("gn", "chat sombre"));
        ((Element) doc.getRootElement().getChildren("etiquette").get(0)).addContent(synonymes);
        XmlTools.enregistreDomDansXML(doc, "lexique.xml");
        XmlTools.exporteLexiqueHumain(doc, "fichierHumain.txt");
        assertTrue(Dialogues.lit("fichierHumain.txt").startsWith("chat noir\t:2\n*\t\tmatou noir\t:2\n*\t\tchat sombre\t:2\n---"));

        // The edited export drops livre de grammaire and matou noir, so the merge must remove both
        // from the XML.
        StringTools.ecrireFichier("chat noir\t:2\n*\t\tchat sombre\t:2\n", "fichierHumain.txt");
        XmlTools.majXmlAvecFichierHumain("lexique.xml", "fichierHumain.txt");

        List<?> etiquettes = XmlTools.chargeDom("lexique.xml").getRootElement().getChildren("etiquette");
        assertEquals(1, etiquettes.size());
        Element chat = (Element) etiquettes.get(0);
        assertEquals("2", chat.getAttributeValue("frequence"));
        List<?> gardes = chat.getChild("synonymes").getChildren("synonyme");
        assertEquals(1, gardes.size());
        assertEquals("chat sombre", ((Element) gardes.get(0)).getAttributeValue("gn"));
    }

    @Test
    public void unEchecDEnregistrementOuDeChargementRemonte() throws Exception
    {
        Document doc = XmlTools.nouveauFichierXml("lexique.xml");
        // Saving under a directory that does not exist must throw; likewise an unclosed root must
        // fail loading, with the file name in the message.
        assertThrows(IOException.class, () -> XmlTools.enregistreDomDansXML(doc, "absent/lexique.xml"));
        StringTools.ecrireFichier("<lexique>", "casse.xml");
        assertTrue(assertThrows(IOException.class, () -> XmlTools.chargeDom("casse.xml")).getMessage().contains("casse.xml"));
    }
}
