// Stand-in for the federated-contacts host's contact-service interface, which can't be had here.
// It declares the calls the host makes on a contact service, as GmailContactService writes them.
package com.ibm.notes.fedcontact;

import java.util.List;
import java.util.Map;

public interface IContactService {

	public void login(String username,String password) throws SecurityException;

	public void logout(String username, String password) throws Exception;

	public List<Map<String, Object>> getUpdatedContacts();

	public List<Map<String, Object>> getUpdatedContacts(long updatedSince);

	public List<Map<String, Object>> getUpdatedGroups();

	public List<Map<String, Object>> getUpdatedGroups(long updatedSince);

	public boolean isSupportUpdate();

	public boolean isSupportGroup();

	public String getContactCategory();

	public String getGroupCategory();

	public Map<String,String> getDefaultFieldMap();
}
