/*
 * Holds two strings, gn and gov, in public fields that the getters return unchanged.
 */
package zenderix;

public class gnGov{
	public String gn = "";
	public String gov = "";
	
	public gnGov(String gn, String gov){
		this.gn = gn;
		this.gov = gov;
	}
	
	public String getGn(){
		return this.gn;
	}
	
	public String getGov(){
		return this.gov;
	}

}
