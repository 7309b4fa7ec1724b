/*
 * Text utilities for a lexicon pipeline: reading and writing UTF-8 files, splicing an annotation
 * into a file in place, parsing "lemme [ categorie ]" text into two parallel static lists,
 * grouping nouns with their complements and adjectives, and passing the groups or a file through
 * LanceSygserveur to merge the result into a lexicon XML. chargeArrayList has to run before
 * creerGN with formeDejaTrouve 0, and creerGN before mergeGrpNominalEtLabadier, because each one
 * reads the static lists that the step before it fills. recupereSujet reads an analysis file in
 * lowercase and collects the distinct subject lemmas in another static list.
 */
package zenderix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;

        /**
         * Keeps static lists shared by all callers: the lemmas and categories build up across calls
         * until the JVM exits, and each full scan of creerGN rebuilds the groups from them.
         */
        public class StringTools {
	private org.jdom.Document document;
	
	/**
	 * Parallel to maListeCategorie: index i in both lists comes from the same "lemme [ categorie
	 * ]" entry, and creerGN relies on that pairing.
	 */
	private static ArrayList<String> maListeLemme = new ArrayList<String>();
	private static ArrayList<String> maListeCategorie = new ArrayList<String>();
	/**
	 * Groups in the order creerGN finds them, each with its head noun; mergeGrpNominalEtLabadier
	 * pairs them by position with the analyser's nodes.
	 */
	private static ArrayList<gnGov> maListeGnGov = new ArrayList<gnGov>(); 
	
	/**
	 * Distinct subject lemmas gathered by recupereSujet, kept for the JVM's lifetime.
	 */
	private static ArrayList<String> listeSujet = new ArrayList<String>(); 

	/**
	 * Returns the whole file in lowercase with "\n" after each line, so callers can only match
	 * lowercase patterns; an empty file gives "".
	 */
	public static String lireFichier(String fichierEntree) throws IOException
	{
	   String maLigne="";
		// Never returned: an error is printed here, then passed on to the caller.
		String monFichierLu="erreur lecture";

		try{ 
				BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(fichierEntree),"UTF-8")); 
				try { 
					monFichierLu="";
					while ((maLigne = buff.readLine()) != null) {
						monFichierLu=monFichierLu.concat(maLigne).concat("\n");
					}
					monFichierLu=monFichierLu.toLowerCase();
				} finally { 
					buff.close(); 
				}
			}catch(IOException ioe){
				System.out.println("Erreur --" + ioe.toString());
				throw ioe;
			}
			return monFichierLu;
		}

	/**
	 * Writes chaine followed by one platform line separator, in UTF-8. A write error is printed
	 * and rethrown, while an error on close is only printed.
	 */
	public static void ecrireFichier(String chaine, String nomFichier) throws IOException {

		BufferedWriter bufferedWriter = null;	  
		File f = new File(nomFichier);
		if(f.exists()) {
		    f.delete();
		    f.createNewFile();
		    System.out.println("Attention le fichier" + nomFichier +"  existe deja !");
		}
		try { 

			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(nomFichier),"UTF-8")); 

			bufferedWriter.write(chaine); 
			bufferedWriter.newLine();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (bufferedWriter != null) {
					bufferedWriter.flush();
					bufferedWriter.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}
	
	
	
	/**
	 * Copies the input from pos onward into the temp file behind a "(definition: symbol)" header,
	 * then writes that temp file back into the input at pos, overwriting bytes in place. readLine
	 * gives one char a byte, so the lines are written back as ISO-8859-1: the same bytes.
	 */
	public static void annoteFichierTexte(String theInputFileName, long pos, String theOutputFiletmp, String theCommentSymbol) throws IOException {
		String myOutputString="";
		RandomAccessFile myInputFile = null;
		RandomAccessFile myOutputFileTmp = null;
		String myLine=null;
		File f = new File(theOutputFiletmp);
		if(f.exists()) {
		    f.delete();
		    System.out.println("Attention le fichier existe deja, fichier efface!");
		}	
		boolean premier=true;
		try {
			// Opened read-write: the same handle that reads the tail from pos later overwrites it.
			myInputFile = new RandomAccessFile(theInputFileName,"rw");
			myOutputFileTmp = new RandomAccessFile(theOutputFiletmp,"rw");
			myInputFile.seek(pos);
			// Traced with symbol n and a tail of "abc\ndef": the temp file gets "(definition: n)
			// abc\ndef", and the input from pos becomes " (definition: n) abc\ndef", with every
			// line break written as "\n".
			myOutputString="(definition: "+theCommentSymbol+")";
			myOutputFileTmp.write(myOutputString.getBytes("UTF-8"));
			while ( (myLine=myInputFile.readLine() ) != null){
				if (premier)
				{
					myOutputString=" ".concat(myLine);
					premier=false;
				}
				else{
					myOutputString="\n".concat(myLine);
				}
				myOutputFileTmp.write(myOutputString.getBytes("ISO-8859-1"));
			}
			// Both files are rewound: the temp copy is read from its start and written over the
			// input from pos onward.
			myOutputFileTmp.seek(0);
			myInputFile.seek(pos);
			premier=true;
			while ( (myLine=myOutputFileTmp.readLine() ) != null){
				if (premier)
				{
					myOutputString=" ".concat(myLine);
					premier=false;
				}
				else{
					myOutputString="\n".concat(myLine);
				}
				myInputFile.write(myOutputString.getBytes("ISO-8859-1"));
			}
			


		} catch (IOException e) {
			System.err.println("IOException : " + e.getMessage());
			throw e;
		} finally {
			try { myInputFile.close(); myOutputFileTmp.close(); } catch (Exception e) {} }

	}
	/**
	 * Appends to the static lists instead of replacing them, so loading a second file adds its
	 * entries after the first. Lines are joined with no separator, so each entry has to end with "
	 * ] " for the splitting below to work.
	 */
	public static void chargeArrayList(String fichierEntree) throws IOException {

		try {
			String maLigne=null;
			String monFichierLu="";

			BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(fichierEntree),"UTF-8")); 
			try { 
				while ((maLigne = buff.readLine()) != null) {
					monFichierLu=monFichierLu.concat(maLigne);
				}
			}
			finally { 	buff.close(); 	}

			// "lemme [ categorie ] " devient "lemme&categorie$"
			monFichierLu=monFichierLu.replaceAll(" \\[", "\\[");
			monFichierLu=monFichierLu.replaceAll("\\[ ", "\\&");
			monFichierLu=monFichierLu.replaceAll(" \\] ", "\\$");

			// Example: "chat [ Nom Commun ] de [ Préposition ] " has become "chat&Nom
			// Commun$de&Préposition$", giving lemma chat with Nom Commun and lemma de with
			// Préposition. The delimiter string holds a backslash and '$', and either one splits.
			StringTokenizer st = new StringTokenizer(monFichierLu, "\\$");
			while (st.hasMoreTokens()) 
			{
				// A token without '&' gives a one-element array, and reading index 1 then throws
				// an exception that no catch here handles.
				String[] lemmeCategorie = st.nextToken().split("&");
				maListeLemme.add(lemmeCategorie[0]);
				maListeCategorie.add(lemmeCategorie[1]);
			}
		}

		catch(NumberFormatException n) {System.err.println("IOException : " + n.getMessage());
		}catch (IOException e) {System.err.println("IOException : " + e.getMessage()); throw e;}
	}

	/**
	 * Prints both lists; the lemma and the category at the same index belong together.
	 */
	public static void afficheArrayList()
	{
		System.out.println("appel a afficheArrayList");
		System.out.println("\n-------------------------------------------------   maListeLemme");
		afficheArrayList(maListeLemme, "maListeLemme");
		System.out.println("\n-------------------------------------------------   maListeCategorie");
		afficheArrayList(maListeCategorie, "maListeCategorie");
	}

	public static void afficheArrayList(ArrayList<String> al, String arrayListName)
	{
		System.out.println("affiche "+arrayListName+ " "+al);
	}

	/**
	 * Prints each group as group/head, in the order found.
	 */
	public static void afficheGnGov()
	{
		System.out.println("afficheGnGov");
		int i=0;
		for (i=0; i<maListeGnGov.size();i++)
		{
			System.out.println(maListeGnGov.get(i).getGn()+"/"+maListeGnGov.get(i).getGov());
		}
	}
	/**
	 * Returns the words from debut to fin, counted from 1 and split on spaces, each followed by a
	 * space: "le chat noir dort" with 2 and 3 gives "chat noir ". A fin past the last word just
	 * stops at the end of the string.
	 */
	public static String recupereSousChaine(String chaine, int debut, int fin)
	{
		if((debut>fin)||debut<=0)
		{
			System.out.println("erreur recupereSousChaine a>b ou a<=0 ou b<=0");
			return "erreur recupereSousChaine a>b ou a<=0 ou b<=0";
		}
		int pos=0;
		StringTokenizer st = new StringTokenizer(chaine, " ");
		String ssChaine="", stmp="";
		while (st.hasMoreTokens()) 
		{
			pos++;
			stmp=st.nextToken();
			if ((pos>=debut)&&(pos<=fin))
			{
				ssChaine=ssChaine.concat(stmp).concat(" ");
			}
		}
		return ssChaine; 
	}

	/**
	 * With formeDejaTrouve 0, scans for a noun followed by an adjective, or by a preposition and a
	 * noun with possibly an article or a second preposition between them, and records each group
	 * with its first noun as head. With 1 or 2, it extends tag with the adjectives that start at
	 * indiceRecherche. Categories match only the exact labels listed.
	 */
	public static void creerGN(int indiceRecherche, int formeDejaTrouve, String tag) throws IOException {

		try {
			int lgr=maListeCategorie.size();
			int i;
			String categorie0, categorie1, categorie2, categorie3, nvEntreeGN;
			int formeTrouve=0;
			switch (formeDejaTrouve){
			case 0 :
			// The full scan finds again the groups of every lemma loaded so far, so the groups
			// of an earlier scan are dropped rather than counted twice.
			maListeGnGov.clear();
			// The loop moves on to i+1 even after a group is found, so a noun inside a group can
			// head groups of its own.
			for (i=0; i<lgr; i++){
				categorie0=maListeCategorie.get(i);
				if ( (categorie0.equals("Nom Commun")) || (categorie0.equals("Nom Propre")) || (categorie0.equals("Nom Commun Féminin")) ||(categorie0.equals("Nom Commun Masculin Singulier")) || (categorie0.equals("Nom Commun Féminin Singulier")) ||(categorie0.equals("Nom Commun Masculin")) )
				{
					if (i+1<lgr){
						categorie1=maListeCategorie.get(i+1);
						if (categorie1.equals("Préposition"))
						{
							if (i+2<lgr){
								categorie2=maListeCategorie.get(i+2);
								if ( (categorie2.equals("Nom Commun")) || (categorie2.equals("Nom Propre")) || (categorie2.equals("Nom Commun Féminin")) ||(categorie2.equals("Nom Commun Masculin Singulier")) || (categorie2.equals("Nom Commun Féminin Singulier")) ||(categorie2.equals("Nom Commun Masculin")) )
								{
									formeTrouve=1;
									// Categories Nom Commun, Préposition, Nom Commun for chat, de,
									// maison give "chat de maison" with head chat, and adjectives
									// are then looked for from i+3.
									nvEntreeGN=maListeLemme.get(i)+" "+maListeLemme.get(i+1)+" "+maListeLemme.get(i+2);
									maListeGnGov.add(new gnGov(nvEntreeGN, maListeLemme.get(i)));
									creerGN(i+3,1,nvEntreeGN);
								}if ((categorie2.equals("Article indéfini")) && i+3<lgr) {
									categorie3=maListeCategorie.get(i+3);
									if ( (categorie3.equals("Nom Commun")) || (categorie3.equals("Nom Propre")) || (categorie3.equals("Nom Commun Féminin")) ||(categorie3.equals("Nom Commun Masculin Singulier")) || (categorie3.equals("Nom Commun Féminin Singulier")) ||(categorie3.equals("Nom Commun Masculin")) )
									{
										formeTrouve=1;
										// After an indefinite article the article is left out of
										// the group; a definite article, or a second preposition,
										// is kept below.
										nvEntreeGN=maListeLemme.get(i)+" "+maListeLemme.get(i+1)+" "+maListeLemme.get(i+3);
										maListeGnGov.add(new gnGov(nvEntreeGN, maListeLemme.get(i)));
										creerGN(i+4,1,nvEntreeGN);
									}
								}
								if (((categorie2.equals("Préposition"))||(categorie2.equals("Article défini"))) && i+3<lgr) {
									categorie3=maListeCategorie.get(i+3);
									if ( (categorie3.equals("Nom Commun")) || (categorie3.equals("Nom Propre")) || (categorie3.equals("Nom Commun Féminin")) ||(categorie3.equals("Nom Commun Masculin Singulier")) || (categorie3.equals("Nom Commun Féminin Singulier")) ||(categorie3.equals("Nom Commun Masculin")) )
									{
										formeTrouve=1;
										// Categories Nom, Préposition, Article défini, Nom for a,
										// b, c, d keep all four words: "a b c d", with head a.
										nvEntreeGN=maListeLemme.get(i)+" "+maListeLemme.get(i+1)+" "+maListeLemme.get(i+2)+" "+maListeLemme.get(i+3);
										maListeGnGov.add(new gnGov(nvEntreeGN, maListeLemme.get(i)));
										creerGN(i+4,1,nvEntreeGN);
									}
								}
							}
						}
						else if ( (categorie1.equals("Adjectif")) || (categorie1.equals("Adjectif Féminin")) ||(categorie1.equals("Adjectif Masculin")) ||(categorie1.equals("Adjectif Féminin Singulier")) || (categorie1.equals("Adjectif Masculin Singulier")) ||(categorie1.equals("Adjectif Masculin Féminin")) || (categorie1.equals("Adjectif Masculin Féminin Singulier")) || (categorie1.equals("Adjectif Démonstratif Féminin Singulier")))
						{
							formeTrouve=2;
							// Lemmas chat and noir with categories Nom Commun and Adjectif give
							// "chat noir" with head chat, and a further adjective is tried at i+2.
							nvEntreeGN=maListeLemme.get(i)+" "+maListeLemme.get(i+1);
							maListeGnGov.add(new gnGov(nvEntreeGN, maListeLemme.get(i)));
							creerGN(i+2,2,nvEntreeGN);
						}}}}
			break;
			case 1 :
			case 2 :
				// Ends the recursion at the end of the list; a non-adjective at indiceRecherche
				// ends it too, so only consecutive adjectives extend a group.
				if (indiceRecherche>=lgr) break;
				categorie0=maListeCategorie.get(indiceRecherche);
				if ( (categorie0.equals("Adjectif")) || (categorie0.equals("Adjectif Féminin")) ||(categorie0.equals("Adjectif Masculin")) ||(categorie0.equals("Adjectif Féminin Singulier")) || (categorie0.equals("Adjectif Masculin Singulier")) ||(categorie0.equals("Adjectif Masculin Féminin")) || (categorie0.equals("Adjectif Masculin Féminin Singulier")) || (categorie0.equals("Adjectif Démonstratif Féminin Singulier")))
				{
					formeTrouve=2;
					// Each extra adjective adds a new, longer group and keeps the shorter one:
					// chat, noir, petit give "chat noir" and "chat noir petit", both headed by
					// chat.
					nvEntreeGN=tag+" "+maListeLemme.get(indiceRecherche);
					// The group in tag was the last one recorded: its head noun governs this one too.
					maListeGnGov.add(new gnGov(nvEntreeGN, maListeGnGov.get(maListeGnGov.size()-1).getGov()));
					creerGN(indiceRecherche+1, 2, nvEntreeGN);
				}
			break;
			default : break;
			}


		}

		catch(NumberFormatException n) { System.err.println("IOException : " + n.getMessage());
		}	
	}

	/**
	 * Writes every group, one line each ending in ".", to fichierGN.txt, runs LanceSygserveur on
	 * that file to produce resultatLabadier.xml, adds one node per group to the lexicon and saves
	 * it. A FileNotFoundException is only printed, and the document returned is whatever had been
	 * loaded by then, which may be null.
	 */
	public static Document mergeGrpNominalEtLabadier(String lexiqueXmlp) throws IOException, InterruptedException {
		System.out.println("mergeGrpNominalEtLabadier");
		Document docXml = null;
		try{
			int i;
			String aEcrire="";
			for (i=0;i<maListeGnGov.size();i++){				
				aEcrire=aEcrire.concat(maListeGnGov.get(i).getGn()).concat(".\n");
			}
			StringTools.ecrireFichier(aEcrire, "fichierGN.txt");

			System.out.println("*** lancement SygServer sur le fichier: fichierGN.txt ***\n  patience...");
			String fichierXmlLabadier="resultatLabadier.xml";
			// run() is called directly, so the analysis finishes on this thread before its output
			// is loaded below.
			new LanceSygserveur("fichierGN.txt", fichierXmlLabadier).run();
			System.out.println("*** Appel à\u00a0 SygServer OK ***");

			Document dtmp=XmlTools.chargeDom(fichierXmlLabadier);
			dtmp=XmlTools.simplifieLabadier(dtmp);

			docXml=XmlTools.chargeDom(lexiqueXmlp);

			// The k-th "nodes" element is paired with the k-th group, so the output needs one such
			// element per group line, in the same order; an extra element makes get throw.
			List<?> listEtiquettes = dtmp.getRootElement().getChildren("nodes");
			Iterator<?> i2 = listEtiquettes.iterator();
			Element courant;
			int iteration=0;
			while (i2.hasNext()) {
				courant = (Element)i2.next();
				XmlTools.rajouterNoeudDom(docXml, maListeGnGov.get(iteration), courant);
				iteration++;
			}

			XmlTools.enregistreDomDansXML(docXml, lexiqueXmlp);	
		}
		catch(FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		return docXml;

	}
	
	
	/**
	 * Runs LanceSygserveur on nomFichier and returns the output name, which is nomFichier with
	 * "labadier.xml" appended: "texte.txt" gives "texte.txtlabadier.xml". That name is set before
	 * the run, so it is still returned after a FileNotFoundException is printed.
	 */
	public static String labaTexte(String nomFichier) throws IOException, InterruptedException {
		String nvXmlLabadier="erreur labaTexte";
		try{
			System.out.println("labaTexte sur le fichier "+nomFichier);
			
			System.out.println("*** Appel à\u00a0 SygServer sur le fichier:"+nomFichier+"***\n  patience...");
			nvXmlLabadier=nomFichier+"labadier.xml";
			new LanceSygserveur(nomFichier, nvXmlLabadier).run();
			System.out.println("*** Appel à\u00a0SygServer OK ***");

		}
		catch(FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		return nvXmlLabadier;

	}




	/**
	 * Collects the lemme attribute of each line in bloc, separated by spaces: lines with
	 * lemme="le" and lemme="chat" give "le chat".
	 */
	public static String recupereLemme(String bloc) {
		String lemmes="";
		System.out.println("***"+bloc+"***");

		String[] lignes = bloc.split("\n");

		int i,debutLemme, finLemme;
		for (i=0; i<lignes.length;i++)
		{
			// indexOf gives -1 when the attribute is missing, which makes debutLemme 6, and the
			// test below needs more than 6. An empty value, or a missing closing quote, also fails
			// the test because finLemme is then not past debutLemme.
			debutLemme=lignes[i].indexOf("lemme=\"")+7;
			finLemme=lignes[i].indexOf("\"",debutLemme);
			System.out.println("rl "+lignes[i]+"["+debutLemme+"/"+finLemme+"]");

			if ( (debutLemme <finLemme) && (debutLemme>6) )
			{
				// The separating space depends on the line index, not on earlier matches, so a
				// skipped first line leaves a leading space.
				if (i>0){
					lemmes=lemmes.concat(" "+lignes[i].substring(debutLemme,finLemme));
				}
				else{
					lemmes=lemmes.concat(lignes[i].substring(debutLemme,finLemme));
				}
			}
			else
			{System.out.println("a0");}
		}
		return lemmes;
	}
		/**
		 * Finds each line with fonction="suj", gathers the isleaf="true" lines that come right
		 * after it into a block, and adds the block's lemmas to listeSujet unless the same string
		 * is already there. The file is read in lowercase, which is why both patterns are
		 * lowercase.
		 */
		public static void recupereSujet(String fichierXml) {
		System.out.println("appel de recupereSujet sur "+fichierXml);
		boolean t=false;
		String fichierLu = null;
		try {
			fichierLu = lireFichier(fichierXml);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		String[] lignes = fichierLu.split("\n");

		int i,j;
		String bloc="";
		int nombreLigneDansBloc=0;
		for (i=0; i<lignes.length;i++)
		{
			bloc="";
			Pattern p = Pattern.compile("fonction=\"suj\"");
			Matcher m = p.matcher(lignes[i]);
			if (m.find()) {
				// A subject on the last line has no lines after it and is ignored.
				if(i<(lignes.length-1))
				{
					// regroupe les feuilles qui suivent le noeud sujet
					j=i+1;
					do{
						Pattern p2 = Pattern.compile("isleaf=\"true\"");
						Matcher m2 = p2.matcher(lignes[j]);
						if (m2.find())
						{t=true;
						nombreLigneDansBloc++;
						bloc=bloc.concat(lignes[j]+"\n");
						}
						else{
							t=false;
						}
						j++;
					}while(t);
					// Resumes at the line that ended the block, which may be a subject itself: j-2,
					// as j is past it and the loop increment adds one.
					i=j-2;

					// An empty block gives "", which is recorded once, like any other subject.
					String sujet=recupereLemme(bloc);
					int y;
					int size=listeSujet.size();
					boolean trouve=false;
					// The search stops at the first equal entry, and a subject is added only when
					// none matches, so each string is stored once.
					for (y=0; y<size && !trouve ;y++)
					{
						if (listeSujet.get(y).equals(sujet))
						{trouve=true;
						}
					}
					if(!trouve){listeSujet.add(sujet);}

					nombreLigneDansBloc=0;
				}
			}
		}

	}

}
