/*
 * Replacement for SimMetrics 1.x, which no registry serves here: only the member that
 * zenderix.Comparaison calls, handed on to its successor, simmetrics-core
 * (org.simmetrics.metrics.Levenshtein).
 */
package uk.ac.shef.wit.simmetrics.similaritymetrics;

public class Levenshtein {

    private final org.simmetrics.metrics.Levenshtein metrique = new org.simmetrics.metrics.Levenshtein();

    /** 1 - distance d'edition / longueur de la plus longue chaine ; 1 pour deux chaines egales. */
    public float getSimilarity(String mot1, String mot2) {
        return metrique.compare(mot1, mot2);
    }
}
