package com.ibm.gdata.contact.example;

import com.ibm.gdata.contact.GmailContactService;
import com.ibm.notes.fedcontact.IContactService;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Does the host's part: creates the contact service, signs in, syncs contacts and groups, in full
 * and, given a time in milliseconds, since that time, then signs out.
 * Arguments: username password [sinceMillis]
 */
public class SyncExample {

	public static void main(String[] args) throws Exception
	{
		IContactService contactService=new GmailContactService();
		try {
			contactService.login(args[0],args[1]);
		} catch (SecurityException e) {
			System.out.println("Sign-in failed: "+e.getMessage());
			return;
		}
		printMaps("Contacts",contactService.getUpdatedContacts());
		printMaps("Groups",contactService.getUpdatedGroups());
		if(args.length>2)
		{
			long since=Long.parseLong(args[2]);
			printMaps("Contacts since "+since,contactService.getUpdatedContacts(since));
			printMaps("Groups since "+since,contactService.getUpdatedGroups(since));
		}
		contactService.logout(args[0],args[1]);
		System.out.println("Signed out");
	}

	private static void printMaps(String title,List<Map<String,Object>> maps)
	{
		System.out.println("==== "+title+": "+(maps==null?"sync failed":maps.size()+" maps")+" ====");
		if(maps!=null)
		{
			for(Map<String,Object> map: maps)
			{
				System.out.println(new TreeMap<String,Object>(map));
			}
		}
	}
}
