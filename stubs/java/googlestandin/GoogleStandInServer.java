// Stand-in for Google's ClientLogin and Contacts API servers, which no machine here reaches.
// A small HTTP server on loopback over a data folder:
//   accounts.properties          email=password
//   {email}/contacts/*.xml       one Atom contact entry a file
//   {email}/groups/*.xml         one Atom group entry a file
//   {email}/photos/{segment}     a contact's photo, by the last segment of its id
// Start: GoogleStandInServer <data folder> <port>
package googlestandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class GoogleStandInServer {

	private static final Logger _logger=Logger.getLogger(GoogleStandInServer.class.getName());

	private static final String ATOM="http://www.w3.org/2005/Atom";
	private static final String GD="http://schemas.google.com/g/2005";
	private static final String PHOTO_REL="http://schemas.google.com/contacts/2008/rel#photo";
	// Like Google's, a feed asked for without max-results gives only its first page. The page is
	// one entry here, so the sample data spans pages.
	private static final int PAGE_SIZE=1;

	private final File dataFolder;
	private final Map<String,String> tokens=new ConcurrentHashMap<String,String>();

	public GoogleStandInServer(File dataFolder)
	{
		this.dataFolder=dataFolder;
	}

	public static void main(String[] args) throws IOException
	{
		start(new File(args[0]),Integer.parseInt(args[1]));
		System.out.println("Google stand-in listening on 127.0.0.1:"+args[1]+" over "+args[0]);
	}

	public static HttpServer start(File dataFolder,int port) throws IOException
	{
		GoogleStandInServer standIn=new GoogleStandInServer(dataFolder);
		HttpServer server=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),port),0);
		server.createContext("/accounts/ClientLogin",standIn::clientLogin);
		server.createContext("/m8/feeds/",standIn::feeds);
		server.start();
		return server;
	}

	private void clientLogin(HttpExchange exchange) throws IOException
	{
		Map<String,String> form=parseForm(new String(exchange.getRequestBody().readAllBytes(),StandardCharsets.UTF_8));
		Properties accounts=new Properties();
		try(FileInputStream in=new FileInputStream(new File(dataFolder,"accounts.properties")))
		{
			accounts.load(in);
		}
		String email=form.get("Email");
		String password=form.get("Passwd");
		if(!"POST".equals(exchange.getRequestMethod())||email==null||password==null||!password.equals(accounts.getProperty(email)))
		{
			sendText(exchange,403,"Error=BadAuthentication\n");
			return;
		}
		String token=UUID.randomUUID().toString().replace("-","");
		tokens.put(token,email);
		_logger.log(Level.INFO,"ClientLogin: signed in "+email);
		// The token is kept in memory with no expiry, and the SID and LSID values are random and
		// never stored or checked.
		sendText(exchange,200,"SID="+UUID.randomUUID()+"\nLSID="+UUID.randomUUID()+"\nAuth="+token+"\n");
	}

	/**
	 * /m8/feeds/{contacts|groups}/{email}/{projection} and /m8/feeds/photos/media/{email}/{segment}
	 */
	private void feeds(HttpExchange exchange) throws IOException
	{
		// The projection segment is never read, so every projection gets the same full entries;
		// Google varies the entry content by projection.
		String[] parts=exchange.getRequestURI().getPath().split("/");
		boolean photo=parts.length==7&&"photos".equals(parts[3])&&"media".equals(parts[4]);
		if(parts.length!=6&&!photo)
		{
			sendText(exchange,404,"Not found");
			return;
		}
		String email=photo?parts[5]:parts[4];
		String authorization=exchange.getRequestHeaders().getFirst("Authorization");
		String account=authorization!=null&&authorization.startsWith("GoogleLogin auth=")?tokens.get(authorization.substring("GoogleLogin auth=".length())):null;
		if(account==null||!account.equalsIgnoreCase(email))
		{
			sendText(exchange,401,"Token invalid");
			return;
		}
		File accountFolder=new File(dataFolder,account);
		if(photo)
		{
			File photoFile=new File(new File(accountFolder,"photos"),parts[6]);
			if(photoFile.isFile())
			{
				// Every photo is sent as image/png, whatever its bytes are.
				send(exchange,200,"image/png",Files.readAllBytes(photoFile.toPath()));
			}
			else
			{
				sendText(exchange,404,"Photo not found");
			}
			return;
		}
		if(!"contacts".equals(parts[3])&&!"groups".equals(parts[3]))
		{
			sendText(exchange,404,"Not found");
			return;
		}
		try {
			send(exchange,200,"application/atom+xml; charset=UTF-8",feed(exchange,accountFolder,parts[3]).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			_logger.log(Level.WARNING,"Could not answer "+exchange.getRequestURI(),e);
			sendText(exchange,500,String.valueOf(e.getMessage()));
		}
	}

	private String feed(HttpExchange exchange,File accountFolder,String kind) throws Exception
	{
		Map<String,String> query=parseForm(exchange.getRequestURI().getRawQuery());
		Instant updatedMin=query.containsKey("updated-min")?parseTime(query.get("updated-min")):null;
		boolean showDeleted="true".equals(query.get("showdeleted"));

		File[] files=new File(accountFolder,kind).listFiles((folder,name)->name.endsWith(".xml"));
		if(files==null)
		{
			files=new File[0];
		}
		Arrays.sort(files);
		DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		DocumentBuilder builder=factory.newDocumentBuilder();
		List<Element> entries=new ArrayList<Element>();
		for(File file: files)
		{
			Element entry=builder.parse(file).getDocumentElement();
			boolean deleted=entry.getElementsByTagNameNS(GD,"deleted").getLength()>0;
			if((deleted&&!showDeleted)||(updatedMin!=null&&updated(entry).isBefore(updatedMin)))
			{
				continue;
			}
			entries.add(entry);
		}
		if("lastmodified".equals(query.get("orderby")))
		{
			Comparator<Element> byUpdated=Comparator.comparing(GoogleStandInServer::updated);
			entries.sort("descending".equals(query.get("sortorder"))?byUpdated.reversed():byUpdated);
		}
		// The start-index parameter is ignored and no next link is written. A client therefore
		// cannot page past the first max-results entries, unlike Google's feeds, which take
		// start-index and link the next page.
		int maxResults=query.containsKey("max-results")?Integer.parseInt(query.get("max-results")):PAGE_SIZE;
		entries=entries.subList(0,Math.min(entries.size(),maxResults));

		String base="http://"+exchange.getRequestHeaders().getFirst("Host");
		String feedUrl=base+exchange.getRequestURI().getPath();
		Transformer transformer=TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
		StringWriter out=new StringWriter();
		out.write("<?xml version='1.0' encoding='UTF-8'?>\n<feed xmlns='"+ATOM+"'><id>"+feedUrl+"</id><updated>"+Instant.now()+"</updated><title>"+accountFolder.getName()+"'s "+kind+"</title>\n");
		for(Element entry: entries)
		{
			String id=entry.getElementsByTagNameNS(ATOM,"id").item(0).getTextContent().trim();
			String segment=id.substring(id.lastIndexOf('/')+1);
			addLink(entry,"self","application/atom+xml",feedUrl+"/"+segment);
			addLink(entry,"edit","application/atom+xml",feedUrl+"/"+segment);
			if("contacts".equals(kind)&&new File(new File(accountFolder,"photos"),segment).isFile())
			{
				addLink(entry,PHOTO_REL,"image/*",base+"/m8/feeds/photos/media/"+accountFolder.getName()+"/"+segment);
			}
			transformer.transform(new DOMSource(entry),new StreamResult(out));
			out.write("\n");
		}
		out.write("</feed>\n");
		return out.toString();
	}

	/**
	 * Fields of a form body or a query string: name=value pairs joined by '&', URL-encoded.
	 */
	private static Map<String,String> parseForm(String form)
	{
		Map<String,String> fields=new HashMap<String,String>();
		for(String pair: form==null?new String[0]:form.split("&"))
		{
			int eq=pair.indexOf('=');
			if(eq>0)
			{
				fields.put(URLDecoder.decode(pair.substring(0,eq),StandardCharsets.UTF_8),URLDecoder.decode(pair.substring(eq+1),StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void addLink(Element entry,String rel,String type,String href)
	{
		Element link=entry.getOwnerDocument().createElementNS(ATOM,"link");
		link.setAttribute("rel",rel);
		link.setAttribute("type",type);
		link.setAttribute("href",href);
		entry.appendChild(link);
	}

	private static Instant updated(Element entry)
	{
		return parseTime(entry.getElementsByTagNameNS(ATOM,"updated").item(0).getTextContent().trim());
	}

	/**
	 * A time with no zone, as the GData client sends updated-min, is read as UTC.
	 */
	private static Instant parseTime(String time)
	{
		try {
			return OffsetDateTime.parse(time).toInstant();
		} catch (DateTimeParseException e) {
			return LocalDateTime.parse(time).toInstant(ZoneOffset.UTC);
		}
	}

	private static void sendText(HttpExchange exchange,int status,String text) throws IOException
	{
		send(exchange,status,"text/plain",text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange,int status,String contentType,byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type",contentType);
		exchange.sendResponseHeaders(status,body.length);
		try(OutputStream out=exchange.getResponseBody())
		{
			out.write(body);
		}
		exchange.close();
	}
}
