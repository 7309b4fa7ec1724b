package zenderix;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * L'editeur, pour ecrire un corpus nouveau (une entree "lemme [ categorie ] " par ligne) et
 * l'enregistrer en fichier SYGFRAN (.syg) du dossier de travail.
 */
public class CreerCorpus extends TextEditorGUI
{
    private static final long serialVersionUID = 1L;

    public CreerCorpus()
    {
        this.setTitle("ZendeRix: créer un corpus");
    }

    /**
     * Returns null when the dialog is cancelled, and enregistre then writes nothing. Appends .syg
     * only when absent: monCorpus becomes monCorpus.syg, never monCorpus.syg.syg.
     */
    @Override
    protected File choisitFichier()
    {
        JFileChooser choixFichier = Ouvrir.choixSYG();
        if (choixFichier.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return null;
        String nom = choixFichier.getSelectedFile().getPath();
        return new File(nom.endsWith(".syg") ? nom : nom + ".syg");
    }
}
