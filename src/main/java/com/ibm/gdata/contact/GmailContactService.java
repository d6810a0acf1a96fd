/*
 * Connects to the Google Contacts data API for one account and turns its contact and group feeds
 * into flat maps keyed by Notes field names. login must run first, because it builds the contacts
 * and groups feed URLs from the normalized account name and sets credentials on the shared
 * ContactsService that every query uses. Contact fetches pass a feed through getContactsFromFeed,
 * which gathers organizations, name parts, emails, addresses, phones, notes and a downloaded photo
 * under intermediate labels. adaptToNotesContactEntry then renames those labels. Group fetches
 * join the group feed with a membership index built from the whole contacts feed, and the public
 * fetch methods print any exception and return null.
 */
package com.ibm.gdata.contact;

import com.google.gdata.client.GoogleAuthTokenFactory;
import com.google.gdata.client.Query;
import com.google.gdata.client.contacts.ContactQuery;
import com.google.gdata.client.contacts.ContactsService;
import com.google.gdata.data.Content;
import com.google.gdata.data.DateTime;
import com.google.gdata.data.Link;
import com.google.gdata.data.TextContent;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.contacts.ContactFeed;
import com.google.gdata.data.contacts.ContactGroupEntry;
import com.google.gdata.data.contacts.ContactGroupFeed;
import com.google.gdata.data.contacts.GroupMembershipInfo;
import com.google.gdata.data.extensions.Organization;
import com.google.gdata.util.AuthenticationException;
import com.google.gdata.util.ServiceException;
import com.ibm.notes.fedcontact.Activator;
import com.ibm.notes.fedcontact.IContactService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;

public class GmailContactService implements IContactService {
	
	private static final Logger _logger=Logger.getLogger(GmailContactService.class.getName());
	
	// The protocol and host of Google's sign-in and Contacts servers can be pointed elsewhere.
	public static final String GDATA_PROTOCOL=System.getProperty("gdata.protocol","https");
	/**
	 * Read once when the class loads, so a system property set after that point does not change
	 * the protocol, host or derived feed URLs.
	 */
	public static final String GDATA_DOMAIN=System.getProperty("gdata.domain","www.google.com");
	public static final String GOOGLE_CONTACTS_URL=GDATA_PROTOCOL+"://"+GDATA_DOMAIN+"/m8/feeds/contacts/";
	public static final String GOOGLE_GROUPS_URL=GDATA_PROTOCOL+"://"+GDATA_DOMAIN+"/m8/feeds/groups/";
	/**
	 * Appended as the last path segment of both feed URLs in login.
	 */
	public static final String DEFAULT_PROJECTION="thin";
	public static final String DEFAULT_IMAGE_FORMAT=".png";
	public static final String GROUP_DESCRIPTION = "This group is added from Google contact group";
	/**
	 * Any negative start time makes the query builders skip the updated-min filter, so the whole
	 * feed is requested.
	 */
	public static final long INVALID_START_TIME= -1;
	
	public static final String DEFAULT_CONTACT_CATEGORY ="Google Contact";
	public static final String DEFAULT_GROUP_CATEGORY ="Google Group";
	/**
	 * Put into every adapted contact as its EditURL.
	 */
	public static final String WEB_URL_FOR_EDIT ="https://mail.google.com/mail/?shva=1#contacts";
	
	public static final String BASE="base";
	public static final String THIN="thin";
	public static final String FULL="full";
	
	/**
	 * PERSONAL and WORK are compared with organization labels when choosing between the Title and
	 * Company fields.
	 */
	public static final String PERSONAL="Personal";
	public static final String WORK="Work";
	public static final String OTHER="Other";
	
	/**
	 * Both URLs stay null until login builds them, and logout clears them again.
	 */
	private URL contactFeedUrl;
	private URL groupFeedUrl;
	
	private final ContactsService service;
	private final String projection;
	/**
	 * Holds the normalized account name, with the Gmail domain added if it was missing; it also
	 * goes into each adapted map's AccountName and Categories.
	 */
	private String username;
	
	
	/**
	 * Builds the one ContactsService that is used for authentication, feed queries and photo
	 * downloads; the projection is fixed to thin.
	 */
	public GmailContactService()
	{
		super();
		service=new ContactsService("Google Contact Service",GDATA_PROTOCOL,GDATA_DOMAIN);
		projection=DEFAULT_PROJECTION;
	}
	/**
	 * Exposes the same adapter map that adaptToNotesContactEntry uses to rename intermediate
	 * labels into Notes field names.
	 */
	public Map<String,String> getDefaultFieldMap()
	{
		return IGmailEntryItems.getContactEntryAdapterMap();
	}

	
	public void login(String username,String password) throws SecurityException
	{
		this.username=username;
		if(!isGmail(this.username))
		{
			this.username=this.username+"@gmail.com";
		}
		try {
			contactFeedUrl=new URL(GOOGLE_CONTACTS_URL+this.username+"/"+this.projection);
			groupFeedUrl=new URL(GOOGLE_GROUPS_URL+this.username+"/"+this.projection);
		} catch (MalformedURLException e) {
			throw new SecurityException(e.getMessage());
		}
	
		if(service!=null)
		{
			try {
				service.setUserCredentials(this.username,password);
				_logger.log(Level.INFO,"Google Contact user authentication succeed");
				
			} catch (AuthenticationException e) {
				_logger.log(Level.INFO,"Google Contact user authentication failed",e);
				throw new SecurityException(e.getMessage());
			}
		}
		else
		{
			throw new SecurityException("Could not authenticate due to uninitialized GData ContactsService");
		}
	}
	/**
	 * Drops the feed URLs and the auth token on the shared service, so login must run again before
	 * any feed method is used.
	 */
	public void logout(String username, String password) throws Exception
	{
		contactFeedUrl=null;
		groupFeedUrl=null;
		((GoogleAuthTokenFactory)service.getAuthTokenFactory()).setAuthToken(null);
	}

	public List<Map<String, Object>> getUpdatedContacts() 
	{
		try {
			long start =System.currentTimeMillis();
			List<Map<String,Object>> contacts=getContactsFromFeed(retrieveFeedOfAllContacts());
			long end =System.currentTimeMillis();
			System.out.println("<<<get updated contacts: used time"+(end-start));
			
			// print size
			long size=0;
			for(int i=0;i<contacts.size();i++)
			{
				for(String key: contacts.get(i).keySet())
				{
					Object ob = contacts.get(i).get(key);
					if(ob!=null&&ob instanceof String)
					{
						size+=((String)ob).length();
					}
				}
			}
		    System.out.println("<<<get updated contacts: size"+size);
			return contacts;
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return null;
	}

	/**
	 * updatedSince is in epoch milliseconds; this path also requests deleted entries, so callers
	 * receive tombstones for contacts removed since then.
	 */
	public List<Map<String, Object>> getUpdatedContacts(long updatedSince) 
	{
		try {		
			return getContactsFromFeed(queryFeedOfContacts(updatedSince));
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Builds one map per feed entry under intermediate labels and then adapts it, so the returned
	 * list has the same length and order as the feed. The four flags are reset for each entry and
	 * record whether an email or phone of a given kind has already been seen.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getContactsFromFeed(ContactFeed feed)
	{
		List<ContactEntry> entries=feed.getEntries();
		List<Map<String,Object>> contacts=new ArrayList<Map<String,Object>>();

		PrintClass.printBeforeContacts();
		for(int index=0;index<entries.size();index++)
		{
			ContactEntry entry=entries.get(index);
			Map<String,Object> contactMap=new HashMap<String, Object>();
			boolean isEmlExtHome=false;
			boolean isEmlExtWork=false;
			boolean isPhnExtMobile=false;
			boolean isPhnExtOther=false;
			PrintClass.printContact(entry,index);

			// The id is stored even for deleted entries so a consumer can match a tombstone to the
			// contact it already holds.
			contactMap.put("CONTACT_ID", entry.getId());
			if(!entry.hasDeleted())
			{
				// organization information
				List<Organization> org_lst=entry.getOrganizations();
				for(Organization org: org_lst)
				{
					// An organization labelled Work or with the other rel supplies the company
					// name, and one labelled Personal supplies the title. When several match, the
					// later one overwrites the earlier.
					if(WORK.equals(org.getLabel())|| "http://schemas.google.com/g/2005#other".equals(org.getRel()))
					{
						//company name
						contactMap.put("Section 2 - Company", org.getOrgName()!=null?org.getOrgName().getValue():null);
					}
					else if(PERSONAL.equals(org.getLabel()))
					{
						//share title
						contactMap.put("Title", org.getOrgTitle()!=null?org.getOrgTitle().getValue():null);
					}
				}
				
				// Words are split on the first two spaces: "Mary Ann Smith" gives FirstName Mary,
				// MiddleInitial Ann and LastName Smith. "Mary Smith" gives only FirstName and
				// LastName, and "A B C D" puts "C D" into LastName. A name with no space, or one
				// whose first space is at index 0, goes whole into FirstName.
				String fullNameStr=entry.getTitle().getPlainText();
				
				boolean isNullName=false;
				if(fullNameStr!=null&&!fullNameStr.equals(""))
				{
					
					//split the full name into first, middle and last name
							int firstSpaceIndex=fullNameStr.indexOf(' ');
							int secondSpaceIndex=fullNameStr.indexOf(' ', firstSpaceIndex+1);
							if(firstSpaceIndex>0)
							{
								if(secondSpaceIndex>0)
								{
									contactMap.put("FirstName", fullNameStr.substring(0, firstSpaceIndex));
									contactMap.put("MiddleInitial", fullNameStr.substring(firstSpaceIndex+1, secondSpaceIndex));
									contactMap.put("LastName", fullNameStr.substring(secondSpaceIndex+1));
								}
								else 
								{
									contactMap.put("LastName", fullNameStr.substring(firstSpaceIndex+1));
								}
								contactMap.put("FirstName", fullNameStr.substring(0, firstSpaceIndex));
							}
							else
							{
								contactMap.put("FirstName", fullNameStr);
							}
							contactMap.put("FullName", fullNameStr);
				}
				else
				{
					isNullName=true;
				}
				
				//organize email blocks
				@SuppressWarnings("rawtypes")				
				List<com.google.gdata.data.extensions.Email> email_lst=entry.getEmailAddresses();
				// Primary addresses fill email_1 and MailAddress. Other addresses are sorted by
				// rel into sections, and a later address of the same kind overwrites an earlier
				// one.
				for ( com.google.gdata.data.extensions.Email email: email_lst) 
				{
				    String address =email.getAddress();
				    if (email.getPrimary()) {
				    	contactMap.put("email_1", address);
				         contactMap.put("MailAddress", address);
				       

				         //use the primary email as the name when the contact has no name
				         if(isNullName)
				         {
				        	 contactMap.put("FirstName", address);
				        	 contactMap.put("FullName", address);
				         }
				    }
				    else
				    {
				    	  if ("http://schemas.google.com/g/2005#home".equals(email.getRel()))
				    	  {
								contactMap.put("Section 1 - Email",address);
								// After the first home address, each later home address is also
								// written to Section 3 - Email.
								if(isEmlExtHome)
								{
									contactMap.put("Section 3 - Email", address);
								}
								isEmlExtHome=true;
						}
				      else if ("http://schemas.google.com/g/2005#work".equals(email.getRel())) {
									contactMap.put("Section 3 - Email", address);
									// After the first work address, each later work address is
									// also written to Section 2 - Email.
									if(isEmlExtWork)
									{
										contactMap.put("Section 2 - Email", address);
									}
									isEmlExtWork=true;
						 }
				      else if ("http://schemas.google.com/g/2005#other".equals(email.getRel())) {
									contactMap.put("Section 3 - Email",address);
						 }
				    }	
				}
				
				// organize postal address with proper format
				@SuppressWarnings("rawtypes")
				List<com.google.gdata.data.extensions.PostalAddress> postal_lst=entry.getPostalAddresses();
				// Each rel keeps only its last address, and rels other than home, work and other
				// are ignored.
				for (com.google.gdata.data.extensions.PostalAddress postal : postal_lst) 
				{
					String rel=postal.getRel();
					String value=postal.getValue();
					
					if ("http://schemas.google.com/g/2005#home".equals(rel))
					contactMap.put("Section 1 - Address", value);
					else if ("http://schemas.google.com/g/2005#work".equals(rel)) {
						contactMap.put("Section 2 - Address", value);
					    
					}
					else if ("http://schemas.google.com/g/2005#other".equals(rel)) {
						contactMap.put("Section 3 - Address", value);
					}
					}
				
				
				
				// organize postal phone numbers blocks
				@SuppressWarnings("rawtypes")
				List<com.google.gdata.data.extensions.PhoneNumber> phoneNumbers = entry.getPhoneNumbers();
				// Phone rels map to fixed sections. Internal-extension, car and satellite all
				// share one assistant field, so the last of these wins. Repeated mobile and other
				// numbers also fill a second field once the matching flag is set.
				for (com.google.gdata.data.extensions.PhoneNumber phoneNumber : phoneNumbers) 
				{
					String rel=phoneNumber.getRel();
					String number=phoneNumber.getPhoneNumber();
					if ("http://schemas.google.com/g/2005#mobile".equals(rel)) 
					{
						contactMap.put("Section 1 - Mobile", number);
						if(isPhnExtMobile)// for multiple mobile situaion
						{
							contactMap.put("Section 2 - Mobile", number);
						}
						isPhnExtMobile=true;
					} 
					else if ("http://schemas.google.com/g/2005#home".equals(rel)) {
						contactMap.put("Section 1 - Phone",number);
					} 
					else if ("http://schemas.google.com/g/2005#work".equals(rel)) {
						contactMap.put("Section 2 - Phone",number);
					} 
					else if ("http://schemas.google.com/g/2005#internal-extension".equals(rel)) {
						contactMap.put("Person assitanct phone",number);
					}  
					else if ("http://schemas.google.com/g/2005#fax".equals(rel)) {
						// plain fax numbers are not mapped
					}
					else if ("http://schemas.google.com/g/2005#home_fax".equals(rel)) {
						contactMap.put("Section 1 - Fax",number);
					}
					else if ("http://schemas.google.com/g/2005#work_fax".equals(rel)) {
						contactMap.put("Section 2 - Fax",number);
					}
					else if ("http://schemas.google.com/g/2005#pager".equals(rel)) {
						contactMap.put("Section 1 - Pager",number);
					}
					else if ("http://schemas.google.com/g/2005#car".equals(rel)) {
						contactMap.put("Person assitanct phone",number);
					} 	
					
					else if ("http://schemas.google.com/g/2005#satellite".equals(rel)) {
						contactMap.put("Person assitanct phone",number);
					} 
					else if ("http://schemas.google.com/g/2005#other".equals(rel)) {
						contactMap.put("Section 3 - Phone",number);
						if(isPhnExtOther)// for multiple other phone situaion
						{
							contactMap.put("PERSON_OFFICE_PHONE2", number);
						}
						isPhnExtOther=true;
					} 


				}

				//get notes content 
				Content content=entry.getContent();
				// Notes are copied only when the content is text; other content types leave the
				// field absent, so it adapts to null.
				if(content instanceof TextContent)
				{
					contactMap.put("Contact Content", ((TextContent) content).getContent().getPlainText());
				}
				// An entry without an updated timestamp gets an empty string instead of null.
				contactMap.put("LastModifiedTime", entry.getUpdated()!=null?entry.getUpdated().toUiString():"");
				contactMap.put("HAS_BEEN_DELETED", "False");

				// Save the contact photo to the plugin state location.
				Link link = entry.getContactPhotoLink();
				
				// The photo file is named after the last path segment of the entry's self link
				// plus ".png"; for example, a self link ending "/abc123" gives abc123.png in the
				// plugin state location. Each sync writes to the same file for the same contact.
				IPath photoPath = Activator.getDefault().getStateLocation().append(entry.getSelfLink().getHref().substring(entry.getSelfLink().getHref().lastIndexOf('/') + 1)+ DEFAULT_IMAGE_FORMAT);
				try {
					if (link != null) {
						// The whole photo is buffered in memory before it is written to the file
						// in one call.
						ByteArrayOutputStream outstream = new ByteArrayOutputStream();
						try (InputStream is = service.getStreamFromLink(link);
								RandomAccessFile out = new RandomAccessFile(photoPath.toOSString(), "rw")) {

							byte[] buffer = new byte[4096];
							int len;
							while ((len = is.read(buffer)) != -1) {
								outstream.write(buffer, 0, len);

							}

							byte[] response = outstream.toByteArray();
							out.write(response);
							// drop leftover bytes of a previously stored larger photo
							out.setLength(response.length);
						}

					}
				}
				catch (Exception e) 
				{
					// A failed download is only printed, so one bad photo does not stop the rest
					// of the feed from being processed.
					e.printStackTrace();
				}
				
				URL photoPathFileURL=null;
				try {
					photoPathFileURL=new File(photoPath.toOSString()).toURI().toURL();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Contacts without a photo link get an empty PhotoURL; otherwise the value is the
				// file URL built from the path above.
				contactMap.put("PhotoURL", link!=null?photoPathFileURL.toString():"");

			}
			
			else
			{
				// the contact has been deleted
				contactMap.put("HAS_BEEN_DELETED", "True");
			}
			// Deleted entries are adapted as well, so their mapped fields are null apart from the
			// id and the deleted flag.
			contacts.add(adaptToNotesContactEntry(contactMap));
		}		
		PrintClass.printAfterContacts(entries);
		return contacts;		
	}
	
	/**
	 * Group members always come from a separate query of the whole contacts feed, deleted entries
	 * included.
	 */
	public List<Map<String, Object>> getUpdatedGroups()
	{
		try {		
			return getGroupsFromFeed(retrieveFeedOfAllGroups(),getGroupMemberInfo());
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * updatedSince filters only the group feed; membership is still rebuilt from every contact.
	 */
	public List<Map<String, Object>> getUpdatedGroups(long updatedSince)
	{
		try {	
			return getGroupsFromFeed(queryFeedOfGroups(updatedSince), getGroupMemberInfo());
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Passing INVALID_START_TIME asks for the unfiltered contacts feed; any failure yields null.
	 */
	private HashMap<String, Vector<String>> getGroupMemberInfo()
	{
		try {
			return getGroupMemberInfoFromContactFeed(queryFeedOfContacts(INVALID_START_TIME));
		} catch (ServiceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Maps each group href to the primary email addresses of its members. For example, a@x in
	 * groups G1 and G2 plus b@x in G1 gives G1 → [a@x, b@x] and G2 → [a@x]. Deleted memberships
	 * are skipped, and a deleted contact still creates the group key but adds no address.
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String,Vector<String>> getGroupMemberInfoFromContactFeed( ContactFeed feed)
	{
		HashMap<String,Vector<String>> memberMap=new HashMap<String, Vector<String>>();
		
		
		List<ContactEntry> entries=feed.getEntries();
		
		for(int index=0;index<entries.size();index++)
		{
				ContactEntry entry=entries.get(index);
	
				//organize email blocks
				@SuppressWarnings("rawtypes")				
				List<com.google.gdata.data.extensions.Email> email_lst=entry.getEmailAddresses();
				for ( com.google.gdata.data.extensions.Email email: email_lst) 
				{
				    String address =email.getAddress();
				    if (email.getPrimary()) 
				    {
				    	for(GroupMembershipInfo groupInfo:entry.getGroupMembershipInfos())
				    	{
				    		if(groupInfo.getDeleted())
				    		{
				    			continue;
				    		}
				    		else
				    		{
								Vector<String> vector;
								
								// Removing and then putting again leaves the map holding the same
								// vector, now with the new address appended.
								if(memberMap.keySet().contains(groupInfo.getHref()))
								{							
									vector=memberMap.get(groupInfo.getHref());
									memberMap.remove(groupInfo.getHref());
									
								}
								else
								{
									vector=new Vector<String>(50);
								}
								if(!entry.hasDeleted())
								{
									vector.add(address);
								}
								memberMap.put(groupInfo.getHref(), vector);
				    		}
				    	}
				    }				    
				 }
		}	
		
		return memberMap;
	}	
	

	/**
	 * Members are looked up by the group entry's id, so they are found only when that id equals
	 * the href recorded in the contacts' membership info; otherwise MEMBERS_NAME is null.
	 */
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getGroupsFromFeed(ContactGroupFeed feed,HashMap<String,Vector<String>> memberMap)
	{
		List<Map<String, Object>> groupList=new ArrayList<Map<String,Object>>();
		List<ContactGroupEntry> entries=feed.getEntries();
		PrintClass.printBeforeGroups();
		for(int index=0;index<entries.size();index++)
		{
			Map<String,Object> groupMap=new HashMap<String,Object>();
			ContactGroupEntry entry=entries.get(index);
			PrintClass.printGroup(entry,index);
			String id=entry.getId();
			groupMap.put("GROUP_ID", id);
			
			if(!entry.hasDeleted())
			{
				
				groupMap.put("GROUP_NAME", entry.getTitle().getPlainText());

				groupMap.put("GROUP_DESC", GROUP_DESCRIPTION);
				groupMap.put("MEMBERS_NAME", memberMap.get(id));
				groupMap.put("GROUP_BEEN_DELETED", "False");
			}
			else
			{
				groupMap.put("GROUP_BEEN_DELETED", "True");
			}
			groupList.add(adaptToNotesGroupEntry(groupMap));			
		}
		PrintClass.printAfterGroups(entries);
		return groupList;
	}
	
	
	/**
	 * Without max-results set to Integer.MAX_VALUE, the server would return only its first page of
	 * entries.
	 */
	private ContactFeed retrieveFeedOfAllContacts() throws IOException, ServiceException
	{	
	    // Without max-results the server sends only its first page of entries.
	    Query myQuery = new Query(contactFeedUrl);
	    myQuery.setMaxResults(Integer.MAX_VALUE);
	    return service.query(myQuery, ContactFeed.class);	
	}
	private ContactGroupFeed retrieveFeedOfAllGroups() throws IOException, ServiceException
	{	
	    Query myQuery = new Query(groupFeedUrl);
	    myQuery.setMaxResults(Integer.MAX_VALUE);
	    return service.query(myQuery, ContactGroupFeed.class);	
	}
	/**
	 * startTime is in epoch milliseconds and is used only when it is zero or more. Deleted entries
	 * are requested both through the custom parameter and through the query's own setter. Results
	 * are sorted oldest-modified first.
	 */
	private ContactFeed queryFeedOfContacts(long startTime) throws IOException, ServiceException
	{		
	    ContactQuery myQuery = new ContactQuery(contactFeedUrl);
	    if(startTime>=0)
	    {
 		  myQuery.setUpdatedMin(new DateTime(startTime));
	    }
	
	    myQuery.setStringCustomParameter("showdeleted", "true");
	    myQuery.setShowDeleted(true);
	    myQuery.setSortOrder(ContactQuery.SortOrder.ASCENDING);
	    myQuery.setOrderBy(ContactQuery.OrderBy.LAST_MODIFIED);
	    myQuery.setMaxResults(Integer.MAX_VALUE);
	
	    return service.query(myQuery, ContactFeed.class);	
	}
	/**
	 * Unlike the contacts query, this one sets no sort order.
	 */
	private ContactGroupFeed queryFeedOfGroups(long startTime) throws IOException, ServiceException
	{	
	    Query myQuery = new Query(groupFeedUrl);
	    
	    if(startTime>=0)
	    {
	    	myQuery.setUpdatedMin(new DateTime(startTime));
	    }
	    
	    myQuery.setStringCustomParameter("showdeleted", "true");
	    myQuery.setMaxResults(Integer.MAX_VALUE);
	
	    return service.query(myQuery, ContactGroupFeed.class);	
	}

	public static boolean isGmail(String username)
	{
		if(username!=null&&!username.equalsIgnoreCase(""))
		{
			String [] gmailDomains=new String[] {"gmail.com","googlemail.com"};
			for (String domain : gmailDomains) {
				if(username.indexOf(domain)!=-1&&username.indexOf(domain)==(username.length()-domain.length()))
				{
					return true;
				}
			}

		}
		return false;
	}
	
	/**
	 * Tells the caller that incremental fetches by time are available.
	 */
	public boolean isSupportUpdate()
	{
		return true;
	}
	/**
	 * Tells the caller that group fetches are available.
	 */
	public boolean isSupportGroup()
	{
		return true;
	}

	/**
	 * Combined with the account name in the Categories field of each adapted contact.
	 */
	public String getContactCategory()
	{
		return DEFAULT_CONTACT_CATEGORY; 
	}
	public String getGroupCategory()
	{
		return DEFAULT_GROUP_CATEGORY;
	}
	private Map<String,Object> adaptToNotesContactEntry(Map<String,Object> realMap)
	{
		Map<String,Object> notesMap=new HashMap<String,Object>();
		for(String key: IGmailEntryItems.getContactEntryAdapterMap().keySet())
		{
			notesMap.put(IGmailEntryItems.getContactEntryAdapterMap().get(key), realMap.get(key));
		}
		//Edit/Web URL.
		notesMap.put("EditURL", WEB_URL_FOR_EDIT);
		//Categories.
		notesMap.put("Categories", getContactCategory()+":"+username);
		notesMap.put("AccountName", username);
		notesMap.put("Form", "Person");
		return notesMap;
	}
	private Map<String,Object> adaptToNotesGroupEntry(Map<String,Object> realMap)
	{
		Map<String,Object> notesMap=new HashMap<String,Object>();
		for(String key: IGmailEntryItems.getGroupEntryAdapterMap().keySet())
		{
			notesMap.put(IGmailEntryItems.getGroupEntryAdapterMap().get(key), realMap.get(key));
		}
		notesMap.put("Categories", getGroupCategory()+":"+username);
		notesMap.put("GroupIconType", "index:colicon1:3");
		notesMap.put("AccountName", username);
		notesMap.put("Form", "Group");
		return notesMap;
	}
}
