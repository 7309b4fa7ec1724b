/*
 * Before each test, builds a lexicon of three groups, adds chat noir a second time, exports its
 * human form and opens the Modifier le lexique editor. One test removes a group's block and
 * validates, then checks both files and the window; the other empties the editor, cancels and
 * checks that nothing changed.
 */
package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JEditorPane;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Before;
import org.junit.Test;

public class ModifierLexiqueTest
{
    /**
     * The main window of the current test, which the editor reports back to.
     */
    private Fenetre fenetre;

    /** A lexicon of three groups, each with its analysis, and its human form. */
    @Before
    public void lexique() throws Exception
    {
        Document doc = XmlTools.nouveauFichierXml("lexique.xml");
        for (String gn : new String[] { "chat noir", "livre de grammaire", "bouteille de vin" }) {
            Element nodes = new Element("nodes");
            // Each analysis holds one Node whose lemme is the group's first word, the same word
            // passed as its head.
            nodes.addContent(new Element("Node").setAttribute("lemme", gn.split(" ")[0]));
            XmlTools.rajouterNoeudDom(doc, new gnGov(gn, gn.split(" ")[0]), nodes);
        }
        // A second chat noir, with empty nodes, so that group's frequency is 2, as checked below.
        XmlTools.rajouterNoeudDom(doc, new gnGov("chat noir", "chat"), new Element("nodes"));
        XmlTools.enregistreDomDansXML(doc, "lexique.xml");
        XmlTools.exporteLexiqueHumain(doc, "fichierHumain.txt");
        fenetre = Dialogues.fenetre();
        Dialogues.cliqueEtAttend(fenetre, "Modifier le lexique");
    }

    @Test
    public void validerGardeLesGroupesQueLeFichierNommeEncore() throws Exception
    {
        assertEquals(Dialogues.affichage("modifierLexique.txt"), fenetre.texte);
        ModifierLexique ml = Dialogues.attend(ModifierLexique.class);
        JEditorPane texte = Dialogues.attend(JEditorPane.class);
        assertEquals(Dialogues.lit("fichierHumain.txt"), texte.getText());

        // Removes the livre de grammaire line and the dash line under it; replaceFirst takes a
        // regex, and -+ matches a dash run of any length.
        String edite = texte.getText().replaceFirst("livre de grammaire\t:1\n-+\n", "");
        texte.setText(edite);
        Dialogues.cliqueEtAttend(ml, "Valider les modifications");

        assertTrue(Dialogues.lit("fichierHumain.txt").startsWith(edite));
        Element lexique = XmlTools.chargeDom("lexique.xml").getRootElement();
        List<?> etiquettes = lexique.getChildren("etiquette");
        assertEquals(2, etiquettes.size());
        Element chat = (Element) etiquettes.get(0), vin = (Element) etiquettes.get(1);
        assertEquals("chat noir", chat.getAttributeValue("gn"));
        assertEquals("2", chat.getAttributeValue("frequence"));
        // The group left in second place is bouteille de vin, and its analysis keeps its Node.
        assertEquals("bouteille", vin.getChild("nodes").getChild("Node").getAttributeValue("lemme"));
        assertEquals(Dialogues.affichage("lexique.xml"), fenetre.texte);
    }

    @Test
    public void annulerNeChangeAucunFichier() throws Exception
    {
        String humain = Dialogues.lit("fichierHumain.txt"), xml = Dialogues.lit("lexique.xml");
        ModifierLexique ml = Dialogues.attend(ModifierLexique.class);
        // Emptying the editor before Annuler shows that cancelling writes nothing, even with all
        // the text gone.
        Dialogues.attend(JEditorPane.class).setText("");
        Dialogues.cliqueEtAttend(ml, "Annuler");
        assertEquals(humain, Dialogues.lit("fichierHumain.txt"));
        assertEquals(xml, Dialogues.lit("lexique.xml"));
        assertEquals("\n*** Modification du lexique annulée ***\n", fenetre.texte);
    }
}
