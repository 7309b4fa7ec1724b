/*
 * Reads a UTF-8 text file into one string and prints it to the console; lit does the reading and
 * main supplies a fixed file name.
 */
package zenderix;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class test {
	
	public static String lit(String fichierEntree)
			throws IOException {
		

		// Never returned: an I/O error is printed, then passed on to the caller.
		String monFichierLu="erreur lecture";
		
		try{
			BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(fichierEntree),
																"UTF-8"));
			try {
				String maLigne;
			
				monFichierLu=""; 
			
				// readLine strips line endings and concat adds none, so lines run together with no
				// separator: lines "ab" and "cd" give "abcd".
				while ((maLigne = buff.readLine()) != null) {
					monFichierLu = monFichierLu.concat(maLigne);
				}
			} finally {
			buff.close();
			}
		}catch (IOException ioe){
			System.out.println("Erreur --" + ioe.toString());
			throw ioe;
		}
		return monFichierLu;
	}
	
	
	public static void main(String[] args) throws IOException {

		String FichierSource="appliLexiDemo.txt";

		String res;

		res = lit( FichierSource);
		System.out.println(res);
		
	}

	
	
	
}
