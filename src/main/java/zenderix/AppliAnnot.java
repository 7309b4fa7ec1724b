package zenderix;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class AppliAnnot
{
    // ------------------------------------------------------------------------
    // Méthodes
    // ------------------------------------------------------------------------

    /**
    * saisieMulti()
    * <P>
    * Saisie multi des fichiers de travail.
    */
    static File[] saisieMulti()
    {
      // instancie un objet JFileChooser
      final JFileChooser choixFichier = new JFileChooser();
    
      // sélection multiple
      choixFichier.setMultiSelectionEnabled(true);

      // seuls des fichiers peuvent être sélectionnés
      choixFichier.setFileSelectionMode(JFileChooser.FILES_ONLY);    

      // filtres
      FileNameExtensionFilter filtreFichiersSyg = new FileNameExtensionFilter("Fichiers SYGFRAN","SYGFRAN","syg");
      FileNameExtensionFilter filtreFichiersText = new FileNameExtensionFilter("Fichiers texte","TEXTE","txt");
      choixFichier.setFileFilter(filtreFichiersSyg);
      // The second setFileFilter call makes the text filter the active one when the dialog opens.
      // The SYGFRAN filter stays selectable in the list.
      choixFichier.setFileFilter(filtreFichiersText);
    
      // l'objet FileIconView sera accessible sur cet objet
      // icône personnalisée pour les fichiers syg
      choixFichier.setFileView(new FileIconView(filtreFichiersSyg, new ImageIcon("SygIco.gif")));
      // icône personnalisée pour les fichiers text
      // elle passe la main a la vue des fichiers syg pour les autres fichiers
      choixFichier.setFileView(new FileIconView(filtreFichiersText, new ImageIcon("TextIco.gif"), choixFichier.getFileView()));

      // définit le dossier courant
      choixFichier.setCurrentDirectory(new File("."));
      // définit le fichier sélectionné : son nom doit être accessible sur le disque
      choixFichier.setSelectedFile(new File("AppliLexiDemo.syg"));
    
      // affiche le premier JFileChooser, i.e. la fenêtre ouvrir
      int retour = choixFichier.showOpenDialog(null);

      // traitement
      if (retour == JFileChooser.APPROVE_OPTION) 
      {
        // le fichier existe, a été sélectionné et l'utilisateur a validé
        // renvoie les fichiers sélectionnés
        return choixFichier.getSelectedFiles();
      }

      // le fichier sélectionné ou la saisie est invalide (inexistant, erreur à la saisie, etc...)
      return null;    
    }   
    
    /**
     * saisieLexique()
     * <P>
     * Saisie du fichier XML du lexique ; renvoie la chaîne "null" en cas d'annulation.
     */
    static String saisieLexique() 
    {
      // instancie un objet JFileChooser
      final JFileChooser choixFichier = new JFileChooser();

      // seuls des fichiers peuvent être sélectionnés
      choixFichier.setFileSelectionMode(JFileChooser.FILES_ONLY);    

      // filtres
      FileNameExtensionFilter filtreFichiersXml = new FileNameExtensionFilter("Fichiers XML","XML","xml");
      // This single XML filter is the one active when the lexicon dialog opens.
      choixFichier.setFileFilter(filtreFichiersXml);
    
      // l'objet FileIconView sera accessible sur cet objet
      // icône personnalisée pour les fichiers xml
      choixFichier.setFileView(new FileIconView(filtreFichiersXml, new ImageIcon("xmlIco.gif")));

      // définit le dossier courant
      choixFichier.setCurrentDirectory(new File("."));
      // définit le fichier sélectionné : son nom doit être accessible sur le disque
      choixFichier.setSelectedFile(new File("ZendeRixDemo.xml"));
    
      // affiche le premier JFileChooser, i.e. la fenêtre ouvrir
      int retour = choixFichier.showOpenDialog(null);

      // traitement
      if (retour == JFileChooser.APPROVE_OPTION) 
      {
        // le fichier existe, a été sélectionné et l'utilisateur a validé
        // renvoie le chemin absolu du fichier
        return choixFichier.getSelectedFile().getAbsolutePath();
      }

      // le fichier sélectionné ou la saisie est invalide (inexistant, erreur à la saisie, etc...)
      return "null";    
    }   

    /**
    * Constructeur : annotation des fichiers sélectionnés.
    * <P>
    */
    AppliAnnot(Fenetre fenetre, String entete)  throws Exception
    {
      String CheminLexique;
                
      // UTF-8 is mandatory ! 
      System.setProperty("file.encoding","UTF-8");      
      
      // init date
      final Date date = new Date();
      // The French full date goes in the journal header. The time patterns are not zero-padded, so
      // 9 h 5 min 3 s prints as "9:5:3".
      final DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRANCE);
      final SimpleDateFormat sdf = new SimpleDateFormat("H:m:s");
      final SimpleDateFormat dfp = new SimpleDateFormat("yyyy_M_d_H_m_s_");
      // The session name ends with an underscore so that it stays separate from the random part
      // createTempFile appends to the prefix.
      final String nom_session = dfp.format(date);        

      // demander le chemin du lexique
      CheminLexique = saisieLexique();      
      
      // saisieLexique returns the literal "null" on cancel. Both sides are the same interned
      // literal, so the reference comparison matches that case.
      if (CheminLexique == "null") // saisieLexique renvoie la chaîne "null" en cas d'annulation
      {
        // On cancel the window only shows the message, and the source-file dialog is never opened.
        fenetre.efface(); 
        fenetre.ecrit("*** Annotation annulée ***");
        if (fenetre.isDisplayable()) fenetre.pack();    
        
        try 
        {
          finalize();
        } 
        catch (Throwable e) 
        {
          e.printStackTrace();
        }
        // Stop
      }
      // nominal
      else
      {
        try 
        {
          // ouvrir le fichier journal
          File temp = File.createTempFile("Ouvrir"+nom_session, ".tmp"); temp.deleteOnExit(); Log logtemp = new Log(temp.getPath()); 
          // The journal is a temporary file deleted on exit. Here it only receives the header and
          // per-file I/O errors.
          logtemp.out.println("*** "+df.format(date)+" "+sdf.format(date)+" ***");
        
          final File [] selection;                  
          // Null means the dialog was not approved. In that case nothing is annotated and no
          // progress bar is created.
          selection = saisieMulti();
              
          if(selection!=null)
          {                            
            // mesure du temps de chgmt
            final long debut = System.nanoTime();

            // The progress bar takes the window's logo and title before the first file is read.
            ProgressBar bar = new ProgressBar();             // init iconbar
            bar.setLogo(fenetre.logo);                       // init logo
            bar.titre(fenetre.titre);                        // affiche l'entete
            bar.ajuste(0);

            // boucle de fichiers
            for(int i=0; i<selection.length; i++)
            {
              // The bare name heads the text; the file is opened in the folder chosen in the
              // dialog.
              final String FichierSource = selection[i].getName();

              try 
              {
                // effacer la fenetre de texte
                fenetre.efface(); fenetre.ecrit("");
                  
                // The window is cleared for each file, so only the last file's text remains
                // visible at the end.
                fenetre.ecrit("*** Annotation du fichier: "+FichierSource+" ***");
                      
                OuvrirGrosFichier file = new OuvrirGrosFichier(selection[i].getPath());
                File f = selection[i]; long lu = 0;
                for (String line : file) 
                {
                  fenetre.ecrit(line);        // ecrit la ligne dans la fenetre

                  lu += line.getBytes("UTF-8").length + 1;

                  // Progress is the bytes read so far, line ends counted, times 100 divided by the
                  // file length. For example, 500 bytes of a 1000-byte file set 50.
                  bar.ajuste((int)(100*lu/f.length()));     	
                } // for line
      
              } // try
              catch (IOException ioe) 
              {
                // An I/O error on one file is written to the journal and the loop moves on to the
                // next file.
                logtemp.out.println("Erreur --"+ioe.toString());
              }
            }// for int i
            
            // mesure du temps de fin
            long fin = System.nanoTime(); bar.ajuste(100);
            // Nanoseconds are divided by one million to give milliseconds. For example, 2 500 000
            // 000 ns prints as 2 500 ms in the default locale's grouping.
            fenetre.ecrit("*** Ouverture terminee en " + NumberFormat.getInstance().format((fin-debut)/1000000) + " ms. ***");
            // pack is only called while the window still has a native peer.
            if(fenetre.isDisplayable()) fenetre.pack();
            
            // The bar is closed only after the final 100 % and the timing message.
            bar.ferme();
          }
        } catch (IOException e) { e.printStackTrace(); }
      }
    }
}
