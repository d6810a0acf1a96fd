/*
 * Pins TransferUtility's conversions between slash-separated Notes ids, their CN=/OU=/O= form, and
 * URL-encoded forms.
 */
package com.ibm.gdata.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TransferUtilityTest {

	@Test
	void encodesThreeAndFourPartIdsAndLeavesOthers()
	{
		// Three or four parts get CN= on the first part, OU= on each middle part and O= on the
		// last. The result is then URL-encoded, turning space into '+', '/' into %2F, '=' into %3D
		// and '@' into %40.
		assertEquals("CN%3DJane+Doe%2FOU%3DSales+Team%2FO%3DAcme%40ACME", TransferUtility.getEncodedNotesId("Jane Doe/Sales Team/Acme@ACME"));
		assertEquals("CN%3DJane+Ann+Doe%2FOU%3DRegion%2FOU%3DDept%2FO%3DOrg%40ORGXX", TransferUtility.getEncodedNotesId("Jane Ann Doe/Region/Dept/Org@ORGXX"));
		// An id of two parts comes back unchanged.
		assertEquals("Jane Doe/Sales", TransferUtility.getEncodedNotesId("Jane Doe/Sales"));
	}

	@Test
	void decodesNotesIds()
	{
		assertEquals("Jane Doe/Sales/Region/Acme", TransferUtility.getNotesIdFromEncodedVersion("CN=Jane Doe/OU=Sales/OU=Region/O=Acme"));
		assertTrue(TransferUtility.isNotesIdInEncodedVersion("CN=Jane Doe/OU=Sales/O=Acme"));
		assertFalse(TransferUtility.isNotesIdInEncodedVersion("Jane Doe/Sales/Acme"));
		// Gives the last part without its O= prefix; a name with no '/' is returned as it is.
		assertEquals("Acme", TransferUtility.getItemIdFromEncodedVersion("CN=Jane Doe/OU=Sales/O=Acme"));
		assertEquals("Jane Doe", TransferUtility.getItemIdFromEncodedVersion("Jane Doe"));
	}

	@Test
	void encodesAndDecodesIntranetIds()
	{
		assertEquals("jane@acme.example", TransferUtility.getIntranetIdFromEncodedVer("jane%40acme.example"));
		assertEquals("jane%40acme.example", TransferUtility.getEncodedIntranetId("jane@acme.example"));
	}
}
