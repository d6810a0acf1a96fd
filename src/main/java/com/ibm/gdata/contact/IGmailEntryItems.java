/*
 * Defines string keys for contact and group fields and two static maps that translate those keys
 * into target field names. getContactEntryAdapterMap and getGroupEntryAdapterMap each re-put their
 * fixed entries into a shared static map on every call and return that same map instance, so all
 * callers see one map. Calls can come in any order, and repeating a call only writes the same keys
 * and values again.
 */
package com.ibm.gdata.contact;

import java.util.HashMap;
import java.util.Map;

public class IGmailEntryItems {

	//CONTACT fields: 
	// Contact Item constants
	public static final String CONTACT_ID = "CONTACT_ID";

	// Master items
	public static final String EDIT_URL = "EDIT_URL";
	
	/**
	 * Section aliases map by number in getContactEntryAdapterMap: Section 1 keys go to home-style
	 * fields (for example "Section 1 - Fax" to "HomeFAXPhoneNumber"), Section 2 keys to
	 * office-style fields, and Section 3 keys to other or numbered fields.
	 */
	public static final String TITLE_G_ALIAS 			= "Section 2 - Title";
	public static final String COMPANY_G_ALIAS 			= "Section 2 - Company";
	
	// Person Office (Google)
	public static final String BUSINESS_STREET_G_ALIAS 	= "Section 2 - Address";

	// Person Home (Google)
	public static final String HOME_STREET_G_ALIAS 		= "Section 1 - Address";
	public static final String BUSINESS_PHONE_G_ALIAS 	= "Section 2 - Phone";
	public static final String PERSON_HOME_PHONE2_G_ALIAS = "Section 3 - Phone";
	public static final String HOME_PHONE_G_ALIAS 		= "Section 1 - Phone";
	public static final String MOBILE_PHONE_G_ALIAS 	= "Section 1 - Mobile";
	public static final String PERSON_PERSONAL_PAGER_G_ALIAS	= "Section 2 - Mobile";
	public static final String HOME_FAX_G_ALIAS 		= "Section 1 - Fax";
	public static final String BUSINESS_FAX_G_ALIAS 	= "Section 2 - Fax";
	public static final String HOME_PAGER_G_ALIAS 		= "Section 1 - Pager";
	public static final String BUSINESS_PAGER_G_ALIAS 	= "Section 2 - Pager";

	// email Addresses (Google)
	public static final String E_MAIL_G_ALIAS				= "E-mail";	
	public static final String MAIL_OTHER_EMAIL1_G_ALIAS 	= "Section 1 - Email";
	public static final String MAIL_OTHER_EMAIL2_G_ALIAS	= "Section 2 - Email";
	public static final String MAIL_OTHER_EMAIL3_G_ALIAS 	= "Section 3 - Email";
	/**
	 * Holds the same string as MAIL_OTHER_EMAIL3_G_ALIAS, so code that compares or keys by either
	 * constant cannot tell the two apart.
	 */
	public static final String MAIL_EMAIL_5_G_ALIAS 		= "Section 3 - Email";	
	public static final String MAIL_OTHER_EMAIL1_G_ALIAS2	= "E-mail 2";
	public static final String MAIL_EMAIL_5_G_ALIAS2 	    = "E-mail 3";
	
	

	// Other data (Google)
	public static final String OTHER_STREET_G_ALIAS 	= "Section 3 - Address";

	// Other fields
	public static final String BUSINESS_PHONE_B_ALIAS = "Phone";

	
	
	public static final String PERSON_OTHER_STREETADDRESS_ALIAS = "Other Address";
	public static final String LAST_NAME_ALIAS 					= "Name";
	
	
		
	

	public static final String TEXT_CONTENT_G_CUSTOM 				= "Contact Content";  
	public static final String PERSON_ASSISTANT_PHONE_G_CUSTOM =  "Person assitanct phone";

	/**
	 * Distinct from TITLE_G_ALIAS: this bare "Title" key maps to "Title", while "Section 2 -
	 * Title" maps to "JobTitle".
	 */
	public static final String PERSON_PERSONAL_TITLE_G_CUSTOM = "Title";
	public static final String MAIL_FIRSTNAME_ITEM_G_CUSTOM = "FirstName";
	public static final String MAIL_MIDDLEINITIAL_ITEM_G_CUSTOM = "MiddleInitial";
	public static final String MAIL_LASTNAME_ITEM_G_CUSTOM = "LastName";
	public static final String MAIL_FULLNAME_ITEM = "FullName";
	public static final String MAIL_EMAIL_1 = "email_1"; 
	

	// Other fields
	public static final String MAIL_ADDRESS_ITEM = "MailAddress";

	
	public static final String MAIL_OTHER_EMAIL2 = "MAIL_OTHER_EMAIL2";	
	
	public static final String PERSON_OFFICE_PHONE2 = "PERSON_OFFICE_PHONE2";	
	
	/**
	 * Contacts map this key to "IsDeleted", while the group deletion key maps to "HasBeenDeleted".
	 */
	public static final String HAS_BEEN_DELETED = "HAS_BEEN_DELETED";


	public static final String LAST_MODIFIED_TIME = "LastModifiedTime";
	
	public static final String PHOTO_URL = "PhotoURL";
	
	/**
	 * Both maps start empty and get their entries only when their getter is first called; the
	 * initial capacity of 100 is a sizing hint, not a limit.
	 */
	private static Map<String, String> contactEntryAdapterMap = new HashMap<String, String>(100);
	private static Map<String, String> groupEntryAdapterMap = new HashMap<String, String>(100);
	
	/**
	 * Puts 31 pairs, but two keys share the string "Section 3 - Email", so the map ends with 30
	 * entries, plus any a caller added. The values are field names on the other side. Plain keys
	 * often map to the same text ("FirstName" to "FirstName"), while alias keys are renamed
	 * ("Section 2 - Company" to "CompanyName").
	 */
	public static Map<String, String> getContactEntryAdapterMap() {
		
		contactEntryAdapterMap.put(CONTACT_ID,	"ContactID");
		contactEntryAdapterMap.put(COMPANY_G_ALIAS, "CompanyName");
		contactEntryAdapterMap.put(TITLE_G_ALIAS, "JobTitle");
		contactEntryAdapterMap.put(PERSON_PERSONAL_TITLE_G_CUSTOM, "Title");
		contactEntryAdapterMap.put(MAIL_FIRSTNAME_ITEM_G_CUSTOM, "FirstName");
		contactEntryAdapterMap.put(MAIL_MIDDLEINITIAL_ITEM_G_CUSTOM, "MiddleInitial");
		contactEntryAdapterMap.put(MAIL_LASTNAME_ITEM_G_CUSTOM, "LastName");
		contactEntryAdapterMap.put(MAIL_FULLNAME_ITEM, "FullName");
		contactEntryAdapterMap.put(MAIL_EMAIL_1, "email_1");
		contactEntryAdapterMap.put(MAIL_ADDRESS_ITEM, "MailAddress");
		// Section 1 and 2 e-mail aliases go to "MiscPhone1" and "MiscPhone2". The Section 3 entry
		// put here ends up as "email_5" after the put below.
		contactEntryAdapterMap.put(MAIL_OTHER_EMAIL1_G_ALIAS, "MiscPhone1");
		contactEntryAdapterMap.put(MAIL_OTHER_EMAIL3_G_ALIAS, "MiscPhone3");
		contactEntryAdapterMap.put(MAIL_OTHER_EMAIL2_G_ALIAS, "MiscPhone2");
		// same key as MAIL_OTHER_EMAIL3_G_ALIAS, so this entry replaces the one above
		contactEntryAdapterMap.put(MAIL_EMAIL_5_G_ALIAS, "email_5");
		contactEntryAdapterMap.put(HOME_STREET_G_ALIAS, "StreetAddress");
		contactEntryAdapterMap.put(BUSINESS_STREET_G_ALIAS, "OfficeStreetAddress");
		contactEntryAdapterMap.put(OTHER_STREET_G_ALIAS, "OtherStreetAddress");
		contactEntryAdapterMap.put(MOBILE_PHONE_G_ALIAS, "CellPhoneNumber");
		contactEntryAdapterMap.put(PERSON_PERSONAL_PAGER_G_ALIAS, "PersPager");
		contactEntryAdapterMap.put(HOME_PHONE_G_ALIAS, "PhoneNumber");
		contactEntryAdapterMap.put(BUSINESS_PHONE_G_ALIAS, "OfficePhoneNumber");
		contactEntryAdapterMap.put(PERSON_ASSISTANT_PHONE_G_CUSTOM, "PhoneNumber_8");
		contactEntryAdapterMap.put(HOME_FAX_G_ALIAS, "HomeFAXPhoneNumber");
		contactEntryAdapterMap.put(BUSINESS_FAX_G_ALIAS, "OfficeFAXPhoneNumber");
		contactEntryAdapterMap.put(HOME_PAGER_G_ALIAS, "PhoneNumber_6");
		contactEntryAdapterMap.put(PERSON_HOME_PHONE2_G_ALIAS, "PhoneNumber_10");
		contactEntryAdapterMap.put(PERSON_OFFICE_PHONE2, "PhoneNumber_9");
		contactEntryAdapterMap.put(TEXT_CONTENT_G_CUSTOM, "Comment");
		contactEntryAdapterMap.put(LAST_MODIFIED_TIME, "LastModifiedTime");
		contactEntryAdapterMap.put(PHOTO_URL, "PhotoURL");
		contactEntryAdapterMap.put(HAS_BEEN_DELETED, "IsDeleted");
	
		// Returns the live static map, not a copy. Entries a caller adds stay for later callers,
		// while the fixed keys are put again on each call.
		return contactEntryAdapterMap;

	}
	
	/**
	 * Follows the same pattern as the contact map, filling the shared group map with five fixed
	 * pairs (for example GROUP_NAME to "ListName") and returning it.
	 */
	public static Map<String, String> getGroupEntryAdapterMap() {
		groupEntryAdapterMap.put(GROUP_ID,	"WebGroupID");
		groupEntryAdapterMap.put(GROUP_NAME,	"ListName");
		groupEntryAdapterMap.put(GROUP_DESC,	"ListDescription");
		groupEntryAdapterMap.put(MEMBERS_NAME,	"Members");
		groupEntryAdapterMap.put(GROUP_BEEN_DELETED,	"HasBeenDeleted");
		return groupEntryAdapterMap;	
		
	}
	
	/**
	 * These constants are used in getGroupEntryAdapterMap above. Java allows this because a method
	 * body can refer to static fields declared later in the class.
	 */
	public static final String GROUP_ID = "GROUP_ID";
	public static final String GROUP_NAME = "GROUP_NAME";
	public static final String GROUP_DESC = "GROUP_DESC";
	public static final String MEMBERS_NAME = "MEMBERS_NAME";
	public static final String GROUP_BEEN_DELETED = "GROUP_BEEN_DELETED";
}
