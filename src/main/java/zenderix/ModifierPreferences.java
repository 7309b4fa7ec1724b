package zenderix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edite un fichier de reglages du dossier de travail a la maniere de ModifierLexique : Annuler
 * cache la fenetre et laisse le fichier ; Valider y reecrit le texte et le dit dans la fenetre
 * principale. Sert aux preferences (sygpath) et, par ModifierProfil, au profil.
 */
public class ModifierPreferences extends TextEditorGUI
{
    private static final long serialVersionUID = 1L;

    public ModifierPreferences(final Fenetre fenetre)
    {
        super("ZendeRix: preferences");
        ajouteMenu("Annuler", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        ajouteMenu("Valider les modifications", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The window is hidden, not disposed, so it can be shown again with its text.
                setVisible(false);
                enregistre();
                // The main window is cleared so that only the saved message shows.
                fenetre.efface();
                fenetre.ecrit("");
                fenetre.ecrit("*** " + fileName.getName() + " enregistré ***");
                // pack would make an undisplayed window displayable, hence the check.
                if (fenetre.isDisplayable()) fenetre.pack();
            }
        });
    }
}
