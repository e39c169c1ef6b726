/*
 * Stand-in host for the remote servers this library talks to: the RDM and SRM EAI services, the
 * RDM and SRM Syrovio services, the portal, the CRM portal, the SAP web service and the token
 * server. None of them can be had here, so this one class publishes a plain replacement at every
 * URL of syrovio-ws.properties, for the same interface the library's proxy uses, and computes each
 * answer from the call it gets:
 * - a String operation answers {"result": "S", "message": <operation>, "input": {<param>: <arg>}},
 *   or result "E" naming the first empty String parameter; the getData...Rest operations answer a
 *   JSON array holding that input as its one row (empty when a parameter is empty);
 * - a boolean operation answers true when no String parameter is empty;
 * - getKeyCode counts per key, starting at 1 and moving on by size;
 * - transferRepository stores the file in a temporary folder, getAttachments lists what is stored;
 * - login hands out tokens, and backWorkflow refuses an unknown token or an empty objectId;
 * - executeSapBapi answers from the function modules in sap-data.json beside this file;
 * - the token check answers 1 when SN and password are both given, else 0.
 * The token parameter is not checked: the library always sends it empty.
 */
package standin;

import com.bronzesoft.power.eai.ws.PowerWsService;
import com.bronzesoft.power.eai.ws.exception.WsRemoteException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syrovio.util.SyrovioCommonUtil;
import com.syrovio.ws.Util.FileObject;
import com.syrovio.ws.Util.RdmRepository;
import com.syrovio.ws.interfaces.SyrovioCrmPortalWebService;
import com.syrovio.ws.interfaces.SyrovioPortalWebService;
import com.syrovio.ws.interfaces.SyrovioRdmWebService;
import com.syrovio.ws.sap.server.SyrovioSapWsService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.jws.WebParam;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

public class StandInHost implements InvocationHandler {

	private static final ObjectMapper					mapper		= new ObjectMapper();

	private static final List<Server>					servers		= new ArrayList<>();

	private static HttpServer							tokenServer;

	private static Map<String, List<Map<String, Object>>>	sapData;

	private final Map<String, Integer>					keyCodes	= new HashMap<>();

	private final Set<String>							tokens		= new HashSet<>();

	private final List<FileObject>						files		= new ArrayList<>();

	private Path										fileFolder;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in host running; stop it with Ctrl+C");
		Thread.currentThread().join();
	}

	/**
	 * Publishes every endpoint of the settings file; does nothing when already running.
	 */
	public static synchronized void start() throws IOException {
		if (!servers.isEmpty()) {
			return;
		}
		try (InputStream in = StandInHost.class.getResourceAsStream("sap-data.json")) {
			sapData = mapper.readValue(in, new TypeReference<Map<String, List<Map<String, Object>>>>() {
			});
		}
		publish(PowerWsService.class, SyrovioCommonUtil.getRdmWSURL());
		publish(PowerWsService.class, SyrovioCommonUtil.getSrmWSURL());
		publish(SyrovioRdmWebService.class, SyrovioCommonUtil.getRdmSyrovioWSURL());
		publish(SyrovioRdmWebService.class, SyrovioCommonUtil.getSrmSyrovioWSURL());
		publish(SyrovioPortalWebService.class, SyrovioCommonUtil.getPortalWSURL());
		publish(SyrovioCrmPortalWebService.class, SyrovioCommonUtil.getCrmPortalWSURL());
		publish(SyrovioSapWsService.class, SyrovioCommonUtil.getSyrovioSapWSURL());
		URI dsec = URI.create(SyrovioCommonUtil.getDSECUrl());
		tokenServer = HttpServer.create(new InetSocketAddress(dsec.getHost(), dsec.getPort()), 0);
		tokenServer.createContext(dsec.getPath(), StandInHost::checkToken);
		tokenServer.start();
	}

	/**
	 * Takes every endpoint down again, so that callers meet a server that is not there.
	 */
	public static synchronized void stop() {
		servers.forEach(Server::destroy);
		servers.clear();
		tokenServer.stop(0);
	}

	private static void publish(Class<?> type, String url) {
		JaxWsServerFactoryBean factoryBean = new JaxWsServerFactoryBean();
		factoryBean.setServiceClass(type);
		factoryBean.setAddress(url);
		factoryBean.setServiceBean(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new StandInHost()));
		servers.add(factoryBean.create());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		String operation = method.getName();
		Map<String, Object> input = new LinkedHashMap<>();
		String empty = null;
		for (int i = 0; null != args && i < args.length; i++) {
			String name = ((WebParam) method.getParameterAnnotations()[i][0]).name();
			input.put(name, args[i]);
			boolean emptyString = method.getParameterTypes()[i] == String.class && SyrovioCommonUtil.isEmpty((String) args[i]);
			if (null == empty && emptyString && !"token".equals(name)) {
				empty = name;
			}
		}
		switch (operation) {
			case "executeSapBapi":
				return sap((String) args[0], (String) args[1]);
			case "login":
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				return token;
			case "backWorkflow":
				if (!tokens.contains(args[0]) || SyrovioCommonUtil.isEmpty((String) args[2])) {
					throw new WsRemoteException("cannot move back " + args[2] + ": not logged in or no objectId");
				}
				return null;
			default:
				break;
		}
		boolean rows = operation.startsWith("getData") && operation.endsWith("Rest");
		if (null != empty) {
			if (method.getReturnType() == boolean.class) {
				return false;
			}
			if (method.getReturnType() != String.class) {
				throw new IllegalArgumentException(empty + " is empty");
			}
			return rows ? "[]" : answer("E", empty + " is empty", input);
		}
		switch (operation) {
			case "getKeyCode":
				int code = keyCodes.getOrDefault(args[0], 1);
				keyCodes.put((String) args[0], code + (Integer) args[1]);
				return code;
			case "transferRepository":
				return store((RdmRepository) args[0]);
			case "getAttachments":
				return new ArrayList<>(files);
			default:
				break;
		}
		if (method.getReturnType() == boolean.class) {
			return true;
		}
		if (method.getReturnType() != String.class) {
			throw new UnsupportedOperationException(operation);
		}
		return rows ? mapper.writeValueAsString(List.of(input)) : answer("S", operation, input);
	}

	private static String answer(String result, String message, Object input) throws IOException {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("result", result);
		map.put("message", message);
		map.put("input", input);
		return mapper.writeValueAsString(map);
	}

	private synchronized FileObject store(RdmRepository repository) throws IOException {
		if (null == fileFolder) {
			fileFolder = Files.createTempDirectory("standin-files");
		}
		String name = Paths.get(repository.getFileInfo().getFilePatch()).getFileName().toString();
		Path copy = fileFolder.resolve(files.size() + "-" + name);
		try (InputStream in = repository.getFile().getInputStream()) {
			Files.copy(in, copy);
		}
		FileObject stored = new FileObject();
		stored.setFilePatch(copy.toString());
		files.add(stored);
		return stored;
	}

	/**
	 * Answers from the first record of the function module whose every import entry equals the
	 * call's value of that name (an attr, else a field of a table's first row); a record without
	 * import answers any call.
	 */
	@SuppressWarnings("unchecked")
	private static String sap(String bapiName, String data) throws IOException {
		Map<String, Object> call = mapper.readValue(data, new TypeReference<Map<String, Object>>() {
		});
		List<Map<String, Object>> records = sapData.get(bapiName);
		if (null == records) {
			return answer("E", "function module " + bapiName + " not found", call);
		}
		Map<String, Object> values = new HashMap<>();
		Map<String, Object> tables = (Map<String, Object>) call.getOrDefault("table", Map.of());
		for (Object table : tables.values()) {
			if (table instanceof List && !((List<?>) table).isEmpty() && ((List<?>) table).get(0) instanceof Map) {
				values.putAll((Map<String, Object>) ((List<?>) table).get(0));
			}
		}
		values.putAll((Map<String, Object>) call.getOrDefault("attr", Map.of()));
		for (Map<String, Object> record : records) {
			Map<String, Object> imports = (Map<String, Object>) record.getOrDefault("import", Map.of());
			if (imports.entrySet().stream().allMatch(e -> String.valueOf(e.getValue()).equals(String.valueOf(values.get(e.getKey()))))) {
				Map<String, Object> sections = new LinkedHashMap<>();
				for (String section : new String[] { "attr", "structure", "table" }) {
					sections.put(section, record.getOrDefault(section, Map.of()));
				}
				Map<String, Object> map = new LinkedHashMap<>();
				map.put("result", "S");
				map.put("input", call);
				map.put("data", sections);
				return mapper.writeValueAsString(map);
			}
		}
		return answer("E", "no record of " + bapiName + " answers this call", call);
	}

	private static void checkToken(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		boolean given = !SyrovioCommonUtil.isEmpty(form.get("sn")) && !SyrovioCommonUtil.isEmpty(form.get("password"));
		byte[] answer = (given ? "1" : "0").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}
}
