package zenderix;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.jdom.Document;

public class AppliLexi
{
  // ------------------------------------------------------------------------
  // Var globales
  // ------------------------------------------------------------------------
  static Document document;

  // ------------------------------------------------------------------------
  // Méthodes
  // ------------------------------------------------------------------------

  /**
   * Constructeur par défaut de la classe AppliLexi, effectue le travail
   */
  AppliLexi(Fenetre fenetre, String entete) throws InterruptedException
  {
    // UTF-8 is mandatory ! 
    System.setProperty("file.encoding","UTF-8");      

    final Date date = new Date();
    final DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRANCE);
    final SimpleDateFormat sdf = new SimpleDateFormat("H:m:s");  
    final SimpleDateFormat dfp = new SimpleDateFormat("yyyy_M_d_H_m_s_");
    String FichierSource;

    // The session name prefixes the temporary journal, with unpadded date and time fields joined
    // by underscores.
    final String nom_session = dfp.format(date);      

    // Every pass works on this fixed name in the working directory.
    final String lexiqueXml = "lexique.xml"; // init
    
    try 
    {
      // ouvrir le fichier journal
      File temp = File.createTempFile("AppliLexi"+nom_session, ".tmp"); temp.deleteOnExit(); Log logtemp = new Log(temp.getPath()); 
      logtemp.out.println("*** "+df.format(date)+" "+sdf.format(date)+" ***");

      final File [] selection;

      // A null return means the dialog was cancelled, which leads to the "annulée" branch below.
      selection = Ouvrir.saisieMultiSYG();
      
      if(selection!=null)
      {             
        fenetre.efface();

        // mesure du temps de chgmt
        final long debut = System.nanoTime();

        ProgressBar bar = new ProgressBar();             // init iconbar
        bar.setLogo(fenetre.logo);                       // init logo
        bar.titre(fenetre.titre);                        // affiche l'entete
        bar.ajuste(0);

        // boucle de fichiers
        for(int i=0; i<selection.length; i++)
        {
          // celui cliqué
          FichierSource = selection[i].getName();

          // charger fichier source
          if(selection[i].exists())
          {
            // The file is read in the folder chosen in the dialog; a missing one is logged and
            // skipped.
            logtemp.out.println("*** Creation des items lexicaux depuis le fichier "+FichierSource+" ***");
            logtemp.out.println("");
            
            // init temporaires
            Document document=null; 
                                    
            // creer le fichier "lexique.xml"
            XmlTools.nouveauFichierXml(lexiqueXml);  // ecriture d'un rootXml

            // charger le lexique depuis le disque
            document = XmlTools.chargeDom(lexiqueXml);

            // faire le merge du corpus et du lexique
            StringTools.chargeArrayList(selection[i].getPath()); // chargement initial du corpus dans l'arrayList
            // This builds the filtered list that the merge on the next line turns into the lexicon
            // document.
            StringTools.creerGN(0,0,""); // l'arrayList resultat de filtrage final sans mots
            document = StringTools.mergeGrpNominalEtLabadier(lexiqueXml);  

            XmlTools.exporteLexiqueHumain(document, "fichierHumain.txt"); // sauvegarde du résultat de filtrage sur le disque
            // The human-readable export is read back into lexique.xml, so the file on disk holds
            // the edited result. That is why the DOM is reloaded afterwards.
            XmlTools.majXmlAvecFichierHumain(lexiqueXml, "fichierHumain.txt");

            // recharger le lexique pour assurer la coherence
            document = XmlTools.chargeDom(lexiqueXml); // charger depuis le disque
            
            // Progress after file i out of n is 100*(i+1)/n. With 4 files this gives 25, 50, 75
            // and 100.
            bar.ajuste(100*(i+1)/(selection.length));
          }
          else  logtemp.out.println(FichierSource+" n'existe pas !");
        }

        fenetre.ecrit("");
        // The window then shows the journal's contents.
        fenetre.affiche(temp.getPath());
        
        bar.ajuste(100);
        // mesure del'espsace temps
        final long fin = System.nanoTime();
        // The elapsed time goes to the journal, not the window, after the conversion from
        // nanoseconds to milliseconds.
        logtemp.out.println("*** Analyse terminee en " + NumberFormat.getInstance().format((fin-debut)/1000000) + " ms. ***");         

        if(fenetre.isDisplayable()) fenetre.pack();              
                  
        // The dialog is owned by the window and uses the header as its title.
        final int continuer = JOptionPane.showConfirmDialog(fenetre, "Enrichir encore le lexique ?", entete, JOptionPane.YES_NO_OPTION);
        if(continuer==JOptionPane.YES_OPTION) 
        { 
          // The bar is closed before restarting, so each round opens its own bar.
          bar.ferme();
          // Answering yes builds a new AppliLexi inside this constructor. Each extra round
          // therefore nests one call deeper.
          new AppliLexi(fenetre, entete); 
        }        
        else { bar.ferme(); /*exit*/ }        
      }
      else
      {
        // Cancelling the file dialog clears the window and shows only this message.
        fenetre.efface(); fenetre.ecrit("*** Création du lexique annulée ***");
        if(fenetre.isDisplayable()) fenetre.pack();    
            
        try 
        {
          finalize();
        } 
        catch (Throwable e) 
        {
          e.printStackTrace();
        }            
      } 
    } catch (IOException e) { e.printStackTrace(); }
  }
} // class AppliLexi
