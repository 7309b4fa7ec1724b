/*
 * Stand-in for the SygServer analyser, an outside program that can't be had here. It is no
 * parser: it writes, for each sentence of a text, the plain tree that zenderix reads
 * (XmlTools.simplifieLabadier, recupereFeuilles). travail/sygpath starts it with the JDK's
 * source launcher:  java ../stubs/SygServer.java fichierTexte fichierXml
 */
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SygServer {

    static final List<String> ARTICLES = Arrays.asList("le", "la", "les", "l'", "un", "une", "des", "du", "au", "aux");
    static final List<String> PREPOSITIONS = Arrays.asList("de", "d'", "à", "en", "pour", "sur", "sous", "dans", "avec", "par", "sans", "chez", "entre", "vers");

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage : SygServer fichierTexte fichierXml");
            System.exit(2);
        }
        String texte = new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element racine = doc.createElement("analyse");
        doc.appendChild(racine);

        // one sentence a full stop: a PHN holding one GN of the words, then the PONCT
        for (String phrase : texte.split("\\.")) {
            if (phrase.trim().isEmpty()) continue;
            Element phn = noeud(doc, racine, "false", "PHN");
            phn.setAttribute("Groupe", "PHN");
            Element gn = noeud(doc, phn, "false", "GN");
            String precedent = null;
            for (String mot : phrase.trim().split("\\s+")) {
                String lemme = mot.toLowerCase();
                String categorie = ARTICLES.contains(lemme) ? "DETERM"
                    : PREPOSITIONS.contains(lemme) ? "PREP"
                    : (precedent == null || precedent.equals("DETERM") || precedent.equals("PREP")) ? "NC"
                    : "ADJ";
                feuille(doc, gn, categorie, mot, lemme);
                precedent = categorie;
            }
            feuille(doc, phn, "PONCT", ".", ".");
        }

        Transformer sortie = TransformerFactory.newInstance().newTransformer();
        sortie.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        sortie.setOutputProperty(OutputKeys.INDENT, "yes");
        sortie.transform(new DOMSource(doc), new StreamResult(new File(args[1])));
    }

    static Element noeud(Document doc, Element parent, String isLeaf, String categorie) {
        Element n = doc.createElement("Node");
        n.setAttribute("isLeaf", isLeaf);
        n.setAttribute("categorie", categorie);
        parent.appendChild(n);
        return n;
    }

    static void feuille(Document doc, Element parent, String categorie, String forme, String lemme) {
        Element n = noeud(doc, parent, "true", categorie);
        n.setAttribute("forme", forme);
        n.setAttribute("lemme", lemme);
    }
}
