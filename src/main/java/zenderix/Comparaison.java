package zenderix;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

public class Comparaison 
{
	// 0. Données membres
	// ------------------------------------------------------------------------
	
    private Levenshtein lev = new Levenshtein();
    
    private String motSource;
    private String motCible;
	
    private float distanceLevenshtein;

	// 1. Constructeurs
	// ------------------------------------------------------------------------
    
    /** Constructeur de la classe
     *
     * @param mot1 mot source
     * @param mot2 mot cible
     */
    public Comparaison(String mot1, String mot2) 
    {
    	this.motSource=mot1;
    	this.motCible=mot2;
    	
    	// The stored value is what SimMetrics' Levenshtein.getSimilarity returns, a similarity
    	// rather than a raw edit count, despite the field name. It is computed once here, and the
    	// fields are never changed afterwards.
    	this.distanceLevenshtein=lev.getSimilarity(motSource, motCible);		
    }
	
	// 2. Accesseurs
	// ------------------------------------------------------------------------
    
    public String getMotSource() {
        return motSource;
    }

    public String getMotCible() {
        return motCible;
    }    

    public float getDistanceLevenshtein() {
        return distanceLevenshtein;
    } 
	
    // 6. Autres méthodes
	// ------------------------------------------------------------------------
        
    /** Description textuelle de la comparaison
     *
     * @return la phrase décrivant la distance entre les deux mots
     */    
    @Override
    public String toString()
    {
        // The text ends with a newline so that several descriptions can be concatenated one per
        // line.
        return "La distance de Levenshtein entre '"+this.motSource+"' et '"+this.motCible+"' est de "+this.distanceLevenshtein+".\n";
    }
    
    /** Appel statique de la distance entre 2 mots
     *
     * @param mot1 mot source
     * @param mot2 mot cible
     * @return la valeur calculée par Levenshtein.getSimilarity
     */    
    public static float distanceLevenshtein(String mot1, String mot2) 
    {
        // A throwaway instance is built just to reuse the constructor's computation. Only the
        // float is kept.
        return new Comparaison(mot1,mot2).distanceLevenshtein;
    }
        
} // class
