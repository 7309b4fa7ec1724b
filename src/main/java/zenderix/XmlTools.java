package zenderix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Static helpers that read, write and edit lexicon Documents (root "lexique", children
 * "etiquette") and simplify parse trees whose leaves are "Node" elements.
 */
public abstract class XmlTools {
	/**
	 * algorithme d'affichage d'un Document
	 * @param doc : Document d'un fichier Xml a afficher
	 */
	static void affiche(Document doc) {
		 // An IOException is swallowed, so a failed write leaves console output partial with no
		 // message.
		 try  {  
			 // on initialise un nouveau format de sortie des donnees organise et encode  
			 XMLOutputter sortie = new XMLOutputter(Format.getPrettyFormat());
			 // on affiche directement dans la console  
			 // automatiquement le document XML sera converti dans le format UTF-8  
			 sortie.output(doc, System.out);  
		 } catch (java.io.IOException e){}  
	}

	/**
	 * algorithme d'affichage dans la console toutes les etiquettes "gn" des "noeud" du Document
	 * @param noeud : nom des noeuds a afficher
	 * @param d : Document d'un fichier Xml a afficher
	 */
	static void afficheNoeud(String noeud, Document d) {
		// Only direct children of the root are listed; an element without a "gn" attribute prints
		// "null".
		List listEtiquettes = d.getRootElement().getChildren(noeud);
		//traverser la liste
		Iterator i = listEtiquettes.iterator();
		while(i.hasNext()){ 
			Element courant = (Element)i.next();
			System.out.println(courant.getAttributeValue("gn"));
		}
	}
	
	/**
	 * etablie un fichier XML vide dont la racine est de nom "lexique"
	 * @param fichier : nom du fichier 
	 * @return Document du fichier cree
	 */
	public static Document nouveauFichierXml(String fichier) throws IOException {
		// Creates the file on disk immediately, so an existing file with that name is overwritten
		// by an empty root.
		return nouveauFichierXml("lexique", fichier);
	}
	
	/**
	 * etablie un fichier XML vide
	 * @param racine : nom de la racine du fichier XML
	 * @param fichier : nom du fichier 
	 * @return Document du fichier cree
	 */
	public static Document nouveauFichierXml(String racine, String fichier) throws IOException {
		// The root name must be a legal XML name or the Element constructor throws.
		Element r = new Element(racine);
		Document document = new Document(r);
		
		// Saving happens before the Document is returned, so the file exists even if the caller
		// never saves again.
		enregistreDomDansXML(document, fichier);
		
		return document;
	}
	
	/**
	 * algorithme d'enregistrement d'un Document dans un fichier xml
	 * @param d : Document xml a afficher
	 * @param fichier : nom du fichier a enregistrer
	 */
	public static void enregistreDomDansXML(Document d, String fichier) throws IOException {
		// A write error reaches the caller, and the stream is closed once the document is written.
		// On cree un nouveau FileOutputStream sur le document destination
		try (FileOutputStream flux = new FileOutputStream(fichier)) {
    	     // On initialise un nouveau XMLOutputter
    	     XMLOutputter sortie = new XMLOutputter(Format.getPrettyFormat());

    	     sortie.output(d, flux);
		}
	}
	
	/**
	 * rajoute ou incremente une etiquette dans le lexique
	 * @param d : Document Xml du lexique qui se verra rajouter ou incrementer de frequence l'etiquette
	 * @param gn : etiquette gn a rajouter ou a incrementer de frequence
	 * @param gouvernant : etiquette gouvernant a ajouter dans le lexique au gn
	 * @param estGouverne : etiquette estGouverné a ajouter dans le lexique au gn
	 * @param lemmeGouvernant : etiquette lemmeGouvernant a ajouter dans le lexique au gn
	 * @param lemmeEstGouverne : etiquette lemmeEstGouverné a ajouter dans le lexique au gn
	 */
	public static void rajouterNoeudDom(Document d, String gn, String gouvernant, String estGouverne, String lemmeGouvernant, String lemmeEstGouverne){
		Element racine = d.getRootElement();
		
		// Matching is case-insensitive on the stored side only, so gn must already be lowercase to
		// match an existing entry.
		List listEtiquettes = racine.getChildren("etiquette");
		boolean find = false;
		
		Iterator i = listEtiquettes.iterator();
		// Stops at the first match, so duplicate entries after it are never incremented.
		while(i.hasNext() && !find) {
		    Element courant = (Element)i.next();
		    // An etiquette lacking "gn" makes toLowerCase throw a NullPointerException.
		    if (gn.equals(courant.getAttributeValue("gn").toLowerCase())) {
			    	find=true;
			    	// Frequency is kept as text; a missing or non-numeric value makes parseInt
			    	// throw. For example "4" becomes "5".
			    	Attribute frequence = new Attribute("frequence", Integer.toString(Integer.parseInt(courant.getAttributeValue("frequence")) + 1));
			    	courant.setAttribute(frequence);
		    }
		}
		
		// A new entry starts at frequency 1 with an empty annotation, and all text attributes are
		// stored lowercase.
		if (!find) {
			Element etiquetteTmp = new Element("etiquette");
			// Any null argument throws here before anything is added to the document.
			Attribute 	aGn = new Attribute("gn", gn.toLowerCase()),
						aAnnotation = new Attribute("annotation", ""),
						aFrequence = new Attribute("frequence", "1"),
						aGouvernant = new Attribute("gouvernant", gouvernant.toLowerCase()),
						aEstGouverne = new Attribute("estGouverne", estGouverne.toLowerCase()),
						aLemmeGouvernant = new Attribute("lemmeGouvernant", lemmeGouvernant.toLowerCase()),
						aLemmeEstGouverne = new Attribute("lemmeEstGouverne", lemmeEstGouverne.toLowerCase());
			
			etiquetteTmp.setAttribute(aGn);
			etiquetteTmp.setAttribute(aAnnotation);
			etiquetteTmp.setAttribute(aFrequence);
			etiquetteTmp.setAttribute(aGouvernant);
			etiquetteTmp.setAttribute(aEstGouverne);
			etiquetteTmp.setAttribute(aLemmeGouvernant);
			etiquetteTmp.setAttribute(aLemmeEstGouverne);	
			
            racine.addContent(etiquetteTmp);
		}		
	}
	
	/**
	 * rajoute ou incremente une etiquette dans le lexique - version pour le lexique de Labadier
	 * @param doc : Document Xml du lexique qui se verra rajouter ou incrementer de frequence l'etiquette
	 * @param gg : object gngov 
	 * @param elementCourant : noeud du lexique a cloner dans la nouvelle etiquette
	 */
	public static void rajouterNoeudDom(Document doc, gnGov gg, Element elementCourant){
		// Same add-or-increment rule as the other overload, keyed on gg.getGn(); the governed and
		// lemma attributes are not written.
		Element racine = doc.getRootElement();
		
		List listEtiquettes = racine.getChildren("etiquette");
		boolean find = false;
		
		Iterator i = listEtiquettes.iterator();
		while(i.hasNext() && !find) {
		    Element courant = (Element)i.next();
		    // The lookup compares getGn() as given while the stored value is lowercased, so a
		    // mixed-case gn never matches and adds a new entry each time.
		    if (gg.getGn().equals(courant.getAttributeValue("gn").toLowerCase())) {
			    	find=true;
			    	Attribute frequence = new Attribute("frequence", Integer.toString(Integer.parseInt(courant.getAttributeValue("frequence")) + 1));
			    	courant.setAttribute(frequence);
		    }
		}
		
		if (!find) {
			Element etiquetteTmp = new Element("etiquette");
			Attribute 	aGn = new Attribute("gn", gg.getGn().toLowerCase()),
						aAnnotation = new Attribute("annotation", ""),
						aFrequence = new Attribute("frequence", "1"),
						aGouvernant = new Attribute("gouvernant", gg.getGov().toLowerCase());
			
			etiquetteTmp.setAttribute(aGn);
			etiquetteTmp.setAttribute(aAnnotation);
			etiquetteTmp.setAttribute(aFrequence);
			etiquetteTmp.setAttribute(aGouvernant);
			
			// The node is cloned because a JDOM Element can have only one parent; adding the
			// original would detach it or throw.
			etiquetteTmp.addContent((Element)elementCourant.clone());
			
            racine.addContent(etiquetteTmp);
		}		
	}

	/**
	 * recoit un fichier au format XML qui stocke le lexique et le reecrit dans un autre fichier sous un format humain pour édition manuelle
	 * @param String lexiqueXml : nom et chemin du fichier xml du lexique 
	 * @param String fichierHumain : nom du fichier qui recevra le fichier XML au format humain
	 * @throws IOException
	 */
	public static void exporteLexiqueHumain(String lexiqueXml, String fichierHumain) throws IOException{
		// chargeDom throws an IOException that names the file when it is missing or malformed.
		Document document = chargeDom(lexiqueXml);
		exporteLexiqueHumain(document, fichierHumain);	
	}
	
	/**
	 * recoit un Document Xml du lexique et l'enregistre dans un autre fichier sous un format humain pour édition manuelle
	 * @param Document document : Document Xml du lexique 
	 * @param String fichierHumain : nom du fichier qui recevra le fichier XML au format humain
	 * @throws IOException
	 */
	public static void exporteLexiqueHumain(Document document, String fichierHumain) throws IOException {
		Element racine = document.getRootElement();
		// Output format: one line "gn\t:frequence" per entry, "*\t\t" lines for synonyms, then a
		// dash separator. majXmlAvecFichierHumain searches for the "gn\t:" form.
		String aEcrire = "";
		
		Iterator i = racine.getChildren("etiquette").iterator();
		while(i.hasNext()) {
		    Element courant = (Element)i.next();
		    
		    aEcrire = aEcrire.concat(courant.getAttributeValue("gn") + "\t:" + courant.getAttributeValue("frequence") + "\n");
		    
		    if (courant.getChild("synonymes")!=null){
		    	Iterator iSynonyme = courant.getChild("synonymes").getChildren("synonyme").iterator();
		    	while(iSynonyme.hasNext()) {
		    		Element courantSynonyme = (Element)iSynonyme.next();
		    		
		    		// Each synonym line repeats the frequency of its parent entry, not its own.
		    		aEcrire = aEcrire.concat("*\t\t" + courantSynonyme.getAttributeValue("gn") + "\t:" + courant.getAttributeValue("frequence") + "\n");
		    		
		    	}
		    	    
		    }
		    aEcrire = aEcrire.concat("---------------------------------------------------------\n");
		}
		
		// The text is built in memory by repeated concat, which is quadratic in the number of
		// entries.
		StringTools.ecrireFichier(aEcrire, fichierHumain);
	}

	/**
	 * met a jour le lexique a partir d'un fichier encode au format humain
	 * @param lexiqueXml : nom du fichier actuel du lexique a mettre a jour
	 * @param fichierHumain : fichier humain encode par l'utilisateur 
	 * @throws IOException
	 */
	public static void majXmlAvecFichierHumain(String lexiqueXml, String fichierHumain) throws IOException{
		// When true, traces every lookup to the console.
		Boolean 	trace=true;
		Document doc = chargeDom(lexiqueXml);
	    String fichierLu = null;
	    String gn = null;
	    Pattern p;
	    Matcher m;
	    int nombreEtiquette=0; 
	    
	    // Builds a new lexicon holding only entries still found in the edited file; any entry
	    // removed there is dropped when the file is overwritten.
	    Element racinetmp = new Element("lexique");
	    Document doctmp = new Document(racinetmp);
	    
		File f = new File(fichierHumain);
		String gnSyno;
		
		if (f.exists()) {
			try {
		    	fichierLu = StringTools.lireFichier(fichierHumain);		    	
		    	
		    	//on recherche chaque noeud dans le fichier fichierHumain
		    	Iterator i = doc.getRootElement().getChildren("etiquette").iterator();
		    	while(i.hasNext()){
		    		// Counts entries read from the old lexicon, not the ones kept, although the
		    		// message printed below says otherwise.
		    		nombreEtiquette += 1;
		    		Element courant = (Element)i.next();
		    		gn = courant.getAttributeValue("gn");
		    		if (trace) System.out.print("recherche de [" + gn + "]  ");
		    		// Pattern.quote keeps characters in gn from acting as regex syntax. Matching
		    		// starts at a line's start, so "chat" does not match a line "grand chat\t:3".
		    		p = Pattern.compile("^".concat(Pattern.quote(gn)).concat("\t:"), Pattern.MULTILINE);
		    		m = p.matcher(fichierLu);
		    		 
		    		//rajoute le gn dans le doctmp, au noeud courant
	    			if (m.find()){
	    				if (trace) System.out.println("OK");
	    				
	    				//recupere le gn, l'annotation et la frequence du noeud courant
	    				Element etiquette = new Element("etiquette");
	    				// gn, annotation and frequence are kept, then the governor and lemma
	    				// attributes the entry has; a null annotation or frequence makes the
	    				// Attribute constructor throw.
	    				Attribute aGn = new Attribute("gn",gn),
	    						  aAnnotation = new Attribute("annotation",courant.getAttributeValue("annotation")),
	    						  aFrequence = new Attribute("frequence",courant.getAttributeValue("frequence"));
	    				
	    				etiquette.setAttribute(aGn);
	    				etiquette.setAttribute(aAnnotation);
	    				etiquette.setAttribute(aFrequence);
	    				for (String nom : new String[] {"gouvernant", "estGouverne", "lemmeGouvernant", "lemmeEstGouverne"})
	    					if (courant.getAttribute(nom)!=null) etiquette.setAttribute(nom, courant.getAttributeValue(nom));
	    				
	    				//recupere les noeuds
	    				if (courant.getChild("nodes")!=null) etiquette.addContent((Element)courant.getChild("nodes").clone());
	    				
	    				//recherche des synonymes s'il y en a dans le noeud courant
	    				if (courant.getChild("synonymes")!=null){
	    					if (trace) System.out.println("\tsynonymes");
				    		// An empty "synonymes" element is still added when none of the
				    		// synonyms are found.
				    		Element synonymes = new Element("synonymes");			    		
					    	Iterator iSynonyme = courant.getChild("synonymes").getChildren("synonyme").iterator();
					    	while(iSynonyme.hasNext()) {
					    		Element courantSynonyme = (Element)iSynonyme.next();
					    		gnSyno = courantSynonyme.getAttributeValue("gn");
					    		if (trace) System.out.print("\t\trecherche de [" + gnSyno + "]   ");
					    		
					    		//si on trouve le synonyme dans le fichier fichierHumain
					    		Pattern pSyno = Pattern.compile("\t".concat(Pattern.quote(gnSyno)).concat("\t:"));
					    		Matcher mSyno = pSyno.matcher(fichierLu);
					    		
					    		if (mSyno.find()){
				    				//recupere le noeud courant
				    				if (trace) System.out.println("OK");
				    				synonymes.addContent((Element)courantSynonyme.clone());				    				
				    			}else{
				    				if (trace) System.out.println("non ok");
				    			}
					    	}
					    	etiquette.addContent(synonymes);
	    				}
	    				
	    				//rajoute le noeud courant dans le nouveau dom => doctmp
	    				racinetmp.addContent(etiquette);
	    			}else{
	    				if (trace) System.out.println("non ok ");
	    			}
		    	}
		    	System.out.println("nombre etiquette apres mise a jour du lexique " + nombreEtiquette);
		    	// Overwrites the source lexicon in place; a failed write is printed by the catch
		    	// below.
		    	enregistreDomDansXML(doctmp, lexiqueXml);	    	
			} 
		    catch (IOException e) {
			    System.err.println("IOException : " + e.getMessage());
		}
		}else
			System.out.println("erreur appel majXmlAvecFichierHumain: " + " fichier inexistant " + fichierHumain);		
	}
	
	/**
	 * charge le lexique Xml dans un Document
	 * @param lexiqueXml : nom du fichier qui stock le lexique au format XML
	 * @return document du lexique
	 */
	 public static Document chargeDom(String lexiqueXml) throws IOException {
		 // A missing or malformed file throws an IOException that names it.
		 Document document = null;
		 SAXBuilder sxb = new SAXBuilder();
		 // pas de chargement d'entites ni de DTD externes
		 sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		 sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		
		 try {
			 //on crée un nouveau DOM à partir du fichier
			 document = sxb.build(new File(lexiqueXml));
		 }
		 catch(JDOMException e){ throw new IOException(lexiqueXml + " : " + e.getMessage(), e); }
		 
		 return document;
	 }
	 
	 /**
	  * recupere les feuilles de l'arborescence de source et les pioches dans un autre arbre : destination 
	  * @param source : element xml contenant l'arborescence
	  * @param destination : element xml recevant les feuilles
	  */
	 public static void recupereFeuilles(Element source, Element destination){
		 // Walks recursively and copies, in document order, only leaves whose categorie is not
		 // "DETERM".
		 List listEtiquettes = source.getChildren("Node");
		 
		 Iterator i = listEtiquettes.iterator();
		 
		 while(i.hasNext()){ 
			    Element courant = (Element)i.next();
			    // A Node without "isLeaf" or "categorie" throws here, so the null checks below
			    // never see a missing categorie.
			    if (courant.getAttributeValue("isLeaf").equals("true")){
			    	if (!courant.getAttributeValue("categorie").equals("DETERM")){
				    		//rajouter les attributs "cat forme lemme" dans le nouveau noeud creer dans le document destination
				    		Element nTmp = new Element("Node");
							if (courant.getAttributeValue("categorie")!=null){
								Attribute aCategorie = new Attribute("categorie",courant.getAttributeValue("categorie"));
								nTmp.setAttribute(aCategorie);
							}else{
								// "." is used as the placeholder for a missing attribute.
								Attribute aCategorie = new Attribute("categorie", ".");
								nTmp.setAttribute(aCategorie);
							}
							if (courant.getAttributeValue("forme")!=null){
								Attribute aForme = new Attribute("forme",courant.getAttributeValue("forme"));
								nTmp.setAttribute(aForme);
							}else{
								Attribute aForme = new Attribute("forme", ".");
								nTmp.setAttribute(aForme);
							}
							if (courant.getAttributeValue("lemme")!=null){
								Attribute aLemme = new Attribute("lemme",courant.getAttributeValue("lemme"));
								nTmp.setAttribute(aLemme);
							}else{
								Attribute aLemme = new Attribute("lemme", ".");
								nTmp.setAttribute(aLemme);
							}
							destination.addContent(nTmp);
			    	}
					
			    }else{
			    	recupereFeuilles(courant, destination);
			    }    	    
		 }		 
	 }
  
	 /**
	  * a partir d'un .xml de Labadier, fabrique un fichier comportant une liste de xml formes exclusivement des feuilles de l'arbre Labadier des phrases
	  * @param Document document d'un fichier qui stock le Labadier au format XML
	  * @return document de log annotation simplifie
	  */
	public static Document simplifieLabadier(Document d) throws IOException {
		return simplifieLabadier(d, "simplifiedLabadier.xml");
	}
	
	/**
	 * a partir d'un .xml de Labadier, fabrique un fichier comportant une liste de xml formes exclusivement des feuilles de l'arbre Labadier des phrases
	 * @param d : document d'un fichier qui stock le Labadier au format XML
	 * @param nomFichierSortie est le nom du fichier simplifie a enregistrer
	 */
	public static Document simplifieLabadier(Document d, String nomFichierSortie) throws IOException {
		// The empty output file is written first and then overwritten with the result at the end.
		Document documentTmp = XmlTools.nouveauFichierXml("racine", nomFichierSortie);
		Element racine = documentTmp.getRootElement();
		
		List listEtiquettes = d.getRootElement().getChildren("Node");
		List listEtiquettesTmp = null;
		
		Iterator i = listEtiquettes.iterator();
		Iterator itmp = null;
		
		while(i.hasNext()){ 
			 Element courant = (Element)i.next();
			 // Only top-level Nodes whose Groupe is "PHN" are used; a missing Groupe throws.
			 if (courant.getAttributeValue("Groupe").equals("PHN")){
				 listEtiquettesTmp = courant.getChildren("Node");
				 itmp =  listEtiquettesTmp.iterator();
				 
				 while(itmp.hasNext()){ 
					 Element courantTmp = (Element)itmp.next();
					 // One "nodes" group per direct child, but it is added only if the child is
					 // neither PONCT nor DETERM.
					 Element ssRacine = new Element("nodes");	
					 
					if ( (!courantTmp.getAttributeValue("categorie").equals("PONCT")) && (!courantTmp.getAttributeValue("categorie").equals("DETERM")) ){				
						XmlTools.recupereFeuilles(courantTmp,ssRacine);					    	
						racine.addContent(ssRacine);
					}
				 }
			 }
		 }
		
		XmlTools.enregistreDomDansXML(documentTmp, nomFichierSortie); 
		return documentTmp;
	}
}
