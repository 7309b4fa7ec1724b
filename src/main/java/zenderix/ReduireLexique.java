/*
 * Runs the lexicon reduction as one timed session from a constructor. A timestamped temporary log
 * records the start, the update of lexique.xml from fichierHumain.txt and the elapsed time. A
 * progress bar goes from 0 to 100 around that work. The window then shows the log first and the
 * updated lexicon after it.
 */
package zenderix;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jdom.Document;

/**
 * Builds the reduced lexicon: keeps the entries of lexique.xml that fichierHumain.txt still names,
 * then shows the timing log and the result in the window.
 */
public class ReduireLexique {
    static Document document;

    ReduireLexique(Fenetre fenetre, String entete) throws InterruptedException {
	System.setProperty("file.encoding", "UTF-8");
	Date date=new Date();
	DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRANCE);
	SimpleDateFormat sdf = new SimpleDateFormat("H:m:s");
	// Gives each session its own temp-file prefix, with fields not zero-padded; the trailing
	// underscore keeps the stamp apart from the unique part that createTempFile appends.
	SimpleDateFormat dfp= new SimpleDateFormat("yyyy_M_d_H_m_s_");
	String nom_session=dfp.format(date);
	String lexiqueXml="lexique.xml";
	try {
	    File temp = File.createTempFile("ReduitLexique"+nom_session, ".tmp");
	    // The log lasts only for this JVM run and is removed when the JVM exits.
	    temp.deleteOnExit();
	    final Log logtemp=new Log(temp.getPath());
	    logtemp.out.println("*** "+df.format(date)+" "+sdf.format(date)+" ***");
	    fenetre.efface();
	    long debut = System.nanoTime();
	    ProgressBar bar= new ProgressBar();
	    bar.setLogo(fenetre.logo);
	    bar.titre(fenetre.titre);
	    bar.ajuste(0);
	    logtemp.out.println("*** Réduction du lexique ***");
	    logtemp.out.println("");
	    Document document = null;
	    document=XmlTools.chargeDom(lexiqueXml);
	    String fichierEntreeLemmes="fichierHumain.txt";
	    XmlTools.majXmlAvecFichierHumain(lexiqueXml,fichierEntreeLemmes);
	    // Loaded again after the update, so the tree shown matches the file as it stands after
	    // majXmlAvecFichierHumain, not the copy loaded before it.
	    document=XmlTools.chargeDom(lexiqueXml);
	    XmlTools.affiche(document);
	    bar.ajuste(100);
	    long fin = System.nanoTime();
	    // The integer division truncates, so 2,500,000 ns prints as 2 ms.
	    logtemp.out.println("*** Réduction terminee en "+NumberFormat.getInstance().format((fin - debut) / 1000000)+" ms. ***");
	    fenetre.efface();
	    fenetre.ecrit("");
	    fenetre.affiche(temp.getPath());
	    if(fenetre.isDisplayable()) fenetre.pack();
	    fenetre.efface();
	    fenetre.ecrit("");
	    // The window is cleared before each display, so the lexicon replaces the log, and pack
	    // runs again for the new content.
	    fenetre.affiche(lexiqueXml);
	    if(fenetre.isDisplayable()) fenetre.pack();
	    bar.ferme();
	}catch(IOException e) {
	    e.printStackTrace();
	}
    }
}
