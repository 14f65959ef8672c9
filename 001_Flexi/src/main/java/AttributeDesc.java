/**
 * Holds an attribute's name, alias and type; the empty constructor sets all three to empty
 * strings.
 */
public class AttributeDesc {
	public String name,alias,type;
	public AttributeDesc() { name =""; alias=""; type=""; }
	public AttributeDesc(String n,String a, String t) { name=n; alias=a; type=t; }
	public void setName(String s) { name = s; }
	public void setAlis(String s) { alias = s; }
	public void setType(String s) { type = s; }
}
