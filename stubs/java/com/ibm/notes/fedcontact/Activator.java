// Stand-in for the federated-contacts host's plug-in activator, which can't be had here.
// Its state folder is named by the system property fedcontact.state (default "state") and is
// created when missing.
package com.ibm.notes.fedcontact;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class Activator {

	private static final Activator plugin=new Activator();

	public static Activator getDefault()
	{
		return plugin;
	}

	public IPath getStateLocation()
	{
		File folder=new File(System.getProperty("fedcontact.state","state"));
		folder.mkdirs();
		return new Path(folder.getAbsolutePath());
	}
}
