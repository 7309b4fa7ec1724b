/*
 * Edits sygpath through Preferences and sets a command that cannot run, then checks that
 * LanceSygserveur fails and names it. It then restores the first command and checks that a run
 * writes the XML. A second test types into the profile editor, cancels and then validates,
 * checking profil.txt each time.
 */
package zenderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class PreferencesTest
{
    @Test
    public void lesPreferencesChoisissentLaCommandeDeLAnalyseur() throws Exception
    {
        Fenetre fenetre = Dialogues.fenetre();
        String commande = Dialogues.lit("sygpath");
        Dialogues.cliqueEtAttend(fenetre, "Preferences");
        ModifierPreferences preferences = Dialogues.attend(ModifierPreferences.class);
        // The editor shows the file without its final newline, which the comparison adds back.
        assertEquals(commande, preferences.zone_texte.getText() + "\n");

        // A command that cannot start; the assertion below only needs its name somewhere in the
        // exception message.
        preferences.zone_texte.setText("sygserveur-absent");
        Dialogues.cliqueEtAttend(preferences, "Valider les modifications");
        assertEquals("sygserveur-absent\n", Dialogues.lit("sygpath"));
        assertEquals("\n*** sygpath enregistré ***\n", fenetre.texte);
        StringTools.ecrireFichier("chat noir.", "fichierGN.txt");
        try {
            new LanceSygserveur("fichierGN.txt", "resultatLabadier.xml").run();
            fail("une commande absente doit echouer");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("sygserveur-absent"));
        }

        Dialogues.cliqueEtAttend(fenetre, "Preferences");
        preferences = Dialogues.attend(ModifierPreferences.class);
        // trim drops the trailing newline, which is written back when the file is saved.
        preferences.zone_texte.setText(commande.trim());
        Dialogues.cliqueEtAttend(preferences, "Valider les modifications");
        new LanceSygserveur("fichierGN.txt", "resultatLabadier.xml").run();
        // LanceSygserveur deletes this file before starting, so its existence shows this run wrote
        // it.
        assertTrue(new File("resultatLabadier.xml").exists());
    }

    @Test
    public void leProfilSeValideOuSAnnule() throws Exception
    {
        Fenetre fenetre = Dialogues.fenetre();
        String profil = Dialogues.lit("profil.txt");
        Dialogues.cliqueEtAttend(fenetre, "Profil");
        ModifierProfil modifier = Dialogues.attend(ModifierProfil.class);
        modifier.zone_texte.setText("nom : Cydia");
        // Annuler only hides the window, so profil.txt must keep its content.
        Dialogues.cliqueEtAttend(modifier, "Annuler");
        assertEquals(profil, Dialogues.lit("profil.txt"));

        Dialogues.cliqueEtAttend(fenetre, "Profil");
        modifier = Dialogues.attend(ModifierProfil.class);
        modifier.zone_texte.setText("nom : Cydia");
        // Valider writes the text followed by a final newline, as the expected content shows.
        Dialogues.cliqueEtAttend(modifier, "Valider les modifications");
        assertEquals("nom : Cydia\n", Dialogues.lit("profil.txt"));
    }
}
