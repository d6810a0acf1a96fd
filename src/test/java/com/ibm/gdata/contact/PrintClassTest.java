/*
 * Checks that PrintClass.logContact and logGroup write through the java.util.logging logger named
 * after GmailContactService. A handler that keeps each record's raw message is attached to that
 * logger for the duration of the calls. The test then looks for chosen lines among everything
 * logged.
 */
package com.ibm.gdata.contact;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gdata.data.DateTime;
import com.google.gdata.data.Link;
import com.google.gdata.data.PlainTextConstruct;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.contacts.ContactGroupEntry;
import com.google.gdata.data.extensions.OrgTitle;
import com.google.gdata.data.extensions.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class PrintClassTest {

	@Test
	void logTwinsWriteUnderTheServiceLogger()
	{
		List<String> lines=new ArrayList<String>();
		// Keeps only getMessage(), so the lines are compared without any formatter prefix.
		Handler handler=new Handler() {
			public void publish(LogRecord record) { lines.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		// The logger is process-wide, so the handler is removed in the finally block to keep it
		// from collecting lines for later tests.
		Logger logger=Logger.getLogger(GmailContactService.class.getName());
		logger.addHandler(handler);
		try {
			ContactEntry contact=new ContactEntry();
			contact.setTitle(new PlainTextConstruct("Jane Ann Doe"));
			contact.addLink(Link.Rel.SELF,Link.Type.ATOM,"http://localhost/c1");
			contact.addLink(Link.Rel.ENTRY_EDIT,Link.Type.ATOM,"http://localhost/c1");
			contact.setUpdated(DateTime.now());
			Organization titleOnly=new Organization();
			titleOnly.setOrgTitle(new OrgTitle("Consultant"));
			// An organization with a title but no name still yields a Title line.
			contact.addOrganization(titleOnly);
			// The index is printed one higher, so 0 shows as "NO: 1".
			PrintClass.logContact(contact,0);
			ContactGroupEntry group=new ContactGroupEntry();
			group.setTitle(new PlainTextConstruct("Friends"));
			group.addLink(Link.Rel.SELF,Link.Type.ATOM,"http://localhost/g1");
			group.addLink(Link.Rel.ENTRY_EDIT,Link.Type.ATOM,"http://localhost/g1");
			// A negative index prints as "(Unknown)".
			PrintClass.logGroup(group,-1);
		} finally {
			logger.removeHandler(handler);
		}
		assertTrue(lines.contains("---- NO: 1  Contact Name: Jane Ann Doe ----"));
		assertTrue(lines.contains("\t\t--> Title: Consultant"));
		// No structured name is set on the contact, so the middle name comes from the middle word
		// of the three-word title.
		assertTrue(lines.contains("\t\t--> Middle Name: Ann"));
		assertTrue(lines.contains("---- NO: (Unknown)  Group Name: Friends ----"));
		assertTrue(lines.contains("\t\tSelf Link: http://localhost/g1"));
	}
}
