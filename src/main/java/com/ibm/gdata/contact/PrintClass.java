/*
 * Renders contact entries and contact group entries as indented text, either on standard output
 * (the print methods) or as INFO records on a java.util.logging logger (the log methods), with the
 * same text in both. Each family is used as a bracket: a before method writes the opening banner,
 * the per-entry method runs once per entry with its position, and the after method closes the
 * banner and reports the list size. All methods are static and keep no state apart from the shared
 * logger, so call order only affects how the output reads. Two more banners frame a listing of
 * pending changes to the web side.
 */
package com.ibm.gdata.contact;

import com.google.gdata.data.Content;
import com.google.gdata.data.Link;
import com.google.gdata.data.TextContent;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.contacts.ContactGroupEntry;
import com.google.gdata.data.contacts.GroupMembershipInfo;
import com.google.gdata.data.extensions.Email;
import com.google.gdata.data.extensions.ExtendedProperty;
import com.google.gdata.data.extensions.Im;
import com.google.gdata.data.extensions.Organization;
import com.google.gdata.data.extensions.PhoneNumber;
import com.google.gdata.data.extensions.PostalAddress;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrintClass {
	/**
	 * Shared by every log method. It is registered under GmailContactService's class name, so that
	 * logger's level and handler settings decide whether and where the log output appears.
	 */
	private static final  Logger _logger = Logger.getLogger(GmailContactService.class.getName());
	
	/**
	 * Contacts print part
	 **/
	public static void printBeforeContacts() {
		// Opening banner of the contact listing; pair it with printAfterContacts so the Begin and
		// End lines match.
		System.out.println("Getting Contact Entries...\n");
		System.out.println("----------------------Google Contact Begin----------------------");
	}

	public static void printContact(ContactEntry contact, int i) {
		// An index of -1 marks an entry whose position is not known and prints "(Unknown)". Any
		// other index is shown one-based, so i = 0 prints "NO: 1".
		if (i == -1)
			System.out.println("---- NO: (Unknown)  Contact Name: " + contact.getTitle().getPlainText() + " ----");
		else
			System.out.println(
					"---- NO: " + (i + 1) + "  " + "Contact Name: " + contact.getTitle().getPlainText() + " ----");
		
		System.out.println("\n\t--==Notes name fields==--");
		System.out.println("\t\tOrganizations:");
		// One block per organization; an empty organization list prints only the heading.
		for (Organization organization : contact.getOrganizations()) {
			// The name and the title can each be empty.
			System.out.println("\t\t--> Name: " + ((organization.getOrgName() != null) ? organization.getOrgName().getValue() : ""));
			// A missing title falls back to an empty string so the line still prints.
			String title = (organization.getOrgTitle() != null) ? organization.getOrgTitle().getValue() : "";
			System.out.println("\t\t--> Title: " + title);
			// Rel and label are concatenated directly, so absent values appear as the text "null".
			System.out.println("\t\t--> Rel: " + organization.getRel());
			System.out.println("\t\t--> Label: " + organization.getLabel());
			System.out.println();
		}
		System.out.println("\t\tName details:");

		// Separate full name into first name, middle name, last name
		String fullname = contact.getTitle().getPlainText();
		System.out.println("\t\t--> Full Name: " + fullname);

		// The name is split on its first two spaces only. "Ann Marie Lee" gives first "Ann",
		// middle "Marie", last "Lee". "Ann Lee" gives first "Ann" and last "Lee" with no middle
		// line. "Ann Marie van Lee" keeps everything after the second space, "van Lee", as the
		// last name.
		if (fullname != null) {
			int firstSpace = fullname.indexOf(' ');
			String firstname = "";
			// Because the space must be past index 0, a name with no space, or one that starts
			// with a space, is printed whole as the first name; " Ann" prints " Ann".
			if (firstSpace > 0) {
				firstname = fullname.substring(0, firstSpace);
				System.out.println("\t\t--> First Name: " + firstname);
				// The search starts after the first space, so the result is either -1 (no second
				// space) or an index greater than firstSpace. That is why > 0 is enough to test
				// for a hit.
				int secondSpace = fullname.indexOf(' ', firstSpace + 1);
				if (secondSpace > 0) {
					String middlename = fullname.substring(firstSpace + 1, secondSpace);
					System.out.println("\t\t--> Middle Name: " + middlename);
					// Two adjacent spaces, as in "Ann  Lee", give an empty middle name and "Lee"
					// as the last name.
					String lastname = fullname.substring(secondSpace + 1);
					System.out.println("\t\t--> Last Name: " + lastname);
				} else {
					String lastname = fullname.substring(firstSpace + 1);
					System.out.println("\t\t--> Last Name: " + lastname);
				}
			} else {
				firstname = fullname;
				System.out.println("\t\t--> First Name: " + firstname);
			}
		}

		System.out.println("\n\t--==Notes email fields==--");
		// The email, address, phone and IM blocks share one layout: the value on its own line,
		// then the primary flag, rel and label, then a blank line.
		for (Email email : contact.getEmailAddresses()) {
			System.out.println("\t\t" + email.getAddress());
			System.out.println("\t\t--> Primary? " + email.getPrimary());
			System.out.println("\t\t--> Rel: " + email.getRel());
			System.out.println("\t\t--> Label: " + email.getLabel());
			System.out.println();
		}

		System.out.println("\n\t--==Notes address fields==--");
		for (PostalAddress address : contact.getPostalAddresses()) {
			String value = address.getValue();
			System.out.println("\t\t" + value);
			System.out.println("\t\t--> Primary? " + address.getPrimary());
			System.out.println("\t\t--> Rel: " + address.getRel());
			System.out.println("\t\t--> Label: " + address.getLabel());
			System.out.println();
		}

		System.out.println("\n\t--==Notes phone fields==--");
		for (PhoneNumber phone : contact.getPhoneNumbers()) {
			String phoneNumber = phone.getPhoneNumber();
			System.out.println("\t\t" + phoneNumber);
			System.out.println("\t\t--> Primary? " + phone.getPrimary());
			System.out.println("\t\t--> Rel: " + phone.getRel());
			System.out.println("\t\t--> Label: " + phone.getLabel());
			System.out.println();
		}
		
		System.out.println("\n\t--==Notes other fields==--");
		Content content = contact.getContent();

		// Only plain text content is printed as the comment; other content kinds, or no content,
		// print nothing here.
		if (content instanceof TextContent){
			System.out.println("\t\tMail Comment: " + ((TextContent) content).getContent().getPlainText());
		}
		
		// Each membership is printed by its href together with its deleted flag.
		for (GroupMembershipInfo group : contact.getGroupMembershipInfos()) {
			System.out.println("\t\tGroups Id: " + group.getHref() + " Deleted? " + group.getDeleted());
		}
		
		// These two headings are printed with no fields under them.
		System.out.println("\n\t--==Notes custom fields (Ignore now)==--");
			
		System.out.println("\n\t--==Notes unmapped fields (Ignore now)==--");
		
		System.out.println("\n\t--==Useful fields in future (Documents' links, updated time ...)==--");
		// Photo, edit-photo and HTML links are printed only when present; the self and edit links
		// are read without a check.
		Link photoLink = contact.getContactPhotoLink();
        Link photoEditLink = contact.getContactEditPhotoLink();
        Link selfLink = contact.getSelfLink();
        Link editLink = contact.getEditLink();
        Link htmlLink = contact.getHtmlLink();

        System.out.println("\t\tID: " + contact.getId());
        if (photoLink != null)
        	System.out.println("\t\tPhoto Link: " + photoLink.getHref());
        if (photoEditLink != null)
        	System.out.println("\t\tEdit-Photo link: " + photoEditLink.getHref());
        System.out.println("\t\tSelf link: " + selfLink.getHref());
        System.out.println("\t\tEdit link: " + editLink.getHref());
        if (htmlLink != null) 
        	System.out.println("\t\tHtml link: " + htmlLink.getHref());
        // Contacts print the update time through toUiString, while the group methods print the
        // time value's own string form.
        System.out.println("\t\tLast updated: " + contact.getUpdated().toUiString());
        // Only the presence of a deleted marker is checked, so "Deleted!" appears whenever the
        // marker exists.
        if (contact.hasDeleted()) 
        	System.out.println("\t\tDeleted!");
		
		System.out.println("\n\t--==Confused fields (May not be used)==--");
		for (Im im : contact.getImAddresses()) {
			System.out.println("\t\t" + im.getAddress());
			System.out.println("\t\t--> Primary? " + im.getPrimary());
			System.out.println("\t\t--> Rel: " + im.getRel());
			System.out.println("\t\t--> Label: " + im.getLabel());
			System.out.println("\t\t--> Protocol: " + im.getProtocol());
			System.out.println();
		}

		// A plain value wins over an XML blob when both are set; a property with neither prints no
		// line at all.
		for (ExtendedProperty property : contact.getExtendedProperties()) {
			// Extended properties can be arbitrary XML.
			if (property.getValue() != null) {
				System.out.println("\t\t--> Name: " + property.getName() + "(value) = " + property.getValue());
			} else if (property.getXmlBlob() != null) {
				System.out.println("\t\t--> Name: " + property.getName() + "(xmlBlob)= " + property.getXmlBlob().getBlob());
			}
		}
	}

	public static void printAfterContacts(List<ContactEntry> contacts) {
		System.out.println("\n----------------------Google Contact End----------------------");
		// The count comes from the list passed in, not from how many times printContact ran, so
		// the two differ if not every entry was printed.
		System.out.println("\nTotal Contact Entries: " + contacts.size() + "\n\n");
	}
	
	/**
	 * Contact Group print part
	 **/
	public static void printBeforeGroups() {
		// Group counterpart of printBeforeContacts; close it with printAfterGroups.
		System.out.println("Getting Group Entries...\n");
		System.out.println("----------------------Google Group Begin----------------------");
	}
	
	public static void printGroup(ContactGroupEntry group, int i) {
		// Same numbering rule as for contacts: -1 prints "(Unknown)", otherwise i + 1 is shown.
		if (i == -1)
			System.out.println("---- NO: (Unknown)  Group Name: " + group.getTitle().getPlainText() + " ----");
		else
			System.out.println("---- NO: " + (i + 1) + "  " + "Group Name: " + group.getTitle().getPlainText() + " ----");
		
		// The id and the update time are concatenated as objects, so their string forms are what
		// appear.
		System.out.println("\t\tId: " + group.getId());

		System.out.println("\t\tLast Updated: " + group.getUpdated());
		
		System.out.println("\t\tExtended Properties:");
		// Same value-before-blob rule as the contact extended properties; the heading prints even
		// when the list is empty.
		for (ExtendedProperty extProperty : group.getExtendedProperties()) {
			if (extProperty.getValue() != null) {
				System.out.println("\t\t--> Name: " + extProperty.getName() + "(value) = " + extProperty.getValue());
			} else if (extProperty.getXmlBlob() != null) {
				System.out.println(
						"\t\t--> Name: " + extProperty.getName() + "(xmlBlob) = " + extProperty.getXmlBlob().getBlob());
			}
		}
		
		// Only the HTML link is treated as optional; the self and edit links are dereferenced
		// directly.
		System.out.println("\t\tSelf Link: " + group.getSelfLink().getHref());
		System.out.println("\t\tEdit Link: " + group.getEditLink().getHref());
		if (group.getHtmlLink() != null) {
			System.out.println("\t\tHtml Link: " + group.getHtmlLink().getHref());
		}
		if (group.hasDeleted()) {
			System.out.println("\t\tDeleted!");
		}
	}

	public static void printAfterGroups(List<ContactGroupEntry> groups) {
		// Reports the size of the list passed in, independent of how many groups were printed.
		System.out.println("\n----------------------Google Group End----------------------");
		System.out.println("\nTotal Group Entries: " + groups.size() + "\n\n");
	}

	/**
	 * Contacts log part
	 **/
	public static void logBeforeContacts() {
		// Each call becomes a separate INFO record, so a banner or block spreads across several
		// records and can interleave with other output of the same logger.
		_logger.log(Level.INFO,"Getting Contact Entries...\n");
		_logger.log(Level.INFO,"----------------------Google Contact Begin----------------------");
	}

	public static void logContact(ContactEntry contact, int i) {
		// Same -1 and one-based numbering as printContact.
		if (i == -1)
			_logger.log(Level.INFO,"---- NO: (Unknown)  Contact Name: " + contact.getTitle().getPlainText() + " ----");
		else
			_logger.log(Level.INFO,"---- NO: " + (i + 1) + "  " + "Contact Name: " + contact.getTitle().getPlainText() + " ----");
		
	    _logger.log(Level.INFO,"\n\t--==Notes name fields==--" );
	    _logger.log(Level.INFO,"\t\tOrganizations:");
		for (Organization organization : contact.getOrganizations()) {
			// The name and the title can each be empty.
			_logger.log(Level.INFO,"\t\t--> Name: " + ((organization.getOrgName() != null) ? organization.getOrgName().getValue() : ""));
			String title = (organization.getOrgTitle() != null) ? organization.getOrgTitle().getValue() : "";
			_logger.log(Level.INFO,"\t\t--> Title: " + title);
			_logger.log(Level.INFO,"\t\t--> Rel: " + organization.getRel());
			_logger.log(Level.INFO,"\t\t--> Label: " + organization.getLabel());
			// Logs a record holding only a newline, in place of the blank separator line that
			// printContact writes.
			_logger.log(Level.INFO,"\n");
		}

		_logger.log(Level.INFO,"\t\tName details:");
		// Separate full name into first name, middle name, last name
		String fullname = contact.getTitle().getPlainText();
		_logger.log(Level.INFO,"\t\t--> Full Name: " + fullname);

		// Same split as printContact: the text up to the first space is the first name, the text
		// between the first and second spaces is the middle name, and the rest is the last name.
		if (fullname != null) {
			int firstSpace = fullname.indexOf(' ');
			String firstname = "";
			if (firstSpace > 0) {
				firstname = fullname.substring(0, firstSpace);
				_logger.log(Level.INFO,"\t\t--> First Name: " + firstname);
				int secondSpace = fullname.indexOf(' ', firstSpace + 1);
				if (secondSpace > 0) {
					String middlename = fullname.substring(firstSpace + 1, secondSpace);
					_logger.log(Level.INFO,"\t\t--> Middle Name: " + middlename);
					String lastname = fullname.substring(secondSpace + 1);
					_logger.log(Level.INFO,"\t\t--> Last Name: " + lastname);
				} else {
					String lastname = fullname.substring(firstSpace + 1);
					_logger.log(Level.INFO,"\t\t--> Last Name: " + lastname);
				}
			} else {
				firstname = fullname;
				_logger.log(Level.INFO,"\t\t--> First Name: " + firstname);
			}
		}

		_logger.log(Level.INFO,"\n\t--==Notes email fields==--");
		for (Email email : contact.getEmailAddresses()) {
			_logger.log(Level.INFO,"\t\t" + email.getAddress());
			_logger.log(Level.INFO,"\t\t--> Primary? " + email.getPrimary());
			_logger.log(Level.INFO,"\t\t--> Rel: " + email.getRel());
			_logger.log(Level.INFO,"\t\t--> Label: " + email.getLabel());
			_logger.log(Level.INFO,"\n");
		}

		_logger.log(Level.INFO,"\n\t--==Notes address fields==--");
		for (PostalAddress address : contact.getPostalAddresses()) {
			String value = address.getValue();
			_logger.log(Level.INFO,"\t\t" + value);
			_logger.log(Level.INFO,"\t\t--> Primary? " + address.getPrimary());
			_logger.log(Level.INFO,"\t\t--> Rel: " + address.getRel());
			_logger.log(Level.INFO,"\t\t--> Label: " + address.getLabel());
			_logger.log(Level.INFO,"\n");
		}

		_logger.log(Level.INFO,"\n\t--==Notes phone fields==--");
		for (PhoneNumber phone : contact.getPhoneNumbers()) {
			String phoneNumber = phone.getPhoneNumber();
			_logger.log(Level.INFO,"\t\t" + phoneNumber);
			_logger.log(Level.INFO,"\t\t--> Primary? " + phone.getPrimary());
			_logger.log(Level.INFO,"\t\t--> Rel: " + phone.getRel());
			_logger.log(Level.INFO,"\t\t--> Label: " + phone.getLabel());
			_logger.log(Level.INFO,"\n");
		}

		// As in printContact, only text content is logged, followed by each group membership href.
		_logger.log(Level.INFO,"\n\t--==Notes other fields==--");
		Content content = contact.getContent();
		if (content instanceof TextContent) {
			_logger.log(Level.INFO,"\t\tMail Comment: " + ((TextContent) content).getContent().getPlainText());
		}
		for (GroupMembershipInfo group : contact.getGroupMembershipInfos()) {
			_logger.log(Level.INFO,"\t\tGroups Id: " + group.getHref() + " Deleted? " + group.getDeleted());
		}
		
		_logger.log(Level.INFO,"\n\t--==Notes custom fields (Ignore now)==--");
		
		_logger.log(Level.INFO,"\n\t--==Notes unmapped fields (Ignore now)==--");
		
		_logger.log(Level.INFO,"\n\t--==Useful fields in future (Documents' links, updated time ...)==--");
		// Same optional-link handling as printContact: photo, edit-photo and HTML links are logged
		// only when present.
		Link photoLink = contact.getContactPhotoLink();
		Link photoEditLink = contact.getContactEditPhotoLink();
		Link selfLink = contact.getSelfLink();
		Link editLink = contact.getEditLink();
		Link htmlLink = contact.getHtmlLink();

		_logger.log(Level.INFO,"\t\tID: " + contact.getId());
		if (photoLink != null)
			_logger.log(Level.INFO,"\t\tPhoto Link: " + photoLink.getHref());
		if (photoEditLink != null) 
			_logger.log(Level.INFO,"\t\tEdit-Photo link: " + photoEditLink.getHref());
		_logger.log(Level.INFO,"\t\tSelf link: " + selfLink.getHref());
		_logger.log(Level.INFO,"\t\tEdit link: " + editLink.getHref());
		if (htmlLink != null) 
			_logger.log(Level.INFO,"\t\tHtml link: " + htmlLink.getHref());
		_logger.log(Level.INFO,"\t\tLast updated: " + contact.getUpdated().toUiString());
		if (contact.hasDeleted())
			_logger.log(Level.INFO,"\t\tDeleted!");
		
		_logger.log(Level.INFO,"\n\t--==Confused fields (May not be used)==--");
		for (Im im : contact.getImAddresses()) {
			_logger.log(Level.INFO,"\t\t" + im.getAddress());
			_logger.log(Level.INFO,"\t\t--> Primary? " + im.getPrimary());
			_logger.log(Level.INFO,"\t\t--> Rel: " + im.getRel());
			_logger.log(Level.INFO,"\t\t--> Label: " + im.getLabel());
			_logger.log(Level.INFO,"\t\t--> Protocol: " + im.getProtocol());
			_logger.log(Level.INFO,"\n");
		}

		// The value is preferred over the XML blob; a property with neither is skipped.
		for (ExtendedProperty property : contact.getExtendedProperties()) {
			if (property.getValue() != null) {
				_logger.log(Level.INFO,"\t\t--> Name: " + property.getName() + "(value) = " + property.getValue());
			} else if (property.getXmlBlob() != null) {
				_logger.log(Level.INFO,"\t\t--> Name: " + property.getName() + "(xmlBlob)= " + property.getXmlBlob().getBlob());
			}
		}
	}

	public static void logAfterContacts(List<ContactEntry> contacts) {
		_logger.log(Level.INFO,"\n----------------------Google Contact End----------------------");
		// The count is taken from the list argument, as in printAfterContacts.
		_logger.log(Level.INFO,"\nTotal Contact Entries: " + contacts.size() + "\n\n");
	}
	
	/**
	 * Contact Group log part
	 **/
	public static void logBeforeGroups() {
		_logger.log(Level.INFO,"Getting Group Entries...\n");
		_logger.log(Level.INFO,"----------------------Google Group Begin----------------------");
	}
	
	public static void logGroup(ContactGroupEntry group, int i) {
		// Group records use the same numbering and field order as printGroup.
		if (i == -1)
			_logger.log(Level.INFO,"---- NO: (Unknown)  Group Name: " + group.getTitle().getPlainText() + " ----");
		else
			_logger.log(Level.INFO,"---- NO: " + (i + 1) + "  " + "Group Name: " + group.getTitle().getPlainText() + " ----");
		
		_logger.log(Level.INFO,"\t\tId: " + group.getId());

		_logger.log(Level.INFO,"\t\tLast Updated: " + group.getUpdated());
		
		_logger.log(Level.INFO,"\t\tExtended Properties:");
		// A value is logged in preference to an XML blob; a property with neither produces no
		// record.
		for (ExtendedProperty extProperty : group.getExtendedProperties()) {
			if (extProperty.getValue() != null) {
				_logger.log(Level.INFO,"\t\t--> Name: " + extProperty.getName() + "(value) = " + extProperty.getValue());
			} else if (extProperty.getXmlBlob() != null) {
				_logger.log(Level.INFO,
						"\t\t--> Name: " + extProperty.getName() + "(xmlBlob) = " + extProperty.getXmlBlob().getBlob());
			}
		}
		
		_logger.log(Level.INFO,"\t\tSelf Link: " + group.getSelfLink().getHref());
		_logger.log(Level.INFO,"\t\tEdit Link: " + group.getEditLink().getHref());
		if (group.getHtmlLink() != null) {
			_logger.log(Level.INFO,"\t\tHtml Link: " + group.getHtmlLink().getHref());
		}
		if (group.hasDeleted()) {
			_logger.log(Level.INFO,"\t\tDeleted!");
		}
	}

	public static void logAfterGroups(List<ContactGroupEntry> groups) {
		// Closing banner for logged groups, matching logBeforeGroups.
		_logger.log(Level.INFO,"\n----------------------Google Group End----------------------");
		_logger.log(Level.INFO,"\nTotal Group Entries: " + groups.size() + "\n\n");
	}
	
	/**
	 * What should be updated to gmail will be shown
	 */
	public static void printBeforeUpdateToWeb1() {
		// Opening banner for the list of changes to send; callers print the changes before calling
		// printAfterUpdateToWeb1.
		System.out.println("\nWhat will be updated to web? ====>>\n");
	}
	public static void printAfterUpdateToWeb1() {
		// Closing banner that matches printBeforeUpdateToWeb1.
		System.out.println("\n<<============ end ================\n");
	}

}
