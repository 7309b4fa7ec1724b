/*
 * Reuses the settings editor with its Annuler and Valider menu.
 */
package zenderix;

/**
 * Edition > Profil : ModifierPreferences sur profil.txt.
 */
public class ModifierProfil extends ModifierPreferences
{
    private static final long serialVersionUID = 1L;

    public ModifierProfil(Fenetre fenetre)
    {
        super(fenetre);
        // Replaces the title that the superclass constructor set.
        this.setTitle("ZendeRix: profil");
    }
}
