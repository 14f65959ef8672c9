/*
 * Holds a user name and password and builds the HTTP Basic credential once, at construction: Basic
 * followed by the Base64 form of user:password. base64Encode fills its 64-character table on first
 * use, encodes three characters at a time and pads a short final group with =.
 */
package netscape.net;

public class WPAuthentication{

    protected String userID;
    protected String passWord;
    /**
     * There are no setters, so a different user or password needs a new object.
     */
    protected String authenticationTag;

    /**
     * Filled on first use. Slots 0 to 63 hold the alphabet, and slot 64 is never written.
     */
    protected char[] base64Table;

    public WPAuthentication(String userID, String passWord){
	if (userID != null)
	    this.userID = new String(userID);
	if (passWord != null)
	    this.passWord  = new String(passWord);

	authenticationTag = new String(basicAuthString());
    }

    public String getAuthentication() {
	return authenticationTag;
    }

    public String getUserID(){
	return userID;
    }

    public String getPassword(){
	return passWord;
    }

    private String basicAuthString(){
        // A null user or password is concatenated as the text null.
        String clear_str = new String(getUserID()+":"+getPassword());

        String encoded_str = base64Encode(clear_str);

        return new String("Basic "+encoded_str);
    }

    /**
     * Each char is taken as one byte value, so input chars must be below 256 to fit the 24-bit
     * groups.
     */
    private String base64Encode(String str){

        String result = "";
        int str_groups;
        int str_extra;

        if( base64Table == null) {
            base64Table = new char[65];
            fillBase64Table();
        }

        str_groups = str.length() / 3;
        str_extra  = str.length() % 3;

        for(int grp = 0; grp < str_groups; grp ++ )
        {
            long val64;
            long val = 0;
            // Three chars pack into 24 bits. For Man, 77, 97 and 110 give 0x4D616E, whose six-bit
            // pieces 19, 22, 5 and 46 map to TWFu.
            val += (str.charAt(grp*3)*256*256);
            val += (str.charAt(grp*3+1)*256);
            val += str.charAt(grp*3+2);

            val64 = (val & 0xFC0000) / 0x40000;
            result += base64Table[(int)val64];
            val64 = (val & 0x03F000) / 0x1000;
            result += base64Table[(int)val64];
            val64 = (val & 0x000FC0) / 0x40;
            result += base64Table[(int)val64];
            val64 = val & 0x00003F;
            result += base64Table[(int)val64];
        }

        // One leftover char, such as M, gives two digits from its eight bits plus four zero bits,
        // TQ, followed by ==.
        if(str_extra == 1)
        {
            long val64;
            long val = 0;
            val = str.charAt(str.length()-1)*256*256;
            val64 = (val & 0xFC0000) / 0x40000;
            result += base64Table[(int)val64];
            val64 = (val & 0x03F000) / 0x1000;
            result += base64Table[(int)val64];
            result += '=';
            result += '=';
        }

        // Two leftover chars, such as Ma, give the three digits TWE followed by one =.
        if(str_extra == 2)
        {
            long val64;
            long val = 0;
            val = str.charAt(str.length()-2) * 256 * 256;
            val += str.charAt(str.length()-1)*256;
            val64 = (val & 0xFC0000) / 0x40000;
            result += base64Table[(int)val64];
            val64 = (val & 0x03F000) / 0x1000;
            result += base64Table[(int)val64];
            val64 = (val & 0x000FC0) / 0x40;
            result += base64Table[(int)val64];
            result += '=';
        }

        return result;
    }

    /**
     * The order sets the indices: A to Z are 0 to 25, a to z 26 to 51, digits 52 to 61, + is 62
     * and / is 63.
     */
    private void fillBase64Table(){
      int i=0;
      for(int j=0; j<26; j++){
          base64Table[i++] = (char)('A' + j);
      }

      for(int j=0; j<26; j++){
          base64Table[i++] = (char)('a' + j);
      }

      for(int j=0; j<10; j++){
          base64Table[i++] = (char)('0' + j);
      }
  
      base64Table[i++] = '+';
      base64Table[i++] = '/';
    }
}
