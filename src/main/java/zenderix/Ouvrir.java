package zenderix;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Ouvrir
{
    /**
     * choixSYG()
     * <P>
     * Un JFileChooser sur le dossier de travail pour les fichiers SYGFRAN, avec leur icone.
     */
    static JFileChooser choixSYG()
    {
      // Opens on the current folder, which is the working folder.
      final JFileChooser choixFichier = new JFileChooser(new File("."));
      // Accepts both .SYGFRAN and .syg, and FileNameExtensionFilter ignores case.
      FileNameExtensionFilter filtreFichiersSyg = new FileNameExtensionFilter("Fichiers SYGFRAN","SYGFRAN","syg");
      choixFichier.setFileFilter(filtreFichiersSyg);
      // The icon file is loaded from the current folder.
      choixFichier.setFileView(new FileIconView(filtreFichiersSyg, new ImageIcon("SygIco.gif")));
      return choixFichier;
    }

    /**
     * saisieMultiSYG()
     * <P>
     * Saisie multi des fichiers SYGFRAN ; null en cas d'annulation.
     */
    static File[] saisieMultiSYG()
    {
      final JFileChooser choixFichier = choixSYG();
      choixFichier.setMultiSelectionEnabled(true);
      // Preselects the demo corpus, so approving at once uses it.
      choixFichier.setSelectedFile(new File("AppliLexiDemo.syg"));

      if (choixFichier.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
      {
        return choixFichier.getSelectedFiles();
      }
      return null;
    }

    /**
     * url()
     * <P>
     * Ouvre l'adresse dans le navigateur du bureau ; sinon dit pourquoi et rend la main.
     */
    static void url(String adresse)
    {
      try {
        // Browsing needs both a desktop and its BROWSE action, and a headless run takes the else
        // branch.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
          Desktop.getDesktop().browse(new URI(adresse));
        }
        else
        {
          System.out.println("Pas de navigateur sur cette plate-forme pour ouvrir "+adresse);
        }
      } catch (Exception e) {
        System.out.println("Erreur -- ouverture de "+adresse+" : "+e);
      }
    }
}
