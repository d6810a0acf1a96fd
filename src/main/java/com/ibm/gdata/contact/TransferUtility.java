/*
 * Converts hierarchical names between a slash-separated form such as "name/unit/org" and a keyed
 * "CN=…/OU=…/O=" form, and swaps '@' with "%40" in mail addresses. Encoding builds the
 * percent-encoded keyed string part by part. Decoding removes literal "CN=", "/OU=" and "/O=" keys
 * by string replacement. Every method is static and shares only the constant tokens, so calls need
 * no set order.
 */
package com.ibm.gdata.contact;

public class TransferUtility {

	private static final String CODETOKEN_COMMON_NAME = "CN";
	
	private static final String CODETOKEN_ORG_UNIT = "OU";
	
	private static final String CODETOKEN_ORGANIZATION = "O";

	private static final String CODETOKEN_EMAIL = "%40";
	
	private static final String ENCODED_EQUAL = "%3D";
	
	private static final String ENCODED_SLASH = "%2F";
	
	
	public TransferUtility() {
	}

	/*
	 * from CN=name/OU=unit/O=org to name/unit/org
	 */
	public static String getNotesIdFromEncodedVersion(String encodedNotesId) {
		
		String tmp = encodedNotesId;
		// The prefix is stripped only when the input starts with "CN="; otherwise the text goes on
		// unchanged to the key replacements.
		if (encodedNotesId.indexOf("CN=")==0) {
			// strip the leading "CN=" token
			tmp = encodedNotesId.substring(3);
		}
		
		// Every "/OU=" is replaced but only the first "/O=", so "CN=a/OU=b/OU=c/O=d" becomes
		// "a/b/c/d".
		tmp = tmp.replaceAll("/OU=", "/");
		tmp = tmp.replaceFirst("/O=", "/");
		return tmp;
	}

	public static boolean isNotesIdInEncodedVersion(String notesEmail) {
		
		if (notesEmail.indexOf("CN=")==0 && notesEmail.indexOf("OU=")>0 && notesEmail.indexOf("O=")>0)
		    return true;
		return false;
	}

	/*
	 * returns the part after the first "O=", or the whole string if there is none
	 */
	public static String getItemIdFromEncodedVersion(String encodedNotesId) {
		String tmp = encodedNotesId;
		// "OU=" never contains "O=", so the first match is the organization key: "CN=a/OU=b/O=c"
		// yields "c".
		int index = encodedNotesId.indexOf("O=");
		if (index>=0) {
			tmp = encodedNotesId.substring(index+2);
		}
		return tmp;
	}

	/*
	 * from name/unit/org@domain to CN%3Dname%2FOU%3Dunit%2FO%3Dorg%40domain,
	 * with spaces in the first two parts replaced by '+'
	 */
	public static String getEncodedNotesId(String notesItemId) {
		StringBuffer sb = new StringBuffer("");
		sb.append(CODETOKEN_COMMON_NAME).append(ENCODED_EQUAL);
		String[] tokens = notesItemId.split("/");
		// Only names of three or four parts are encoded; any other count falls through to return
		// the input as given.
		if (tokens != null && (tokens.length==3 || tokens.length==4)) {
			
			if(tokens[0].indexOf(" ")>-1){
				/* join space-separated words with '+' */
				String [] words = tokens[0].split(" ");
				StringBuffer joinedWords = new StringBuffer("");
				// Every word but the last is followed by '+', so "Jane Ann Doe" becomes
				// "Jane+Ann+Doe".
				for (int i = 0; i < words.length-1; ++i) {
					joinedWords.append(words[i]).append("+");
				}
				joinedWords.append(words[words.length-1]);				
				sb.append(joinedWords.toString());
			}else{
				sb.append(tokens[0]);
			}
			sb.append(ENCODED_SLASH).append(CODETOKEN_ORG_UNIT).append(ENCODED_EQUAL);
			
			if(tokens[1].indexOf(" ")>-1){
				/* join space-separated words with '+' */
				String [] words = tokens[1].split(" ");
				StringBuffer joinedWords = new StringBuffer("");
				for (int i = 0; i < words.length-1; ++i) {
					joinedWords.append(words[i]).append("+");
				}
				joinedWords.append(words[words.length-1]);				
				sb.append(joinedWords.toString());
			}else{
				sb.append(tokens[1]);
			}
			
			// A fourth part makes the third a second unit; '@' is encoded only in the last part.
			// For example, main's input gives
			// "CN%3DJane+Ann+Doe%2FOU%3DRegion%2FOU%3DDept%2FO%3DOrg%40ORGXX".
			if (tokens.length==4) {
				sb.append(ENCODED_SLASH).append(CODETOKEN_ORG_UNIT).append(ENCODED_EQUAL);
				sb.append(tokens[2]);
                sb.append(ENCODED_SLASH).append(CODETOKEN_ORGANIZATION).append(ENCODED_EQUAL);
                sb.append(tokens[3].replaceAll("@", CODETOKEN_EMAIL));
			} else {
			    sb.append(ENCODED_SLASH).append(CODETOKEN_ORGANIZATION).append(ENCODED_EQUAL);
                sb.append(tokens[2].replaceAll("@", CODETOKEN_EMAIL));
			}
			return sb.toString();
		}
		return notesItemId;
		
	}


    /*
     * from name%40host to name@host
     */
public static String getIntranetIdFromEncodedVer(String intranetEmail){
    // The regex "%40" has no metacharacters, so each literal occurrence is replaced.
    return intranetEmail.replaceAll(CODETOKEN_EMAIL, "@");
}

public static String getEncodedIntranetId(String extranetEmail){
    return extranetEmail.replaceAll("@", CODETOKEN_EMAIL);
}
	
public static void main(String[] args) {		
		 
		String notesId = "Jane Ann Doe/Region/Dept/Org@ORGXX";
		String encodedNotesId = getEncodedNotesId(notesId);
		
		System.out.println(" encodedNotesId is : "+ encodedNotesId);
	}
}
