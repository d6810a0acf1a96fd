/*
 * Tests GmailContactService through its IContactService calls against a local HTTP server over the
 * sample data in stubs/data. The server is started once before all tests and stopped after them.
 * Each test makes its own service, signs in with the sample account, and runs a full sync or a
 * sync since a time. The returned field maps are then checked by the last path segment of their
 * ids and by chosen field values.
 */
package com.ibm.gdata.contact;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.notes.fedcontact.IContactService;
import com.sun.net.httpserver.HttpServer;

import googlestandin.GoogleStandInServer;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs GmailContactService against the Google stand-in on stubs/ sample data; surefire points
 * gdata.protocol and gdata.domain at it.
 */
class GmailContactServiceTest {

	/**
	 * A relative path, so it resolves against the working directory; the tests must run from the
	 * folder that holds stubs.
	 */
	private static final File DATA=new File("stubs/data");
	// 2026-03-01T00:00:00Z
	private static final long SINCE=1772323200000L;

	/**
	 * Shared by every test in the class, so sign-ins from all tests land in the one running
	 * server.
	 */
	private static HttpServer server;

	@BeforeAll
	static void startStandIn() throws Exception
	{
		// A missing property makes the next line throw NullPointerException before any test runs.
		String domain=System.getProperty("gdata.domain");
		// The port is the text after the first colon, so "host:8089" gives 8089; with no colon,
		// indexOf gives -1, the whole value is parsed, and it fails unless it is all digits.
		server=GoogleStandInServer.start(DATA,Integer.parseInt(domain.substring(domain.indexOf(':')+1)));
	}

	@AfterAll
	static void stopStandIn()
	{
		// A delay of zero closes the server at once, without waiting for exchanges still open.
		server.stop(0);
	}

	/**
	 * Login throws SecurityException on refused credentials, so a bad sample account fails the
	 * calling test right here rather than at the sync.
	 */
	private static IContactService signedIn()
	{
		IContactService service=new GmailContactService();
		service.login("demo@gmail.com","demo-pass");
		return service;
	}

	private static List<String> lastSegments(List<Map<String,Object>> maps,String idField)
	{
		List<String> segments=new ArrayList<String>();
		for(Map<String,Object> map: maps)
		{
			String id=(String)map.get(idField);
			segments.add(id.substring(id.lastIndexOf('/')+1));
		}
		return segments;
	}

	/**
	 * Only keys in the expected map are checked, and extra keys in the actual map are ignored; an
	 * expected key absent from the actual map is compared against null.
	 */
	private static void assertFields(Map<String,Object> expected,Map<String,Object> actual)
	{
		for(String key: expected.keySet())
		{
			assertEquals(expected.get(key),actual.get(key),key);
		}
	}

	@Test
	void isGmailTakesOnlyGoogleMailDomains()
	{
		assertTrue(GmailContactService.isGmail("demo@gmail.com"));
		assertTrue(GmailContactService.isGmail("demo@googlemail.com"));
		// A name that only begins with a Google mail domain is refused, so the check is not a
		// prefix or substring match.
		assertFalse(GmailContactService.isGmail("demo@gmail.com.example.org"));
		assertFalse(GmailContactService.isGmail(""));
		// Null gives false rather than throwing.
		assertFalse(GmailContactService.isGmail(null));
	}

	@Test
	void bareNameSignsInAsGmailAccount()
	{
		IContactService service=new GmailContactService();
		service.login("demo","demo-pass");
		// A name with no '@' is signed in with the gmail.com domain added, as the account shown in
		// Categories proves.
		assertEquals("Google Contact:demo@gmail.com",service.getUpdatedContacts().get(0).get("Categories"));
	}

	@Test
	void wrongPasswordThrowsAndTheServerRefusesTheSync()
	{
		IContactService service=new GmailContactService();
		assertThrows(SecurityException.class,()->service.login("demo@gmail.com","wrong"));
		// After a failed login, both the full sync and the since-a-time sync give null instead of
		// throwing.
		assertNull(service.getUpdatedContacts());
		assertNull(service.getUpdatedGroups(SINCE));
	}

	@Test
	void fullContactSyncGivesHostFieldMaps() throws Exception
	{
		List<Map<String,Object>> contacts=signedIn().getUpdatedContacts();
		// The server returns one entry when max-results is absent, so getting all four maps in
		// file order depends on how the service asks for the feed.
		assertEquals(List.of("c1","c2","c3","c4"),lastSegments(contacts,"ContactID"));
		// Pins the host field name used for each kind of Google contact field, including where the
		// extra email addresses go.
		assertFields(Map.ofEntries(Map.entry("FirstName","Jane"),Map.entry("MiddleInitial","Ann"),Map.entry("LastName","Doe"),
				Map.entry("FullName","Jane Ann Doe"),Map.entry("MailAddress","jane@example.com"),Map.entry("email_1","jane@example.com"),
				Map.entry("MiscPhone1","jane.home@example.org"),Map.entry("email_5","jane.doe@acme.example"),
				Map.entry("CellPhoneNumber","+1 555 0101"),Map.entry("PhoneNumber","+1 555 0102"),Map.entry("OfficePhoneNumber","+1 555 0103"),
				Map.entry("StreetAddress","1 Elm Street, Springfield"),Map.entry("OfficeStreetAddress","200 Market Street, Springfield"),
				Map.entry("CompanyName","Acme Corp"),Map.entry("Title","Treasurer"),Map.entry("Comment","Met at the spring conference."),
				Map.entry("Categories","Google Contact:demo@gmail.com"),Map.entry("Form","Person"),Map.entry("IsDeleted","False")),contacts.get(0));
		// PhotoURL must be a file: URI whose bytes equal the photo served for c1; Path.of(URI)
		// throws for any other scheme.
		assertArrayEquals(Files.readAllBytes(new File(DATA,"demo@gmail.com/photos/c1").toPath()),
				Files.readAllBytes(Path.of(new URI((String)contacts.get(0).get("PhotoURL")))));
		// A contact with no photo gets an empty PhotoURL rather than none. Its extra phone goes
		// under an indexed key.
		assertFields(Map.of("FirstName","John","LastName","Smith","email_5","john.smith@example.net","PhoneNumber_10","+1 555 0201","PhotoURL",""),contacts.get(1));
		assertNull(contacts.get(1).get("MiddleInitial"));
		assertNull(contacts.get(1).get("CompanyName"));
		// A contact with only a given name yields FirstName and no LastName.
		assertEquals("Cher",contacts.get(2).get("FirstName"));
		assertNull(contacts.get(2).get("LastName"));
		// A contact with no name falls back to its email address for both FirstName and FullName.
		assertFields(Map.of("FirstName","nobody@example.com","FullName","nobody@example.com"),contacts.get(3));
	}

	@Test
	void contactSyncSinceATimeKeepsLaterAndDeletedContacts()
	{
		List<Map<String,Object>> contacts=signedIn().getUpdatedContacts(SINCE);
		// Contacts updated before SINCE are dropped. The deleted c5 comes back only because the
		// server returns deleted entries when showdeleted=true is asked.
		assertEquals(List.of("c2","c3","c5"),lastSegments(contacts,"ContactID"));
		assertEquals("False",contacts.get(0).get("IsDeleted"));
		assertEquals("True",contacts.get(2).get("IsDeleted"));
	}

	@Test
	void groupSyncListsPrimaryEmailsOfMembers()
	{
		IContactService service=signedIn();
		List<Map<String,Object>> groups=service.getUpdatedGroups();
		assertEquals(List.of("g1","g2"),lastSegments(groups,"WebGroupID"));
		// Members holds each member's primary email address, not its contact id.
		assertFields(Map.of("ListName","Friends","Members",List.of("jane@example.com","john@example.com"),"HasBeenDeleted","False"),groups.get(0));

		List<Map<String,Object>> since=service.getUpdatedGroups(SINCE);
		// g1 is older than SINCE and is dropped; g3 is included because it is deleted.
		assertEquals(List.of("g2","g3"),lastSegments(since,"WebGroupID"));
		assertEquals(List.of("jane@example.com","cher@example.com"),since.get(0).get("Members"));
		assertEquals("True",since.get(1).get("HasBeenDeleted"));
	}

	@Test
	void syncAfterLogoutReturnsNullUntilTheNextLogin() throws Exception
	{
		IContactService service=signedIn();
		// Logout leaves the same service object usable, since a later login makes the syncs return
		// data again.
		service.logout("demo@gmail.com","demo-pass");
		assertNull(service.getUpdatedContacts());
		assertNull(service.getUpdatedGroups());
		service.login("demo@gmail.com","demo-pass");
		assertNotNull(service.getUpdatedContacts());
	}
}
